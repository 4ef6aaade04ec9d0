/*
 * Shows nearby service stores by province, using the device location or a province the user picks.
 * The location LiveData drives the first query: when it holds a province, that name goes on the
 * action button and the view model is asked for matching stores. The action button opens a
 * province dialog that issues the same query for the chosen province. A ViewPager2 of fragments
 * shows the results, with a tab strip kept in step with it. An error or a missing location
 * replaces the view model's result list with an empty one.
 */
package com.rentetec.xkapp.ui.main

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.baidu.location.LocationClient
import com.rentetec.xkapp.App
import com.rentetec.xkapp.R
import com.rentetec.xkapp.api.error.ErrorResult
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.databinding.ActivityNearbyServiceStoreBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.model.body.ServiceStoreBody
import com.rentetec.xkapp.model.constant.RequestCode
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.dialog.ProvinceDialog
import com.rentetec.xkapp.ui.main.adapter.NearbyServiceStoreFragmentPagerAdapter
import com.rentetec.xkapp.ui.main.viewmodel.NearbyViewModel
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import com.gyf.immersionbar.ImmersionBar
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class NearbyServiceStoreActivity : BaseActivity<NearbyViewModel, ActivityNearbyServiceStoreBinding>() {

    companion object {
        const val EXTRA_TAB_INDEX = "extra_tab_index"
        const val EXTRA_DATA_TYPE = "extra_data_type"
        const val EXTRA_SELECT_ITEM = "extra_select_item"

        @JvmStatic
        fun startActivity(context: Context, tabIndex: Int = 0, dataType: Int = 0) {
            val intent = Intent(context, NearbyServiceStoreActivity::class.java)
            // A non-Activity context has no task of its own, and Android refuses to start an
            // activity from it unless FLAG_ACTIVITY_NEW_TASK is set.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_TAB_INDEX, tabIndex)
            intent.putExtra(EXTRA_DATA_TYPE, dataType)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityForResult(activity: Activity, tabIndex: Int = 0, dataType: Int = 0, requestCode: Int) {
            val intent = Intent(activity, NearbyServiceStoreActivity::class.java)
            intent.putExtra(EXTRA_TAB_INDEX, tabIndex)
            intent.putExtra(EXTRA_DATA_TYPE, dataType)
            // Only a positive request code turns on selection mode, so passing 0 opens the screen
            // with EXTRA_SELECT_ITEM absent and selectItem false.
            if (requestCode > 0) {
                intent.putExtra(EXTRA_SELECT_ITEM, true)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Read lazily because the launching intent is only available once the activity exists.
     */
    private val selectItem : Boolean by lazy{
        intent.getBooleanExtra(EXTRA_SELECT_ITEM, false)
    }

    private val tabIndex : Int by lazy{
        setEmptyToZero(intent.getIntExtra(EXTRA_TAB_INDEX, 0))
    }

    /**
     * Defaults to 0 but is rewritten in initData, where 0 becomes 1. Later queries send level 1
     * only when it is 1: for example, 2 gives the title 服务中心 and level 0.
     */
    var dataType = 0

    /**
     * The province last chosen in the dialog, passed back in each time the dialog opens. It stays
     * 0 until a pick is made.
     */
    var provinceId = 0

    override fun getViewBinding(): ActivityNearbyServiceStoreBinding {
        return ActivityNearbyServiceStoreBinding.inflate(layoutInflater)
    }

    private val tabArray:Array<String> by lazy {
        resources.getStringArray(R.array.nearby_service_store_tab_array)
    }

    override fun initVM() {
        // A null location empties the list and asks for location again. A location whose province
        // is empty changes nothing.
        ldLocation.observe(this){
            if(it == null){
                vm.resultData.value = mutableListOf()
                //无法获取定位信息
                requestLocation()
            }else{
                if(!TextUtils.isEmpty(it.province)){
                    // Every 市 is removed from the button text only, while the request body keeps
                    // the full province name.
                    vb.includeNavBar.btnAction.text = setEmptyToBlank(it.province).replace("市", "")
                    val body = ServiceStoreBody(setEmptyToBlank(it.province), dataType)
                    body.level = if(dataType == 1) 1 else 0
                    vm.getServiceStoreResult(body,  LoadingConfig(true))
                }
            }
        }
    }

    override fun initData() {
        // Must run before the pager adapter is built, because the adapter receives the dataType
        // value as mapped here.
        dataType = setEmptyToZero(intent.getIntExtra(EXTRA_DATA_TYPE, 0))
        when (dataType) {
			0 -> {
				dataType = 1
				vb.includeNavBar.tvTitle.text = "附近门店"
			}
			1 -> {
				vb.includeNavBar.tvTitle.text = "附近门店"
			}
			2 -> {
				vb.includeNavBar.tvTitle.text = "服务中心"
			}
			else -> {
			}
        }
        val mRootNavigator = CommonNavigator(mContext)
        // Adjust mode spreads the titles across the strip's width. There is one title per entry in
        // tabArray.
        mRootNavigator.setAdjustMode(true)
        mRootNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return tabArray.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = TabPagerTitleView(context)
                simplePagerTitleView.text = tabArray[index]
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.normalColor = getColor(R.color.colorLight)
                simplePagerTitleView.selectedColor = getColor(R.color.colorActiveBlue)
                // Tapping a title is the only way to change page, since swiping is turned off
                // below.
                simplePagerTitleView.setOnClickListener { vb.viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No indicator is drawn under the selected title; the selected and normal title
                // colours alone show the selection.
                return null
            }
        }

        vb.magicIndicator.navigator = mRootNavigator
        // Each pager event is forwarded to the tab strip so its highlight follows the current
        // page.
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                vb.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                vb.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                vb.magicIndicator.onPageSelected(position)
            }
        })
        // Receives the remapped dataType and the selection flag from the launching intent.
        vb.viewPager.adapter = NearbyServiceStoreFragmentPagerAdapter(this, dataType, selectItem)
        vb.viewPager.offscreenPageLimit = 1
        vb.viewPager.isUserInputEnabled = false
        // Jumps without animation to the tab index from the intent. The index is not checked
        // against the number of pages.
        vb.viewPager.setCurrentItem(tabIndex, false)
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        vb.includeNavBar.btnAction.onExecClick {
            // With no known location the dialog is not shown, and location is requested instead.
            if(ldLocation.value == null){
                requestLocation()
            }else{
                ProvinceDialog(mContext,  object : ProvinceDialog.ActionListener {
                    override fun onItemAll(all: Boolean) {

                    }

                    override fun onItemClick(item: Province) {
                        // A pick with an empty name leaves the button text, provinceId and the
                        // results untouched.
                        if(!TextUtils.isEmpty(item.provinceName)){
                            val location = setEmptyToBlank(item.provinceName)
                            vb.includeNavBar.btnAction.text = location
                            val body = ServiceStoreBody(location, dataType)
                            body.level = if(dataType == 1) 1 else 0
                            // Saved so the next dialog opening receives this province's id.
                            provinceId = item.provinceId
                            vm.getServiceStoreResult(body, LoadingConfig(true))
                        }
                    }
                },false, provinceId).show()
            }
        }
    }

    /**
     * Created lazily on first access to the property.
     */
    private val mLocationClient by lazy { LocationClient(App.getInstance()) }
    override fun onDestroy() {
        // Stopped before the superclass teardown runs.
        mLocationClient.stop()
        super.onDestroy()
    }

    override fun errorResult(errorResult: ErrorResult) {
        // Any failed request ends with an empty result list instead of the previous one.
        vm.resultData.value = mutableListOf()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either request code triggers a fresh location request, whatever resultCode is.
        if(requestCode == 1025 || requestCode == RequestCode.REQ_CODE_LOCATION_SETTING ){
            requestLocation()
        }
    }

}
