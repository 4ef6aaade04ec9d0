package com.rentetec.xkapp.config.http.bean

// 币
data class CoinModel(
	val fmb :Double, // 本次转出数量
	val fmbDate :String, // 转出日期
	val fmbType :String, // 状态
	val happenName :String,
	val overDate :String, // 到账日期
	val vin :String,
	var time: Long
)
