/*
 * Sends analytics events through the Sensors Analytics SDK. Each top-level function copies its
 * arguments into a new JSONObject of properties and tracks it on the SDK's shared instance under
 * one fixed event name. The functions share no state, so they can be called in any order. A
 * JSONException raised while filling properties is caught and printed, so that event is dropped
 * and the exception does not reach the caller. JvmName fixes the class name that Java callers see.
 */
@file:JvmName("SensorUtilKt")

package cn.syvedor.gitchat.sensor

import android.util.Log
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

fun sensorsForAuthorWeb(
  author_id: String,
  author_name: String,
  authorl_homepage_view_entrance: String
) {
  try {
    val `object` = JSONObject()
    `object`.put("author_id", author_id)
    `object`.put("author_name", author_name)
    `object`.put("authorl_homepage_view_entrance", authorl_homepage_view_entrance)
    SensorsDataAPI.sharedInstance().track("authorl_homepage_view", `object`)
  } catch (e: JSONException) {
    e.printStackTrace()
  }

}

fun sensorsForLogin(typeInt: Int) {
  try {
    val `object` = JSONObject()
    // Default label for typeInt 1 and for any value outside 2 to 16, such as 0 or 17, because the
    // empty else branch leaves it unchanged.
    var s = "Chat 落地页下单"
    when (typeInt) {
      2 -> s = "Chat 收藏"
      3 -> s = "关注作者"
      4 -> s = "关注话题"
      5 -> s = "收藏收藏集"
      6 -> s = "搜索结果专栏小节点击"
      7 -> s = "专栏落地页小节点击"
      8 -> s = "专栏落地页下单"
      9 -> s = "阅读清单页面触发登录"
      10 -> s = "消息清单页面触发登录"
      11 -> s = "个人中心页面登录按钮"
      12 -> s = "个人中心页面其他入口"
      13 -> s = "会员页面办理按钮"
      14 -> s = "设置页面账号管理入口"
      15 -> s = "创作中心"
      16 -> s = "视频课落地页下单"
      else -> {
      }
    }
    `object`.put("login_trigger_type", s)//触发类型

    SensorsDataAPI.sharedInstance().track("login_trigger", `object`)
  } catch (e: JSONException) {
    e.printStackTrace()
  }
}

fun sensorsForVideo_column_pageview(
  from: String,
  b: Boolean?,
  author_name: String?,
  courseID: String?,
  course_name: String?,
  price: String?
) {
  try {
    val `object` = JSONObject()
    `object`.put("course_entrance", from)
    // On Android's JSONObject, putting null removes the key, so a null b, or a null name, id or
    // price below, is absent from the event.
    `object`.put("Chat_ispay", b)
    `object`.put("author_name", author_name)
    `object`.put("courseID", courseID)
    `object`.put("course_name", course_name)
    // A price of "12.5" is sent as the number 12.5. A non-numeric string gives null, which drops
    // the key. "NaN" parses to NaN, which makes put throw, so the event is not tracked.
    `object`.put("price", price?.toDoubleOrNull())

    SensorsDataAPI.sharedInstance().track("video_column_pageview", `object`)
  } catch (e: JSONException) {
    e.printStackTrace()
  }
}

fun sensorsForOrder_submit_video_column(
  course_name: String,
  price: Double
) {
  try {
    val `object` = JSONObject()
    `object`.put("course_name", course_name)
    // A NaN or infinite price makes put throw JSONException, so no event is tracked.
    `object`.put("price", price)

    SensorsDataAPI.sharedInstance().track("order_submit_video_column", `object`)
  } catch (e: JSONException) {
    e.printStackTrace()
  }
}

fun sensorsForVideo_column_article_pageview(
  course_name: String?,
  b: Boolean?
) {
  try {
    val `object` = JSONObject()
    `object`.put("course_name", course_name)
    `object`.put("Chat_ispay", b)

    SensorsDataAPI.sharedInstance().track("video_column_article_pageview", `object`)
  } catch (e: JSONException) {
    e.printStackTrace()
  }
}

fun postSensorsZan(chatName: String) {
  try {
    val `object` = JSONObject()
    `object`.put("ChatID_name", chatName)

    SensorsDataAPI.sharedInstance().track("chat_article_like", `object`)
  } catch (e: JSONException) {
    // Unlike the other helpers, this also logs the message under the sensorLog tag.
    Log.e("sensorLog", "---ERROR:" + e.message, null)
    e.printStackTrace()
  }
}

fun sensorsForOp_module_click(
  op_module_type: String,
  content_type: String,
  op_module_location: String,
  content_title: String
) {
  try {
    val `object` = JSONObject()
    `object`.put("op_module_type", op_module_type)
    `object`.put("content_type", content_type)
    `object`.put("op_module_location", op_module_location)
    `object`.put("content_title", content_title)

    SensorsDataAPI.sharedInstance().track("op_module_click", `object`)
  } catch (e: JSONException) {
    e.printStackTrace()
  }
}
