/*
 * Shows a sliding-up share sheet where each action button sends one ACTION_TYPE code to the
 * listener and then dismisses. Callers must call setFavorite before initData runs, because only
 * initData reads isFavorite to choose the favorite button's label. With isLite set, the favorite,
 * follow and report buttons are hidden.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.view.View
import com.rentetec.xkapp.databinding.DialogShareBinding
import com.rentetec.xkapp.ext.onExecClick

class ShareDialog(
    context: Context,
    val isLite: Boolean = true,
    private val actionListener: ActionListener? = null,
) : BaseSlidingUpDialog<DialogShareBinding>(context) {

    /**
     * Read only in initData, so changing it later does not update the label.
     */
    private var isFavorite = false

    fun setFavorite(isFavorite: Boolean): ShareDialog {
        this.isFavorite = isFavorite
        return this;
    }

    override fun initData() {
        // Shows "unfavorite" when the item is already a favorite and "favorite" otherwise.
        vb.btnFavorite.text = if (isFavorite) {
            "取消收藏"
        } else {
            "收藏"
        }
        // Lite mode leaves only the close, WeChat, timeline, copy-link and applet buttons.
        if (isLite) {
            vb.btnFavorite.visibility = View.GONE
            vb.btnFollowUser.visibility = View.GONE
            vb.btnReport.visibility = View.GONE
        }
    }

    /**
     * With no listener, each button simply closes the dialog.
     */
    override fun initListener() {
        vb.btnClose.onExecClick {
            dismiss()
        }
        vb.btnWechat.onExecClick {
            actionListener?.onClick(ACTION_TYPE_WX_FRIEND)
            dismiss()
        }
        vb.btnWechatCircle.onExecClick {
            actionListener?.onClick(ACTION_TYPE_WX_TIMELINE)
            dismiss()
        }
        vb.btnCopyLink.onExecClick {
            actionListener?.onClick(ACTION_TYPE_COPY)
            dismiss()
        }
        vb.btnFavorite.onExecClick {
            actionListener?.onClick(ACTION_TYPE_FAVORITE)
            dismiss()
        }
        vb.btnFollowUser.onExecClick {
            actionListener?.onClick(ACTION_TYPE_FOLLOW)
            dismiss()
        }
        vb.btnReport.onExecClick {
            actionListener?.onClick(ACTION_TYPE_REPORT)
            dismiss()
        }
        vb.btnShareApplets.onExecClick {
            actionListener?.onClick(ACTION_TYPE_SHARE_APPLETS)
            dismiss()
        }
    }

    interface ActionListener {
        fun onClick(actionType: Int)
    }

    /**
     * Seven distinct codes, 1 through 7, passed to onClick so the caller can branch on which
     * button was pressed.
     */
    companion object {
        const val ACTION_TYPE_WX_FRIEND = 0x01// 微信好友
        const val ACTION_TYPE_WX_TIMELINE = 0x02// 微信朋友圈
        const val ACTION_TYPE_COPY = 0x03// 复制链接
        const val ACTION_TYPE_FAVORITE = 0x04//添加收藏
        const val ACTION_TYPE_FOLLOW = 0x05//关注用户
        const val ACTION_TYPE_REPORT = 0x06//投诉举报
        const val ACTION_TYPE_SHARE_APPLETS = 0x07//分享-小程序
    }
}
