/*
 * When invoked, opens the media list screen for one label, passing the detail activity's mContext
 * as the Context.
 */
package com.rentetec.xkapp.ui.media

import android.content.Context
import com.rentetec.xkapp.model.Label

class LabelClickAction(private val activity: MediaDetailPictureActivity, private val label: Label) :
    Function0<Unit> {
    override fun invoke() {
        MediaListActivity.startActivity(activity.mContext as Context, label)
    }

}
