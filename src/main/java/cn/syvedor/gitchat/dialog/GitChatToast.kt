/*
 * Shows toasts through BamToast and interprets the code of a BaseBean response: 200 means success,
 * -1 posts message 5959 to the application's main handler, and any other code counts as an error.
 * getNetError reports the error with a toast, while getNetErrorNotToast stays silent and also
 * treats a 200 with a missing or negative data status as an error.
 */
package cn.syvedor.gitchat.dialog

import android.content.Context
import android.os.Message

import cn.syvedor.gitchat.MyApplication
import cn.syvedor.gitchat.bean.BaseBean
import cn.syvedor.gitchat.bean.BaseStatusBean
import cn.syvedor.gitchat.toastutils.BamToast

fun showGitChatToast(context:Context,messages:String,type : Int){
    // Type values other than Toast_Normal (0) and Toast_Error (1) show nothing.
    when(type){
        Toast_Normal-> BamToast.showText(context,messages)
        Toast_Error-> BamToast.showText(context,messages,false)
    }
}

/**
 * Returns true for any code other than 200; context defaults to the application context, and a
 * null context only skips the toast.
 */
fun<T:BaseStatusBean>getNetError(context: Context? = MyApplication.appContext, mInfoBean:BaseBean<T>):Boolean{
    return when(mInfoBean.code){
        200->{
           return false
        }
        -1->{
            val message = Message()
            message.what = 5959
            MyApplication.getMainHandler().sendMessage(message)
            return true
        }
        else->{
            if (context!=null)showGitChatToast(context,"服务器异常,请稍后再试,GitChat",Toast_Error)
            return true
        }
    }
}

//检查未登录
fun<T:BaseStatusBean>getNetErrorNotToast(mInfoBean:BaseBean<T>?):Boolean{
    // A null bean yields a null code, which falls to else and returns true. Example: code 200 with
    // status 0 returns false, while status -3 or a missing data object returns true.
    return when(mInfoBean?.code){
        200->{
            return (mInfoBean?.data?.status?:-1)<0
        }
        -1->{
            val message = Message()
            message.what = 5959
            MyApplication.getMainHandler().sendMessage(message)
            return true
        }
        else->{
            return true
        }
    }
}

const val Toast_Error = 1
const val Toast_Normal = 0
