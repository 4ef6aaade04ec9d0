/*
 * Binds one top-level comment row: the commenter's avatar, name, text, like count and time, an
 * author badge, and the nested replies, which go to an inner CommentAdapter in a list that does
 * not scroll. A like is sent to the server, and the item and views change only when that call
 * succeeds. Tapping the row, or one of its nested replies, opens the host's shared comment dialog,
 * but only for a logged-in user whose context is a CommentHost. A successful send raises the
 * media's comment count, puts a locally built ReplyModel at the front of item.reply and rebinds
 * the inner adapter. The item passed in is changed in place, so later binds of the same item show
 * these updates.
 */
package com.rentetec.xkapp.ui.common.comment

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentetec.xkapp.common.ClickBinder
import com.rentetec.xkapp.common.CoroutineScopes
import com.rentetec.xkapp.common.ToastUtils
import com.rentetec.xkapp.common.ViewUtils
import com.rentetec.xkapp.common.adapter.BaseViewHolder
import com.rentetec.xkapp.common.util.TimeUtils
import com.rentetec.xkapp.common.util.ViewAnimator
import com.rentetec.xkapp.config.http.bean.media.MediaCommentModel
import com.rentetec.xkapp.config.http.bean.media.MediaDetailModel
import com.rentetec.xkapp.config.http.bean.media.ReplyModel
import com.rentetec.xkapp.config.room.entity.Customer
import com.rentetec.xkapp.core.ActivityLauncher
import com.rentetec.xkapp.core.FragmentDialogLauncher
import com.rentetec.xkapp.core.ImageLoader
import com.rentetec.xkapp.core.account.AccountManager
import com.rentetec.xkapp.core.net.ListUtils
import com.rentetec.xkapp.core.net.api.CommentApi
import com.rentetec.xkapp.core.net.service.ServiceHolder
import com.rentetec.xkapp.databinding.ItemCommentBinding
import com.rentetec.xkapp.ui.common.PersonalActivity
import h.c.a.a.a.e_2

/**
 * The holder keeps the typed ItemCommentBinding as mbinding and passes it to the base as a plain
 * ViewDataBinding, so bindData2 can reach the row's named views.
 */
