/*
 * Binds one RankingBean to a ranking row. The row's list position decides its rank and styling.
 * Ranks 1 to 3 each get their own background, number badge and fire icon beside the count. Every
 * later rank gets a transparent background, a shared badge, a light number color and no icon. The
 * bean's name and use_num are filled in after the rank styling, whatever the rank.
 */
package com.rentetec.xkapp.ui.ranking.adapter

import android.app.Activity
import android.graphics.Color
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemRankingBinding
import com.rentetec.xkapp.ext.setEmptyAndNegativeToZero
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.clearDrawable
import com.rentetec.xkapp.ext.setDrawableLeft
import com.rentetec.xkapp.model.RankingBean
import com.rentetec.xkapp.ui.base.BaseAdapter

class RankingListAdapter(context: Activity, dataList: ArrayList<RankingBean>) :
    BaseAdapter<ItemRankingBinding, RankingBean>(context, dataList) {

    override fun convert(vb: ItemRankingBinding, t: RankingBean, position: Int) {
        // Ranks are 1-based, so position 0 shows as "1" and gets the first-place styling.
        val rankingNumber = position + 1
        when (rankingNumber) {
            1 -> {
                vb.root.setBackgroundResource(R.drawable.shape_bg_ranking_1)
                vb.tvRankingNumber.setBackgroundResource(R.drawable.ic_ranking_1)
                vb.tvRankingNumber.text = "${rankingNumber.setEmptyAndNegativeToZero()}"
                vb.tvRankingNumber.setTextColor(Color.WHITE)
                vb.tvRankingSub.setDrawableLeft(R.drawable.ic_ranking_fire_1)
            }
            2 -> {
                vb.root.setBackgroundResource(R.drawable.shape_bg_ranking_2)
                vb.tvRankingNumber.setBackgroundResource(R.drawable.ic_ranking_2)
                vb.tvRankingNumber.text = "${rankingNumber.setEmptyAndNegativeToZero()}"
                vb.tvRankingNumber.setTextColor(Color.WHITE)
                vb.tvRankingSub.setDrawableLeft(R.drawable.ic_ranking_fire_2)
            }
            3 -> {
                vb.root.setBackgroundResource(R.drawable.shape_bg_ranking_3)
                vb.tvRankingNumber.setBackgroundResource(R.drawable.ic_ranking_3)
                vb.tvRankingNumber.text = "${rankingNumber.setEmptyAndNegativeToZero()}"
                vb.tvRankingNumber.setTextColor(Color.WHITE)
                vb.tvRankingSub.setDrawableLeft(R.drawable.ic_ranking_fire_3)
            }
            else -> {
                // This branch resets every property the top-three branches set: background, badge,
                // text color and left drawable. A view that earlier held a top-three row therefore
                // keeps none of that styling.
                vb.root.setBackgroundColor(Color.TRANSPARENT)
                vb.tvRankingNumber.setBackgroundResource(R.drawable.ic_ranking_other)
                vb.tvRankingNumber.text = "${rankingNumber.setEmptyAndNegativeToZero()}"
                vb.tvRankingNumber.setTextColor(mContext.getColor(R.color.colorLight))
                vb.tvRankingSub.clearDrawable()
            }
        }

        // These fields come from the bean, not the rank, so they are set once after the branch for
        // every row.
        vb.tvRankingContent.text = t.name.setEmptyToBlank()
        vb.tvRankingSub.text = "${t.use_num.setEmptyAndNegativeToZero()}"
    }
}
