/*
 * Runs the post-publishing screen: a text box with a live count of characters left, and a
 * four-column grid of picture tiles. Two lists stay in step. pictures holds only the added images,
 * while displayList holds the same images in order, plus one add tile at the end while there are
 * fewer than maxPicCount images. The tile buttons call addPicture and removePicture, which edit
 * both lists and then redraw the adapter.
 */
package com.rentetec.xkapp.ui.community

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.AppIds
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.http.bean.PublishTestBean
import com.rentetec.xkapp.mvp.adapter.PublishPicAdapter
import com.rentetec.xkapp.widget.DensityUtil
import com.rentetec.xkapp.widget.GridSpacingItemDecoration
import framework.mvvm.base.ui.activity.BaseActivity

/**
 * 发布页
 */
class PublishActivity : BaseActivity() {

    override fun getLayoutId() = layoutId

    private val layoutId = R.layout.activity_publish
    /**
     * Picture limit; once it is reached, the add tile is dropped from displayList.
     */
    private var maxPicCount = 9
    private val pictures = ArrayList<PublishTestBean>()
    private val displayList = ArrayList<PublishTestBean>()
    private lateinit var mAdapter: PublishPicAdapter

    override fun initView(savedInstanceState: Bundle?) {
        initRecycler()
        findViewById<EditText>(AppIds.publishContentInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s?.length ?: 0
                // Shows how many of 50 characters are left; for example, 12 typed characters give
                // "38/50".
                findViewById<TextView>(AppIds.publishTxtNumber).text = "${50 - length}/50"
            }
        })
    }

    private fun initRecycler() {
        val recyclerView = findViewById<RecyclerView>(AppIds.publishPicList)
        val layoutManager = GridLayoutManager(recyclerView.context, 4)
        recyclerView.layoutManager = layoutManager
        mAdapter = PublishPicAdapter()
        // The pictures come first and the add tile is last, so a delete position is also that
        // picture's index in pictures.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                //添加照片
                R.id.iv_publish_add -> {
                    addPicture("")
                }
                //删除照片
                R.id.iv_publish_delete -> {
                    removePicture(position)
                }
            }
        }
        recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                        DensityUtil.dpToPx(recyclerView.context, 14f),
                        DensityUtil.dpToPx(recyclerView.context, 14f)
                )
        )
        recyclerView.adapter = mAdapter
        recyclerView.isNestedScrollingEnabled = false

        // The grid starts with only the add tile.
        val plus = PublishTestBean()
        plus.type = PublishTestBean.TYPE_ADD
        displayList.add(plus)
        mAdapter.setNewData(displayList)
    }

    private fun addPicture(imageUrl: String) {
        val image = PublishTestBean()
        image.type = PublishTestBean.TYPE_COMMON_PIC
        image.url = imageUrl

        // For example, with 8 pictures the ninth reaches the limit, so the add tile is removed and
        // the image appended, leaving 9 pictures and no add tile.
        if (pictures.size + 1 == maxPicCount) {
            //删除最后那个加图标
            displayList.removeAt(displayList.size - 1)
            pictures.add(image)
            displayList.add(image)
            mAdapter.notifyDataSetChanged()
        } else {
            pictures.add(image)
            // Below the limit, the new image goes just before the add tile, which stays last.
            displayList.add(displayList.size - 1, image)
            mAdapter.notifyDataSetChanged()
        }
    }


    private fun removePicture(position: Int) {
        val image = PublishTestBean()
        image.type = PublishTestBean.TYPE_ADD
        // At the limit there is no add tile, so one is appended after the removal, and 9 pictures
        // become 8 plus the add tile.
        if (pictures.size == maxPicCount) {
            pictures.removeAt(position)
            displayList.removeAt(position)
            displayList.add(image)
            mAdapter.notifyDataSetChanged()
        } else {
            pictures.removeAt(position)
            displayList.removeAt(position)
            mAdapter.notifyDataSetChanged()
        }
    }
}
