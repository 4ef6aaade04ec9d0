/*
 * Binds each PublishTestBean to a picture cell that shows either an image with a delete button or
 * a lone add button. All three views report clicks through the adapter's child click handling, and
 * the bean's type decides which of them are visible.
 */
package com.rentetec.xkapp.mvp.adapter

import android.view.View
import android.widget.ImageView
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.http.bean.PublishTestBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PublishPicAdapter :
    BaseQuickAdapter<PublishTestBean, BaseViewHolder>(R.layout.item_feedback_pic) {

    override fun convert(helper: BaseViewHolder, item: PublishTestBean) {
        val ivPic = helper.getView<ImageView>(R.id.iv_publish_pic)
        val ivDel = helper.getView<ImageView>(R.id.iv_publish_delete)
        val ivAdd = helper.getView<ImageView>(R.id.iv_publish_add)
        // Click listeners are registered on every bind, even for the views that the type check
        // then hides.
        helper.addOnClickListener(R.id.iv_publish_pic)
        helper.addOnClickListener(R.id.iv_publish_add)
        helper.addOnClickListener(R.id.iv_publish_delete)

        // A type other than these two leaves the visibility as set by the layout or by a recycled
        // row.
        when (item.type) {
            PublishTestBean.TYPE_COMMON_PIC -> {
                ivPic.visibility = View.VISIBLE
                ivDel.visibility = View.VISIBLE
                ivAdd.visibility = View.GONE
            }

            PublishTestBean.TYPE_ADD -> {
                ivPic.visibility = View.GONE
                ivDel.visibility = View.GONE
                ivAdd.visibility = View.VISIBLE
            }

        }
    }


}
