// Stand-in for XUpdate's IUpdateParseCallback (com.xuexiang.xupdate, not served by any registry):
// how an asynchronous IUpdateParser hands back the version it parsed.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParseCallback {
    void onParseResult(UpdateEntity updateEntity);
}
