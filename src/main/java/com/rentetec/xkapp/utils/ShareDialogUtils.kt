/*
 * Opens share dialogs and maps their buttons onto ShareUtils calls, where scene 0 backs the WeChat
 * button and 1 the WeChat circle button. sharePartner shares a partner H5 page or copies its link.
 * The other two share a bitmap that their dialogs supply.
 */
package com.rentetec.xkapp.utils

import android.content.Context
import android.graphics.Bitmap
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.dialog.ShareFMPartnerDialog
import com.rentetec.xkapp.ui.dialog.ShareGameDialog

class ShareDialogUtils {
    companion object {
        /**
         * 分享
         */
        fun sharePartner(context: Context, pid: Int, eid: Int) {
            ShareDialog(context, true, object : ShareDialog.ActionListener {
                override fun onClick(actionType: Int) {
                    // Actions 1 and 2 share the same page to scenes 0 and 1, and 3 copies its URL;
                    // any other value does nothing.
                    when (actionType) {
                        1 -> {
                            ShareUtils.shareH5PartnerToWeChat(context, pid, eid, 0)

                        }
                        2 -> {
                            ShareUtils.shareH5PartnerToWeChat(context, pid, eid, 1)
                        }
                        3 -> {
                            // The resource string goes through dynamicJointUrl first, then its
                            // format placeholders receive pid and eid in that order; for example,
                            // pid 12 fills the first slot and eid 5 the second.
                            val url = String.format(DynamicDnsUtils.dynamicJointUrl(context.getString(R.string.text_share_target_url_partner)), pid, eid)
                            ClipboardUtils.copyText(url)
                            ToastUtils.showShort("复制成功")
                        }
                    }
                }
            }).show()
        }

        fun sharePartnerInvite(context: Context, title: String, description: String, invitationCode: String, bgImageUrl: String) {
            ShareFMPartnerDialog(context, title, description, invitationCode, bgImageUrl, object : ShareFMPartnerDialog.ActionListener {
                override fun onShareWechatClick(bitmap: Bitmap) {
                    ShareUtils.shareImageToWeChat(bitmap, 0)
                }

                override fun onShareWechatCircleClick(bitmap: Bitmap) {
                    ShareUtils.shareImageToWeChat(bitmap, 1)
                }
            }).show()
        }

        /**
         * bgImageUrl is a Bitmap handed straight to the dialog; flag defaults to 0 and is passed
         * through unchanged.
         */
        fun shareGames(context: Context, bgImageUrl: Bitmap, flag: Int = 0) {
            ShareGameDialog(context, bgImageUrl, flag, object : ShareGameDialog.ActionListener {
                override fun onShareWechatClick(bitmap: Bitmap) {
                    ShareUtils.shareImageToWeChat(bitmap, 0)
                }

                override fun onShareWechatCircleClick(bitmap: Bitmap) {
                    ShareUtils.shareImageToWeChat(bitmap, 1)
                }
            }).show()
        }
    }
}
