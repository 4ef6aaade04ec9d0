/*
 * Shows the meets the user has joined in a pull-to-refresh list and keeps that list current.
 * onCreate registers with EventBus, sets up the views and the delete and cancel callbacks, and
 * then loads data, while onDestroy unregisters. loadData fills the view model from the local
 * database and, separately, requests the joined meets to fill the adapter. Pull-to-refresh and
 * three bus events from the detail screen run the load again.
 */
package com.rentetec.xkapp.ui.mine.carclub.meet

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentetec.devbox.core.ext.ContextExt
import com.rentetec.xkapp.R
import com.rentetec.xkapp.config.room.database.AppDatabaseProvider
import com.rentetec.xkapp.core.BusEvent
import com.rentetec.xkapp.core.CoroutineExt
import com.rentetec.xkapp.core.net.api.ApiRequestHelper
import com.rentetec.xkapp.databinding.MyActivitiesBinding
import com.rentetec.xkapp.mvp.adapter.MeetListAdapter
import com.rentetec.xkapp.ui.mine.carclub.meet.detail.ActivityDetailActivity
import com.rentetec.xkapp.util.ActivityFactoryProvider
import com.rentetec.xkapp.util.ActivityStoreProvider
import com.rentetec.xkapp.util.ViewModelLazy
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyMeetActivity : h.c.a.a.a.b<MyActivitiesBinding>(R.layout.activity_my_activities) {


  val viewModel: MeetViewModel by ViewModelLazy(MeetViewModel::class, ActivityStoreProvider(this), ActivityFactoryProvider(this))
  val adapter by lazy { MeetListAdapter(viewModel) }

  fun initData() {

    f()

    // The callback runs when the request replies, whether it succeeded or failed, and its flag is
    // not used here.
    loadData {
      e()
    }

  }

  fun initEvent() {
    adapter.setItemDeleteClickListener { view, position, item ->

      MeetActionHelper.deleteMeet(this,item.id){

        // Only a true result changes the list, and any other result leaves it as it is.
        when(it){
          true ->{
            // Rows after the removed one are rebound so their positions stay current. For example,
            // removing position 1 of 5 leaves 4 items, so positions 1 to 3 are refreshed.
            adapter.remove(position)
            adapter.notifyItemRangeChanged(position,adapter.itemCount-position)
          }
        }
      }

    }

    adapter.setItemCancelMeetClickListener { view, position, item ->

      MeetActionHelper.cancelMeet(this,item.id){
        when(it){
          true ->{
            adapter.remove(position)
            adapter.notifyItemRangeChanged(position,adapter.itemCount-position)
          }
        }
      }


    }

  }

  fun initViews() {

    g()?.apply {

      recyclerview.adapter = adapter
      recyclerview.layoutManager = LinearLayoutManager(this@MyMeetActivity)

      refreshLayout.setOnRefreshListener(MeetRefreshListener(this, this@MyMeetActivity))

    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EventBus.getDefault().register(this)
    immersive()
    // Views are set up first so the adapter is attached before the listeners are set and data
    // arrives.
    initViews()
    initEvent()
    initData()
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onBus(busEvent: BusEvent) {

    // Events from other sources are ignored. Each of the three actions below reloads the whole
    // list, and any other action does nothing.
    if(busEvent.source == ActivityDetailActivity::class.java.simpleName){

      when(busEvent.action){

        "EVENT_TAG_CANCEL_MEET" -> {

          initData()

        }

        "EVENT_TAG_MEET_UNDO_SIGNUP" -> {

          initData()

        }

        "EVENT_TAG_MEET_SIGN" -> {

          initData()

        }


      }

    }



  }


  private fun loadData(onResultListener:(isRefresh:Boolean)->Unit){

    // Fill the view model with the locally stored data
    CoroutineExt.launch(lifecycleScope){
      // This runs in its own coroutine, with no ordering against the network request below.
      viewModel.localData.k(AppDatabaseProvider.get().load())
    }

    ApiRequestHelper.getJoinedMeets(lifecycleScope){ isSuccess, msg, datas, itemCount ->

      itemCount?.let {
        // The count is applied whenever the reply carries one, even when the request failed.
        adapter.setTimestamp(itemCount)
      }

      if(isSuccess){

        datas?.let { adapter.setData(it) }

        // This is checked after setData, so a null list keeps the earlier rows and the empty view
        // reflects them.
        MeetActionHelper.updateEmptyView(this, adapter.itemCount == 0)

      }else ContextExt.showMessage(this, msg)

      onResultListener.invoke(isSuccess)

    }



  }



  private class MeetRefreshListener(private val binding: MyActivitiesBinding, private val activity: MyMeetActivity) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
      activity.loadData {
        // Ends the refresh animation with the request's success flag.
        binding.refreshLayout.finishRefresh(it)
      }
    }
  }


}
