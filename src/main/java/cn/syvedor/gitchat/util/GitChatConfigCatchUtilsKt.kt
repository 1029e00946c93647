/*
 * Reads and writes the config bean in the application cache under one key; the unchecked cast in
 * getConfig throws unless a ConfigBean is stored.
 */
@file:JvmName("GitChatConfigCatchUtilsKt")

package cn.syvedor.gitchat.util

import cn.syvedor.gitchat.MyApplication
import cn.syvedor.gitchat.features.splashAndGuide.bean.ConfigBean

fun getConfig(): ConfigBean {
    return MyApplication.cache.getAsObject("Cache_Key_Config_bean") as ConfigBean
}

fun setConfig(config: ConfigBean) {
    MyApplication.cache.put("Cache_Key_Config_bean", config)
}
