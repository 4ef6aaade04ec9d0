/*
 * Feeds a RecyclerView with a list of Media posts, choosing one of five row layouts per item and
 * filling it from that item's fields. getItemViewType maps each item's types value, and for
 * picture posts the number of attached files, to a view type constant. onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder hands that binding to convert, which branches on the
 * binding's class rather than on the view type. Every layout gets the same header, footer and
 * top-comment filling, and the layouts differ only in which images they load. dataList is the
 * caller's own ArrayList, changed in place by the refresh, add and remove methods, each of which
 * sends the matching notify call; taps are forwarded as positions to the optional ActionListener.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemCommunityImageOneBinding
import com.rentetec.xkapp.databinding.ItemCommunityImageThreeBinding
import com.rentetec.xkapp.databinding.ItemCommunityImageTwoBinding
import com.rentetec.xkapp.databinding.ItemCommunityTextBinding
import com.rentetec.xkapp.databinding.ItemCommunityVideoBinding
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableRight
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.MyTimeUtils

/**
 * 内容列表
 */
class MediaContentListAdapter(var mContext: Activity, var dataList: ArrayList<Media>, private var actionListener: ActionListener? = null) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Inflates the binding for a view type produced by getItemViewType and wraps it, with its root
     * view, in a BaseViewHolder so convert can read it back later from holder.vb. Inflation uses
     * mContext and attaches to parent only for layout parameters (attachToRoot is false), since
     * RecyclerView adds the view itself. The five constants from the companion object each have a
     * branch, and any other value, such as the 0 that super.getItemViewType returns for an unknown
     * media type, takes the else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_IMAGE_1 -> {
                val binding =
                    ItemCommunityImageOneBinding.inflate(LayoutInflater.from(mContext), parent, false)
                val holder = BaseViewHolder(binding, binding.root)
                holder
            }
            VIEW_TYPE_IMAGE_2 -> {
                val binding =
                    ItemCommunityImageTwoBinding.inflate(LayoutInflater.from(mContext), parent, false)
                val holder = BaseViewHolder(binding, binding.root)
                holder
            }
            VIEW_TYPE_IMAGE_3 -> {
                val binding =
                    ItemCommunityImageThreeBinding.inflate(LayoutInflater.from(mContext), parent, false)
                val holder = BaseViewHolder(binding, binding.root)
                holder
            }
            VIEW_TYPE_VIDEO -> {
                val binding =
                    ItemCommunityVideoBinding.inflate(LayoutInflater.from(mContext), parent, false)
                val holder = BaseViewHolder(binding, binding.root)
                holder
            }
            VIEW_TYPE_TEXT -> {
                val binding =
                    ItemCommunityTextBinding.inflate(LayoutInflater.from(mContext), parent, false)
                val holder = BaseViewHolder(binding, binding.root)
                holder
            }
            else -> {
                // Any unmatched view type still gets a valid holder by reusing the text-only
                // layout, so an unexpected types value renders as a text post instead of failing.
                val binding =
                    ItemCommunityTextBinding.inflate(LayoutInflater.from(mContext), parent, false)
                val holder = BaseViewHolder(binding, binding.root)
                holder
            }
        }
    }

    /**
     * The row click is set on every bind so a recycled view reports the position of the item now
     * shown in it. The lambda captures the position passed in here, so onItemClick receives the
     * index the row had when it was last bound.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.onExecClick {
            actionListener?.onItemClick(position)
        }
        // convert runs after the row click is set and does all the field filling; it needs the
        // binding type chosen in onCreateViewHolder to match the item at this position.
        convert(holder.vb, position)
    }

    /**
     * Fills one row from dataList[position]. Because the branch is chosen by the binding's class,
     * the data shown stays consistent with getItemViewType only through onCreateViewHolder's
     * mapping of view type to binding. Each branch sets both the shown and the hidden state of
     * every optional view, because a recycled row still carries whatever the previous item left on
     * it.
     */
    private fun convert(vb: ViewBinding, position: Int) {
        // Indexing throws if position is outside the list, so dataList must agree with the item
        // count last reported through a notify call.
        val media = dataList[position]
        when (vb) {
            is ItemCommunityImageOneBinding -> {
                //文案
                if(!TextUtils.isEmpty(media.title)){
                    // Title block: with a non-empty title, best posts show it through the
                    // format_media_title string with the ic_best marker visible, and other posts
                    // show the plain title with the marker gone. With no title the whole
                    // flContentWrap is hidden, so no empty text area is left in the row.
                    if(media.isBest){
                        vb.tvContent.text = String.format(mContext.getString(R.string.format_media_title), media.title)
                        vb.ivType.setImageResource(R.drawable.ic_best)
                        vb.ivType.visibility = View.VISIBLE
                    }else{
                        vb.tvContent.text = media.title
                        vb.ivType.visibility = View.GONE
                    }
                    vb.flContentWrap.visibility = View.VISIBLE
                }else{
                    vb.flContentWrap.visibility = View.GONE
                }
                // The nickname and, below, the avatar URL go through setEmptyToBlank before use.
                vb.includePosterHeader.tvName.text = media.nickName.setEmptyToBlank()
                // The identification label is shown only when cerDetail is non-empty;
                // TextUtils.isEmpty treats null the same as an empty string, so both hide it.
                if (!TextUtils.isEmpty(media.cerDetail)) {
                    vb.includePosterHeader.tvIdentificationStatus
                        .text = media.cerDetail
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                } else {
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                }
                // The avatar is always requested, with ic_default_avatar given to GlideUtils as
                // the placeholder resource.
                GlideUtils.showImageCenterCrop(
                    vb.includePosterHeader.ivAvatar,
                    R.drawable.ic_default_avatar,
                    media.headImg.setEmptyToBlank()
                )
                // The medal is loaded and made visible only for a non-empty medalUrl; otherwise
                // the view is hidden, so a recycled row does not keep a previous user's medal.
                if(!TextUtils.isEmpty(media.medalUrl)){
                    GlideUtils.showImageCenterCrop(
                        vb.includePosterHeader.ivMedal,
                        R.drawable.ic_medal_default,
                        media.medalUrl
                    )
                    vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
                }else{
                    vb.includePosterHeader.ivMedal.visibility = View.GONE
                }
                // Avatar taps go to onAvatarClick with the position captured at bind time.
                vb.includePosterHeader.ivAvatar.onExecClick {
                    actionListener?.onAvatarClick(position)
                }
                // A badge is drawn to the right of the name only for certified users. levelFlag
                // values 1 to 6 each select one drawable, and any other value, or an uncertified
                // user, clears the drawable. Example: isCertified true with levelFlag 5 gives
                // ic_kol_silver, while isCertified false with the same levelFlag 5 gives no badge.
                if (media.isCertified) {
                    when (media.levelFlag) {
                        1 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)}
                        2 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)}
                        3 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)}
                        4 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)}
                        5 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)}
                        6 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)}
                        else -> {
                            vb.includePosterHeader.tvName.clearDrawable()}
                    }
                } else {
                    vb.includePosterHeader.tvName.clearDrawable()
                }
                // The follow button is hidden on the current user's own posts, found by comparing
                // media.cid with AppKV.instance.userID; on every other post it is made visible
                // again.
                if(media.cid == AppKV.instance.userID){
                    vb.includePosterHeader.tvFollowStatus.visibility = View.GONE
                }else{
                    vb.includePosterHeader.tvFollowStatus.visibility = View.VISIBLE
                }
                // follow equal to 0 gets the 关注 label and a selected view, and any other value
                // gets the 已关注 label unselected. The label is set even when the button was hidden
                // above.
                if(media.follow == 0){
                    vb.includePosterHeader.tvFollowStatus.text = "关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = true
                }else{
                    vb.includePosterHeader.tvFollowStatus.text = "已关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = false
                }
                vb.includePosterHeader.tvFollowStatus.onExecClick {
                    actionListener?.onFollowClick(position)
                }
                // Footer: the time text comes from passing media.ct to MyTimeUtils, and the read,
                // comment and like counts each go through setEmptyAndNegativeToZero before being
                // turned into text.
                vb.includePosterFooter.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(media.ct)
                vb.includePosterFooter.tvReadCount.text = media.pv.setEmptyAndNegativeToZero().toString()
                vb.includePosterFooter.tvCommentCount.text = media.comment.setEmptyAndNegativeToZero().toString()
                vb.includePosterFooter.tvLikeCount.text = media.fav.setEmptyAndNegativeToZero().toString()
                // The like count is drawn selected whenever mediaLike is non-zero, and taps on it
                // go to onLikeClick.
                vb.includePosterFooter.tvLikeCount.isSelected = media.mediaLike != 0
                vb.includePosterFooter.tvLikeCount.onExecClick {
                    actionListener?.onLikeClick(position)
                }

                //热评
                if(media.comment > 0 && !TextUtils.isEmpty(media.commentContent)){
                    // The top-comment block needs both a positive comment count and non-empty
                    // commentContent. Example: comment 3 with empty content hides it, and comment
                    // 0 with content also hides it.
                    GlideUtils.showImageCenterCrop(
                        vb.includePosterTopComment.ivTopCommentAvatar,
                        R.drawable.ic_default_avatar, media.commentHeadImg)
                    // format_comment_content receives the commenter's nickname first and the
                    // comment text second.
                    vb.includePosterTopComment.tvTopCommentContent.text = String.format(mContext.getString(R.string.format_comment_content),media.commentNickName, media.commentContent)
                    vb.includePosterTopComment.root.visibility = View.VISIBLE
                }else{//没有热评的隐藏
                    vb.includePosterTopComment.root.visibility = View.GONE
                }

                // 3、6 显示封面，2、4 显示第一张图片
                when (media.types) {
                    // Articles always reach this layout through getItemViewType and show their
                    // cover here.
                    Media.TYPE_USER_ARTICLE, Media.TYPE_OFFICIAL_ARTICLE -> {
                        GlideUtils.showImageCenterCrop(
                            vb.ivImage1,
                            R.drawable.ic_media_default_image_rectangle,
                            media.cover
                        )
                    }
                    // Picture posts reach this layout only when they have exactly one file, and
                    // that file's URL fills the single image.
                    Media.TYPE_USER_PICTURE, Media.TYPE_OFFICIAL_PICTURE_TEXT -> {
                        // The null check and the isNotEmpty check guard the it[0] access.
                        media.mediaFileEntityList?.let {
                            if (it.isNotEmpty()) {
                                GlideUtils.showImageCenterCrop(
                                    vb.ivImage1,
                                    R.drawable.ic_media_default_image_rectangle,
                                    it[0].url
                                )
                            }
                        }
                    }
                }

            }
            is ItemCommunityImageTwoBinding -> {
                //文案
                if(!TextUtils.isEmpty(media.title)){
                    // The title, header, footer and top comment are filled the same way as in the
                    // one-image branch; only the image block at the end differs.
                    if(media.isBest){
                        vb.tvContent.text = String.format(mContext.getString(R.string.format_media_title), media.title)
                        vb.ivType.setImageResource(R.drawable.ic_best)
                        vb.ivType.visibility = View.VISIBLE
                    }else{
                        vb.tvContent.text = media.title
                        vb.ivType.visibility = View.GONE
                    }
                    vb.flContentWrap.visibility = View.VISIBLE
                }else{
                    vb.flContentWrap.visibility = View.GONE
                }
                vb.includePosterHeader.tvName.text = media.nickName.setEmptyToBlank()
                if (!TextUtils.isEmpty(media.cerDetail)) {
                    vb.includePosterHeader.tvIdentificationStatus
                        .text = media.cerDetail
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                } else {
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                }
                GlideUtils.showImageCenterCrop(
                    vb.includePosterHeader.ivAvatar,
                    R.drawable.ic_default_avatar,
                    media.headImg.setEmptyToBlank()
                )
                if(!TextUtils.isEmpty(media.medalUrl)){
                    GlideUtils.showImageCenterCrop(
                        vb.includePosterHeader.ivMedal,
                        R.drawable.ic_medal_default,
                        media.medalUrl
                    )
                    vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
                }else{
                    vb.includePosterHeader.ivMedal.visibility = View.GONE
                }
                vb.includePosterHeader.ivAvatar.onExecClick {
                    actionListener?.onAvatarClick(position)
                }
                if (media.isCertified) {
                    when (media.levelFlag) {
                        1 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)}
                        2 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)}
                        3 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)}
                        4 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)}
                        5 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)}
                        6 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)}
                        else -> {
                            vb.includePosterHeader.tvName.clearDrawable()}
                    }
                } else {
                    vb.includePosterHeader.tvName.clearDrawable()
                }
                if(media.cid == AppKV.instance.userID){
                    vb.includePosterHeader.tvFollowStatus.visibility = View.GONE
                }else{
                    vb.includePosterHeader.tvFollowStatus.visibility = View.VISIBLE
                }
                if(media.follow == 0){
                    vb.includePosterHeader.tvFollowStatus.text = "关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = true
                }else{
                    vb.includePosterHeader.tvFollowStatus.text = "已关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = false
                }
                vb.includePosterHeader.tvFollowStatus.onExecClick {
                    actionListener?.onFollowClick(position)
                }
                vb.includePosterFooter.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(media.ct)
                vb.includePosterFooter.tvReadCount.text = media.pv.setEmptyAndNegativeToZero().toString()
                vb.includePosterFooter.tvCommentCount.text = media.comment.setEmptyAndNegativeToZero().toString()
                vb.includePosterFooter.tvLikeCount.text = media.fav.setEmptyAndNegativeToZero().toString()
                vb.includePosterFooter.tvLikeCount.isSelected = media.mediaLike != 0
                vb.includePosterFooter.tvLikeCount.onExecClick {
                    actionListener?.onLikeClick(position)
                }

                //热评
                if(media.comment > 0 && !TextUtils.isEmpty(media.commentContent)){
                    GlideUtils.showImageCenterCrop(
                        vb.includePosterTopComment.ivTopCommentAvatar,
                        R.drawable.ic_default_avatar, media.commentHeadImg)
                    vb.includePosterTopComment.tvTopCommentContent.text = String.format(mContext.getString(R.string.format_comment_content),media.commentNickName, media.commentContent)
                    vb.includePosterTopComment.root.visibility = View.VISIBLE
                }else{//没有热评的隐藏
                    vb.includePosterTopComment.root.visibility = View.GONE
                }

                // The two image slots, indexed by each file's position in mediaFileEntityList.
                val imageViewArrays = arrayOf<ImageView>(
                    vb.ivImage1, vb.ivImage2
                )

                // Only files at index 0 and 1 are drawn, so the lookup in imageViewArrays stays
                // inside its two slots. getItemViewType sends only lists of exactly two files
                // here, and a null list skips the loop entirely.
                media.mediaFileEntityList?.forEachIndexed { index, image ->
                    if (index <= 1) {
                        GlideUtils.showImageCenterCrop(
                            imageViewArrays[index],
                            R.drawable.ic_media_default_image_square,
                            image.url
                        )
                    }
                }
            }
            is ItemCommunityImageThreeBinding -> {
                //文案
                if(!TextUtils.isEmpty(media.title)){
                    // The title, header, footer and top comment are filled the same way as in the
                    // other branches; the three-slot image block follows them.
                    if(media.isBest){
                        vb.tvContent.text = String.format(mContext.getString(R.string.format_media_title), media.title)
                        vb.ivType.setImageResource(R.drawable.ic_best)
                        vb.ivType.visibility = View.VISIBLE
                    }else{
                        vb.tvContent.text = media.title
                        vb.ivType.visibility = View.GONE
                    }
                    vb.flContentWrap.visibility = View.VISIBLE
                }else{
                    vb.flContentWrap.visibility = View.GONE
                }
                vb.includePosterHeader.tvName.text = media.nickName.setEmptyToBlank()
                if (!TextUtils.isEmpty(media.cerDetail)) {
                    vb.includePosterHeader.tvIdentificationStatus
                        .text = media.cerDetail
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                } else {
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                }
                GlideUtils.showImageCenterCrop(
                    vb.includePosterHeader.ivAvatar,
                    R.drawable.ic_default_avatar,
                    media.headImg.setEmptyToBlank()
                )
                if(!TextUtils.isEmpty(media.medalUrl)){
                    GlideUtils.showImageCenterCrop(
                        vb.includePosterHeader.ivMedal,
                        R.drawable.ic_medal_default,
                        media.medalUrl
                    )
                    vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
                }else{
                    vb.includePosterHeader.ivMedal.visibility = View.GONE
                }
                vb.includePosterHeader.ivAvatar.onExecClick {
                    actionListener?.onAvatarClick(position)
                }
                if (media.isCertified) {
                    when (media.levelFlag) {
                        1 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)}
                        2 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)}
                        3 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)}
                        4 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)}
                        5 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)}
                        6 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)}
                        else -> {
                            vb.includePosterHeader.tvName.clearDrawable()}
                    }
                } else {
                    vb.includePosterHeader.tvName.clearDrawable()
                }
                if(media.cid == AppKV.instance.userID){
                    vb.includePosterHeader.tvFollowStatus.visibility = View.GONE
                }else{
                    vb.includePosterHeader.tvFollowStatus.visibility = View.VISIBLE
                }
                if(media.follow == 0){
                    vb.includePosterHeader.tvFollowStatus.text = "关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = true
                }else{
                    vb.includePosterHeader.tvFollowStatus.text = "已关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = false
                }
                vb.includePosterHeader.tvFollowStatus.onExecClick {
                    actionListener?.onFollowClick(position)
                }
                vb.includePosterFooter.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(media.ct)
                vb.includePosterFooter.tvReadCount.text = media.pv.setEmptyAndNegativeToZero().toString()
                vb.includePosterFooter.tvCommentCount.text = media.comment.setEmptyAndNegativeToZero().toString()
                vb.includePosterFooter.tvLikeCount.text = media.fav.setEmptyAndNegativeToZero().toString()
                vb.includePosterFooter.tvLikeCount.isSelected = media.mediaLike != 0
                vb.includePosterFooter.tvLikeCount.onExecClick {
                    actionListener?.onLikeClick(position)
                }

                //热评
                if(media.comment > 0 && !TextUtils.isEmpty(media.commentContent)){
                    GlideUtils.showImageCenterCrop(
                        vb.includePosterTopComment.ivTopCommentAvatar,
                        R.drawable.ic_default_avatar, media.commentHeadImg)
                    vb.includePosterTopComment.tvTopCommentContent.text = String.format(mContext.getString(R.string.format_comment_content),media.commentNickName, media.commentContent)
                    vb.includePosterTopComment.root.visibility = View.VISIBLE
                }else{//没有热评的隐藏
                    vb.includePosterTopComment.root.visibility = View.GONE
                }

                // The three image slots for the first three files.
                val imageViewArrays = arrayOf<ImageView>(
                    vb.ivImage1, vb.ivImage2, vb.ivImage3
                )

                // getItemViewType sends lists of three or more files here, and index <= 2 caps
                // drawing at the first three. Example: a post with 5 files loads files 0, 1 and 2,
                // and indexes 3 and 4 are skipped without reading past the end of the
                // three-element array.
                media.mediaFileEntityList?.forEachIndexed { index, image ->
                    if (index <= 2) {
                        GlideUtils.showImageCenterCrop(
                            imageViewArrays[index],
                            R.drawable.ic_media_default_image_square,
                            image.url
                        )
                    }
                }
            }
            is ItemCommunityVideoBinding -> {
                //文案
                if(!TextUtils.isEmpty(media.title)){
                    // Video rows are filled like the other layouts and end by loading media.cover
                    // into ivImage1 with the rectangular placeholder.
                    if(media.isBest){
                        vb.tvContent.text = String.format(mContext.getString(R.string.format_media_title), media.title)
                        vb.ivType.setImageResource(R.drawable.ic_best)
                        vb.ivType.visibility = View.VISIBLE
                    }else{
                        vb.tvContent.text = media.title
                        vb.ivType.visibility = View.GONE
                    }
                    vb.flContentWrap.visibility = View.VISIBLE
                }else{
                    vb.flContentWrap.visibility = View.GONE
                }
                vb.includePosterHeader.tvName.text = media.nickName.setEmptyToBlank()
                if (!TextUtils.isEmpty(media.cerDetail)) {
                    vb.includePosterHeader.tvIdentificationStatus
                        .text = media.cerDetail
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                } else {
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                }
                GlideUtils.showImageCenterCrop(
                    vb.includePosterHeader.ivAvatar,
                    R.drawable.ic_default_avatar,
                    media.headImg.setEmptyToBlank()
                )
                if(!TextUtils.isEmpty(media.medalUrl)){
                    GlideUtils.showImageCenterCrop(
                        vb.includePosterHeader.ivMedal,
                        R.drawable.ic_medal_default,
                        media.medalUrl
                    )
                    vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
                }else{
                    vb.includePosterHeader.ivMedal.visibility = View.GONE
                }
                vb.includePosterHeader.ivAvatar.onExecClick {
                    actionListener?.onAvatarClick(position)
                }
                if (media.isCertified) {
                    when (media.levelFlag) {
                        1 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)}
                        2 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)}
                        3 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)}
                        4 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)}
                        5 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)}
                        6 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)}
                        else -> {
                            vb.includePosterHeader.tvName.clearDrawable()}
                    }
                } else {
                    vb.includePosterHeader.tvName.clearDrawable()
                }
                if(media.cid == AppKV.instance.userID){
                    vb.includePosterHeader.tvFollowStatus.visibility = View.GONE
                }else{
                    vb.includePosterHeader.tvFollowStatus.visibility = View.VISIBLE
                }
                if(media.follow == 0){
                    vb.includePosterHeader.tvFollowStatus.text = "关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = true
                }else{
                    vb.includePosterHeader.tvFollowStatus.text = "已关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = false
                }
                vb.includePosterHeader.tvFollowStatus.onExecClick {
                    actionListener?.onFollowClick(position)
                }
                vb.includePosterFooter.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(media.ct)
                vb.includePosterFooter.tvReadCount.text = media.pv.setEmptyAndNegativeToZero().toString()
                vb.includePosterFooter.tvCommentCount.text = media.comment.setEmptyAndNegativeToZero().toString()
                vb.includePosterFooter.tvLikeCount.text = media.fav.setEmptyAndNegativeToZero().toString()
                vb.includePosterFooter.tvLikeCount.isSelected = media.mediaLike != 0
                vb.includePosterFooter.tvLikeCount.onExecClick {
                    actionListener?.onLikeClick(position)
                }

                //热评
                if(media.comment > 0 && !TextUtils.isEmpty(media.commentContent)){
                    GlideUtils.showImageCenterCrop(
                        vb.includePosterTopComment.ivTopCommentAvatar,
                        R.drawable.ic_default_avatar, media.commentHeadImg)
                    vb.includePosterTopComment.tvTopCommentContent.text = String.format(mContext.getString(R.string.format_comment_content),media.commentNickName, media.commentContent)
                    vb.includePosterTopComment.root.visibility = View.VISIBLE
                }else{//没有热评的隐藏
                    vb.includePosterTopComment.root.visibility = View.GONE
                }
                //封面
                GlideUtils.showImageCenterCrop(
                    vb.ivImage1,
                    R.drawable.ic_media_default_image_rectangle,
                    media.cover
                )
            }
            is ItemCommunityTextBinding -> {
                //文案
                if(!TextUtils.isEmpty(media.title)){
                    // The text layout has no image views, so only the title, header, footer and
                    // top comment are filled.
                    if(media.isBest){
                        vb.tvContent.text = String.format(mContext.getString(R.string.format_media_title), media.title)
                        vb.ivType.setImageResource(R.drawable.ic_best)
                        vb.ivType.visibility = View.VISIBLE
                    }else{
                        vb.tvContent.text = media.title
                        vb.ivType.visibility = View.GONE
                    }
                    vb.flContentWrap.visibility = View.VISIBLE
                }else{
                    vb.flContentWrap.visibility = View.GONE
                }
                vb.includePosterHeader.tvName.text = media.nickName.setEmptyToBlank()
                if (!TextUtils.isEmpty(media.cerDetail)) {
                    vb.includePosterHeader.tvIdentificationStatus
                        .text = media.cerDetail
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                } else {
                    vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                }
                GlideUtils.showImageCenterCrop(
                    vb.includePosterHeader.ivAvatar,
                    R.drawable.ic_default_avatar,
                    media.headImg.setEmptyToBlank()
                )
                if(!TextUtils.isEmpty(media.medalUrl)){
                    GlideUtils.showImageCenterCrop(
                        vb.includePosterHeader.ivMedal,
                        R.drawable.ic_medal_default,
                        media.medalUrl
                    )
                    vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
                }else{
                    vb.includePosterHeader.ivMedal.visibility = View.GONE
                }
                vb.includePosterHeader.ivAvatar.onExecClick {
                    actionListener?.onAvatarClick(position)
                }
                if (media.isCertified) {
                    when (media.levelFlag) {
                        1 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_yellow)}
                        2 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_blue)}
                        3 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_vip_green)}
                        4 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_gold)}
                        5 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_silver)}
                        6 -> {
                            vb.includePosterHeader.tvName.setDrawableRight(R.drawable.ic_kol_copper)}
                        else -> {
                            vb.includePosterHeader.tvName.clearDrawable()}
                    }
                } else {
                    vb.includePosterHeader.tvName.clearDrawable()
                }
                if(media.cid == AppKV.instance.userID){
                    vb.includePosterHeader.tvFollowStatus.visibility = View.GONE
                }else{
                    vb.includePosterHeader.tvFollowStatus.visibility = View.VISIBLE
                }
                if(media.follow == 0){
                    vb.includePosterHeader.tvFollowStatus.text = "关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = true
                }else{
                    vb.includePosterHeader.tvFollowStatus.text = "已关注"
                    vb.includePosterHeader.tvFollowStatus.isSelected = false
                }
                vb.includePosterHeader.tvFollowStatus.onExecClick {
                    actionListener?.onFollowClick(position)
                }
                vb.includePosterFooter.tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(media.ct)
                vb.includePosterFooter.tvReadCount.text = media.pv.setEmptyAndNegativeToZero().toString()
                vb.includePosterFooter.tvCommentCount.text = media.comment.setEmptyAndNegativeToZero().toString()
                vb.includePosterFooter.tvLikeCount.text = media.fav.setEmptyAndNegativeToZero().toString()
                vb.includePosterFooter.tvLikeCount.isSelected = media.mediaLike != 0
                vb.includePosterFooter.tvLikeCount.onExecClick {
                    actionListener?.onLikeClick(position)
                }

                //热评
                if(media.comment > 0 && !TextUtils.isEmpty(media.commentContent)){
                    GlideUtils.showImageCenterCrop(
                        vb.includePosterTopComment.ivTopCommentAvatar,
                        R.drawable.ic_default_avatar, media.commentHeadImg)
                    vb.includePosterTopComment.tvTopCommentContent.text = String.format(mContext.getString(R.string.format_comment_content),media.commentNickName, media.commentContent)
                    vb.includePosterTopComment.root.visibility = View.VISIBLE
                }else{//没有热评的隐藏
                    vb.includePosterTopComment.root.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Picks the layout from the item's types value and, for picture posts, from how many files the
     * post has. Traced: a picture post with a null or empty mediaFileEntityList gets
     * VIEW_TYPE_TEXT, one file gets VIEW_TYPE_IMAGE_1, two get VIEW_TYPE_IMAGE_2, and three or
     * more get VIEW_TYPE_IMAGE_3. Articles always get the one-image layout for their cover, and
     * any other types value falls back to super.getItemViewType.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]
        return when (item.types) {
            Media.TYPE_USER_ARTICLE, Media.TYPE_OFFICIAL_ARTICLE -> VIEW_TYPE_IMAGE_1
            Media.TYPE_USER_PICTURE, Media.TYPE_OFFICIAL_PICTURE_TEXT -> {
                // run yields the view type when the list is non-null, and the elvis operator after
                // the block covers a null list.
                item.mediaFileEntityList?.run {
                    if (this.isEmpty()) {
                        VIEW_TYPE_TEXT
                    } else {
                        when (this.size) {
                            0 -> VIEW_TYPE_TEXT
                            1 -> VIEW_TYPE_IMAGE_1
                            2 -> VIEW_TYPE_IMAGE_2
                            else -> VIEW_TYPE_IMAGE_3
                        }
                    }
                } ?: VIEW_TYPE_TEXT
            }
            // Both video types use the video layout, which shows the cover image.
            Media.TYPE_USER_VIDEO, Media.TYPE_OFFICIAL_VIDEO -> VIEW_TYPE_VIDEO
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The count reads the list directly, so the list should change only through the methods below,
     * which pair each change with its notify call.
     */
    override fun getItemCount(): Int = dataList.size

    /**
     * Replaces all items. The list is cleared first, so a null or empty argument leaves the
     * adapter empty, and notifyDataSetChanged then rebinds every visible row.
     */
    fun refreshData(list: List<Media>?) {
        this.dataList.clear()
        list?.let {
            if (list.isNotEmpty()) {
                this.dataList.addAll(list)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Appends a page of items. oldSize is taken before addAll so the inserted range starts at the
     * old end. Example: 10 rows plus 5 new ones gives notifyItemRangeInserted(10, 5). A null or
     * empty list changes nothing and sends no notification.
     */
    fun addData(list: List<Media>?) {
        list?.let {
            if (it.isNotEmpty()) {
                val oldSize = this.dataList.size
                this.dataList.addAll(it)
                notifyItemRangeInserted(oldSize, it.size)
            }
        }
    }

    /**
     * Appends one item; its index equals the list size before the add.
     */
    fun addSingleData(item: Media) {
        val oldSize = this.dataList.size
        this.dataList.add(item)
        notifyItemInserted(oldSize)
    }

    /**
     * Inserts at position and shifts later items down by one. ArrayList.add throws
     * IndexOutOfBoundsException unless position is between 0 and the current size.
     */
    fun addSingleData(item: Media, position: Int) {
        this.dataList.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Removes the first element equal to item. The index is looked up before the removal because
     * it can no longer be found afterwards, and notifyItemRemoved needs it.
     */
    fun removeData(item: Media) {
        val position = this.dataList.indexOf(item)
        this.dataList.remove(item)
        notifyItemRemoved(position)
    }

    /**
     * Callbacks for taps inside a row. Each receives the row's position in dataList as captured
     * when the row was bound. The listener may be null, and every call to it in convert and
     * onBindViewHolder goes through a safe call.
     */
    interface ActionListener {
        fun onItemClick(position: Int) //item 点击
        fun onAvatarClick(position: Int) //头像点击
        fun onFollowClick(position: Int) //关注点击
        fun onLikeClick(position: Int) //点赞点击
    }

    /**
     * View type keys shared by getItemViewType and onCreateViewHolder. They must stay distinct
     * from one another, and from the 0 that super.getItemViewType returns, or items would be given
     * the wrong layout.
     */
    companion object {

        /**
         * Layout with a single image, used for article covers and one-file picture posts.
         */
        const val VIEW_TYPE_IMAGE_1 = 1001

        /**
         * Layout for picture posts with exactly two files.
         */
        const val VIEW_TYPE_IMAGE_2 = 1002

        /**
         * Layout for picture posts with three or more files, showing at most three.
         */
        const val VIEW_TYPE_IMAGE_3 = 1003

        /**
         * Video layout, which shows the cover.
         */
        const val VIEW_TYPE_VIDEO = 1004

        /**
         * Text-only layout, also used as the fallback for unmatched view types.
         */
        const val VIEW_TYPE_TEXT = 1005

    }
}
