/*
 * Implements XUpdate's HTTP proxy with one shared OkHttp client: asyncGet and asyncPost build a
 * request whose host may be replaced by pointed, then hand it to enqueue, while download streams
 * the response straight into a file. OkHttp runs each call on its own worker thread, so every
 * result is posted through mainHandler before XUpdate sees it. A URL that cannot be parsed is
 * reported at once, on the caller's thread, without any request being made.
 */
package com.rentetec.xkapp.update;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * XUpdate's network access, done with OkHttp: the version check (GET with the parameters as query,
 * or POST with them as a JSON body) and the APK download. Every answer is handed to XUpdate on the
 * main thread.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    /**
     * Content type of the POST body that asyncPost builds from the parameter map.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Shared by the check and the download; the read timeout limits each wait for data, not the
     * whole transfer, so a long APK download can take longer than 60 seconds.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Bound to the main looper so callbacks fired on OkHttp's worker threads are replayed on the
     * UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The update check's host is a setting: the system property update.domain (for instance the
     * stand-in server's address) takes the place of the scheme and host the caller names.
     */
    private static String pointed(String url) {
        String domain = System.getProperty("update.domain");
        HttpUrl parsed = HttpUrl.parse(url);
        return domain == null || parsed == null ? url : domain + parsed.encodedPath();
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {
        HttpUrl httpUrl = HttpUrl.parse(pointed(url));
        if (httpUrl == null) {
            // Called directly, not through mainHandler, because no request was started.
            callBack.onError(new IllegalArgumentException("bad url: " + url));
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns every value into text, so a null value becomes the query value
            // "null".
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {
        RequestBody body = RequestBody.create(JSON, new Gson().toJson(params));
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed string; catching
            // it takes the place of the null check in asyncGet.
            request = new Request.Builder().url(pointed(url)).post(body).build();
        } catch (IllegalArgumentException e) {
            callBack.onError(e);
            return;
        }
        enqueue(request, callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                mainHandler.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the body on every path, which releases the connection.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status counts as a failure even when a body arrived.
                    if (!response.isSuccessful() || body == null) {
                        final IOException e = new IOException("HTTP " + response.code());
                        mainHandler.post(() -> callBack.onError(e));
                        return;
                    }
                    // Reads the whole body here on the worker thread; only the finished String
                    // crosses to the main thread.
                    final String result = body.string();
                    mainHandler.post(() -> callBack.onSuccess(result));
                } catch (final IOException e) {
                    mainHandler.post(() -> callBack.onError(e));
                }
            }
        });
    }

    /**
     * Saves url to path/fileName, reporting progress as a fraction (0 to 1) of the total size.
     * A failed download leaves no partial file behind.
     */
    @Override
    public void download(@NonNull final String url, @NonNull String path, @NonNull String fileName,
                         @NonNull final DownloadCallback callback) {
        Request request;
        try {
            // The download URL is used as given; pointed does not apply here.
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            callback.onError(e);
            return;
        }
        final File dir = new File(path);
        final File file = new File(dir, fileName);
        // Runs on the caller's thread before the request is queued, so it comes before any
        // progress or result.
        callback.onStart();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull final IOException e) {
                mainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    // contentLength is -1 when the server sends no length; every percent is then
                    // -1, which never exceeds lastPercent, so no progress is reported.
                    final long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Reported once per whole percent, not for every chunk.
                            int percent = total > 0 ? (int) (done * 100 / total) : -1;
                            if (percent > lastPercent) {
                                lastPercent = percent;
                                // Example: with a total of 819200 bytes, the first 8192-byte chunk
                                // gives percent 1 and progress 0.01.
                                final float progress = done / (float) total;
                                mainHandler.post(() -> callback.onProgress(progress, total));
                            }
                        }
                    }
                    // Posted only after the inner try has closed the output stream, so the file is
                    // complete when onSuccess runs.
                    mainHandler.post(() -> callback.onSuccess(file));
                } catch (final IOException e) {
                    // Also runs for HTTP errors raised before the file exists; deleting a missing
                    // file just returns false.
                    file.delete();
                    mainHandler.post(() -> callback.onError(e));
                }
            }
        });
    }
}
