/*
 * Handles actions on recommended media rows, indexing activity.recommendList by adapter position.
 * An item tap opens the detail screen through ContentUtils. Like and follow first require
 * checkLogin and then choose the request from a flag, where 0 means not yet done. They pass the
 * position so the view model can update that row. An avatar tap opens the user's own profile when
 * the author cid matches the signed-in id, and another user's profile otherwise.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.ui.main.adapter.MediaContentListAdapter
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.utils.ContentUtils

class RecommendAdapterActionListener(private val activity: MediaDetailArticleActivity) :
    MediaContentListAdapter.ActionListener {
    override fun onItemClick(position: Int) {
        val media = activity.recommendList[position]
        ContentUtils.jumpMediaDetail(activity.mContext, media)
    }

    override fun onLikeClick(position: Int) {
        if (activity.checkLogin()) {
            val item = activity.recommendList[position]
            if (item.mediaLike == 0) {
                // LikeBody type 1 marks media content, while comment likes use type 2.
                activity.vm!!.likeContent(LikeBody(item.id, 1), position)
            } else {
                activity.vm!!.unlikeContent(LikeBody(item.id, 1), position)
            }
        }
    }

    override fun onFollowClick(position: Int) {
        if (activity.checkLogin()) {
            val item = activity.recommendList[position]
            if (item.follow == 0) {
                // Following is keyed by the author's cid, not the media id.
                activity.vm!!.followMedia(FollowBody(item.cid), position)
            } else {
                activity.vm!!.unfollowMedia(FollowBody(item.cid), position)
            }
        }
    }

    override fun onAvatarClick(position: Int) {
        val item = activity.recommendList[position]
        if (item.cid == AppKV.getInstance().userID) {
            // 跳转到自己的个人信息
            ProfileActivity.startActivity(activity.mContext)
        } else {
            ProfileOtherActivity.startActivity(activity.mContext, item.cid)
        }
    }
}
