/*
 * Shows a caller-owned list of Media posts in a RecyclerView, picking one of five row layouts from
 * each post's type and image count. getItemViewType maps a Media to a view-type constant, and
 * onCreateViewHolder inflates the matching binding and wraps it in a BaseViewHolder.
 * onBindViewHolder wires the row tap, calls convert to fill the row, and then sets up the bottom
 * action button. Every tap is passed to the optional ActionListener as the position the row was
 * bound at. dataList is the list object handed in by the caller, and the refresh, add and remove
 * methods change it and send the matching notify call, so rows stay in step with it only when
 * changes go through them.
 */
package com.rentetec.xkapp.ui.mine.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemMyMediaImageOneBinding
import com.rentetec.xkapp.databinding.ItemMyMediaImageThreeBinding
import com.rentetec.xkapp.databinding.ItemMyMediaImageTwoBinding
import com.rentetec.xkapp.databinding.ItemMyMediaTextBinding
import com.rentetec.xkapp.databinding.ItemMyMediaVideoBinding
import com.rentetec.xkapp.ext.clearClick
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableRight
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.constant.MyMediaDataType
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.MyTimeUtils

/**
 * 我的内容列表适配器
 */
class MyMediaContentListAdapter(var mContext: Activity, var dataList: ArrayList<Media>, val dataType: Int, private var actionListener: ActionListener? = null) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * View-type ids handed back by getItemViewType and switched on in onCreateViewHolder. They
     * must differ from each other and from 0, which is RecyclerView.Adapter's default type
     * returned for unmatched media types.
     */
    companion object {
        const val VIEW_TYPE_IMAGE_1 = 1001
        const val VIEW_TYPE_IMAGE_2 = 1002
        const val VIEW_TYPE_IMAGE_3 = 1003
        const val VIEW_TYPE_VIDEO = 1004
        const val VIEW_TYPE_TEXT = 1005
    }


    /**
     * Callbacks get only the row position captured at bind time, not the Media, so the receiver
     * looks the item up in dataList itself; the adapter changes no data or view state when these
     * fire.
     */
    interface ActionListener {
        /**
         * Only reachable through the bottom action button, which onBindViewHolder shows only when
         * dataType equals MyMediaDataType.DATA_TYPE_MY_FAVORITE.
         */
        fun onCancelFavoriteClick(position: Int)
        /**
         * Fired from the like count in the footer, which every layout wires on each bind.
         */
        fun onLikeClick(position: Int)
        fun onAvatarClick(position: Int)
        /**
         * Wired only while data.follow is 0; for any other value convert clears the click on the
         * follow button, so this never fires for an already followed poster.
         */
        fun onFollowClick(position: Int)

        /**
         * Fired by a tap anywhere on the row that is not caught by a child view with its own click
         * handling.
         */
        fun onItemClick(position:Int)
    }

    /**
     * Video types always get the video layout, and article types always get the single-image
     * layout that shows the cover. Picture types are split by file count: a null or empty list
     * gives the text layout, 1 file gives IMAGE_1, 2 give IMAGE_2, and 3 or more give IMAGE_3. For
     * example, a user picture post with 5 files maps to 1003, and convert later shows only its
     * first three images.
     */
    override fun getItemViewType(position: Int): Int {
        val data = dataList[position]
        when (data.types) {
            Media.TYPE_USER_VIDEO, Media.TYPE_OFFICIAL_VIDEO -> return VIEW_TYPE_VIDEO
            Media.TYPE_USER_PICTURE, Media.TYPE_OFFICIAL_PICTURE_TEXT -> {
                val imageList = data.mediaFileEntityList
                // isNullOrEmpty covers both null and an empty list, so a picture post without
                // files is shown as text. After this check the compiler treats imageList as
                // non-null, which is why .size below needs no safe call.
                if (imageList.isNullOrEmpty()) {
                    return VIEW_TYPE_TEXT
                }
                return when (imageList.size) {
                    0 -> VIEW_TYPE_TEXT
                    1 -> VIEW_TYPE_IMAGE_1
                    2 -> VIEW_TYPE_IMAGE_2
                    else -> VIEW_TYPE_IMAGE_3
                }
            }
            Media.TYPE_USER_ARTICLE, Media.TYPE_OFFICIAL_ARTICLE -> {
                return VIEW_TYPE_IMAGE_1
            }
        }
        // Any types value not listed above reaches this line and gets the default type 0.
        // onCreateViewHolder's else branch then gives such rows the text layout.
        return super.getItemViewType(position)
    }

    /**
     * Each layout is inflated with attachToRoot false because RecyclerView attaches item views
     * itself. The binding object, not just its root, is what convert later switches on to decide
     * which fields to fill.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val vb: ViewBinding = when (viewType) {
            VIEW_TYPE_IMAGE_1 -> ItemMyMediaImageOneBinding.inflate(LayoutInflater.from(mContext), parent, false)
            VIEW_TYPE_IMAGE_2 -> ItemMyMediaImageTwoBinding.inflate(LayoutInflater.from(mContext), parent, false)
            VIEW_TYPE_IMAGE_3 -> ItemMyMediaImageThreeBinding.inflate(LayoutInflater.from(mContext), parent, false)
            VIEW_TYPE_VIDEO -> ItemMyMediaVideoBinding.inflate(LayoutInflater.from(mContext), parent, false)
            VIEW_TYPE_TEXT -> ItemMyMediaTextBinding.inflate(LayoutInflater.from(mContext), parent, false)
            else -> ItemMyMediaTextBinding.inflate(LayoutInflater.from(mContext), parent, false)
        }
        // The holder keeps both the binding and its root view; onBindViewHolder reads the binding
        // back as holder.vb, so the binding class stored here must be one that convert handles.
        return BaseViewHolder(vb,vb.root)
    }

    /**
     * Called again whenever a row is recycled or notified as changed. Every lambda set here and in
     * convert captures the position of this bind, so the index a callback reports is only as
     * current as the row's last bind. That is why the insert-at-position and remove methods make
     * RecyclerView bind the shifted rows again.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.onExecClick {
            actionListener?.onItemClick(position)
        }
        // Fills the row's content. It runs after the row click is set, and the bottom button below
        // is configured after it, so the button's visibility and handler are set on every bind,
        // whichever layout branch ran.
        convert(holder.vb, position)
        // Every row layout's bottom action un-favourites, on the favourites list (dataType 2) only.
        holder.itemView.findViewById<TextView>(R.id.btn_action_bottom)?.let { button ->
            button.visibility = if (dataType == MyMediaDataType.DATA_TYPE_MY_FAVORITE) View.VISIBLE else View.GONE
            // The label and handler are set on every bind even while the button is hidden. If a
            // layout had no view with this id, findViewById would return null and the ?.let above
            // would skip this block.
            button.text = "取消收藏"
            button.onExecClick { actionListener?.onCancelFavoriteClick(position) }
        }
    }

    /**
     * Switches on the binding's class. All five branches repeat the same header, title, footer and
     * top-comment steps, and they differ only in the image step at the end. Every optional element
     * is set on both paths: shown or hidden, selected or not, badge or none. Views are recycled
     * between posts, so a path that set nothing would leave the previous post's state on screen.
     */
    private fun convert(vb: ViewBinding, position: Int) {
        // position must lie within dataList; the adapter count comes from dataList.size, so
        // RecyclerView only binds positions inside that range.
        val data = dataList[position]
        when (vb) {
            is ItemMyMediaImageOneBinding -> {
                // Each branch sets the top-comment background on every bind before the block's
                // visibility is decided further down.
                vb.includePosterTopComment.root.setBackgroundResource(R.drawable.shape_bg_comment_white)
                // TextUtils.isEmpty is true for both null and "", so either hides the title; GONE
                // rather than INVISIBLE lets the rest of the row close up.
                if (!TextUtils.isEmpty(data.title)) {
                    vb.tvContent.text = data.title
                    vb.tvContent.visibility = View.VISIBLE
                } else {
                    vb.tvContent.visibility = View.GONE
                }
                // The follow button background is set on every bind, before its text, its selected
                // flag and its click handler are chosen from data.follow further down.
                vb.includePosterHeader.tvFollowStatus.setBackgroundResource(R.drawable.selector_bg_follow_white)
                //头像、昵称、认证状态
                vb.includePosterHeader.tvName.text = setEmptyToBlank(data.nickName)
                if (!TextUtils.isEmpty(data.cerDetail)) {
                    vb.includePosterHeader.tvIdentificationStatus.text = data.cerDetail
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                } else {
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                }
                // The avatar loads with ic_default_avatar as its fallback drawable, and headImg
                // goes through setEmptyToBlank before the load.
                GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, setEmptyToBlank(data.headImg))
                // The medal view is shown only when medalUrl is non-empty and is hidden otherwise,
                // so a recycled row never keeps an earlier poster's medal.
                if (!TextUtils.isEmpty(data.medalUrl)) {
                    GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivMedal, R.drawable.ic_medal_default, data.medalUrl)
                    vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
                } else {
                    vb.includePosterHeader.ivMedal.visibility = View.GONE
                }
                // Tapping the avatar reports the row position; the row-level tap set in
                // onBindViewHolder is a separate handler.
                vb.includePosterHeader.ivAvatar.onExecClick {
                    actionListener?.onAvatarClick(position)
                }
                // The name badge needs both isCertified and a levelFlag from 1 to 6. Levels 1–3
                // pick the yellow, blue and green vip icons, and levels 4–6 pick the gold, silver
                // and copper kol icons. For example, certified with levelFlag 5 shows
                // ic_kol_silver, while levelFlag 5 without certification, or certified with
                // levelFlag 0 or 7, clears the right drawable.
                if (data.isCertified) {
                    //认证
                    when (data.levelFlag) {
                        1 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)

                        2 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)

                        3 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)

                        4 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)

                        5 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)

                        6 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)

                        else -> vb.includePosterHeader.tvName.clearDrawable()
                    }
                } else {
                    vb.includePosterHeader.tvName.clearDrawable()
                }

                // Only follow == 0 counts as not followed. That state shows "关注", sets the button
                // selected and wires onFollowClick. Any other value, such as 1, shows "已关注",
                // unselects the button and clears its click, so the state only changes after the
                // caller updates data.follow and the row is bound again.
                if (data.follow == 0) {
                    //未关注
                    vb.includePosterHeader.tvFollowStatus.text = "关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = true
                    vb.includePosterHeader.tvFollowStatus.onExecClick {
                        actionListener?.onFollowClick(position)
                    }
                } else {
                    //已关注
                    vb.includePosterHeader.tvFollowStatus.text = "已关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = false
                    vb.includePosterHeader.tvFollowStatus.clearClick()
                }
                //发布时间、拓展信息(浏览数+评论数+点赞数)
                vb.includePosterFooter.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(data.ct)
                // The read, comment and like counts each go through setEmptyAndNegativeToZero
                // before toString. The like count shows data.fav, while data.comment is also what
                // gates the top-comment block below.
                vb.includePosterFooter.tvReadCount.text = setEmptyAndNegativeToZero(data.pv).toString()
                vb.includePosterFooter.tvCommentCount.text = setEmptyAndNegativeToZero(data.comment).toString()
                vb.includePosterFooter.tvLikeCount.text=setEmptyAndNegativeToZero(data.fav).toString()
                // The like count is selected when mediaLike is any non-zero value. This flag and
                // the fav number only change after the listener updates the Media and the row is
                // rebound.
                vb.includePosterFooter.tvLikeCount.isSelected = data.mediaLike != 0
                //点赞点击监听
                vb.includePosterFooter.tvLikeCount.onExecClick {
                    // The adapter itself changes nothing on a like tap; it only reports the
                    // position.
                    actionListener?.onLikeClick(position)
                }
                //置顶评论（置顶评论存在才设置数据）
                if (data.comment > 0 && !TextUtils.isEmpty(data.commentContent)) {
                    // Shown only when comment > 0 and commentContent is non-empty. For example,
                    // comment 3 with empty content, or comment 0 with content, hides the block.
                    // The format string receives the commenter's nickname and the content, in that
                    // order.
                    GlideUtils.showImageCenterCrop(vb.includePosterTopComment.ivTopCommentAvatar, R.drawable.ic_default_avatar, data.commentHeadImg)
                    vb.includePosterTopComment.tvTopCommentContent.text = String.format(mContext.getString(R.string.format_comment_content), data.commentNickName, data.commentContent)
                    vb.includePosterTopComment.root.visibility = View.VISIBLE
                } else {
                    // Hiding the whole included root also covers a recycled row that showed
                    // another post's top comment.
                    vb.includePosterTopComment.root.visibility = View.GONE
                }
                // Only picture types with exactly one file and the two article types are routed to
                // this layout. A picture post loads its first file's url and returns early, and
                // article posts load data.cover. Both use the rectangle placeholder.
                when (data.types) {
                    Media.TYPE_USER_PICTURE, Media.TYPE_OFFICIAL_PICTURE_TEXT -> {
                        val imageTextContentList = data.mediaFileEntityList
                        // With an empty or null list no load is made here, so ivImage1 keeps
                        // whatever it last showed.
                        if (!imageTextContentList.isNullOrEmpty()) {
                            val url = imageTextContentList[0].url
                            GlideUtils.showImageCenterCrop(vb.ivImage1, R.drawable.ic_media_default_image_rectangle, url)
                        }
                        return
                    }
                    // User and official articles load the same cover field with the same
                    // placeholder.
                    Media.TYPE_USER_ARTICLE -> {
                        GlideUtils.showImageCenterCrop(vb.ivImage1, R.drawable.ic_media_default_image_rectangle, data.cover)
                    }
                    Media.TYPE_OFFICIAL_ARTICLE -> {
                        GlideUtils.showImageCenterCrop(vb.ivImage1, R.drawable.ic_media_default_image_rectangle, data.cover)
                    }
                }
            }
            is ItemMyMediaImageTwoBinding -> {
                // Reached only for picture posts with exactly two files. Everything down to the
                // image step repeats the single-image branch, so any change to the header or
                // footer logic has to be made in all five branches.
                vb.includePosterTopComment.root.setBackgroundResource(R.drawable.shape_bg_comment_white)
                if (!TextUtils.isEmpty(data.title)) {
                    vb.tvContent.text = data.title
                    vb.tvContent.visibility = View.VISIBLE
                } else {
                    vb.tvContent.visibility = View.GONE
                }
                vb.includePosterHeader.tvFollowStatus.setBackgroundResource(R.drawable.selector_bg_follow_white)
                //头像、昵称、认证状态
                vb.includePosterHeader.tvName.text = setEmptyToBlank(data.nickName)
                if (!TextUtils.isEmpty(data.cerDetail)) {
                    vb.includePosterHeader.tvIdentificationStatus.text = data.cerDetail
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                } else {
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                }
                GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, setEmptyToBlank(data.headImg))
                if (!TextUtils.isEmpty(data.medalUrl)) {
                    GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivMedal, R.drawable.ic_medal_default, data.medalUrl)
                    vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
                } else {
                    vb.includePosterHeader.ivMedal.visibility = View.GONE
                }
                vb.includePosterHeader.ivAvatar.onExecClick {
                    actionListener?.onAvatarClick(position)
                }
                if (data.isCertified) {
                    //认证
                    when (data.levelFlag) {
                        1 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)

                        2 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)

                        3 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)

                        4 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)

                        5 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)

                        6 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)

                        else -> vb.includePosterHeader.tvName.clearDrawable()
                    }
                } else {
                    vb.includePosterHeader.tvName.clearDrawable()
                }

                if (data.follow == 0) {
                    //未关注
                    vb.includePosterHeader.tvFollowStatus.text = "关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = true
                    vb.includePosterHeader.tvFollowStatus.onExecClick {
                        actionListener?.onFollowClick(position)
                    }
                } else {
                    //已关注
                    vb.includePosterHeader.tvFollowStatus.text = "已关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = false
                    vb.includePosterHeader.tvFollowStatus.clearClick()
                }
                //发布时间、拓展信息(浏览数+评论数+点赞数)
                vb.includePosterFooter.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(data.ct)
                vb.includePosterFooter.tvReadCount.text = setEmptyAndNegativeToZero(data.pv).toString()
                vb.includePosterFooter.tvCommentCount.text = setEmptyAndNegativeToZero(data.comment).toString()
                vb.includePosterFooter.tvLikeCount.text=setEmptyAndNegativeToZero(data.fav).toString()
                vb.includePosterFooter.tvLikeCount.isSelected = data.mediaLike != 0
                //点赞点击监听
                vb.includePosterFooter.tvLikeCount.onExecClick {
                    actionListener?.onLikeClick(position)
                }
                //置顶评论（置顶评论存在才设置数据）
                if (data.comment > 0 && !TextUtils.isEmpty(data.commentContent)) {
                    GlideUtils.showImageCenterCrop(vb.includePosterTopComment.ivTopCommentAvatar, R.drawable.ic_default_avatar, data.commentHeadImg)
                    vb.includePosterTopComment.tvTopCommentContent.text = String.format(mContext.getString(R.string.format_comment_content), data.commentNickName, data.commentContent)
                    vb.includePosterTopComment.root.visibility = View.VISIBLE
                } else {
                    vb.includePosterTopComment.root.visibility = View.GONE
                }
                // The two image views are filled in list order. index counts the views filled so
                // far, and the <= 1 test stops at two, so a longer list cannot step past the end
                // of the two-element array. With the two files routed here, both slots get the
                // square placeholder and a url.
                val imageViews = arrayOf(vb.ivImage1, vb.ivImage2)
                var index = 0
                data.mediaFileEntityList?.forEach {
                    if (index <= 1) {
                        GlideUtils.showImageCenterCrop(imageViews[index++], R.drawable.ic_media_default_image_square, it.url)
                    }
                }
            }
            is ItemMyMediaImageThreeBinding -> {
                // Reached for picture posts with three or more files; the header and footer steps
                // match the other branches, and only the three-slot image fill at the end differs.
                vb.includePosterTopComment.root.setBackgroundResource(R.drawable.shape_bg_comment_white)
                if (!TextUtils.isEmpty(data.title)) {
                    vb.tvContent.text = data.title
                    vb.tvContent.visibility = View.VISIBLE
                } else {
                    vb.tvContent.visibility = View.GONE
                }
                vb.includePosterHeader.tvFollowStatus.setBackgroundResource(R.drawable.selector_bg_follow_white)
                //头像、昵称、认证状态
                vb.includePosterHeader.tvName.text = setEmptyToBlank(data.nickName)
                if (!TextUtils.isEmpty(data.cerDetail)) {
                    vb.includePosterHeader.tvIdentificationStatus.text = data.cerDetail
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                } else {
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                }
                GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, setEmptyToBlank(data.headImg))
                if (!TextUtils.isEmpty(data.medalUrl)) {
                    GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivMedal, R.drawable.ic_medal_default, data.medalUrl)
                    vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
                } else {
                    vb.includePosterHeader.ivMedal.visibility = View.GONE
                }
                vb.includePosterHeader.ivAvatar.onExecClick {
                    actionListener?.onAvatarClick(position)
                }
                if (data.isCertified) {
                    //认证
                    when (data.levelFlag) {
                        1 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)

                        2 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)

                        3 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)

                        4 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)

                        5 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)

                        6 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)

                        else -> vb.includePosterHeader.tvName.clearDrawable()
                    }
                } else {
                    vb.includePosterHeader.tvName.clearDrawable()
                }

                if (data.follow == 0) {
                    //未关注
                    vb.includePosterHeader.tvFollowStatus.text = "关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = true
                    vb.includePosterHeader.tvFollowStatus.onExecClick {
                        actionListener?.onFollowClick(position)
                    }
                } else {
                    //已关注
                    vb.includePosterHeader.tvFollowStatus.text = "已关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = false
                    vb.includePosterHeader.tvFollowStatus.clearClick()
                }
                //发布时间、拓展信息(浏览数+评论数+点赞数)
                vb.includePosterFooter.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(data.ct)
                vb.includePosterFooter.tvReadCount.text = setEmptyAndNegativeToZero(data.pv).toString()
                vb.includePosterFooter.tvCommentCount.text = setEmptyAndNegativeToZero(data.comment).toString()
                vb.includePosterFooter.tvLikeCount.text=setEmptyAndNegativeToZero(data.fav).toString()
                vb.includePosterFooter.tvLikeCount.isSelected = data.mediaLike != 0
                //点赞点击监听
                vb.includePosterFooter.tvLikeCount.onExecClick {
                    actionListener?.onLikeClick(position)
                }
                //置顶评论（置顶评论存在才设置数据）
                if (data.comment > 0 && !TextUtils.isEmpty(data.commentContent)) {
                    GlideUtils.showImageCenterCrop(vb.includePosterTopComment.ivTopCommentAvatar, R.drawable.ic_default_avatar, data.commentHeadImg)
                    vb.includePosterTopComment.tvTopCommentContent.text = String.format(mContext.getString(R.string.format_comment_content), data.commentNickName, data.commentContent)
                    vb.includePosterTopComment.root.visibility = View.VISIBLE
                } else {
                    vb.includePosterTopComment.root.visibility = View.GONE
                }
                // The loop caps at three views. For example, with 5 files, files 0, 1 and 2 fill
                // ivImage1 to ivImage3, and forEach still visits files 3 and 4 but loads nothing
                // for them.
                val imageViews = arrayOf(vb.ivImage1, vb.ivImage2, vb.ivImage3)
                var index = 0
                data.mediaFileEntityList?.forEach {
                    if (index <= 2) {
                        GlideUtils.showImageCenterCrop(imageViews[index++], R.drawable.ic_media_default_image_square, it.url)
                    }
                }
            }
            is ItemMyMediaVideoBinding -> {
                // Reached for both user and official video posts. This branch has no playback
                // wiring, so a tap on the video area goes only to whatever click handling the row
                // has.
                vb.includePosterTopComment.root.setBackgroundResource(R.drawable.shape_bg_comment_white)
                if (!TextUtils.isEmpty(data.title)) {
                    vb.tvContent.text = data.title
                    vb.tvContent.visibility = View.VISIBLE
                } else {
                    vb.tvContent.visibility = View.GONE
                }
                vb.includePosterHeader.tvFollowStatus.setBackgroundResource(R.drawable.selector_bg_follow_white)
                //头像、昵称、认证状态
                vb.includePosterHeader.tvName.text = setEmptyToBlank(data.nickName)
                if (!TextUtils.isEmpty(data.cerDetail)) {
                    vb.includePosterHeader.tvIdentificationStatus.text = data.cerDetail
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                } else {
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                }
                GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, setEmptyToBlank(data.headImg))
                if (!TextUtils.isEmpty(data.medalUrl)) {
                    GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivMedal, R.drawable.ic_medal_default, data.medalUrl)
                    vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
                } else {
                    vb.includePosterHeader.ivMedal.visibility = View.GONE
                }
                vb.includePosterHeader.ivAvatar.onExecClick {
                    actionListener?.onAvatarClick(position)
                }
                if (data.isCertified) {
                    //认证
                    when (data.levelFlag) {
                        1 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)

                        2 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)

                        3 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)

                        4 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)

                        5 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)

                        6 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)

                        else -> vb.includePosterHeader.tvName.clearDrawable()
                    }
                } else {
                    vb.includePosterHeader.tvName.clearDrawable()
                }

                if (data.follow == 0) {
                    //未关注
                    vb.includePosterHeader.tvFollowStatus.text = "关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = true
                    vb.includePosterHeader.tvFollowStatus.onExecClick {
                        actionListener?.onFollowClick(position)
                    }
                } else {
                    //已关注
                    vb.includePosterHeader.tvFollowStatus.text = "已关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = false
                    vb.includePosterHeader.tvFollowStatus.clearClick()
                }
                //发布时间、拓展信息(浏览数+评论数+点赞数)
                vb.includePosterFooter.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(data.ct)
                vb.includePosterFooter.tvReadCount.text = setEmptyAndNegativeToZero(data.pv).toString()
                vb.includePosterFooter.tvCommentCount.text = setEmptyAndNegativeToZero(data.comment).toString()
                vb.includePosterFooter.tvLikeCount.text=setEmptyAndNegativeToZero(data.fav).toString()
                vb.includePosterFooter.tvLikeCount.isSelected = data.mediaLike != 0
                //点赞点击监听
                vb.includePosterFooter.tvLikeCount.onExecClick {
                    actionListener?.onLikeClick(position)
                }
                //置顶评论（置顶评论存在才设置数据）
                if (data.comment > 0 && !TextUtils.isEmpty(data.commentContent)) {
                    GlideUtils.showImageCenterCrop(vb.includePosterTopComment.ivTopCommentAvatar, R.drawable.ic_default_avatar, data.commentHeadImg)
                    vb.includePosterTopComment.tvTopCommentContent.text = String.format(mContext.getString(R.string.format_comment_content), data.commentNickName, data.commentContent)
                    vb.includePosterTopComment.root.visibility = View.VISIBLE
                } else {
                    vb.includePosterTopComment.root.visibility = View.GONE
                }
                // The video cover is loaded from data.cover with the rectangle placeholder, like
                // an article's.
                GlideUtils.showImageCenterCrop(vb.ivImage1, R.drawable.ic_media_default_image_rectangle, data.cover)
            }
            is ItemMyMediaTextBinding -> {
                // Used for picture posts with no files and for any unrecognised media type. It has
                // no image step, so it fills only the header, title, footer and top comment.
                vb.includePosterTopComment.root.setBackgroundResource(R.drawable.shape_bg_comment_white)
                if (!TextUtils.isEmpty(data.title)) {
                    vb.tvContent.text = data.title
                    vb.tvContent.visibility = View.VISIBLE
                } else {
                    vb.tvContent.visibility = View.GONE
                }
                vb.includePosterHeader.tvFollowStatus.setBackgroundResource(R.drawable.selector_bg_follow_white)
                //头像、昵称、认证状态
                vb.includePosterHeader.tvName.text = setEmptyToBlank(data.nickName)
                if (!TextUtils.isEmpty(data.cerDetail)) {
                    vb.includePosterHeader.tvIdentificationStatus.text = data.cerDetail
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                } else {
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                }
                GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, setEmptyToBlank(data.headImg))
                if (!TextUtils.isEmpty(data.medalUrl)) {
                    GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivMedal, R.drawable.ic_medal_default, data.medalUrl)
                    vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
                } else {
                    vb.includePosterHeader.ivMedal.visibility = View.GONE
                }
                vb.includePosterHeader.ivAvatar.onExecClick {
                    actionListener?.onAvatarClick(position)
                }
                if (data.isCertified) {
                    //认证
                    when (data.levelFlag) {
                        1 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)

                        2 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)

                        3 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)

                        4 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)

                        5 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)

                        6 -> vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)

                        else -> vb.includePosterHeader.tvName.clearDrawable()
                    }
                } else {
                    vb.includePosterHeader.tvName.clearDrawable()
                }

                if (data.follow == 0) {
                    //未关注
                    vb.includePosterHeader.tvFollowStatus.text = "关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = true
                    vb.includePosterHeader.tvFollowStatus.onExecClick {
                        actionListener?.onFollowClick(position)
                    }
                } else {
                    //已关注
                    vb.includePosterHeader.tvFollowStatus.text = "已关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = false
                    vb.includePosterHeader.tvFollowStatus.clearClick()
                }
                //发布时间、拓展信息(浏览数+评论数+点赞数)
                vb.includePosterFooter.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(data.ct)
                vb.includePosterFooter.tvReadCount.text = setEmptyAndNegativeToZero(data.pv).toString()
                vb.includePosterFooter.tvCommentCount.text = setEmptyAndNegativeToZero(data.comment).toString()
                vb.includePosterFooter.tvLikeCount.text=setEmptyAndNegativeToZero(data.fav).toString()
                vb.includePosterFooter.tvLikeCount.isSelected = data.mediaLike != 0
                //点赞点击监听
                vb.includePosterFooter.tvLikeCount.onExecClick {
                    actionListener?.onLikeClick(position)
                }
                //置顶评论（置顶评论存在才设置数据）
                if (data.comment > 0 && !TextUtils.isEmpty(data.commentContent)) {
                    GlideUtils.showImageCenterCrop(vb.includePosterTopComment.ivTopCommentAvatar, R.drawable.ic_default_avatar, data.commentHeadImg)
                    vb.includePosterTopComment.tvTopCommentContent.text = String.format(mContext.getString(R.string.format_comment_content), data.commentNickName, data.commentContent)
                    vb.includePosterTopComment.root.visibility = View.VISIBLE
                } else {
                    vb.includePosterTopComment.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * getItemViewType and convert index dataList directly, so this count is the upper bound on
     * positions they receive.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }


    /**
     * 刷新列表
     */
    fun refreshData(list: List<Media>?) {
        // The list is cleared and refilled in place, so the caller's list object, shared through
        // the constructor, changes too. A null or empty argument leaves the adapter empty.
        // Replacing the whole content needs a full notifyDataSetChanged, which also rebinds every
        // row's captured position.
        dataList.clear()
        if (!list.isNullOrEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }


    /**
     * 分页添加
     */
    fun addData(list: List<Media>?) {
        // A null or empty page is a no-op with no notify. itemCount is read before addAll so that
        // it names the first new index. For example, with 10 rows and a page of 5, the items land
        // at 10–14 and notifyItemRangeInserted(10, 5) is sent. Existing rows keep their positions,
        // so they need no rebind.
        if (!list.isNullOrEmpty()) {
            val foot = itemCount
            dataList.addAll(list)
            notifyItemRangeInserted(foot, list.size)
        }
    }


    /**
     * 添加单条数据
     */
    fun addSingleData(item: Media) {
        // The size read before adding is the new item's index, so 4 existing rows put the item at
        // 4.
        val pos = dataList.size
        dataList.add(item)
        notifyItemInserted(pos)
    }

    /**
     * 添加单条数据
     */
    fun addSingleData(item: Media, position: Int) {
        // position must be from 0 to dataList.size inclusive, or ArrayList.add throws
        // IndexOutOfBoundsException.
        dataList.add(position, item)
        // Worked example for the range below: with 5 rows, inserting at 2 gives 6 rows, and the
        // changed range starts at 3 with count 6 − 2 − 1 = 3, which covers rows 3 to 5.
        notifyItemInserted(position)
        // Rows below shift down, so they are bound again with their new positions.
        notifyItemRangeChanged(position + 1, dataList.size - position - 1)
    }


    /**
     * 移除item
     */
    fun removeData(item: Media) {
        // ArrayList.remove(Object) removes the first element equal to item by Media's equals and
        // leaves the list unchanged when none matches. The full notifyDataSetChanged runs either
        // way and rebinds every row, so the positions captured in click lambdas are refreshed
        // after the shift.
        dataList.remove(item)
        notifyDataSetChanged()
    }
}
