/*
 * Validates and sends a report when the submit button is clicked. It requires a selected reason
 * and a non-empty description, then shows loading. In a coroutine from the activity's lifecycle
 * scope it uploads each proof photo in order and passes the comma-joined URLs, the reason and the
 * business and object types to the report service. The result or any error is handled back on the
 * main thread, where loading is hidden; on success the activity finishes.
 */
package com.rentetec.xkapp.ui.common.report

import androidx.lifecycle.lifecycleScope
import com.rentetec.devbox.core.ext.toast
import com.rentetec.xkapp.ui.common.gallery.PhotoModel
import com.rentetec.xkapp.util.launchOnMain
import com.rentetec.xkapp.util.launchSafe
import com.rentetec.xkapp.util.net.ListUtils
import com.rentetec.xkapp.util.net.upload.PhotoUploader
import com.rentetec.xkapp.util.net.service.ServiceHolder
import com.rentetec.xkapp.widget.common.TurnoverButton

internal class SubmitClickListener(private val activity:ReportActivity):(TurnoverButton)->Unit {
    override fun invoke(it: TurnoverButton) {
        onSubmit(it)
    }

    fun onSubmit(it: TurnoverButton){
        activity.binding?.apply {
            // A selectedIndex of -1 means no reason has been chosen yet.
            if (activity.reportHelper.selectedIndex==-1){
                toast(activity,"举报理由不能为空")
                return
            }
            val instruction = etContent.text.toString()
            if (instruction.isEmpty()){
                toast(activity,"说明不能为空")
                return
            }
            // drop the trailing add-button item
            val photos=activity.adapter.photos.subList(0,activity.adapter.itemCount-1) as List<PhotoModel>
            activity.showLoading()
            // Both types are read on the click thread before the coroutine starts.
            val businessType=activity.getBusinessType()
            val objectType=activity.getObjectType()
            activity.lifecycleScope.launchSafe {
                try {
                    var str=""
                    for (photo in photos) {
                        // Uploads run one after another, so a failure in any of them skips the
                        // submit call and lands in the catch block.
                        val url=PhotoUploader.upload(photo)
                        str+=url+","
                    }
                    // Drops the trailing comma, so "a,b," becomes "a,b". With no photos the string
                    // stays empty.
                    if (str.isNotEmpty()) str=str.substring(0,str.length-1)
                    // The reason is sent 1-based, so selected index 0 is sent as 1.
                    val msg=ServiceHolder.reportService.submit(instruction,businessType,activity.reportHelper.selectedIndex+1,objectType,str)
                    launchOnMain {
                        activity.hideLoading()
                        if (ListUtils.isSuccess(msg.result)){
                            toast(activity,"举报成功")
                            activity.finish()
                        }else{
                            toast(activity,msg.msg)
                        }
                    }
                }catch (e:Exception){
                    launchOnMain {
                        toast(activity, ListUtils.errorMessage(e))
                        activity.hideLoading()
                    }
                }
            }
        }
    }
}
