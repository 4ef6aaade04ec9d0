/*
 * Shows a captured Bitmap in a sliding-up share sheet with Wechat and Wechat circle buttons. The
 * constructor flag picks the visible background view and decides whether WebActivity is notified.
 * Each share tap snapshots clShareImage, passes it to the listener, then dismisses.
 */
package com.rentetec.xkapp.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.databinding.DialogShareQaGameBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ui.WebActivity

/**
 * 游戏分享弹窗
 */
class ShareGameDialog(
    context: Context,
    val imageUrl: Bitmap,
    private val flag:Int = 0,
    val actionListener: ActionListener? = null,
) : BaseSlidingUpDialog<DialogShareQaGameBinding>(context) {

    override fun initData() {
        vb.ivImage.setImageBitmap(imageUrl)
      // Any nonzero flag shows tvBgImg2, but only SHARE_GAMES_FLAG (1) triggers the WebActivity
      // callback below; flag 2, for example, swaps the background and notifies nothing.
      if (flag != 0){
          vb.tvBgImg2.visibility = View.VISIBLE
          vb.tvBgImg.visibility = View.GONE
      }else{
          vb.tvBgImg2.visibility = View.GONE
          vb.tvBgImg.visibility = View.VISIBLE
      }
        // Posted so the scroll runs after layout, once the content height is known.
        vb.tvScroll.post {
            vb.tvScroll.fullScroll(View.FOCUS_DOWN)
        }
    }

    override fun initListener() {
        vb.btnWechat.onExecClick {
            if (flag == SHARE_GAMES_FLAG){
                WebActivity.getInstance()?.shareGamesCallBack()
            }
            // Rendered from clShareImage at tap time, before dismiss, so the bitmap matches the
            // background shown on screen.
            actionListener?.onShareWechatClick(ConvertUtils.view2Bitmap(vb.clShareImage))
            dismiss()
        }
        vb.btnWechatCircle.onExecClick {
            if (flag == SHARE_GAMES_FLAG){
                WebActivity.getInstance()?.shareGamesCallBack()
            }
            actionListener?.onShareWechatCircleClick(ConvertUtils.view2Bitmap(vb.clShareImage))
            dismiss()
        }
        vb.btnClose.onExecClick { dismiss() }
    }

    interface ActionListener {
        fun onShareWechatClick(bitmap: Bitmap)
        fun onShareWechatCircleClick(bitmap: Bitmap)
    }

    companion object {
        const val SHARE_GAMES_FLAG = 0x0001
    }

}
