/*
 * Turns one mixed ArrayList<Any> of community feed entries into RecyclerView rows: Media posts, a
 * TopicRanking card and a HotVehicle banner card. getItemViewType derives a view-type constant
 * from each entry's class. For Media it also uses the types field and the number of media files.
 * onCreateViewHolder inflates the binding for that constant, and onBindViewHolder passes the
 * binding and the entry to convert, which branches again on both the entry class and the binding
 * class. Taps on rows, avatars, follow labels, like counters, topics and enter buttons go to the
 * optional ActionListener with a position or a Topic, while taps on vehicle banner pages open
 * screens directly. The list helpers at the bottom change dataList and then send the matching
 * RecyclerView notification, so the list and the rows stay in step only when changes go through
 * them.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.GsonUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemCommunityHotTopicBinding
import com.rentetec.xkapp.databinding.ItemCommunityHotVehicleBinding
import com.rentetec.xkapp.databinding.ItemCommunityImageOneBinding
import com.rentetec.xkapp.databinding.ItemCommunityImageThreeBinding
import com.rentetec.xkapp.databinding.ItemCommunityImageTwoBinding
import com.rentetec.xkapp.databinding.ItemCommunityTextBinding
import com.rentetec.xkapp.databinding.ItemCommunityVideoBinding
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.isNotEmpty
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setDrawableRight
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.BannerInnerLink
import com.rentetec.xkapp.model.HotVehicle
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.TopicRanking
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.utils.BannerExternalLinksUtils
import com.rentetec.xkapp.utils.BannerInnerLinkUtils
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.MyTimeUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.youth.banner.indicator.CircleIndicator

/**
 * mContext is the inflater's context, the source of string resources, the lifecycle owner for
 * banners and the starting point for every screen launched from a banner. The helper methods below
 * change dataList in place. Both are public vars, so assigning a new list or context from outside
 * changes what later binds use without any notification. actionListener may be null; every
 * forwarded tap then goes through a safe call and does nothing.
 */