class ViewHolderComment(
    val viewModel: CommentViewModel,
    private val mbinding: ItemCommentBinding
) : BaseViewHolder<ViewDataBinding>(mbinding) {

    /**
     * Created once per holder and reused across rebinds; each bindData2 call hands it the replies
     * of the item being bound.
     */
    val commentAdapter by lazy {
        CommentAdapter(viewModel)
    }
    val layoutManager by lazy {
        // Vertical scrolling is turned off so the nested reply list does not scroll on its own
        // inside the outer list.
        object : LinearLayoutManager(itemView.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }

    /**
     * Holders are recycled, so every view value and click handler is set again here, and the
     * lambdas capture the item now being bound rather than an earlier one.
     */
    fun bindData2(item: MediaCommentModel) {
        val binding = mbinding
        ClickBinder.setOnClick(binding.ivLike) {
            binding.ivLike.isSelected = !binding.ivLike.isSelected
        }
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerview.adapter = commentAdapter
        ImageLoader.loadImage(binding.ivHeader, item.portrait)
        ClickBinder.setOnClick(binding.ivHeader) {
            PersonalActivity.start(it.context, item.reviewer)
        }
        binding.tvName.text = item.nickname
        binding.tvContent.text = item.content
        // fav is the like count, shown as plain text; for example, fav 12 shows "12".
        binding.tvLikeNum.text = item.fav.toString()
        binding.ivLike.isSelected = item.liked
        // The like is one-way: when item.liked is already true the click does nothing. The request
        // runs in a scope tied to ivLike. A failed call leaves the count and the selection
        // unchanged and shows the server's msg, or else the response message, next to the icon.
        ClickBinder.setOnClick(binding.ivLike) {
            if (ActivityLauncher.shouldIntercept()) {
                return@setOnClick
            }
            if (!item.liked) {
                ListUtils.request(CoroutineScopes.scopeOf(binding.ivLike),
                    {
                        ServiceHolder.getService().likeComment(item.id)
                    },
                    {
                        if (it.isSuccessful() && ListUtils.isSuccess(it.data()?.result)) {
                            item.liked = true
                            // The count is raised on the item itself, so a later rebind keeps it;
                            // for example, fav 4 becomes 5 and the label shows "5".
                            item.fav++
                            binding.ivLike?.isSelected = true
                            binding.tvLikeNum?.text = "${item.fav}"
                        } else {
                            binding.ivLike?.let { view ->
                                ToastUtils.showAt(view, it.data()?.msg ?: it.message())
                            }
                        }
                    })
            }
        }
        binding.tvTime.text = " · " + TimeUtils.format(item.ct)
        val model = viewModel.mediaDetail().d() as MediaDetailModel?
        if (null != model && model.types <= 2 && model.owner == item.reviewer) {
            ViewUtils.visible(binding.tvAuthor)
        } else {
            binding.tvAuthor.visibility = View.GONE
        }

        // item.reply may be null, as the send paths below treat it.
        commentAdapter.bindData(item.reply)
        // Reply to one of the nested replies
        commentAdapter.setOnReplyClickListener { view, replyModel ->
            if (AccountManager.getInstance().isLogin()) {
                // If the context is not a CommentHost, or the user is not logged in, the tap is
                // ignored.
                val commentHost = view.context as? CommentHost
                if (null != commentHost) {
                    val presenter = commentHost.getCommentDialog()
                    val fm = commentHost.getHostFragmentManager()
                    // The dialog is shared by every row, so it is not opened again while it is
                    // showing.
                    if (!presenter.isVisible) {
                        val model = viewModel.mediaDetail().d() as MediaDetailModel?
                        if (null != model) {
                            // The send listener is replaced each time the dialog opens, so the
                            // next send is aimed at this reply. The media id is read again at send
                            // time, through a non-null assertion.
                            presenter.setOnSendListener {
                                e_2.d(binding.root)
                                // This posts under the tapped reply, using replyModel.id as the
                                // parent; the callback receives isNet and the new comment's id.
                                CommentApi.sendComment(
                                    CoroutineScopes.scopeOf(binding.root),
                                    viewModel.mediaDetail().d()!!.id, replyModel.id, it
                                ) { isNet, commentId ->
                                    e_2.b(binding.root)
                                    if (isNet) {
                                        // model is the object captured when the dialog opened, so
                                        // its count is raised even if mediaDetail holds a
                                        // different value by now.
                                        model.comment++
                                        viewModel.mediaDetail().m(model)
                                        ToastUtils.show("评论成功")
                                        ViewAnimator.animate(itemView)
                                        // Builds the reply on the client from the sent text, the
                                        // current time, the returned id or 0 when it is null, and
                                        // the current customer's portrait, nickname and id (empty
                                        // or 0 when there is no customer). The replied-to user's
                                        // name, portrait and id come from replyModel.
                                        val customer =
                                            viewModel.customer().d() as Customer?
                                        val commentModel = ReplyModel(
                                            it, System.currentTimeMillis(), 0, commentId ?: 0,
                                            replyModel.id,
                                            customer?.portrait ?: "",
                                            customer?.nickname ?: "",
                                            replyModel.reviewernickname,
                                            replyModel.reviewerportrait,
                                            customer?.id ?: 0,
                                            replyModel.reviewer
                                        )
                                        // The new reply goes first; for example, [a, b] becomes
                                        // [new, a, b], and a null list becomes [new]. A fresh list
                                        // is assigned because item.reply may be null.
                                        val list = ArrayList<ReplyModel>()
                                        list.add(commentModel)
                                        list.addAll(item.reply ?: listOf())
                                        item.reply = list
                                        commentAdapter.bindData(item.reply)
                                        // onSendSuccess is reached only when isNet is true.
                                        presenter.onSendSuccess()
                                    }
                                }
                            }
                            FragmentDialogLauncher.show(fm, presenter)
                        }
                    }
                }
            }
        }
        // Reply to this comment itself
        ClickBinder.setOnClick(binding.root) {
            if (AccountManager.getInstance().isLogin()) {
                val commentHost = it.context as? CommentHost
                if (null != commentHost) {
                    val presenter = commentHost.getCommentDialog()
                    val fm = commentHost.getHostFragmentManager()
                    if (!presenter.isVisible) {
                        // This is the same flow as for a nested reply, except that the parent is
                        // this comment, and its id, nickname, portrait and reviewer go into the
                        // send call and the new ReplyModel.
                        val model = viewModel.mediaDetail().d() as MediaDetailModel?
                        if (null != model) {
                            presenter.setOnSendListener {
                                e_2.d(binding.root)
                                CommentApi.sendComment(
                                    CoroutineScopes.scopeOf(binding.root),
                                    viewModel.mediaDetail().d()!!.id, item.id, it
                                ) { isNet, commentId ->
                                    e_2.b(binding.root)
                                    if (isNet) {
                                        model.comment++
                                        viewModel.mediaDetail().m(model)
                                        ToastUtils.show("评论成功")
                                        ViewAnimator.animate(itemView)
                                        val customer =
                                            viewModel.customer().d() as Customer?
                                        val commentModel = ReplyModel(
                                            it, System.currentTimeMillis(), 0, commentId ?: 0,
                                            item.id,
                                            customer?.portrait ?: "",
                                            customer?.nickname ?: "",
                                            item.nickname,
                                            item.portrait,
                                            customer?.id ?: 0,
                                            item.reviewer
                                        )
                                        // This uses the same front-insert as the reply path, so
                                        // the newest reply to this comment appears at the top of
                                        // the nested list.
                                        val list = ArrayList<ReplyModel>()
                                        list.add(commentModel)
                                        list.addAll(item.reply ?: listOf())
                                        item.reply = list
                                        commentAdapter.bindData(item.reply)
                                        presenter.onSendSuccess()
                                    }
                                }
                            }
                            FragmentDialogLauncher.show(fm, presenter)
                        }
                    }
                }
            }
        }
    }
}
