/*
 * Binds Media items as KOC cards. Each card gets a fixed width taken from the screen, a video
 * badge depending on the media type, a cover and an avatar image each with its own default
 * drawable, and the nickname and title as text.
 */
package com.rentetec.xkapp.ui.main.adapter

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemKocBinding
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.utils.GlideUtils

class KocAdapter(context: Activity, dataList: ArrayList<Media>) :
    BaseAdapter<ItemKocBinding, Media>(context, dataList)  {
    override fun convert(vb: ItemKocBinding, t: Media, position: Int) {

        //koc的图片的宽是固定的屏幕宽的2/3
        val layoutParams= vb.root.layoutParams
        // Multiplying before dividing keeps more precision: 1082 px gives 721, while 1082/3*2
        // would give 720.
        layoutParams.width = ScreenUtils.getScreenWidth()*2/3
        vb.root.layoutParams = layoutParams

        //视频的标识，类型为1或5时显示
        vb.ivVideo.visibility = if(t.types == Media.TYPE_USER_VIDEO||t.types == Media.TYPE_OFFICIAL_VIDEO) View.VISIBLE else View.GONE

        GlideUtils.showImageCenterCrop(vb.ivCover,R.drawable.ic_default_cover,t.cover)



        // The avatar uses ic_default_avatar, which is a different default drawable from the
        // cover's ic_default_cover.
        GlideUtils.showImageCenterCrop(vb.ivUserAvatar,R.drawable.ic_default_avatar,t.headImg)
        vb.tvUserName.text = t.nickName
        vb.tvTitle.text = t.title
    }
}
