/*
 * Hosts a three-step publishing screen: a tab bar on top, a ViewPager2 of fragments built by
 * PublishFragmentPagerAdapter from an optional preset Topic and car club id taken from the launch
 * intent, and a shared bottom action bar. initData links the tab titles and the pager both ways
 * and reconfigures the bottom bar on each page change. initListener routes every button to
 * whichever fragment is current, by type-checking pagerAdapter.getFragment(currentItem).
 * refreshCarClub runs after each page selection to mirror that fragment's car club choice in an
 * icon. Lifecycle hooks report page start and end to the statistics utility and pair keyboard
 * listener registration with removal.
 */
package com.rentetec.xkapp.ui.publish

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.KeyboardUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.databinding.ActivityPublishBinding
import com.rentetec.xkapp.ui.publish.adapter.PublishFragmentPagerAdapter
import com.rentetec.xkapp.ui.publish.fragment.PublishArticleFragment
import com.rentetec.xkapp.ui.publish.fragment.PublishStatusFragment
import com.rentetec.xkapp.ui.publish.fragment.PublishVideoFragment
import com.rentetec.xkapp.utils.BaiduStatisticsUtils
import com.rentetec.xkapp.widget.magicindicator.TabPagerTitleView
import com.gyf.immersionbar.ImmersionBar

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class PublishActivity : BaseActivity<BaseViewModel, ActivityPublishBinding>() {

    /**
     * Lazily read from the intent; the value is 0 when the extra is absent, which matches the
     * default tag in startActivity.
     */
    private val selectedCarClubId: Int by lazy { intent.getIntExtra(EXTRA_PRESET_CAR_CLUB_TAG, 0) }
    /**
     * The tab count and the title text both come from this array, indexed by page position.
     */
    private val tabArray by lazy { resources.getStringArray(R.array.publish_tab_array) }
    /**
     * Lazy, so the adapter and its fragments are first built when initData assigns it to the
     * pager. Every button handler reaches fragments through this same instance. The topic extra is
     * cast with as?, so a missing extra or one of the wrong type yields null.
     */
    private val pagerAdapter by lazy {
        PublishFragmentPagerAdapter(
            this,
            intent.getSerializableExtra(EXTRA_PRESET_TOPIC) as? Topic,
            selectedCarClubId
        )
    }

    override fun onResume() {
        super.onResume()
        // Must use the same page label as onPageEnd so the statistics tool can pair the start and
        // end of a visit.
        BaiduStatisticsUtils.onPageStart(this, "发布")
    }

    override fun onPause() {
        super.onPause()
        BaiduStatisticsUtils.onPageEnd(this, "发布")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keyboard workarounds run after super.onCreate has attached the activity's window.
        KeyboardUtils.fixAndroidBug5497(this)
        KeyboardUtils.fixSoftInputLeaks(this)
    }

    override fun getViewBinding() = ActivityPublishBinding.inflate(layoutInflater)

    override fun initData() {
        val commonNavigator = CommonNavigator(mContext)
        // Adjust mode spreads the titles evenly across the bar's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabArray.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = TabPagerTitleView(context).also { titleView ->
                    titleView.text = tabArray[index]
                    titleView.textSize = 16f
                    titleView.setNormalColor(mContext.getColor(R.color.colorLight))
                    titleView.setSelectedColor(mContext.getColor(R.color.colorActiveBlue))
                    titleView.setPadding(0, 0, 0, 0)
                    // Clicking a title is the only way to change pages, because swiping is
                    // disabled below.
                    titleView.setOnClickListener {
                        vb.viewPager.currentItem = index
                    }
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null draws no indicator line, so the selected tab shows only through
                // its title color.
                return null
            }
        }

        vb.includeNavBar.magicIndicator.navigator = commonNavigator
        // Scroll and selection events are forwarded to the magic indicator so the title colors
        // follow the pager.
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                vb.includeNavBar.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                vb.includeNavBar.magicIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                vb.includeNavBar.magicIndicator.onPageSelected(position)

                // The isSelected flag set here is what the stub button's click handler branches
                // on. It is true only on position 1, where the mixed-media icon and the bold
                // button appear. Any other position leaves the bar unchanged.
                when (position) {
                    0 -> {
                        vb.btnBottomActionStub.setImageResource(R.drawable.ic_publish_image)
                        vb.btnBottomActionStub.isSelected = false
                        vb.btnBottomActionFontBold.visibility = View.GONE
                    }
                    1 -> {
                        vb.btnBottomActionStub.setImageResource(R.drawable.ic_publish_mix)
                        vb.btnBottomActionStub.isSelected = true
                        vb.btnBottomActionFontBold.visibility = View.VISIBLE
                    }
                    2 -> {
                        vb.btnBottomActionStub.setImageResource(R.drawable.ic_publish_video)
                        vb.btnBottomActionStub.isSelected = false
                        vb.btnBottomActionFontBold.visibility = View.GONE
                    }
                }

                // Runs after every switch, so the car club icon always reflects the fragment now
                // shown.
                refreshCarClub()
            }
        })
        vb.viewPager.adapter = pagerAdapter
        vb.viewPager.offscreenPageLimit = 1
        // User swiping is off, so pages change only through tab clicks or code.
        vb.viewPager.isUserInputEnabled = false
        // Jumps to the first page without animation.
        vb.viewPager.setCurrentItem(0, false)
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        // Each fragment type has its own publish method. A result matching none of the three types
        // makes the click do nothing.
        vb.includeNavBar.btnAction.onExecClick {
            val fragment = pagerAdapter.getFragment(vb.viewPager.currentItem)
            if (fragment is PublishStatusFragment) {
                fragment.publish()
            } else if (fragment is PublishArticleFragment) {
                fragment.publish()
            } else if (fragment is PublishVideoFragment) {
                fragment.publish()
            }
        }
        vb.btnBottomActionStub.onExecClick {
            val fragment = pagerAdapter.getFragment(vb.viewPager.currentItem)
            // On the page where onPageSelected set isSelected (position 1), only an article
            // fragment reacts, picking video or picture. Otherwise a status fragment picks a
            // picture and a video fragment picks a video.
            if (vb.btnBottomActionStub.isSelected) {
                if (fragment is PublishArticleFragment) {
                    fragment.selectVideoOrPicture()
                }
            } else {
                if (fragment is PublishStatusFragment) {
                    fragment.selectPicture()
                } else if (fragment is PublishVideoFragment) {
                    fragment.selectVideo()
                }
            }
        }
        vb.btnBottomActionKeyboard.onExecClick {
            val fragment = pagerAdapter.getFragment(vb.viewPager.currentItem)
            if (fragment is PublishStatusFragment) {
                fragment.showKeyboard()
            } else if (fragment is PublishArticleFragment) {
                fragment.showKeyboard()
            } else if (fragment is PublishVideoFragment) {
                fragment.showKeyboard()
            }
        }
        // The bold button is visible only on position 1, yet the handler still checks the fragment
        // type before toggling.
        vb.btnBottomActionFontBold.onExecClick {
            val fragment = pagerAdapter.getFragment(vb.viewPager.currentItem)
            if (fragment is PublishArticleFragment) {
                fragment.toggleTextBold()
            }
        }
        vb.btnBottomActionTopic.onExecClick {
            val fragment = pagerAdapter.getFragment(vb.viewPager.currentItem)
            if (fragment is PublishStatusFragment) {
                fragment.requestSelectTopic()
            } else if (fragment is PublishArticleFragment) {
                fragment.requestSelectTopic()
            } else if (fragment is PublishVideoFragment) {
                fragment.requestSelectTopic()
            }
        }
        vb.btnBottomActionLabel.onExecClick {
            val fragment = pagerAdapter.getFragment(vb.viewPager.currentItem)
            if (fragment is PublishStatusFragment) {
                fragment.requestSelectLabel()
            } else if (fragment is PublishArticleFragment) {
                fragment.requestSelectLabel()
            } else if (fragment is PublishVideoFragment) {
                fragment.requestSelectLabel()
            }
        }
        vb.btnBottomActionCarClub.onExecClick {
            val fragment = pagerAdapter.getFragment(vb.viewPager.currentItem)
            if (fragment is PublishStatusFragment) {
                fragment.requestSelectCarClub()
            } else if (fragment is PublishArticleFragment) {
                fragment.requestSelectCarClub()
            } else if (fragment is PublishVideoFragment) {
                fragment.requestSelectCarClub()
            }
        }
        // 监听键盘打开
        KeyboardUtils.registerSoftInputChangedListener(this) {
        }
    }

    /**
     * A nonzero id means a car club is chosen. For example, an id of 12 shows the selected icon,
     * while 0 or an unrecognised fragment shows the plain icon. The video fragment exposes its id
     * through a getter instead of a property.
     */
    fun refreshCarClub() {
        val fragment = pagerAdapter.getFragment(vb.viewPager.currentItem)
        val hasCarClub = when (fragment) {
            is PublishStatusFragment -> {
                fragment.selectedCarClubId
            }
            is PublishArticleFragment -> {
                fragment.selectedCarClubId
            }
            is PublishVideoFragment -> {
                fragment.getSelectedCarClubId()
            }
            else -> {
                0
            }
        }
        vb.btnBottomActionCarClub.setImageResource(
            if (hasCarClub != 0) R.drawable.ic_publish_car_club_selected else R.drawable.ic_publish_car_club
        )
    }

    override fun onDestroy() {
        // Removes the keyboard listener registered in initListener before the window is torn down
        // by super.onDestroy.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        super.onDestroy()
    }

    override fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // A touch inside the bottom action container keeps the keyboard open, so tapping topic,
        // label or bold does not dismiss text input. For touches anywhere else, the base class
        // decides.
        if (isEventInView(vb.bottomActionContainer, event)) return false
        return super.isShouldHideInput(v, event)
    }

    override fun initImmersionBar() {
        // A transparent status bar with dark text, backed by the status bar view inside the
        // included nav bar.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun initVM() {

    }

    companion object {
        const val EXTRA_PRESET_TOPIC = "extra_preset_topic"
        const val EXTRA_PRESET_CAR_CLUB_TAG = "extra_preset_car_club_tag"

        @JvmStatic
        fun startActivity(
            context: Context,
            presetTopic: Topic? = null,
            tag: Int = 0
        ) {
            val intent = Intent(context, PublishActivity::class.java)
            // An Application context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // A null presetTopic is stored as a null extra, which the pager adapter receives as
            // null via getSerializableExtra and the as? cast.
            intent.putExtra(EXTRA_PRESET_TOPIC, presetTopic)
            // The default tag of 0 means no preset car club, the same value selectedCarClubId
            // falls back to.
            intent.putExtra(EXTRA_PRESET_CAR_CLUB_TAG, tag)
            context.startActivity(intent)
        }
    }
}
