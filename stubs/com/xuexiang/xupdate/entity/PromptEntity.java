// Stand-in for XUpdate's PromptEntity (com.xuexiang.xupdate, not served by any registry): the
// prompt's settings handed to IUpdatePrompter.showPrompt; the app's prompters draw their own dialog.
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
