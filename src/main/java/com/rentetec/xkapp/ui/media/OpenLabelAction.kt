/*
 * When invoked, launches MediaListActivity for the captured label using the activity's context.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.model.Label

class OpenLabelAction(private val activity: MediaDetailArticleActivity, private val label: Label) : () -> Unit {
    override fun invoke() {
        MediaListActivity.startActivity(activity.mContext, label)
    }
}
