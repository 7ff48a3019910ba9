/*
 * Hosts the four main pages in a ViewPager2 that is driven by a bottom navigation bar, and turns
 * reminder counts into badge dots posted on LiveEventBus. initView marks the app state, wires the
 * bar to the pager and may jump to the conversation page, and onNewIntent repeats that jump for
 * later intents. initData starts three view-model requests, and onResume refreshes the user's own
 * groups each time it runs. createObserver turns the results into bus posts and listens on other
 * keys to show tab dots or force a re-login. onDestroy resets the app state.
 */
package com.ellevik.hichat.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellevik.hichat.ChatApp
import com.ellevik.hichat.MainViewModel
import com.ellevik.hichat.R
import com.ellevik.hichat.ext.error2ReLogin
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ext.initMain
import com.ellevik.hichat.ui.base.BaseActivity

/**
 * 主页：消息、通讯录、社区、我的
 */
class MainActivity : BaseActivity<MainViewModel>() {

    /**
     * 我创建的群聊数量（最多创建一个群聊）
     */
    var myGroupCount = 0

    override fun layoutId(): Int = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {
        // 1 while the main screen is alive: the splash then only brings it back to the front.
        ChatApp.instance.appState = 1
        val viewPager = findViewById<ViewPager2>(R.id.view_pager).initMain(this)
        findViewById<BottomNavigationViewEx>(R.id.navigation_view).init {
            // Menu items are in page order.
            when (it.itemId) {
                // false switches without the scroll animation, so the page changes at once.
                R.id.menu_conversation -> viewPager.setCurrentItem(0, false)
                R.id.menu_contacts -> viewPager.setCurrentItem(1, false)
                R.id.menu_community -> viewPager.setCurrentItem(2, false)
                R.id.menu_mine -> viewPager.setCurrentItem(3, false)
            }
        }
        // Covers the intent that started the activity; later intents arrive through onNewIntent.
        toConversation(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        toConversation(intent)
    }

    /**
     * 从聊天页返回或从通知进入时切到消息页
     */
    private fun toConversation(intent: Intent) {
        // Either a true to_conversation flag or a page_type of goto_msg_fragment switches pages;
        // if both extras are missing, the current page stays. Setting selectedItemId selects the
        // item as a tap would.
        if (intent.getBooleanExtra("to_conversation", false) || intent.getStringExtra("page_type") == "goto_msg_fragment") {
            findViewById<BottomNavigationViewEx>(R.id.navigation_view).selectedItemId = R.id.menu_conversation
        }
    }

    override fun initData() {
        mViewModel.getFriendApplicationList()
        mViewModel.getUserReminds()
        mViewModel.addCustomerService()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every return, so a group just created counts.
        mViewModel.getMyChatGroup()
    }

    override fun createObserver() {
        mViewModel.myGroupResult.observe(this, Observer {
            // Only the size is kept, and each onResume refreshes it.
            myGroupCount = it.size
        })
        // Hall replies show in the community, moment replies in the community and in my messages.
        mViewModel.allRemindsResult.observe(this, Observer {
            // Example: saloonReplyNum 3 and friendCircleReplyNum 0 give hall true and moment
            // false, so main_community_dot gets true while mine_msg_moment_dot, mine_message_dot
            // and main_mine_dot get false. A count of 0 posts false, which hides any dot shown
            // earlier.
            val hall = it.saloonReplyNum > 0
            val moment = it.friendCircleReplyNum > 0
            LiveEventBus.get("community_hall_count", Int::class.javaObjectType).post(it.saloonReplyNum)
            LiveEventBus.get("community_moment_count", Int::class.javaObjectType).post(it.friendCircleReplyNum)
            LiveEventBus.get("community_hall_dot", Boolean::class.javaObjectType).post(hall)
            LiveEventBus.get("community_moment_dot", Boolean::class.javaObjectType).post(moment)
            LiveEventBus.get("main_community_dot", Boolean::class.javaObjectType).post(hall || moment)
            LiveEventBus.get("mine_msg_moment_dot", Boolean::class.javaObjectType).post(moment)
            LiveEventBus.get("mine_message_dot", Boolean::class.javaObjectType).post(moment)
            LiveEventBus.get("main_mine_dot", Boolean::class.javaObjectType).post(moment)
        })
        LiveEventBus.get("show_friend_application_point", Boolean::class.javaObjectType).observe(this) {
            showDot(R.id.menu_contacts, it)
        }
        // This key is also posted just above, so a reminder result reaches the community tab badge
        // through the bus.
        LiveEventBus.get("main_community_dot", Boolean::class.javaObjectType).observe(this) {
            showDot(R.id.menu_community, it)
        }
        LiveEventBus.get("main_mine_dot", Boolean::class.javaObjectType).observe(this) {
            showDot(R.id.menu_mine, it)
        }
        // Forced offline or userSig expired.
        LiveEventBus.get("tim_should_re_login", Boolean::class.javaObjectType).observe(this) {
            error2ReLogin()
        }
    }

    private fun showDot(itemId: Int, show: Boolean) {
        // getOrCreateBadge makes the badge on first use, so even a false value creates one, which
        // is then left hidden.
        findViewById<BottomNavigationViewEx>(R.id.navigation_view).getOrCreateBadge(itemId).isVisible = show
    }

    override fun onDestroy() {
        // -1 replaces the 1 set in initView and is written before super.onDestroy runs.
        ChatApp.instance.appState = -1
        super.onDestroy()
    }
}
