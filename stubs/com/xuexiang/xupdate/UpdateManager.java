// Stand-in for XUpdate's UpdateManager (com.xuexiang.xupdate, not served by any registry): one update
// check. It asks the update URL through the app's IUpdateHttpService, has the given parser read the
// answer, and shows a version the parser reports as an update through the given prompter; that
// prompter may then download the file through this manager.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.util.TreeMap;

public class UpdateManager implements IUpdateProxy {
    private final Context context;
    private final String updateUrl;
    private final IUpdateParser parser;
    private final IUpdatePrompter prompter;
    private final Handler main = new Handler(Looper.getMainLooper());

    UpdateManager(Builder builder) {
        this.context = builder.context;
        this.updateUrl = builder.updateUrl;
        this.parser = builder.parser;
        this.prompter = builder.prompter;
    }

    public void update() {
        XUpdate settings = XUpdate.get();
        IUpdateHttpService http = settings.httpService;
        if (http == null || parser == null || prompter == null || updateUrl == null) {
            fail(UpdateError.CHECK_NOT_SET, "no http service, parser, prompter or url", null);
            return;
        }
        if (settings.wifiOnly && !onWifi()) {
            fail(UpdateError.CHECK_NET_REQUEST, "not on Wi-Fi", null);
            return;
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                main.post(() -> parse(result));
            }

            @Override
            public void onError(Throwable throwable) {
                main.post(() -> fail(UpdateError.CHECK_NET_REQUEST, "update check failed", throwable));
            }
        };
        // Both branches send an empty parameter map in this stub, unlike XUpdate, which sends the
        // parameters given to XUpdate and to the builder through param or params.
        if (settings.get) {
            http.asyncGet(updateUrl, new TreeMap<>(), callback);
        } else {
            http.asyncPost(updateUrl, new TreeMap<>(), callback);
        }
    }

    @SuppressWarnings("deprecation")
    private boolean onWifi() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void parse(String json) {
        try {
            if (parser.isAsyncParser()) {
                parser.parseJson(json, entity -> main.post(() -> found(entity)));
            } else {
                found(parser.parseJson(json));
            }
        } catch (Exception e) {
            fail(UpdateError.CHECK_PARSE, "update answer not understood", e);
        }
    }

    private void found(UpdateEntity entity) {
        if (entity != null && entity.isHasUpdate()) {
            prompter.showPrompt(entity, this, new PromptEntity());
        } else {
            fail(UpdateError.CHECK_NO_NEW_VERSION, "no new version", null);
        }
    }

    private void fail(int code, String message, Throwable cause) {
        if (XUpdate.get().debug) {
            Log.w("XUpdate", code + " " + message, cause);
        }
        if (XUpdate.get().failureListener != null) {
            XUpdate.get().failureListener.onFailure(new UpdateError(code, message, cause));
        }
    }

    /** Downloads the entity's file into the cache and, when the listener agrees, opens the installer. */
    @Override
    public void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener) {
        IUpdateHttpService http = XUpdate.get().httpService;
        String url = updateEntity.getDownloadUrl();
        if (http == null || url == null || url.isEmpty()) {
            downloadListener.onError(new UpdateError(UpdateError.DOWNLOAD_FAILED, "nothing to download", null));
            return;
        }
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "xupdate");
        dir.mkdirs();
        String fileName = Uri.parse(url).getLastPathSegment();
        if (fileName == null || !fileName.endsWith(".apk")) {
            fileName = "update_" + updateEntity.getVersionCode() + ".apk";
        }
        http.download(url, dir.getPath(), fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                main.post(downloadListener::onStart);
            }

            @Override
            public void onProgress(float progress, long total) {
                main.post(() -> downloadListener.onProgress(progress, total));
            }

            @Override
            public void onSuccess(File file) {
                main.post(() -> {
                    if (downloadListener.onCompleted(file)) {
                        install(file);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                main.post(() -> {
                    downloadListener.onError(throwable);
                    fail(UpdateError.DOWNLOAD_FAILED, "download failed", throwable);
                });
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            fail(UpdateError.DOWNLOAD_FAILED, "no installer for " + apk, e);
        }
    }

    public static class Builder {
        final Context context;
        String updateUrl;
        IUpdateParser parser;
        IUpdatePrompter prompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
