/*
 * Shows short toasts through one shared Toast, created on first use and afterwards reused, with
 * its text and duration reset before each show.
 */
@file:JvmName("ToastUtilKt")

package cn.syvedor.gitchat.util

import android.annotation.SuppressLint
import android.widget.Toast
import cn.syvedor.gitchat.MyApplication

var mToast: Toast? = null

@SuppressLint("ShowToast")
fun toast(msg: String) {
    if (mToast == null) {
        mToast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT)
    } else {
        mToast!!.apply {
            this.setText(msg)
            setDuration(Toast.LENGTH_SHORT)
        }
    }
    mToast!!.show()
}
