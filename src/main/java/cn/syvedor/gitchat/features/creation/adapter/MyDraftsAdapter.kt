/*
 * Binds one draft row with its title, description, edit time and a type label. isBriefActivity
 * chooses between a free article and a paid topic and sets whether tv_gopc and its divider are
 * visible.
 */
package cn.syvedor.gitchat.features.creation.adapter

import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.features.creation.m.MyDarftsItemBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.ArrayList

class MyDraftsAdapter(layoutResId: Int, data: ArrayList<MyDarftsItemBean>) : BaseQuickAdapter<MyDarftsItemBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder?, item: MyDarftsItemBean?) {
        holder?.setText(R.id.tv_title, item?.title)
        holder?.setText(R.id.tv_describe, item?.description)
        holder?.setText(R.id.tv_time, "${item?.updateStr} 编辑")
        holder?.setText(R.id.tv_flay, "付费话题/免费文章")
        val useFree = item?.isBriefActivity
        // When isBriefActivity is true, the row shows the free-article label and makes tv_gopc and
        // line visible; when false, it shows the paid-topic label and hides both. Each branch
        // replaces the label set just above.
        if (!useFree!!) {
            holder?.setText(R.id.tv_flay, "付费·话题")
            holder?.setGone(R.id.tv_gopc, false)
            holder?.setGone(R.id.line, false)
        } else {
            holder?.setText(R.id.tv_flay, "免费·文章")
            holder?.setGone(R.id.tv_gopc, true)
            holder?.setGone(R.id.line, true)
        }
        holder?.addOnClickListener(R.id.tv_gopc)
    }

}
