/*
 * Shows a message dialog offering an update when the installed version code is lower than the
 * entity's and the update text is non-empty. Otherwise it shows a long toast saying the app is
 * already up to date. On confirm it always starts a fresh download through the proxy, with a
 * progress dialog that closes on completion or error. No file path is stored, so nothing is reused
 * between confirms.
 */
package com.rentetec.xkapp.update;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rentetec.xkapp.ui.dialog.MessageDialog;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class CustomUpdatePrompter2 implements IUpdatePrompter {
    private Context mContext;

    public CustomUpdatePrompter2(Context context) {
        this.mContext = context;
    }

    @Override
    public void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {
        showUpdatePrompt(updateEntity, updateProxy);
    }

    private void showUpdatePrompt(final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
        // For example, installed 3 and offered 4 with text shows the dialog. Installed 4, or empty
        // text, shows the toast instead.
        if (AppUtils.getAppVersionCode() < updateEntity.getVersionCode() && !TextUtils.isEmpty(updateEntity.getUpdateContent())) {
            new MessageDialog(this.mContext, updateEntity.getUpdateContent(), new MessageDialog.ActionListener() {
                @Override
                public void onActionClick() {
                    // Each confirm click starts a new download, even if an earlier one already
                    // finished.
                    updateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
                        @Override
                        public void onStart() {
                            DownloadDialogUtils.INSTANCE.showDownloadingDialog(CustomUpdatePrompter2.this.mContext, false);
                        }

                        @Override
                        public void onProgress(float progress, long total) {
                            // progress is scaled as a fraction to a percent. For example, 0.5
                            // gives 50.
                            DownloadDialogUtils.INSTANCE.updateDownloadingProgress(Math.round(progress * 100.0f));
                        }

                        @Override
                        public boolean onCompleted(File file) {
                            // Returns true after closing the dialog. The downloaded file is not
                            // recorded anywhere here.
                            DownloadDialogUtils.INSTANCE.dismissDownloadingDialog();
                            return true;
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors only close the progress dialog, and the user is told nothing
                            // further.
                            DownloadDialogUtils.INSTANCE.dismissDownloadingDialog();
                        }
                    });
                }
            }).setActionText("确定更新").show();
        } else {
            ToastUtils.showLong("当前已是最新版本");
        }
    }
}
