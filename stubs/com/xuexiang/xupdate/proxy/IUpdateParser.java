// Stand-in for XUpdate's IUpdateParser (com.xuexiang.xupdate, not served by any registry): turns the
// server's answer into an UpdateEntity (update/CustomUpdateParser and CustomUpdateParser2).
package com.xuexiang.xupdate.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

public interface IUpdateParser {
    /** Whether parseJson(json, callback) is the one to call. */
    boolean isAsyncParser();

    void parseJson(@NonNull String json, @NonNull IUpdateParseCallback callback) throws Exception;

    @Nullable
    UpdateEntity parseJson(@NonNull String json) throws Exception;
}
