package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.ui.dialog.CommentDialog

class CommentRefreshListener(val activity: MediaDetailVideoActivity) : CommentDialog.ActionListener {
    override fun onRefresh(type: Int) {
        // 1 reloads comments, 2 reloads detail with LoadingConfig(false), and 3 does both. Any
        // other type does nothing.
        when (type) {
            1 ->
                activity.vm.getComment(CommentBody(activity.mediaId))
            2 ->
                activity.vm.getDetail(IDBody(activity.mediaId), LoadingConfig(false))
            3 -> {
                activity.vm.getDetail(IDBody(activity.mediaId), LoadingConfig(false))
                activity.vm.getComment(CommentBody(activity.mediaId))
            }
        }
    }
}
