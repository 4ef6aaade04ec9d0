/*
 * Shows the update dialog and handles download and install. A prompt appears only when the
 * installed version code is lower than the entity's and the update text is non-empty. Otherwise
 * the saved APK path in AppKV is cleared. On confirm, an APK already saved at that path is
 * installed directly if its version code matches the update. If not, updateApp downloads it
 * through the proxy, shows progress, and saves the finished file's path for the next confirm to
 * reuse.
 */
package com.rentetec.xkapp.update;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.rentetec.xkapp.kv.AppKV;
import com.rentetec.xkapp.ui.dialog.UpdateAppVersionMessageDialog;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class CustomUpdatePrompter implements IUpdatePrompter {
    private Context mContext;

    public CustomUpdatePrompter(Context context) {
        this.mContext = context;
    }

    @Override
    public void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity) {
        showUpdatePrompt(updateEntity, updateProxy);
    }

    private void showUpdatePrompt(final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
        // For example, installed 5 and offered 6 with text shows the dialog. Installed 6 and
        // offered 6, or empty text, goes to the else branch.
        if (AppUtils.getAppVersionCode() < updateEntity.getVersionCode() && !TextUtils.isEmpty(updateEntity.getUpdateContent())) {
            new UpdateAppVersionMessageDialog(this.mContext, updateEntity.getUpdateContent(), new UpdateAppVersionMessageDialog.ActionListener() {
                @Override
                public void onActionClick() {
                    // Install an already downloaded APK of the same version instead of downloading again
                    if (!TextUtils.isEmpty(AppKV.Companion.getInstance().getApkPath())) {
                        AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(AppKV.Companion.getInstance().getApkPath());
                        // A null info or a different version code means the saved file does not
                        // match this update, so it is downloaded again.
                        if (apkInfo == null || apkInfo.getVersionCode() != updateEntity.getVersionCode()) {
                            CustomUpdatePrompter.this.updateApp(updateEntity, updateProxy);
                        } else {
                            AppUtils.installApp(AppKV.Companion.getInstance().getApkPath());
                        }
                    } else {
                        CustomUpdatePrompter.this.updateApp(updateEntity, updateProxy);
                    }
                }
            }).setCloseable(!updateEntity.isForce()).setActionText("确定更新").show();
        } else {
            // No newer version to offer, so the saved path is cleared. A later, newer update then
            // cannot pick up this old file.
            AppKV.Companion.getInstance().setApkPath("");
        }
    }

    private void updateApp(final UpdateEntity updateEntity, final IUpdateProxy updateProxy) {
        updateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
            @Override
            public void onStart() {
                DownloadDialogUtils.INSTANCE.showDownloadingDialog(CustomUpdatePrompter.this.mContext, false);
            }

            @Override
            public void onProgress(float progress, long total) {
                // progress is scaled as a fraction to a whole percent. For example, 0.375 × 100 =
                // 37.5, which rounds to 38.
                DownloadDialogUtils.INSTANCE.updateDownloadingProgress(Math.round(progress * 100.0f));
            }

            @Override
            public boolean onCompleted(File file) {
                // Saving the path lets the next confirm install this file without downloading
                // again, as long as its version code still matches.
                AppKV.Companion.getInstance().setApkPath(file.getPath());
                DownloadDialogUtils.INSTANCE.dismissDownloadingDialog();
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                // On failure the dialog is only dismissed. The saved path is left as it was and no
                // message is shown.
                DownloadDialogUtils.INSTANCE.dismissDownloadingDialog();
            }
        });
    }
}
