package com.rentetec.xkapp.model

/** One article of an article list: cover picture, title and description. */
data class ArticleBean(
    val envelopePic: String? = null,
    val title: String? = null,
    val desc: String? = null
)
