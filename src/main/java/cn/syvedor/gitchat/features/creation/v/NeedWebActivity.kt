/*
 * Shows a two-step guide for doing creation work on the website, with the texts and images chosen
 * by the "type" extra, and records a Sensors Data analytics event for the shown variant. Type 0
 * shows the article-editing guide, and any other value shows the free-article guide.
 */
package cn.syvedor.gitchat.features.creation.v

import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import kotlinx.android.synthetic.main.activity_need_go_pc.*

import org.json.JSONException

class NeedWebActivity(override val layoutId: Int = R.layout.activity_need_go_pc) : BaseActivity(){

    var type=0
    override fun loadData() {

    }

    override fun initViews() {
        // A missing extra defaults to 0, so the article-editing guide is shown.
        type=intent.getIntExtra("type",0)
        if (type==0){
            tv_activity_title.text="电脑端编辑文章"
            tv4.text="在网站左侧点击头像找到「我的创作」"
            iv1.setImageResource(R.mipmap.img_chat_int)
            iv2.setImageResource(R.mipmap.img_chat_creation)
            try {
                // Only a JSONException from tracking is caught; it is printed and the guide is
                // still shown.
                SensorsDataAPI.sharedInstance().track("chat_rticle_ release_guide")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }else{
            tv_activity_title.text="发布免费文章"
            tv4.text="在网站左侧头像下方找到「开始创作」"
            iv1.setImageResource(R.mipmap.img_free_int)
            iv2.setImageResource(R.mipmap.img_free_creation)

            try {
                SensorsDataAPI.sharedInstance().track("chat_freechat_ release_guide")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
