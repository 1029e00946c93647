/*
 * Shows an HTML snippet taken from the intent's "data" bundle in a web view, with a close button
 * that finishes the screen.
 */
package cn.syvedor.gitchat.features.readcode

import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity
import kotlinx.android.synthetic.main.activity_read_code.*

class ReadCodeActivity(
    override val layoutId: Int = R.layout.activity_read_code
) : BaseActivity() {

    override fun initViews() {
        iv_close.setOnClickListener {
            finish()
        }

        val data = intent?.getBundleExtra("data")
        // A missing bundle or "codeHtml" key makes toString() return the text "null", and that
        // text is what gets rendered.
        val codeHtml = data?.getString("codeHtml").toString()
        codeview.loadDataWithBaseURL(null, codeHtml, "text/html", "utf-8", null)
    }

    override fun initEvents() {
    }
}
