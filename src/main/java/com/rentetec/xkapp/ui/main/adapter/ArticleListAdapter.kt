/*
 * Binds each ArticleBean into an ItemArticleBinding row: Glide loads the envelopePic into the
 * cover using the adapter's mContext, and the title and desc are set as text.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.app.Activity
import com.rentetec.xkapp.databinding.ItemArticleBinding
import com.rentetec.xkapp.model.ArticleBean
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.bumptech.glide.Glide

class ArticleListAdapter(context: Activity, dataList: ArrayList<ArticleBean>) :
    BaseAdapter<ItemArticleBinding,ArticleBean>(context,dataList) {
    override fun convert(v: ItemArticleBinding, t: ArticleBean, position: Int) {
        Glide.with(mContext).load(t.envelopePic).into(v.ivCover)
        v.tvTitle.text = t.title
        v.tvDes.text = t.desc
    }
}
