/*
 * Gson type adapter that reads and writes BaseBean as a JSON object holding only code and message.
 * Reading walks the object's fields once, keeps those two and skips every other field, so larger
 * responses still parse as a BaseBean.
 */
package cn.syvedor.gitchat.net;

import cn.syvedor.gitchat.bean.BaseBean;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BaseBeanAdapter extends TypeAdapter<BaseBean> {
    @Override
    public BaseBean read(final JsonReader in) throws IOException {
        BaseBean bean = new BaseBean();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "code":
                    // nextInt throws if code is neither a number nor a numeric string; if code is
                    // missing, the bean keeps its default.
                    bean.setCode(in.nextInt());
                    break;
                case "message":
                    // A JSON null message is consumed and leaves message unset, instead of failing
                    // in nextString.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                    } else {
                        bean.setMessage(in.nextString());
                    }
                    break;
                default:
                    // other fields are not part of BaseBean
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return bean;
    }

    @Override
    public void write(final JsonWriter out, final BaseBean bean) throws IOException {
        out.beginObject();
        // Both names are written every time; a null message is written as JSON null when the
        // writer serializes nulls, and is otherwise left out.
        out.name("code").value(bean.getCode());
        out.name("message").value(bean.getMessage());
        out.endObject();
    }
}
