/*
 * Screen for creating a car club meet, opened through start with a meet id extra. onCreate sets up
 * the status bar and hands view and event setup to CreateMeetHelper. A lazily built date picker
 * writes the picked time into the view model and uses endTimeMode to choose which field it sets. A
 * gallery result stores the first chosen image path.
 */
package com.rentetec.xkapp.ui.mine.carclub.meet.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ReleaseCarClubMeetBinding
import com.rentetec.xkapp.ui.common.gallery.GalleryResultParser
import com.rentetec.xkapp.util.ActivityFactoryProvider
import com.rentetec.xkapp.util.ActivityStoreProvider
import com.rentetec.xkapp.util.StatusBarUtils
import com.rentetec.xkapp.util.ViewModelLazy
import java.util.Date

class CreateCarClubMeetActivity : h.c.a.a.a.b<ReleaseCarClubMeetBinding>(R.layout.activity_release_car_club_meet) {

  val timePicker by lazy {

    h.b.a.g.a(this, object : h.b.a.i.e_2 {
      override fun a(date: Date, v: View?) {

        // When endTimeMode is true, the picked time in epoch milliseconds sets primaryTime and
        // clears secondaryTime to null. Otherwise only secondaryTime is set.
        if (endTimeMode) {

          viewModel.primaryTime.m(date.time)

          viewModel.secondaryTime.m(null)

        } else {

          viewModel.secondaryTime.m(date.time)

        }

      }
    })
        .apply {
          b(f.i.d.a.b(this@CreateCarClubMeetActivity, R.color.color_black_333333))
          h(f.i.d.a.b(this@CreateCarClubMeetActivity, R.color.color_red_E60613))
          j(12)
          c(16)
          e(2.0f)
          g(12)
          d(0)
          i(-1)
        }

  }

  /**
   * This flag is read on each pick, so it must be set before the picker is shown, and it starts as
   * false.
   */
  var endTimeMode = false

  val viewModel: CreateMeetViewModel by ViewModelLazy(CreateMeetViewModel::class, ActivityStoreProvider(this), ActivityFactoryProvider(this))

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Image chosen in the gallery
    if (requestCode == 1) {
      // Other request codes and cancelled results are ignored.
      if (resultCode == Activity.RESULT_OK) {

        val paths = GalleryResultParser.obtainPaths(data)

        // An empty selection leaves imagePath unchanged, and when several paths come back only the
        // first is kept.
        if (paths.isNotEmpty()) {

          val path = paths[0]

          viewModel.imagePath.m(path)

        }

      }
    }

  }


  companion object {

    fun start(context: Context, meetId: Int) {

      val bundle = Intent()

      bundle.putExtra("INTENT_TAG_MEET_ID", meetId)

      bundle.setClass(context, CreateCarClubMeetActivity::class.java)

      context.startActivity(bundle)

    }

  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    StatusBarUtils.initStatusBar(this)

    CreateMeetHelper.initViews(this)
    CreateMeetHelper.initEvent(this)

  }


}
