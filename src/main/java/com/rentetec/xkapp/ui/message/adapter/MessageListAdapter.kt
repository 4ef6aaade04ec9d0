/*
 * Shows a list of Message rows in a RecyclerView using three row layouts, picked from each
 * message's category. getItemViewType maps the category to a view type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder wires the row click and passes the binding
 * to convert. convert fills the views according to the binding's class and, for system rows, the
 * message's types value. User actions leave through the optional ActionListener. dataList is
 * changed in place both by the data methods, each of which sends the matching notify call, and by
 * feedback clicks that write satisfyFlag.
 */
package com.rentetec.xkapp.ui.message.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.gone
import com.rentetec.xkapp.common.visible
import com.rentetec.xkapp.databinding.ItemMessage1Binding
import com.rentetec.xkapp.databinding.ItemMessage2Binding
import com.rentetec.xkapp.databinding.ItemMessage4Binding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.model.Message
import com.rentetec.xkapp.ui.base.BaseViewHolder
import com.rentetec.xkapp.utils.GlideUtils
import com.rentetec.xkapp.utils.MyTimeUtils

/**
 * dataList is held by reference, so callers that keep the same list see every change made here.
 */
class MessageListAdapter(
    var mContext: Activity, var dataList: ArrayList<Message>, private val actionListener: ActionListener? = null
) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * View type codes returned by getItemViewType and read back by onCreateViewHolder.
     */
    companion object {
        const val VIEW_TYPE_SYSTEM = 1001
        const val VIEW_TYPE_MEDIA = 1002
        const val VIEW_TYPE_FANS = 1003
    }

    /**
     * Any other view type, including the 0 that getItemViewType returns for an unknown category,
     * gets the media layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val vb: ViewBinding = when (viewType) {
            VIEW_TYPE_FANS -> ItemMessage2Binding.inflate(LayoutInflater.from(mContext), parent, false)
            VIEW_TYPE_SYSTEM -> ItemMessage4Binding.inflate(LayoutInflater.from(mContext), parent, false)
            VIEW_TYPE_MEDIA -> ItemMessage1Binding.inflate(LayoutInflater.from(mContext), parent, false)
            else -> ItemMessage1Binding.inflate(LayoutInflater.from(mContext), parent, false)
        }
        // The binding is kept on the holder so convert can tell the layouts apart with is checks
        // on it.
        return BaseViewHolder(vb, vb.root)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The listener is given the position captured at bind time, not one looked up when the
        // click happens.
        holder.itemView.onExecClick {
            actionListener?.onItemClick(position)
        }
        convert(holder.vb, position)
    }

    /**
     * The branch is chosen from the binding's class, not from the view type, so unknown categories
     * are filled as media rows.
     */
    private fun convert(vb: ViewBinding, position: Int) {
        val message = dataList[position]
        if (vb is ItemMessage4Binding) {
            when (message.types) {
                // Types 24 to 26 share one layout, and only type 25 shows the enter button.
                24,
                25,
                26 -> {
                    vb.btnEnter.run {
                        if (message.types == 25) {
                            visible()
                        } else {
                            gone()
                        }
                    }
                    vb.btnFeedbackItem.visible()
                    vb.btnMessageFeedbackLinear.gone()
                    // The content holds a title and a body joined by the marker "split". For
                    // example, "Noticesplithello" gives the title "Notice" and the body "hello".
                    val title = message.content.subSequence(
                        0, message.content
                            .indexOf("split")
                    )
                    // Removing title+"split" leaves the body, and also drops any later copy of
                    // that same prefix.
                    val content = message.content.replace("$title" + "split", "")
                    vb.tvTitle1.text = title
                    vb.tvContent1.text = content
                    vb.tvTime1.text = MyTimeUtils.getFriendlyTimeSpanByNow(message.ct)
                }

                // Feedback message: the title/body row is hidden and the include with the good and
                // negative toggles is shown.
                31 -> {
                    vb.btnEnter.gone()
                    vb.btnMessageFeedbackLinear.visible()
                    vb.btnFeedbackItem.gone()
                    vb.includeMessageFeedback.run {
                        tvTitle.text = message.title.setEmptyToBlank()
                        tvContent.text = message.content
                        tvTime.text = MyTimeUtils.getFriendlyTimeSpanByNow(message.ct)
                        // Flag 1 checks good and flag 2 checks negative. Any other value clears
                        // both and makes them clickable again, which undoes isClickable=false left
                        // over from an earlier rating on a recycled view.
                        when (message.satisfyFlag) {
                            1 -> {
                                btnFeedbackGood.isChecked = true
                                btnFeedbackNegative.isChecked = false
                            }

                            2 -> {
                                btnFeedbackGood.isChecked = false
                                btnFeedbackNegative.isChecked = true
                            }

                            else -> {
                                btnFeedbackGood.isChecked = false
                                btnFeedbackNegative.isChecked = false
                                btnFeedbackGood.isClickable = true
                                btnFeedbackNegative.isClickable = true
                            }
                        }
                        // The first rating is stored in the shared list, reported to the listener,
                        // and the row is rebound so the checked states come from the new flag.
                        btnFeedbackGood.onExecClick {
                            if (message.satisfyFlag == 0) {
                                dataList[position].satisfyFlag = 1
                                actionListener?.onFeedBackClick(dataList[position].msgId, dataList[position].satisfyFlag)
                                notifyItemChanged(position)
                            } else {
                                btnFeedbackGood.isClickable = false
                                if (message.satisfyFlag == 1) {
                                    btnFeedbackNegative.isChecked = false
                                    btnFeedbackGood.isChecked = true
                                } else if (message.satisfyFlag == 2) {
                                    btnFeedbackGood.isChecked = false
                                    btnFeedbackNegative.isChecked = true
                                }
                                ToastUtils.showShort("您已评价过了")
                            }
                        }
                        // Mirrors the good button, but stores flag 2.
                        btnFeedbackNegative.onExecClick {
                            if (message.satisfyFlag == 0) {
                                dataList[position].satisfyFlag = 2
                                actionListener?.onFeedBackClick(dataList[position].msgId, dataList[position].satisfyFlag)
                                notifyItemChanged(position)
                            } else {
                                btnFeedbackNegative.isClickable = false
                                if (message.satisfyFlag == 1) {
                                    btnFeedbackNegative.isChecked = false
                                    btnFeedbackGood.isChecked = true
                                } else if (message.satisfyFlag == 2) {
                                    btnFeedbackGood.isChecked = false
                                    btnFeedbackNegative.isChecked = true
                                }
                                ToastUtils.showShort("您已评价过了")
                            }
                        }
                    }
                }

                // Same title/body split as types 24 to 26, but the enter button is always hidden.
                44 -> {
                    vb.btnEnter.gone()
                    vb.btnFeedbackItem.visible()
                    vb.btnMessageFeedbackLinear.gone()
                    val title = message.content.subSequence(
                        0, message.content
                            .indexOf("split")
                    )
                    val content = message.content.replace("$title" + "split", "")
                    vb.tvTitle1.text = title
                    vb.tvContent1.text = content
                    vb.tvTime1.text = MyTimeUtils.getFriendlyTimeSpanByNow(message.ct)
                }

                else -> {
                    vb.btnEnter.gone()
                    vb.btnFeedbackItem.visible()
                    vb.btnMessageFeedbackLinear.gone()
                    // A non-empty title is used as it stands with the full content. Otherwise the
                    // title is the content up to "split", and the body is what is left once that
                    // prefix is removed.
                    val title = if (TextUtils.isEmpty(message.title)) {
                        message.content.setEmptyToBlank().substring(
                            0, message.content
                                .indexOf("split")
                        )
                    } else message.title
                    val content = if (!TextUtils.isEmpty(message.title)) {
                        message.content.setEmptyToBlank()
                    } else {
                        message.content.setEmptyToBlank().replace("$title" + "split", "")
                    }
                    vb.tvTitle1.text = title
                    vb.tvContent1.text = content
                    vb.tvTime1.text = MyTimeUtils.getFriendlyTimeSpanByNow(message.ct)
                }
            }
        } else if (vb is ItemMessage1Binding) {
            vb.tvTitle.text = message.content
            vb.tvSub.text = MyTimeUtils.getFriendlyTimeSpanByNow(message.ct)
            // Loads imageUrl into the avatar, with the default avatar drawable passed alongside
            // it.
            GlideUtils.showImageCenterCrop(vb.ivAvatar, R.drawable.ic_default_avatar, message.imageUrl)
            vb.ivAvatar.onExecClick {
                // The avatar tap is passed on only when sourceCId is positive, so messages with 0
                // or a negative value have no profile link.
                if (message.sourceCId > 0) {
                    actionListener?.onAvatarClick(message.sourceCId)
                }
            }
        } else if (vb is ItemMessage2Binding) {
            vb.tvTitle.text = message.content
            vb.tvSub.text = MyTimeUtils.getFriendlyTimeSpanByNow(message.ct)
            // Made visible first because a recycled row may still be hidden from the followFlag
            // else branch.
            vb.btnAction.visible()
            // followFlag 0 shows a selected button that calls onFollowClick, 1 shows an unselected
            // one that calls onUnFollowClick, and any other value hides it.
            when (message.followFlag) {
                0 -> {
                    vb.btnAction.isSelected = true
                    vb.btnAction.text = "关注"
                    //关注
                    vb.btnAction.onExecClick {
                        actionListener?.onFollowClick(message.id, position)
                    }
                }

                1 -> {
                    vb.btnAction.isSelected = false
                    vb.btnAction.text = "相互关注"
                    //相互关注
                    vb.btnAction.onExecClick {
                        actionListener?.onUnFollowClick(message.id, position)
                    }
                }

                else -> {
                    vb.btnAction.gone()
                }
            }
            GlideUtils.showImageCenterCrop(vb.ivAvatar, R.drawable.ic_default_avatar, message.imageUrl)
            // Unlike media rows, this passes message.id with no positive check.
            vb.ivAvatar.onExecClick {
                actionListener?.onAvatarClick(message.id)
            }
        }
    }


    override fun getItemViewType(position: Int): Int {
        // Category 1 is system, 2 is media and 3 is fans. Anything else falls back to the base
        // adapter's type.
        return when (dataList[position].category) {
            1 -> VIEW_TYPE_SYSTEM
            2 -> VIEW_TYPE_MEDIA
            3 -> VIEW_TYPE_FANS
            else -> super.getItemViewType(position)
        }
    }

    override fun getItemCount(): Int = dataList.size


    /**
     * Empties the list before copying, so null or empty input leaves an empty list.
     * notifyDataSetChanged redraws everything.
     */
    fun refreshData(list: List<Message>?) {
        dataList.clear()
        if (!list.isNullOrEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Null or empty input returns early with no notify. Otherwise the old size is the first
     * inserted index, e.g. 10 rows plus 3 new notifies range 10..12.
     */
    fun addData(list: List<Message>?) {
        if (list.isNullOrEmpty()) return
        val index = dataList.size
        dataList.addAll(list)
        notifyItemRangeInserted(index, list.size)
    }

    /**
     * Appends at the end, where the old size is the new item's index.
     */
    fun addSingleData(item: Message) {
        val index = dataList.size
        dataList.add(item)
        notifyItemInserted(index)
    }

    /**
     * position must be in 0..size or the list insert throws.
     */
    fun addSingleData(item: Message, position: Int) {
        dataList.add(position, item)
        notifyItemInserted(position)
        // Rows below shift down, so they are bound again with their new positions.
        notifyItemRangeChanged(position + 1, dataList.size - position - 1)
    }

    /**
     * The index is found (by equals) before removal, since the item is gone afterwards.
     */
    fun removeData(item: Message) {
        val index = dataList.indexOf(item)
        dataList.remove(item)
        notifyItemRemoved(index)
    }

    /**
     * Callbacks for row, follow, avatar and feedback taps. Follow callbacks get message.id and the
     * bound position, and feedback gets msgId with the new satisfyFlag.
     */
    interface ActionListener {
        fun onItemClick(position: Int)
        fun onFollowClick(userId: Int, position: Int)
        fun onUnFollowClick(userId: Int, position: Int)
        fun onAvatarClick(userId: Int)
        fun onFeedBackClick(msgId: Int, satisfyFlag: Int)
    }


}
