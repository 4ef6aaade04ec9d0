/*
 * When invoked, opens MediaListActivity for the label this action was built with.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.model.Label

internal class LabelMediaListAction(val activity: MediaDetailVideoActivity, val label: Label)
    : () -> Unit{
    override fun invoke() {
        MediaListActivity.startActivity(activity.mContext, label)
    }
}
