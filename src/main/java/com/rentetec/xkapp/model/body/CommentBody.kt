/*
 * Holds an id plus order and paging values, starting at page 1 with five rows.
 */
package com.rentetec.xkapp.model.body

data class CommentBody(
        var id: Int = 0,
        var order: Int = 1, // 排序
        var startPage: Int = 1, // 页码
        var pageSize: Int = 5  // 分页行数
)