class CommunityContentListAdapter(
    var mContext: FragmentActivity,
    var dataList: ArrayList<Any>,
    private var actionListener: ActionListener? = null,
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Remembers each banner view that has already received addBannerLifecycleObserver. Recycled
     * hot-vehicle rows run convert again for the same banner view, and HashSet.add returns false
     * for a view already stored, so the observer is attached once per view instance rather than
     * once per bind. Entries are never removed, so the set keeps every banner view this adapter
     * has bound for as long as the adapter lives.
     */
    private val observedBanners = HashSet<View>()

    /**
     * Callbacks through which every user action on a row leaves the adapter. The adapter never
     * changes an item in response. Updating follow or like state, writing it back into dataList
     * and notifying the change is left to the implementer.
     */
    interface ActionListener {
        // Fired by a tap anywhere on a row of any view type, with the position the row had when it
        // was last bound.
        fun onItemClick(position: Int)
        // onAvatarClick and onFollowClick come from the poster header shared by all five Media
        // layouts and carry the row position.
        fun onAvatarClick(position: Int)
        fun onFollowClick(position: Int)
        // Raised by the like counter in the poster footer; the counter's text and highlight stay
        // as they are until the entry is updated and the row rebound.
        fun onLikeClick(position: Int)
        // Receives the Topic object itself, taken from the TopicRanking entry's own list, rather
        // than an adapter position.
        fun onTopicClick(topic: Topic)
        // Both enter callbacks carry no argument. They are wired to the btnEnter view of the
        // hot-topic card and of the hot-vehicle card respectively.
        fun onEnterTopicClick()
        fun onEnterVehicleSeriesClick()
    }

    /**
     * View-type values start at 1001, so none equals the 0 that the base
     * RecyclerView.Adapter.getItemViewType returns. That 0 reaches the else branch of
     * onCreateViewHolder and yields the text layout.
     */
    companion object {
        const val VIEW_TYPE_IMAGE_1 = 1001
        const val VIEW_TYPE_IMAGE_2 = 1002
        const val VIEW_TYPE_IMAGE_3 = 1003
        const val VIEW_TYPE_VIDEO = 1004
        const val VIEW_TYPE_TEXT = 1005
        const val VIEW_TYPE_HOT_TOPIC = 1006
        const val VIEW_TYPE_HOT_VEHICLE = 1007
    }

    /**
     * Inflates one binding per view type with attachToParent false, since RecyclerView adds the
     * row view itself. The else branch serves view type 0 from getItemViewType's fallbacks. A
     * Media with an unlisted types value gets the text layout and is bound as a text post. An
     * entry of any other class also gets the text layout but matches no branch in convert, so its
     * row keeps the layout's defaults.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding: ViewBinding = when (viewType) {
            VIEW_TYPE_IMAGE_1 -> ItemCommunityImageOneBinding.inflate(
                LayoutInflater.from(
                    mContext
                ), parent, false
            )
            VIEW_TYPE_IMAGE_2 -> ItemCommunityImageTwoBinding.inflate(
                LayoutInflater.from(
                    mContext
                ), parent, false
            )
            VIEW_TYPE_IMAGE_3 -> ItemCommunityImageThreeBinding.inflate(
                LayoutInflater.from(
                    mContext
                ), parent, false
            )
            VIEW_TYPE_VIDEO -> ItemCommunityVideoBinding.inflate(
                LayoutInflater.from(
                    mContext
                ), parent, false
            )
            VIEW_TYPE_TEXT -> ItemCommunityTextBinding.inflate(
                LayoutInflater.from(
                    mContext
                ), parent, false
            )
            VIEW_TYPE_HOT_TOPIC -> ItemCommunityHotTopicBinding.inflate(
                LayoutInflater.from(
                    mContext
                ), parent, false
            )
            VIEW_TYPE_HOT_VEHICLE -> ItemCommunityHotVehicleBinding.inflate(
                LayoutInflater.from(
                    mContext
                ), parent, false
            )
            else -> ItemCommunityTextBinding.inflate(LayoutInflater.from(mContext), parent, false)
        }
        // The binding travels inside the holder and is read back as holder.vb during binding,
        // where its runtime class selects the branch in convert.
        return BaseViewHolder(binding, binding.root)
    }

    /**
     * Runs on every bind, including rebinds of recycled views. The row click listener is replaced
     * each time, and its lambda captures the position passed to this bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // 点击事件
        holder.itemView.onExecClick { actionListener?.onItemClick(position) }

        // 初始化数据
        val currentItem = dataList[position]
        // convert is given the position as well because it hands that same position to the avatar,
        // follow and like listeners it sets inside the row.
        convert(holder.vb, currentItem, position)
    }

    /**
     * Branches first on the entry's class and then on the binding's class, so it relies on
     * getItemViewType and onCreateViewHolder producing a matching pair. An entry paired with a
     * binding of another family falls through every branch and binds nothing. Row views are
     * recycled, so each optional part is shown or hidden explicitly in both directions and every
     * listener is set again; no visible state from the entry previously shown in that view
     * survives.
     */
    private fun convert(vb: ViewBinding, currentItem: Any, position: Int) {
        // The five Media binding branches repeat the same title, header, footer and top-comment
        // steps and differ only in their image handling. A change to the shared steps has to be
        // made in each of them.
        if (currentItem is Media) {
            when (vb) {
                // 一条图片
                is ItemCommunityImageOneBinding -> {
                    // 内容
                    if (!TextUtils.isEmpty(currentItem.title)) {
                        // isTop is checked before isBest, so a post with both flags shows only the
                        // top icon. When either flag is set, the title is passed through the
                        // format_media_title string; when neither is set, the raw title is used
                        // and ivType is hidden.
                        if (currentItem.isTop) {
                            vb.tvContent.text =
                                String.format(mContext.getString(R.string.format_media_title), currentItem.title)
                            vb.ivType.setImageResource(R.drawable.ic_top)
                            vb.ivType.visibility = View.VISIBLE
                        } else if (currentItem.isBest) {
                            vb.tvContent.text =
                                String.format(mContext.getString(R.string.format_media_title), currentItem.title)
                            vb.ivType.setImageResource(R.drawable.ic_best)
                            vb.ivType.visibility = View.VISIBLE
                        } else {
                            vb.tvContent.setText(currentItem.title)
                            vb.ivType.visibility = View.GONE
                        }
                        // The whole content block is hidden for an empty or a null title, which
                        // TextUtils.isEmpty treats alike.
                        vb.flContentWrap.visibility = View.VISIBLE
                    } else {
                        vb.flContentWrap.visibility = View.GONE
                    }

                    // 头部状态
                    vb.includePosterHeader.tvName.setText(currentItem.nickName.setEmptyToBlank())
                    // The identification label appears only for a non-empty cerDetail and is
                    // hidden otherwise, so a recycled row never keeps a previous author's label.
                    if (!TextUtils.isEmpty(currentItem.cerDetail)) {
                        vb.includePosterHeader.tvIdentificationStatus.setText(currentItem.cerDetail)
                        vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                    } else {
                        vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                    }
                    // 头像
                    GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, currentItem.headImg.setEmptyToBlank())
                    // The medal image loads with ic_medal_default as its placeholder and is
                    // visible only when medalUrl is non-empty.
                    if (!TextUtils.isEmpty(currentItem.medalUrl)) {
                        GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivMedal, R.drawable.ic_medal_default, currentItem.medalUrl)
                        vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
                    } else {
                        vb.includePosterHeader.ivMedal.visibility = View.GONE
                    }
                    // 头像点击
                    vb.includePosterHeader.ivAvatar.onExecClick { actionListener?.onAvatarClick(position) }
                    // 等级
                    if (currentItem.isCertified) {
                        // A badge is drawn only for certified authors. levelFlag 1 to 3 select the
                        // yellow, blue and green vip drawables, and 4 to 6 select the gold, silver
                        // and copper kol drawables. For example, isCertified true with levelFlag 5
                        // shows ic_kol_silver. The same levelFlag with isCertified false clears
                        // the drawable, and so does levelFlag 0 or 7 for a certified author.
                        when (currentItem.levelFlag) {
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
                    // 关注
                    if (currentItem.follow == 0) {
                        // Only follow equal to 0 counts as not followed; any other value, negative
                        // ones included, shows the followed text. isSelected is true in the
                        // not-followed state, so the selected look belongs to the label that
                        // invites a follow.
                        vb.includePosterHeader.tvFollowStatus.text = "关注"
                        vb.includePosterHeader.tvFollowStatus.isSelected = true
                    } else {
                        vb.includePosterHeader.tvFollowStatus.text = "已关注"
                        vb.includePosterHeader.tvFollowStatus.isSelected = false
                    }
                    // The tap forwards only the position. The label's text and selection change
                    // only when the entry is updated and the row rebound.
                    vb.includePosterHeader.tvFollowStatus.onExecClick {
                        actionListener?.onFollowClick(position)
                    }

                    // 底部状态
                    vb.includePosterFooter.tvTime.setText(MyTimeUtils.getFriendlyTimeSpanByNow(currentItem.ct))
                    // Each counter is passed through setEmptyAndNegativeToZero and then turned
                    // into text by the string template, so the label shows whatever that extension
                    // returns for the raw field.
                    vb.includePosterFooter.tvReadCount.text = "${currentItem.pv.setEmptyAndNegativeToZero()}"
                    vb.includePosterFooter.tvCommentCount.text = "${currentItem.comment.setEmptyAndNegativeToZero()}"
                    vb.includePosterFooter.tvLikeCount.text = "${currentItem.fav.setEmptyAndNegativeToZero()}"
                    // The like highlight comes from mediaLike, where any non-zero value counts as
                    // liked, while the number shown comes from fav. The two can therefore disagree
                    // if only one field is updated.
                    vb.includePosterFooter.tvLikeCount.isSelected = currentItem.mediaLike != 0
                    vb.includePosterFooter.tvLikeCount.onExecClick { actionListener?.onLikeClick(position) }

                    // 顶部评论引用
                    if (currentItem.comment > 0 && !TextUtils.isEmpty(currentItem.commentContent)) {
                        // The quoted top comment appears only when the raw comment count is above
                        // zero and commentContent is non-empty. A count of 3 with empty content
                        // hides it, and content with a count of 0 hides it too.
                        GlideUtils.showImageCenterCrop(
                            vb.includePosterTopComment.ivTopCommentAvatar,
                            R.drawable.ic_default_avatar,
                            currentItem.commentHeadImg
                        )
                        // format_comment_content receives the commenter's nickname first and the
                        // comment text second, so the format string's placeholders must follow
                        // that order.
                        vb.includePosterTopComment.tvTopCommentContent.text =
                            String.format(
                                mContext.getString(R.string.format_comment_content),
                                currentItem.commentNickName,
                                currentItem.commentContent
                            )
                        vb.includePosterTopComment.root.visibility = View.VISIBLE
                    } else {
                        vb.includePosterTopComment.root.visibility = View.GONE
                    }
                    // 图片
                    when (currentItem.types) {
                        // 首张媒介图片
                        Media.TYPE_USER_PICTURE, Media.TYPE_OFFICIAL_PICTURE_TEXT -> {
                            // Picture posts show the url of their first media file.
                            // getItemViewType sends picture posts to this layout only when they
                            // have exactly one file, and the null-or-empty check means no image
                            // load starts when the list has none.
                            val mediaFileEntityList = currentItem.mediaFileEntityList
                            if (!mediaFileEntityList.isNullOrEmpty()) {
                                GlideUtils.showImageCenterCrop(
                                    vb.ivImage1,
                                    R.drawable.ic_media_default_image_rectangle,
                                    mediaFileEntityList[0].url
                                )
                            }
                        }
                        // 封面
                        Media.TYPE_USER_ARTICLE, Media.TYPE_OFFICIAL_ARTICLE -> {
                            // Article posts always load cover here, even when they also carry
                            // media files.
                            GlideUtils.showImageCenterCrop(
                                vb.ivImage1,
                                R.drawable.ic_media_default_image_rectangle,
                                currentItem.cover
                            )
                        }
                    }
                }
                // 两条图片
                is ItemCommunityImageTwoBinding -> {
                    // 内容
                    if (!TextUtils.isEmpty(currentItem.title)) {
                        // The title and badge rules here match the one-image branch, and the two
                        // must be kept the same when either is changed.
                        if (currentItem.isTop) {
                            vb.tvContent.text =
                                String.format(mContext.getString(R.string.format_media_title), currentItem.title)
                            vb.ivType.setImageResource(R.drawable.ic_top)
                            vb.ivType.visibility = View.VISIBLE
                        } else if (currentItem.isBest) {
                            vb.tvContent.text =
                                String.format(mContext.getString(R.string.format_media_title), currentItem.title)
                            vb.ivType.setImageResource(R.drawable.ic_best)
                            vb.ivType.visibility = View.VISIBLE
                        } else {
                            vb.tvContent.setText(currentItem.title)
                            vb.ivType.visibility = View.GONE
                        }
                        vb.flContentWrap.visibility = View.VISIBLE
                    } else {
                        vb.flContentWrap.visibility = View.GONE
                    }

                    // 头部状态
                    vb.includePosterHeader.tvName.setText(currentItem.nickName.setEmptyToBlank())
                    if (!TextUtils.isEmpty(currentItem.cerDetail)) {
                        vb.includePosterHeader.tvIdentificationStatus.setText(currentItem.cerDetail)
                        vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                    } else {
                        vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                    }
                    // 头像
                    GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, currentItem.headImg.setEmptyToBlank())
                    if (!TextUtils.isEmpty(currentItem.medalUrl)) {
                        GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivMedal, R.drawable.ic_medal_default, currentItem.medalUrl)
                        vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
                    } else {
                        vb.includePosterHeader.ivMedal.visibility = View.GONE
                    }
                    vb.includePosterHeader.ivAvatar.onExecClick { actionListener?.onAvatarClick(position) }
                    // 等级
                    if (currentItem.isCertified) {
                        when (currentItem.levelFlag) {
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
                    // 关注
                    if (currentItem.follow == 0) {
                        vb.includePosterHeader.tvFollowStatus.text = "关注"
                        vb.includePosterHeader.tvFollowStatus.isSelected = true
                    } else {
                        vb.includePosterHeader.tvFollowStatus.text = "已关注"
                        vb.includePosterHeader.tvFollowStatus.isSelected = false
                    }
                    vb.includePosterHeader.tvFollowStatus.onExecClick {
                        actionListener?.onFollowClick(position)
                    }

                    // 底部状态
                    vb.includePosterFooter.tvTime.setText(MyTimeUtils.getFriendlyTimeSpanByNow(currentItem.ct))
                    vb.includePosterFooter.tvReadCount.text = "${currentItem.pv.setEmptyAndNegativeToZero()}"
                    vb.includePosterFooter.tvCommentCount.text = "${currentItem.comment.setEmptyAndNegativeToZero()}"
                    vb.includePosterFooter.tvLikeCount.text = "${currentItem.fav.setEmptyAndNegativeToZero()}"
                    vb.includePosterFooter.tvLikeCount.isSelected = currentItem.mediaLike != 0
                    vb.includePosterFooter.tvLikeCount.onExecClick { actionListener?.onLikeClick(position) }

                    // 顶部评论引用
                    if (currentItem.comment > 0 && !TextUtils.isEmpty(currentItem.commentContent)) {
                        GlideUtils.showImageCenterCrop(
                            vb.includePosterTopComment.ivTopCommentAvatar,
                            R.drawable.ic_default_avatar,
                            currentItem.commentHeadImg
                        )
                        vb.includePosterTopComment.tvTopCommentContent.text =
                            String.format(
                                mContext.getString(R.string.format_comment_content),
                                currentItem.commentNickName,
                                currentItem.commentContent
                            )
                        vb.includePosterTopComment.root.visibility = View.VISIBLE
                    } else {
                        vb.includePosterTopComment.root.visibility = View.GONE
                    }
                    // 图片
                    val imageViews = arrayOf<ImageView>(vb.ivImage1, vb.ivImage2)
                    // Files are matched to image views by index, and the index <= 1 check keeps
                    // the loop inside the two-element array. This binding is chosen only for
                    // exactly two files, so both load; a longer list would still fill only the
                    // first two views.
                    currentItem.mediaFileEntityList?.forEachIndexed { index, list ->
                        if (index <= 1) {
                            GlideUtils.showImageCenterCrop(
                                imageViews[index],
                                R.drawable.ic_media_default_image_square,
                                list.url
                            )
                        }
                    }
                }
                // 三条图片
                is ItemCommunityImageThreeBinding -> {
                    // 内容
                    if (!TextUtils.isEmpty(currentItem.title)) {
                        // From here down to the image step, the three-image branch repeats the
                        // shared Media steps unchanged.
                        if (currentItem.isTop) {
                            vb.tvContent.text =
                                String.format(mContext.getString(R.string.format_media_title), currentItem.title)
                            vb.ivType.setImageResource(R.drawable.ic_top)
                            vb.ivType.visibility = View.VISIBLE
                        } else if (currentItem.isBest) {
                            vb.tvContent.text =
                                String.format(mContext.getString(R.string.format_media_title), currentItem.title)
                            vb.ivType.setImageResource(R.drawable.ic_best)
                            vb.ivType.visibility = View.VISIBLE
                        } else {
                            vb.tvContent.setText(currentItem.title)
                            vb.ivType.visibility = View.GONE
                        }
                        vb.flContentWrap.visibility = View.VISIBLE
                    } else {
                        vb.flContentWrap.visibility = View.GONE
                    }

                    // 头部状态
                    vb.includePosterHeader.tvName.setText(currentItem.nickName.setEmptyToBlank())
                    if (!TextUtils.isEmpty(currentItem.cerDetail)) {
                        vb.includePosterHeader.tvIdentificationStatus.setText(currentItem.cerDetail)
                        vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                    } else {
                        vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                    }
                    // 头像
                    GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, currentItem.headImg.setEmptyToBlank())
                    if (!TextUtils.isEmpty(currentItem.medalUrl)) {
                        GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivMedal, R.drawable.ic_medal_default, currentItem.medalUrl)
                        vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
                    } else {
                        vb.includePosterHeader.ivMedal.visibility = View.GONE
                    }
                    vb.includePosterHeader.ivAvatar.onExecClick { actionListener?.onAvatarClick(position) }
                    // 等级
                    if (currentItem.isCertified) {
                        when (currentItem.levelFlag) {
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
                    // 关注
                    if (currentItem.follow == 0) {
                        vb.includePosterHeader.tvFollowStatus.text = "关注"
                        vb.includePosterHeader.tvFollowStatus.isSelected = true
                    } else {
                        vb.includePosterHeader.tvFollowStatus.text = "已关注"
                        vb.includePosterHeader.tvFollowStatus.isSelected = false
                    }
                    vb.includePosterHeader.tvFollowStatus.onExecClick {
                        actionListener?.onFollowClick(position)
                    }

                    // 底部状态
                    vb.includePosterFooter.tvTime.setText(MyTimeUtils.getFriendlyTimeSpanByNow(currentItem.ct))
                    vb.includePosterFooter.tvReadCount.text = "${currentItem.pv.setEmptyAndNegativeToZero()}"
                    vb.includePosterFooter.tvCommentCount.text = "${currentItem.comment.setEmptyAndNegativeToZero()}"
                    vb.includePosterFooter.tvLikeCount.text = "${currentItem.fav.setEmptyAndNegativeToZero()}"
                    vb.includePosterFooter.tvLikeCount.isSelected = currentItem.mediaLike != 0
                    vb.includePosterFooter.tvLikeCount.onExecClick { actionListener?.onLikeClick(position) }

                    // 顶部评论引用
                    if (currentItem.comment > 0 && !TextUtils.isEmpty(currentItem.commentContent)) {
                        GlideUtils.showImageCenterCrop(
                            vb.includePosterTopComment.ivTopCommentAvatar,
                            R.drawable.ic_default_avatar,
                            currentItem.commentHeadImg
                        )
                        vb.includePosterTopComment.tvTopCommentContent.text =
                            String.format(
                                mContext.getString(R.string.format_comment_content),
                                currentItem.commentNickName,
                                currentItem.commentContent
                            )
                        vb.includePosterTopComment.root.visibility = View.VISIBLE
                    } else {
                        vb.includePosterTopComment.root.visibility = View.GONE
                    }
                    // 图片
                    val imageViews = arrayOf<ImageView>(vb.ivImage1, vb.ivImage2, vb.ivImage3)
                    // getItemViewType sends any picture post with three or more files here, and
                    // the index <= 2 check stops at the third. A post with five files loads files
                    // 0, 1 and 2 into ivImage1 to ivImage3 and ignores the rest.
                    currentItem.mediaFileEntityList?.forEachIndexed { index, list ->
                        if (index <= 2) {
                            GlideUtils.showImageCenterCrop(
                                imageViews[index],
                                R.drawable.ic_media_default_image_square,
                                list.url
                            )
                        }
                    }
                }
                // 视频
                is ItemCommunityVideoBinding -> {
                    // 内容
                    if (!TextUtils.isEmpty(currentItem.title)) {
                        // Video rows share the same text, header and footer steps. They take their
                        // single image from cover at the end of this branch, never from
                        // mediaFileEntityList.
                        if (currentItem.isTop) {
                            vb.tvContent.text =
                                String.format(mContext.getString(R.string.format_media_title), currentItem.title)
                            vb.ivType.setImageResource(R.drawable.ic_top)
                            vb.ivType.visibility = View.VISIBLE
                        } else if (currentItem.isBest) {
                            vb.tvContent.text =
                                String.format(mContext.getString(R.string.format_media_title), currentItem.title)
                            vb.ivType.setImageResource(R.drawable.ic_best)
                            vb.ivType.visibility = View.VISIBLE
                        } else {
                            vb.tvContent.setText(currentItem.title)
                            vb.ivType.visibility = View.GONE
                        }
                        vb.flContentWrap.visibility = View.VISIBLE
                    } else {
                        vb.flContentWrap.visibility = View.GONE
                    }

                    // 头部状态
                    vb.includePosterHeader.tvName.setText(currentItem.nickName.setEmptyToBlank())
                    if (!TextUtils.isEmpty(currentItem.cerDetail)) {
                        vb.includePosterHeader.tvIdentificationStatus.setText(currentItem.cerDetail)
                        vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                    } else {
                        vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                    }
                    // 头像
                    GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, currentItem.headImg.setEmptyToBlank())
                    if (!TextUtils.isEmpty(currentItem.medalUrl)) {
                        GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivMedal, R.drawable.ic_medal_default, currentItem.medalUrl)
                        vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
                    } else {
                        vb.includePosterHeader.ivMedal.visibility = View.GONE
                    }
                    vb.includePosterHeader.ivAvatar.onExecClick { actionListener?.onAvatarClick(position) }
                    // 等级
                    if (currentItem.isCertified) {
                        when (currentItem.levelFlag) {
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
                    // 关注
                    if (currentItem.follow == 0) {
                        vb.includePosterHeader.tvFollowStatus.text = "关注"
                        vb.includePosterHeader.tvFollowStatus.isSelected = true
                    } else {
                        vb.includePosterHeader.tvFollowStatus.text = "已关注"
                        vb.includePosterHeader.tvFollowStatus.isSelected = false
                    }
                    vb.includePosterHeader.tvFollowStatus.onExecClick {
                        actionListener?.onFollowClick(position)
                    }

                    // 底部状态
                    vb.includePosterFooter.tvTime.setText(MyTimeUtils.getFriendlyTimeSpanByNow(currentItem.ct))
                    vb.includePosterFooter.tvReadCount.text = "${currentItem.pv.setEmptyAndNegativeToZero()}"
                    vb.includePosterFooter.tvCommentCount.text = "${currentItem.comment.setEmptyAndNegativeToZero()}"
                    vb.includePosterFooter.tvLikeCount.text = "${currentItem.fav.setEmptyAndNegativeToZero()}"
                    vb.includePosterFooter.tvLikeCount.isSelected = currentItem.mediaLike != 0
                    vb.includePosterFooter.tvLikeCount.onExecClick { actionListener?.onLikeClick(position) }

                    // 顶部评论引用
                    if (currentItem.comment > 0 && !TextUtils.isEmpty(currentItem.commentContent)) {
                        GlideUtils.showImageCenterCrop(
                            vb.includePosterTopComment.ivTopCommentAvatar,
                            R.drawable.ic_default_avatar,
                            currentItem.commentHeadImg
                        )
                        vb.includePosterTopComment.tvTopCommentContent.text =
                            String.format(
                                mContext.getString(R.string.format_comment_content),
                                currentItem.commentNickName,
                                currentItem.commentContent
                            )
                        vb.includePosterTopComment.root.visibility = View.VISIBLE
                    } else {
                        vb.includePosterTopComment.root.visibility = View.GONE
                    }
                    // 图片
                    GlideUtils.showImageCenterCrop(
                        vb.ivImage1,
                        R.drawable.ic_media_default_image_rectangle,
                        currentItem.cover
                    )
                }
                // 纯文本
                is ItemCommunityTextBinding -> {
                    // 内容
                    if (!TextUtils.isEmpty(currentItem.title)) {
                        // The text layout has no image. It also receives picture posts with no
                        // files and Media entries whose types value getItemViewType does not list.
                        if (currentItem.isTop) {
                            vb.tvContent.text =
                                String.format(mContext.getString(R.string.format_media_title), currentItem.title)
                            vb.ivType.setImageResource(R.drawable.ic_top)
                            vb.ivType.visibility = View.VISIBLE
                        } else if (currentItem.isBest) {
                            vb.tvContent.text =
                                String.format(mContext.getString(R.string.format_media_title), currentItem.title)
                            vb.ivType.setImageResource(R.drawable.ic_best)
                            vb.ivType.visibility = View.VISIBLE
                        } else {
                            vb.tvContent.setText(currentItem.title)
                            vb.ivType.visibility = View.GONE
                        }
                        vb.flContentWrap.visibility = View.VISIBLE
                    } else {
                        vb.flContentWrap.visibility = View.GONE
                    }

                    // 头部状态
                    vb.includePosterHeader.tvName.setText(currentItem.nickName.setEmptyToBlank())
                    if (!TextUtils.isEmpty(currentItem.cerDetail)) {
                        vb.includePosterHeader.tvIdentificationStatus.setText(currentItem.cerDetail)
                        vb.includePosterHeader.tvIdentificationStatus.visibility = View.VISIBLE
                    } else {
                        vb.includePosterHeader.tvIdentificationStatus.visibility = View.GONE
                    }
                    // 头像
                    GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivAvatar, R.drawable.ic_default_avatar, currentItem.headImg.setEmptyToBlank())
                    if (!TextUtils.isEmpty(currentItem.medalUrl)) {
                        GlideUtils.showImageCenterCrop(vb.includePosterHeader.ivMedal, R.drawable.ic_medal_default, currentItem.medalUrl)
                        vb.includePosterHeader.ivMedal.visibility = View.VISIBLE
                    } else {
                        vb.includePosterHeader.ivMedal.visibility = View.GONE
                    }
                    vb.includePosterHeader.ivAvatar.onExecClick { actionListener?.onAvatarClick(position) }
                    // 等级
                    if (currentItem.isCertified) {
                        when (currentItem.levelFlag) {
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
                    // 关注
                    if (currentItem.follow == 0) {
                        vb.includePosterHeader.tvFollowStatus.text = "关注"
                        vb.includePosterHeader.tvFollowStatus.isSelected = true
                    } else {
                        vb.includePosterHeader.tvFollowStatus.text = "已关注"
                        vb.includePosterHeader.tvFollowStatus.isSelected = false
                    }
                    vb.includePosterHeader.tvFollowStatus.onExecClick {
                        actionListener?.onFollowClick(position)
                    }

                    // 底部状态
                    vb.includePosterFooter.tvTime.setText(MyTimeUtils.getFriendlyTimeSpanByNow(currentItem.ct))
                    vb.includePosterFooter.tvReadCount.text = "${currentItem.pv.setEmptyAndNegativeToZero()}"
                    vb.includePosterFooter.tvCommentCount.text = "${currentItem.comment.setEmptyAndNegativeToZero()}"
                    vb.includePosterFooter.tvLikeCount.text = "${currentItem.fav.setEmptyAndNegativeToZero()}"
                    vb.includePosterFooter.tvLikeCount.isSelected = currentItem.mediaLike != 0
                    vb.includePosterFooter.tvLikeCount.onExecClick { actionListener?.onLikeClick(position) }

                    // 顶部评论引用
                    if (currentItem.comment > 0 && !TextUtils.isEmpty(currentItem.commentContent)) {
                        GlideUtils.showImageCenterCrop(
                            vb.includePosterTopComment.ivTopCommentAvatar,
                            R.drawable.ic_default_avatar,
                            currentItem.commentHeadImg
                        )
                        vb.includePosterTopComment.tvTopCommentContent.text =
                            String.format(
                                mContext.getString(R.string.format_comment_content),
                                currentItem.commentNickName,
                                currentItem.commentContent
                            )
                        vb.includePosterTopComment.root.visibility = View.VISIBLE
                    } else {
                        vb.includePosterTopComment.root.visibility = View.GONE
                    }
                }
            }
        } else if (currentItem is TopicRanking) {
            // For a TopicRanking entry, only the hot-topic binding is handled.
            when (vb) {
                is ItemCommunityHotTopicBinding -> {
                    // Inside this block, dataList names the ranking's own topic list and shadows
                    // the adapter's field. When it is null, the five topic rows keep whatever
                    // visibility and text they had, and only the enter button is wired.
                    val dataList = currentItem.dataList
                    if (dataList != null) {
                        // 先隐藏
                        val topicViewList =
                            arrayListOf(vb.itemTopic1, vb.itemTopic2, vb.itemTopic3, vb.itemTopic4, vb.itemTopic5)
                        // All five rows are hidden before filling. Otherwise a recycled card that
                        // showed five topics would keep stale rows when the new ranking has fewer.
                        topicViewList.forEach {
                            it.visibility = View.GONE
                        }
                        // 再填充
                        val dataSize = dataList.size
                        val textViewList = arrayListOf(vb.tvTopic1, vb.tvTopic2, vb.tvTopic3, vb.tvTopic4, vb.tvTopic5)
                        // At most five topics are shown. With 3 topics, rows 1 to 3 become visible
                        // and rows 4 and 5 stay hidden; with 8 topics, only the first five are
                        // used.
                        if (dataSize < 5) {
                            for (index in 0 until dataSize) {
                                val topic = dataList[index]
                                topicViewList[index].visibility = View.VISIBLE
                                textViewList[index].text = topic.topic
                                // The Topic is captured in each iteration, so every label forwards
                                // its own topic.
                                textViewList[index].onExecClick {
                                    actionListener?.onTopicClick(topic)
                                }
                            }
                        } else {
                            for (index in 0 until 5) {
                                topicViewList[index].visibility = View.VISIBLE
                                textViewList[index].text = dataList[index].topic
                                textViewList[index].onExecClick {
                                    // Here the lambda captures the loop index and reads
                                    // dataList[index] from the ranking's list at the moment of the
                                    // tap.
                                    actionListener?.onTopicClick(dataList[index])
                                }
                            }
                        }
                    }
                    // The enter button is wired whether or not the ranking has a list.
                    vb.btnEnter.onExecClick { actionListener?.onEnterTopicClick() }
                }
            }
        } else if (currentItem is HotVehicle) {
            when (vb) {
                is ItemCommunityHotVehicleBinding -> {
                    vb.btnEnter.onExecClick { actionListener?.onEnterVehicleSeriesClick() }

                    // A new HotVehicleAdapter is built from the entry's list on every bind. It
                    // replaces the banner's previous adapter at the end of this branch.
                    val adapter = HotVehicleAdapter(currentItem.dataList)
                    // Banner taps navigate directly instead of going through actionListener,
                    // choosing the target by data.types. Values other than 1 to 4 do nothing.
                    adapter.setOnBannerListener { data, position ->
                        when (data.types) {
                            1 -> {
                                if (!TextUtils.isEmpty(data.pagePath)) {
                                    try {
                                        // pagePath is parsed as JSON into a BannerInnerLink. Any
                                        // exception from parsing or redirecting is swallowed and a
                                        // null result is skipped, so a path that fails to parse
                                        // leaves the tap without effect.
                                        val json = GsonUtils.fromJson(data.pagePath, BannerInnerLink::class.java)
                                        if (json != null) {
                                            BannerInnerLinkUtils.redirect(mContext, json)
                                        }
                                    } catch (_: Exception) {
                                    }
                                }
                            }
                            2 -> {
                                // This branch has no emptiness check. pagePath passes through
                                // setEmptyToBlank and BannerExternalLinksUtils.getPath, and the
                                // resulting url opens in WebActivity with
                                // INTENT_BUNDLE_SHOW_HEADER set to true in the bundle.
                                val url = BannerExternalLinksUtils.getPath(data.pagePath.setEmptyToBlank())
                                val bundle = Bundle()
                                bundle.putBoolean("INTENT_BUNDLE_SHOW_HEADER", true)
                                WebActivity.launch(
                                    mContext,
                                    url,
                                    bundle = bundle
                                )
                            }
                            3 -> {
                                // Opens pagePath directly in WebViewActivity, and only when it is
                                // non-null and non-empty.
                                if (data.pagePath != null && data.pagePath.isNotEmpty()) {
                                    WebViewActivity.startActivity(mContext, data.pagePath)
                                }
                            }
                            4 -> {
                                if (!TextUtils.isEmpty(data.pagePath)) {
                                    // A non-empty pagePath is handed unchanged to
                                    // ShareUtils.jumpAppletAll.
                                    ShareUtils.jumpAppletAll(data.pagePath)
                                }
                            }
                        }
                    }

                    // The banner is tied to mContext's lifecycle once, and then the indicator and
                    // the adapter built above are attached.
                    if (observedBanners.add(vb.banner)) {
                        vb.banner.addBannerLifecycleObserver(mContext)
                    }
                    // A new CircleIndicator is created on every bind. setIndicator returns the
                    // banner, which lets setAdapter be chained in the same statement.
                    vb.banner.setIndicator(CircleIndicator(mContext))
                        .setAdapter(adapter)
                }
            }
        }
    }

    /**
     * Derives the row layout from the entry. Video types give VIEW_TYPE_VIDEO, article types
     * always give VIEW_TYPE_IMAGE_1, and picture types depend on their file count. TopicRanking
     * and HotVehicle get their card types, and everything else falls back to the base value 0. It
     * must stay consistent with the binding checks in convert.
     */
    override fun getItemViewType(position: Int): Int {
        val currentItem = dataList[position]
        if (currentItem is Media) {
            return when (currentItem.types) {
                Media.TYPE_USER_VIDEO, Media.TYPE_OFFICIAL_VIDEO -> {
                    VIEW_TYPE_VIDEO
                }
                Media.TYPE_USER_PICTURE, Media.TYPE_OFFICIAL_PICTURE_TEXT -> {
                    val list = currentItem.mediaFileEntityList
                    if (null == list || list.isEmpty()) {
                        VIEW_TYPE_TEXT
                    } else {
                        // The file count picks the layout: 1 file gives IMAGE_1, 2 give IMAGE_2,
                        // and 3 or more give IMAGE_3. A post with 4 files therefore uses the
                        // three-image layout, and its fourth file is not shown. A null or empty
                        // list has already been routed to the text layout above.
                        when (list.size) {
                            0 -> VIEW_TYPE_TEXT
                            1 -> VIEW_TYPE_IMAGE_1
                            2 -> VIEW_TYPE_IMAGE_2
                            else -> VIEW_TYPE_IMAGE_3
                        }
                    }
                }
                // Article posts use the one-image layout no matter how many files they carry,
                // because convert draws their image from cover.
                Media.TYPE_USER_ARTICLE, Media.TYPE_OFFICIAL_ARTICLE -> {
                    VIEW_TYPE_IMAGE_1
                }
                else -> {
                    // Unlisted Media types return the base value 0, which onCreateViewHolder turns
                    // into the text layout.
                    super.getItemViewType(position)
                }
            }
        } else if (currentItem is TopicRanking) {
            return VIEW_TYPE_HOT_TOPIC
        } else if (currentItem is HotVehicle) {
            return VIEW_TYPE_HOT_VEHICLE
        }
        // Entries of any other class also get 0 and the text layout, which convert leaves unbound.
        return super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        // The row count is read from dataList on each call, so a direct change to the list is
        // picked up by the next layout pass without any notification.
        return dataList.size
    }

    /**
     * 刷新全部-数据
     */
    fun refreshData(list: List<Any>?) {
        // Clears before copying, so a null or empty argument leaves the adapter empty and still
        // notifies. The argument must not be dataList itself, since clear would empty it before
        // addAll. notifyDataSetChanged rebinds every row and gives no item animations.
        dataList.clear()
        if (!list.isNullOrEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * 批量添加-数据
     */
    fun addMultipleData(list: List<Any>?) {
        if (!list.isNullOrEmpty()) {
            // The start position is the size before adding, which is the index of the first new
            // entry. With 10 entries and 5 added, rows 10 to 14 are reported as inserted. A null
            // or empty list changes nothing and sends no notification.
            val startPosition = dataList.size
            dataList.addAll(list)
            val itemCount = list.size
            notifyItemRangeInserted(startPosition, itemCount)
        }
    }

    /**
     * 添加单个-数据
     */
    fun addSingleData(item: Any) {
        // The current size is the index the appended item will occupy, so it is read before add.
        val index = dataList.size
        dataList.add(item)
        notifyItemInserted(index)
    }

    /**
     * 添加单个-数据
     */
    fun addSingleData(item: Any, position: Int) {
        // position must lie between 0 and the current size inclusive, or ArrayList.add throws
        // IndexOutOfBoundsException before any notification. Entries at and after that position
        // shift down by one.
        dataList.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * 删除单个-数据
     */
    fun removeData(item: Any) {
        // The index is looked up before removing, because it could not be found after removal.
        // indexOf and remove both compare with equals, so with duplicates the first equal entry is
        // the one removed and reported.
        val index = dataList.indexOf(item)
        dataList.remove(item)
        notifyItemRemoved(index)
    }
}
