// Stand-in for XUpdate's IUpdatePrompter (com.xuexiang.xupdate, not served by any registry): shows a
// found version to the user (update/CustomUpdatePrompter and CustomUpdatePrompter2).
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdatePrompter {
    void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy, PromptEntity promptEntity);
}
