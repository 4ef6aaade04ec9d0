// Stand-in for XUpdate's OnFileDownloadListener (com.xuexiang.xupdate, not served by any registry):
// follows the download a prompter started; onCompleted returning true lets the file be installed.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    void onProgress(float progress, long total);

    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
