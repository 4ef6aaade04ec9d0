// Stand-in for XUpdate's IUpdateProxy (com.xuexiang.xupdate, not served by any registry): what a
// prompter calls to fetch the new version's file.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public interface IUpdateProxy {
    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener);
}
