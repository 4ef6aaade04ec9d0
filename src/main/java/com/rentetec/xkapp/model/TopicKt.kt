@file:JvmName("TopicKt")

package com.rentetec.xkapp.model

/** 是否展示话题投票*/
fun Topic.showVotingStatus(): Boolean = question == 1

/** 是否有奖品*/
fun Topic.hasRewards(): Boolean = rewards == 1
