/*
 * Shows a QR code dialog and handles its two actions: sharing the rendered bitmap through
 * ShareUtils and saving it to the album. Saving checks MANAGE_EXTERNAL_STORAGE first. When that
 * permission is missing, it requests it through XXPermissions and saves from the callback.
 */
package com.rentetec.xkapp.utils

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.App
import com.rentetec.xkapp.ui.dialog.MessageLiteDialog
import com.rentetec.xkapp.ui.dialog.QRCodeDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * 二维码分享弹窗
 */
class QRCodeDialogUtils {
    companion object {
        fun showQRCode(context: Context, name: String, qrCode: String, dataType: Int) {
            // An empty name or qrCode shows nothing and gives the user no feedback.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(qrCode)) return
            QRCodeDialog(context, name, qrCode, dataType, object : QRCodeDialog.ActionListener {

                override fun onShareClick(bitmap: Bitmap) {
                    // Scene 0 is the value these utilities use for the plain WeChat button; 1 is
                    // used for the WeChat circle button.
                    ShareUtils.shareImageToWeChat(bitmap, 0)
                }

                override fun onSaveClick(bitmap: Bitmap) {
                    if (isExternalStoragePermissionGranted()) {
                        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG)
                        ToastUtils.showShort("已保存到相册")
                    } else {
                        XXPermissions
                            .with(context)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    // Saves only when every requested permission was granted; a
                                    // partial grant does nothing.
                                    if (all) {
                                        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG)
                                        ToastUtils.showShort("已保存到相册")
                                    }
                                }

                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                    // A plain denial is silent; only a permanent denial shows the
                                    // dialog that points the user to settings.
                                    if (never) {
                                        MessageLiteDialog(context, "保存图片需要存储权限，请进入设置界面开启").show()
                                    }
                                }

                            })
                    }
                }

            }).show()
        }

        internal fun isExternalStoragePermissionGranted(): Boolean {
            // Uses the application context, so the check does not depend on the dialog's context.
            val context = App.instance
            return XXPermissions.isGranted(context, Permission.MANAGE_EXTERNAL_STORAGE)
        }
    }
}
