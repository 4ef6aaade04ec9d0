/*
 * Navigation popup with three entries: local city, car club and ranking. Each entry opens its
 * activity and closes the popup. The car club entry is gated by checkLogin. Buttons are wired only
 * when onViewCreated has bound vb during setContentView.
 */
package com.rentetec.xkapp.widget.popup

import android.content.Context
import android.view.View
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.checkLogin
import com.rentetec.xkapp.databinding.PopupMenuBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ui.carclub.CarClubActivity
import com.rentetec.xkapp.ui.localcity.LocalCityActivity
import com.rentetec.xkapp.ui.ranking.RankingActivity
import razerdp.basepopup.BasePopupWindow

class MenuPopup(context: Context) : BasePopupWindow(context) {

    var vb: PopupMenuBinding? = null

    init {
        setContentView(R.layout.popup_menu)
        vb?.let {

            vb!!.btnLocalCity.onExecClick {
                dismiss()
                LocalCityActivity.startActivity(context)
            }

            vb!!.btnCarClub.onExecClick {
                // When checkLogin returns false, the popup stays open and no activity is started.
                if(checkLogin()){
                    dismiss()
                    CarClubActivity.startActivity(context)
                }

            }

            vb!!.btnRanking.onExecClick {
                dismiss()
                RankingActivity.startActivity(context)
            }
        }
    }

    override fun onViewCreated(contentView: View) {
        vb = PopupMenuBinding.bind(contentView)
    }


}
