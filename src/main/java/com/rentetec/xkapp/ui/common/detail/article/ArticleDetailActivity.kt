/*
 * Shows one article with its comments, chosen by the id that launch puts in the intent. An article
 * view model and a comment view model are both resolved through this activity's store and factory.
 * Both feed a single adapter. During onCreate, ArticleDetailBinder sets up the views, then the
 * observers, then starts the initial load.
 */
package com.rentetec.xkapp.ui.common.detail.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.rentetec.xkapp.R
import com.rentetec.xkapp.util.ActivityFactoryProvider
import com.rentetec.xkapp.util.ActivityStoreProvider
import com.rentetec.xkapp.util.ViewModelLazy
import com.rentetec.xkapp.helper.ActivityLauncher
import com.rentetec.xkapp.databinding.ArticleDetailBinding
import com.rentetec.xkapp.ui.common.DetailController
import com.rentetec.xkapp.ui.common.comment.CommentHost
import com.rentetec.xkapp.ui.common.comment.CommentPresenter
import com.rentetec.xkapp.ui.common.comment.CommentViewModel
import helper.core.android.app.base.BaseActivity

class ArticleDetailActivity :
    BaseActivity<ArticleDetailBinding>(R.layout.activity_article_detail),
    CommentHost {

    val commentViewModel: CommentViewModel by ViewModelLazy(
        CommentViewModel::class,
        ActivityStoreProvider(this),
        ActivityFactoryProvider(this)
    )

    val articleViewModel: ArticleViewModel by ViewModelLazy(
        ArticleViewModel::class,
        ActivityStoreProvider(this),
        ActivityFactoryProvider(this)
    )

    /**
     * Being lazy, the adapter resolves both view models only when it is first used.
     */
    val adapter by lazy { ArticleDetailAdapter(articleViewModel, commentViewModel) }

    var sc: String = "COMMENT_SORT_DEFAULT" // 评论排序方式
    override fun provideCommentPresenter(): CommentPresenter = commentPresenter

    override fun getCommentFragmentManager(): FragmentManager = supportFragmentManager

    val commentPresenter by lazy { CommentPresenter.newInstance() }

    val controller: DetailController by lazy { DetailController.newInstance() }

    var selectedIndex = 0

    override fun onCreate(sv: Bundle?) {
        super.onCreate(sv)
        immersive()
        ArticleDetailBinder.setupViews(this)
        ArticleDetailBinder.setupObservers(this)
        // The load starts only after the views and observers exist.
        ArticleDetailBinder.loadData(this)
    }

    companion object Launcher {
        fun launch(context: Context, id: Int) {
            val intent = Intent(context, ArticleDetailActivity::class.java)
            // The article id travels in the intent under INTENT_KEY_ID, and launch is how callers
            // supply it.
            intent.putExtra("INTENT_KEY_ID", id)
            ActivityLauncher.start(context, intent)
        }
    }
}
