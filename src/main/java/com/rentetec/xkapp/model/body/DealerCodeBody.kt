package com.rentetec.xkapp.model.body

//经销商code bean
data class DealerCodeBody(
    val dealerCode: String,
)
