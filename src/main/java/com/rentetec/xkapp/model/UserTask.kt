/*
 * Groups one user's comment, finish, like, share, sign and collect-like task records.
 */
package com.rentetec.xkapp.model

data class UserTask(
    val comment: TaskComment,
    val finish: TaskFinish,
    val like: TaskLike,
    val share: TaskShare,
    val sign: TaskSign,
    val collectLike: TaskCollectLike
)
