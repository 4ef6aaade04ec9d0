/*
 * Carries a label's content, id, status and timestamps; equality ignores anything inherited from
 * PageBody.
 */
package com.rentetec.xkapp.model

import com.rentetec.xkapp.model.body.PageBody

data class QAHotLabel(val content: String,
                      val createTime: Long,
                      val id: Int,
                      val status: Boolean,
                      val updateTime: Long
) : PageBody()
