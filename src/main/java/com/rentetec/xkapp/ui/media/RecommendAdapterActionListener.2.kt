package com.rentetec.xkapp.ui.media

import android.content.Context
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.ui.main.adapter.MediaContentListAdapter
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.utils.ContentUtils

class RecommendAdapterActionListener(private val activity: MediaDetailPictureActivity) :
    MediaContentListAdapter.ActionListener {
    /**
     * All handlers index recommendList directly, so position has to be inside its range.
     */
    override fun onItemClick(position: Int) {
        ContentUtils.jumpMediaDetail(activity.mContext as Context, activity.recommendList[position])
    }

    override fun onLikeClick(position: Int) {
        if (checkLogin(activity)) {
            val item = activity.recommendList[position]
            // mediaLike == 0 likes the content and any other value unlikes it. The second LikeBody
            // argument is 1 here and 2 for comments.
            if (item.mediaLike == 0) {
                activity.vm.likeContent(LikeBody(item.id, 1), position)
            } else {
                activity.vm.unlikeContent(LikeBody(item.id, 1), position)
            }
        }
    }

    override fun onFollowClick(position: Int) {
        if (checkLogin(activity)) {
            val item = activity.recommendList[position]
            // Follow state is read from the item, but the request is keyed by its author cid
            // rather than the content id.
            if (item.follow == 0) {
                activity.vm.followMedia(FollowBody(item.cid), position)
            } else {
                activity.vm.unfollowMedia(FollowBody(item.cid), position)
            }
        }
    }

    override fun onAvatarClick(position: Int) {
        val item = activity.recommendList[position]
        // The current user's own avatar opens their own profile; any other cid opens the
        // other-user profile. No login check is done here.
        if (item.cid == AppKV.instance.userID) {
            ProfileActivity.startActivity(activity.mContext as Context)
        } else {
            ProfileOtherActivity.startActivity(activity.mContext as Context, item.cid)
        }
    }
}
