/*
 * Lists clubs from MyCarClubAdapter in a vertical RecyclerView and opens CarClubDetailActivity for
 * a clicked club. onCreate sets up the views only when g() returns non-null: it attaches the
 * adapter and layout manager before initView runs and registers loadData as the block passed to
 * refreshLayout.N. The click listener is bound in either case, after that setup.
 */
package com.rentetec.xkapp.ui.mine.carclub.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityMyCarClubBinding
import com.rentetec.xkapp.ui.mine.carclub.detail.CarClubDetailActivity
import h.c.a.a.a.b

class MyCarClubActivity : b<ActivityMyCarClubBinding>(R.layout.activity_my_car_club) {

    companion object MyCarClubNavigator {

        fun start(context: Context) {
            context.startActivity(Intent(context, MyCarClubActivity::class.java))
        }
    }

    val adapter by lazy(AdapterFactory)

    /**
     * A stateless lazy initializer; each activity instance still builds its own adapter on first
     * read.
     */
    private object AdapterFactory : () -> MyCarClubAdapter {

        override fun invoke(): MyCarClubAdapter = MyCarClubAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersive()

        // Inside let, this still refers to the activity, so initView and loadData receive the
        // activity while it refers to the bound views.
        g()?.let {
            it.refreshLayout.h(false)
            it.recyclerView.adapter = adapter
            it.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            initView(this)

            it.refreshLayout.N { loadData(this) }
        }

        bindClickListener()
    }

    private fun bindClickListener() {

        // Starts the detail screen with the clicked view's context and the clicked item's id.
        adapter.setOnClubClickListener { v, model ->
            CarClubDetailActivity.start(v.context, model.id)
        }
    }
}
