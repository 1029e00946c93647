/*
 * Binds one BookItemBean to a book row with its title, author, cover image and a price label. The
 * price label is written in stages, and each later step overrides the one before it.
 */
package cn.syvedor.gitchat.features.book.adapter

import android.view.View
import android.widget.ImageView
import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.features.book.bean.BookItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

class AllBooksItemAdapter(layoutResId: Int, data: List<*>?) :
    BaseQuickAdapter<BookItemBean, BaseViewHolder>(layoutResId, data as MutableList<BookItemBean>?) {

    override fun convert(helper: BaseViewHolder, item: BookItemBean) {
        val title = item.title
        val authorName = item.authorName
        val homePageImg = item.homePageImg
        val isOffSale = item.isIsOffSale
        val offSalePrice = item.offSalePrice
        val price = item.price

        helper.setText(R.id.tv_book_name, title)
        helper.setText(R.id.tv_book_auname, authorName)
        helper.setText(R.id.tv_price, price.toString() + "元")
        // The special block is hidden at the start of every bind because rows are recycled.
        // Without this reset, a row last used for an on-sale book would keep showing the block.
        helper.setGone(R.id.ll_special, false)

        // Order of precedence: price 0 and not on sale gives "免费". Price 10 on sale with
        // offSalePrice 5 gives "5元" and shows ll_special. On sale with offSalePrice 0 gives "免费"
        // whatever price is.
        if (price <= 0) {
            helper.setText(R.id.tv_price, "免费")
        }
        if (isOffSale) {
            helper.setGone(R.id.ll_special, true)
            helper.setText(R.id.tv_price, offSalePrice.toString() + "元")
            if (offSalePrice <= 0) {
                helper.setText(R.id.tv_price, "免费")
            }
        }

        // dontAnimate skips Glide's transition, so a recycled row shows its new cover with no
        // fade.
        Glide.with(mContext)
                .load(homePageImg)
                .dontAnimate()
                .into(helper.getView<View>(R.id.iv_book) as ImageView)
    }
}
