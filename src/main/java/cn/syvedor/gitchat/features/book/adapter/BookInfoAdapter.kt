/*
 * Binds a BookChapterItemBean to a chapter row. The title color comes from the read state and the
 * current-chapter flag, and the tv_free badge depends on isHave and isIsFreeRead.
 */
package cn.syvedor.gitchat.features.book.adapter

import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.features.book.bean.BookChapterItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BookInfoAdapter(layoutResId: Int, data: List<*>?) :
    BaseQuickAdapter<BookChapterItemBean, BaseViewHolder>(layoutResId, data as MutableList<BookChapterItemBean>?) {

    override fun convert(helper: BaseViewHolder, item: BookChapterItemBean) {
        val title = item.title
        val readed = item.readed
        val isCurrentTopic = item.isCurrentTopic
        val isFreeRead = item.isIsFreeRead
        helper.setText(R.id.tv_chapter, title)

        // Unread chapters (readed 0) get gray_3A4155 and any other value gets gray_999999. The
        // isCurrentTopic check runs after this, so main_color wins even for a chapter already
        // read.
        if (readed == 0) {
            helper.setTextColor(R.id.tv_chapter, mContext.resources.getColor(R.color.gray_3A4155))
        } else {
            helper.setTextColor(R.id.tv_chapter, mContext.resources.getColor(R.color.gray_999999))
        }
        if (isCurrentTopic == 1) {
            helper.setTextColor(R.id.tv_chapter, mContext.resources.getColor(R.color.main_color))
        }
        // When isHave is false the badge follows isFreeRead. When it is true the badge is always
        // hidden. Both branches set visibility, so a recycled row never keeps a stale badge.
        if (!item.isHave) {
            helper.setGone(R.id.tv_free, isFreeRead)
        } else {
            helper.setGone(R.id.tv_free, false)
        }
    }
}
