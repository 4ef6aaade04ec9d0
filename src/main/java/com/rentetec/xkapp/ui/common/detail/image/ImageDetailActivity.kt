/*
 * Shows one image's detail together with its comments, launched through start with the image id
 * stored under "INTENT_TAG_ID". Two activity-scoped view models back the screen, and the lazily
 * built comment controller is given both of them. The activity serves as a CommentHost by exposing
 * its comment presenter and its support fragment manager.
 */
package com.rentetec.xkapp.ui.common.detail.image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityImageDetailBinding
import com.rentetec.xkapp.ui.common.DetailController
import com.rentetec.xkapp.ui.common.comment.CommentHost
import com.rentetec.xkapp.ui.common.comment.CommentPresenter
import com.rentetec.xkapp.ui.common.comment.CommentViewModel

class ImageDetailActivity : h.c.a.a.a.b<ActivityImageDetailBinding>(R.layout.activity_image_detail),
        CommentHost {

    /**
     * Starts as "COMMENT_SORT_DEFAULT" and is a var, so the sort order can be reassigned later.
     */
    var commentSortOrder = "COMMENT_SORT_DEFAULT"

    val imageDetailViewModel by viewModels<ImageDetailViewModel>()
    val commentViewModel: CommentViewModel by viewModels()

    /**
     * Built only on first access, when it takes the activity's comment and image view models.
     */
    val commentController by lazy {
        ImageCommentController(
            true,
            commentViewModel,
            imageDetailViewModel
        )
    }

    val helper: DetailController by lazy {
        DetailController.create()
    }

    val commentPresenter: CommentPresenter by lazy {
        CommentPresenter.create()
    }

    /**
     * Returns the same lazily created presenter as commentPresenter, so both names refer to one
     * instance.
     */
    override val commentPresenter2: CommentPresenter
        get() = commentPresenter

    override val fragmentManagerCompat: FragmentManager
        get() = supportFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersive()
        initData()
        initClick()
        initView()
    }

    companion object ImageDetailLauncher {

        fun start(context: Context, id: Int) {
            Intent(context, ImageDetailActivity::class.java).run {
                putExtra("INTENT_TAG_ID", id)
                context.startActivity(this)
            }
        }

    }
}
