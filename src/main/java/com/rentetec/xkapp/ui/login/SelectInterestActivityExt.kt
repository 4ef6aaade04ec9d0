/*
 * Wires the interest screen: two mutually exclusive gender toggles, a non-scrolling three-column
 * tag grid, an age sheet, skip, tag reload and submit. A tag reload replaces the adapter contents
 * with at most 15 tags. Submit sends a gender code, the age and the selected tag ids, and on
 * success opens MainActivity, finishes this screen and posts a bus event. Selection is read from
 * the item views rather than the adapter.
 */
package com.rentetec.xkapp.ui.login

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.config.http.bean.RandomTag
import com.rentetec.xkapp.core.BusEvent
import com.rentetec.xkapp.core.network.api.SmsCodeApi
import com.rentetec.xkapp.ui.MainActivity
import com.rentetec.xkapp.util.bind
import org.greenrobot.eventbus.EventBus

fun SelectInterestActivity.initView(){
    g()?.run {
        // Each tap flips the tapped toggle and sets the other to the opposite, so exactly one of
        // the two stays checked afterwards.
        tvBoy.bind {
            tvBoy.isChecked = !tvBoy.isChecked
            tvGirl.isChecked = !tvBoy.isChecked
        }
        tvGirl.bind {
            tvGirl.isChecked = !tvGirl.isChecked
            tvBoy.isChecked = !tvGirl.isChecked
        }

        rvSelectInterest.addItemDecoration(ItemSpacingDecoration())
        rvSelectInterest.layoutManager = object : GridLayoutManager(this@initView, 3, RecyclerView.VERTICAL, false) {
            // Vertical scrolling is turned off, so the grid never scrolls on its own.
            override fun canScrollVertically() = false
        }
        rvSelectInterest.adapter = adapter
    }
}

fun SelectInterestActivity.initClick(){
    g()?.run {
        tvAge.bind {
            agePicker.show(supportFragmentManager, "BottomSheetSelectAgeFragment")
            // The listener is set again on every tap; a picked value is stored in age and shown
            // with the 岁 suffix.
            agePicker.setOnSelectedListener { selectedAge ->
                age = selectedAge
                tvAge.text = "${selectedAge}岁"
             }
        }

        tvSkip.bind {
            MainActivity.start(it.context)
        }

        tvChangeTags.bind {
             f()
             SmsCodeApi.loadRandomTags(lifecycleScope) { ok, list ->
                 e()
                 // A failed or null result leaves the current tags in place.
                 if (ok && list != null) {
                     updateAdapter(list)
                 }
             }
        }

        btSelectInterest.bind {
            this@initClick.g()?.run {
                f()
                // The gender code is 2 whenever the boy toggle is unchecked, including before any
                // tap.
                SmsCodeApi.submitInterest(this@initClick.lifecycleScope, genderCode(tvBoy.isChecked), age, getTags()) { success ->
                    e()
                    if (success) {
                        MainActivity.start(btSelectInterest.context)
                        finish()

                        EventBus.getDefault().post(BusEvent("EVENT_TAG_HAD_GO_MAIN"))
                    }
                }
             }
        }
    }

}

// Comma-separated ids of the selected interest items
fun SelectInterestActivity.getTags(): String {
    var result = ""
    g()?.run {
        for (i in 0 until adapter.itemCount) {
            // Only positions with a bound view holder count; a missing holder yields null and is
            // skipped.
            if ((rvSelectInterest.findViewHolderForAdapterPosition(i)?.itemView)?.isSelected == true) {
                result += "${adapter.getItem(i).id},"
            }
        }

        // Drops the trailing comma, so ids 3 and 7 give "3,7," trimmed to "3,7"; no selection
        // gives an empty string.
        if(result.isNotEmpty()) result = result.substring(0, result.length - 1)
    }
    return result
}

fun SelectInterestActivity.updateAdapter(list: List<RandomTag>) {
    g()?.run {
        adapter.setItems(list.take(15))
        rvSelectInterest.post {
            // Runs on a later main-thread pass and sends payload 1 for every position.
            adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
        }
    }
}

// 1 for boy, 2 for girl
private fun genderCode(isBoy: Boolean): Int = if (isBoy) 1 else 2
