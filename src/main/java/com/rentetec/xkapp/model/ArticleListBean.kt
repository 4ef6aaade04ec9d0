package com.rentetec.xkapp.model

/** A page of articles. */
data class ArticleListBean(
    val datas: ArrayList<ArticleBean>? = null
)
