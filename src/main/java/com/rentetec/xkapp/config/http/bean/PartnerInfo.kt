/*
 * Immutable partner record holding account, bank, identity and level fields; partner() turns the
 * numeric level into a display title.
 */
package com.rentetec.xkapp.config.http.bean

// 合伙人
data class PartnerInfo(
	val account :String,
	val amount :Int,
	val balance: Int,
	val bank :String,
	val bankno :String, // 绑定的账号
	val card :String, // 身份证号
	val cd: Int,
	val cid: Int,
	val code :String,
	val ct: Long,
	val dealer :String, // 经销商
	val factor: Int,
	val id: Int,
	val level: Int, // 合伙人等级
	val name :String, // 姓名
	val period: Int, // 期数
	val phone :String, // 电话
	val pv: Int,
	val pw :String,
	val rid: Int,
	val share: Int,
	val status: Int,
	val types: Int,
){
	/**
	 * Levels 0, 1 and 2 get their own titles; any other value, such as 3 or -1, falls to the else
	 * branch and gets the super partner title.
	 */
	fun partner(): String {
		return when (level) {
			0 -> "白银合伙人"
			1 -> "黄金合伙人"
			2 -> "钻石合伙人"
			else -> "超级合伙人"
		}
	}
}
