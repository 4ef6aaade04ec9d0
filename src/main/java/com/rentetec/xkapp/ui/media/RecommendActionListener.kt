/*
 * Turns clicks on the recommended media list into navigation and view-model requests, reading each
 * Media from activity.recommendList by position. Like and follow presses require checkLogin to
 * pass, and each toggles on the item's current mediaLike or follow flag. Opening a media item or a
 * profile needs no login.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.ui.main.adapter.MediaContentListAdapter
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.utils.ContentUtils

class RecommendActionListener(val activity: MediaDetailVideoActivity) : MediaContentListAdapter.ActionListener {

    override fun onItemClick(position: Int) {
        val item: Media = activity.recommendList[position]
        ContentUtils.jumpMediaDetail(activity.mContext, item)
    }

    override fun onLikeClick(position: Int) {
        if (activity.checkLogin()) {
            val item = activity.recommendList[position]
            // When mediaLike is 0 the press likes, otherwise it unlikes; LikeBody gets 1 here,
            // while comment likes use 2.
            if (item.mediaLike == 0) {
                activity.vm.likeContent(LikeBody(item.id, 1), position)
            } else {
                activity.vm.unlikeContent(LikeBody(item.id, 1), position)
            }
        }
    }

    override fun onFollowClick(position: Int) {
        if (activity.checkLogin()) {
            activity.recommendList[position].run {
                // Follow acts on the author's cid rather than the media id, and toggles on follow
                // being 0 in the same way.
                if (this.follow == 0) {
                    activity.vm.followMedia(FollowBody(this.cid), position)
                } else {
                    activity.vm.unfollowMedia(FollowBody(this.cid), position)
                }
            }
        }

    }

    override fun onAvatarClick(position: Int) {
        activity.recommendList[position].run {
            // The user's own avatar opens ProfileActivity; anyone else's opens
            // ProfileOtherActivity with that cid.
            if (this.cid == AppKV.getInstance().userID) {
                ProfileActivity.startActivity(activity.mContext)
            } else {
                ProfileOtherActivity.startActivity(activity.mContext, this.cid)
            }
        }

    }
}
