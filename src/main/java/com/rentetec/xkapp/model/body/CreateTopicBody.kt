package com.rentetec.xkapp.model.body

//创建话题bean
data class CreateTopicBody(
    var topic : String? = null, //话题名称
)
