/*
 * Shows a two-page reply list with tabs linked to a ViewPager2, and keeps a dot badge on the
 * second tab in step with LiveEventBus flags. The is_moment extra opens the second tab at start. A
 * sticky observer on mine_msg_moment_dot builds the badge on the first event and toggles it
 * afterwards. Selecting the second tab clears the badge, and leaving the screen with no badge
 * showing posts false on main_mine_dot and mine_message_dot.
 */
package com.ellevik.hichat.ui.mine

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellevik.hichat.R
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ui.base.BaseActivity
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.util.dp2px
import com.ellevik.jetpackmvvm.ext.util.screenWidth
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class RepliesActivity : BaseActivity<BaseViewModel>() {

    /**
     * Stays null until the first mine_msg_moment_dot event, or longer if the second tab has no
     * view then; every use is null-safe.
     */
    private var mMomentBadge: Badge? = null

    override fun layoutId(): Int {
        return R.layout.activity_replys
    }

    override fun initView(savedInstanceState: Bundle?) {
        val isFromMoment: Boolean = intent.getBooleanExtra("is_moment", false)
        findViewById<Toolbar>(R.id.toolbar).initClose("我的消息") {
            finish()
        }

        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        viewPager.isUserInputEnabled = true
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            // Page 0 loads the community replies and page 1 the moment replies, so this order
            // must match tabTitles.
            override fun createFragment(position: Int): Fragment = CommomRepliesFragment(if (position == 0) CommomRepliesFragment.PAGE_TYPE_COMMUNITY_REPLY else CommomRepliesFragment.PAGE_TYPE_MOMENT_REPLY)
        }

        val tabTitles = arrayOf("大厅", "朋友圈")
        TabLayoutMediator(findViewById(R.id.tab_layout), findViewById(R.id.view_pager), true) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // Runs after attach() so the tab exists, and the mediator moves the pager to match; the
        // tab listener is added later, so this initial selection does not clear the badge.
        if (isFromMoment) {
            findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)?.select()
        }

        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.position == 1) {
                    mMomentBadge?.setBadgeNumber(0)
                    LiveEventBus.get("mine_message_dot", Boolean::class.javaObjectType).post(false)
                }
            }

        })
    }

    override fun createObserver() {
        LiveEventBus.get("mine_msg_moment_dot", Boolean::class.javaObjectType).observeSticky(this, Observer {
            if (mMomentBadge == null) {
                // If tab 1 has no view yet, addBadgeAtDot returns null, the field stays null and
                // the next event tries again.
                mMomentBadge = addBadgeAtDot(findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)?.view, it)
            }else {
                mMomentBadge?.setBadgeNumber(if (it) -1 else 0)
            }
        })
    }

    private fun addBadgeAtDot(target: View?, isShow: Boolean): Badge? {
        target ?: return null
        // Offsets the badge horizontally by a sixth of the screen width, e.g. 180 px on a 1080 px
        // wide screen, and vertically by 2 dp.
        val margin = this@RepliesActivity.screenWidth / 6f
        return QBadgeView(this)
            .setBadgeNumber(if (isShow) -1 else 0)
            .setShowShadow(false)
            .setBadgeTextSize(8f, true)
            .setGravityOffset(margin, dp2px(2).toFloat(), false)
            .bindTarget(target)
    }

    override fun initData() {
    }

    override fun onPause() {
        // A badge that was never created counts as 0, so leaving before any dot event arrives also
        // clears the other screens' dots.
        if ((mMomentBadge?.badgeNumber ?: 0) == 0) {
            LiveEventBus.get("main_mine_dot", Boolean::class.javaObjectType).post(false)
            LiveEventBus.get("mine_message_dot", Boolean::class.javaObjectType).post(false)
        }
        super.onPause()
    }
}
