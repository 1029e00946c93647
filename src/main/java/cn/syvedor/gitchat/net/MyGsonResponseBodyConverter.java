/*
 * Retrofit converter that turns a response body into the requested BaseBean subtype and reacts to
 * a session-ending status code. The body is read once into a string, parsed first only to read
 * code, then parsed again as the target type. A code of -1 logs the user out and signals the main
 * thread.
 */
package cn.syvedor.gitchat.net;

import android.os.Message;
import android.util.Log;

import cn.syvedor.gitchat.MyApplication;
import cn.syvedor.gitchat.bean.BaseBean;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class MyGsonResponseBodyConverter<T extends BaseBean> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    MyGsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        T respone = null;
        // string() consumes the stream, so keeping the text is what makes the two fromJson calls
        // below possible.
        String resultString = value.string();
        try {
            int st = ((BaseBean) gson.fromJson(resultString, type)).getCode();
            // For example, a body with "code":-1 calls quitLogin and then, from a new thread,
            // sends a message with what 5959 and obj "-1" to the main handler.
            if (st == -1) {
                UserUtilsKt.quitLogin();
                new Thread() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 5959;
                        message.obj = st + "";
                        MyApplication.getMainHandler().sendMessage(message);
                    }
                }.start();
            }

            respone = gson.fromJson(resultString, type);
        } catch (Exception e) {
            // Any parse or cast failure, including a body that parses to null, is logged and
            // rethrown as an IOException, which Retrofit reports to the caller as a failed call.
            Log.e("NETERROR_GITCHAT", "convert: " + e.getMessage(), null);
            value.close();
            throw new IOException("convert: " + e.getMessage(), e);
        } finally {
            value.close();
        }
        return respone;
    }
}
