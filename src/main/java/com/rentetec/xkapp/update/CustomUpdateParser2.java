/*
 * Parses the update-check JSON into an UpdateEntity just as CustomUpdateParser does. The
 * difference is the fallback: when the response is null, invalid or has no data, or parsing throws
 * an Exception, it returns an entity with hasUpdate set to true and no other fields set. It only
 * catches Exception, so Errors still propagate.
 */
package com.rentetec.xkapp.update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.rentetec.xkapp.model.response.UpdateData;
import com.rentetec.xkapp.model.response.UpdateResponse;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public class CustomUpdateParser2 implements IUpdateParser {
    @Override
    public boolean isAsyncParser() {
        return false;
    }

    @Override
    public void parseJson(@NonNull String json, @NonNull IUpdateParseCallback callback) throws Exception {
    }

    @Override
    @Nullable
    public UpdateEntity parseJson(@NonNull String json) throws Exception {
        UpdateData data;
        try {
            UpdateResponse updateResponse = GsonUtils.getGson().fromJson(json, UpdateResponse.class);
            // data is assigned inside the condition, and is read only after isValid has passed and
            // data is non-null.
            if (updateResponse != null && updateResponse.isValid() && (data = updateResponse.getData()) != null) {
                // type 2 gives a forced update, and any other type gives an optional one.
                return new UpdateEntity().setHasUpdate(true).setIsIgnorable(false).setVersionCode(data.getVersionCode()).setVersionName(data.getVersionName()).setUpdateContent(data.getRemark()).setForce(data.getType() == 2).setDownloadUrl(data.getFileUrl());
            }
        } catch (Exception e) {
        }
        // This path also runs after a caught Exception. It sets hasUpdate true without a version
        // code, content or download URL.
        return new UpdateEntity().setHasUpdate(true);
    }
}
