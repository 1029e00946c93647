/*
 * Keeps the logged-in user as JSON in shared preferences under one key, and every accessor rereads
 * and parses that entry. Saving a user also reports the push registration id to the analytics SDK.
 * Saving null or quitting writes an empty string, which the reader treats as logged out and
 * replaces with a default user with id 0, status -2 and an empty token. A separate boolean flag
 * records whether login data needs refreshing, and openLogin launches the login screen from the
 * application context.
 */
@file:JvmName("UserUtilsKt")

package cn.syvedor.gitchat.util

import android.content.Intent
import cn.syvedor.gitchat.MyApplication
import cn.syvedor.gitchat.features.login.bean.UserBean
import cn.syvedor.gitchat.features.loginNotMain.LoginCodeNotGoMainActivity
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import unnamed.AnalyticsHelper

fun getLoginInfoUserBean(): UserBean {
    val getData: String = SharedPreferencesUtil.getSharedPreferences(
        "Cache_Key_LoginResult_bean",
        "Cache_Key_LoginResult_bean",
        ""
    )
    // Without a stored login, fall back to a logged-out user
    return if (getData.isNotEmpty()) Gson().fromJson(getData, UserBean::class.java)
    else UserBean().apply {
        id = 0
        status = -2
        userToken = ""
    }
}

fun saveLoginInfoUserBean(bean: UserBean?) {
    if (bean != null) {
        SharedPreferencesUtil.setSharedPreferences(
            "Cache_Key_LoginResult_bean",
            "Cache_Key_LoginResult_bean",
            Gson().toJson(bean)
        )
        // After the user is persisted, the push registration id is attached to the analytics
        // profile under the "jgId" property.
        val registrationId = JPushInterface.getRegistrationID(MyApplication.getAppContext())
        SensorsDataAPI.sharedInstance()
            .profilePushId("jgId", registrationId)
    } else {
        SharedPreferencesUtil.setSharedPreferences(
            "Cache_Key_LoginResult_bean",
            "Cache_Key_LoginResult_bean",
            ""
        )
    }
}

fun quitLogin() {
    SharedPreferencesUtil.setSharedPreferences(
        "Cache_Key_LoginResult_bean",
        "Cache_Key_LoginResult_bean",
        ""
    )
}

/**
 * Logged in requires both a non-empty token and status 2, so the default logged-out user fails
 * both checks.
 */
fun isLogi():Boolean?{
    return !getLoginInfoUserBean().userToken.isNullOrEmpty() && getLoginInfoUserBean().status == 2
}

fun openLogin(sensorType: Int) {
    AnalyticsHelper.setSensorType(sensorType)
    val intent = Intent(MyApplication.appContext, LoginCodeNotGoMainActivity::class.java)
    // Starting an activity from the application context instead of an activity requires
    // FLAG_ACTIVITY_NEW_TASK.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    MyApplication.appContext.startActivity(intent)
}

fun getNickName():String?{
    return getLoginInfoUserBean().nickname
}

fun getAvatar():String?{
    return getLoginInfoUserBean().avatar
}

fun getUserToken():String?{
    return getLoginInfoUserBean().userToken
}

fun getUserId():Int?{
    // If the stored JSON lacks the field, this falls back to the same value the logged-out default
    // user carries.
    return getLoginInfoUserBean().id?:0
}

fun getUserStatus():Int?{
    return getLoginInfoUserBean().status?:-2
}

fun getUserPhone():String?{
    return getLoginInfoUserBean().mobile
}

fun getWX():String?{
    return getLoginInfoUserBean().weixinNum
}

fun getVip():Boolean{
    return getLoginInfoUserBean().isVip?:false
}

fun getVipType():String?{
    return getLoginInfoUserBean().vipType
}

fun getVipTime():String?{
    return getLoginInfoUserBean().vipEndDate
}

fun getWeixinopenid():String?{
    return getLoginInfoUserBean().weixinopenid
}

fun setLoginNeedRefersh(boolean: Boolean){
    SharedPreferencesUtil.setSharedPreferences(
        "ACache_Key_LoginResult_refresh",
        "ACache_Key_LoginResult_refresh",
        boolean
    )
}

fun getLoginNeedRefersh():Boolean{
    SharedPreferencesUtil.getSharedPreferences("ACache_Key_LoginResult_refresh","ACache_Key_LoginResult_refresh",false)?.let {
        return it
    }
    return false
}
