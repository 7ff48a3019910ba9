/*
 * Runs a two-user flow under Robolectric and checks the main screen's bottom tabs. The first user
 * signs up and posts to the hall; the second user sends that user a friend application and replies
 * to the post. The first user then signs in again. The test checks that the contacts and community
 * tabs show dots and the mine tab does not, that tab taps move the pager, and that leaving a chat
 * returns to the conversations page.
 */
package com.ellevik.hichat.chat

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.Host.type
import com.ellevik.hichat.Host.waitFor
import com.ellevik.hichat.R
import com.ellevik.hichat.chat.ChatSteps.backTo
import com.ellevik.hichat.chat.ChatSteps.me
import com.ellevik.hichat.chat.ChatSteps.open
import com.ellevik.hichat.chat.ChatSteps.tapMenu
import com.ellevik.hichat.chat.ChatSteps.tapRow
import com.ellevik.hichat.chat.ChatSteps.texts
import com.ellevik.hichat.ui.chat.ChatActivity
import com.ellevik.hichat.ui.community.CommunityActivity
import com.ellevik.hichat.ui.community.MomentAddActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainTest {

    /**
     * A friend application and a reply to the user's hall post show dots on the contacts and
     * community tabs; the tabs switch the pages; leaving a chat comes back to the conversations.
     */
    @Test
    fun tabsAndDots() {
        val aPhone = Host.newPhone()
        Host.signUp("阿甲", aPhone)
        val a = me()
        val post = open(MomentAddActivity::class.java)
        post.type(R.id.et_content, "周末约球")
        post.tapMenu(R.id.menu_done)
        waitFor("the post") { post.isFinishing }
        Host.signUp("阿乙")
        val profile = open(UserInformationActivity::class.java, "user_tim_id" to a)
        waitFor("the profile") { profile.find<View>(R.id.tv_to_chat).isShown }
        profile.tap(R.id.tv_to_chat)
        // This is the screen opened by the tv_to_chat tap; its done action sends the application,
        // which the 申请成功 toast confirms.
        Host.opened().tapMenu(R.id.menu_done)
        waitFor("the application") { Host.toast() == "申请成功" }
        open(CommunityActivity::class.java).tapRow(R.id.recycler_view, "周末约球")
        val detail = Host.opened()
        waitFor("the post") { "周末约球" in texts(detail.find(R.id.recycler_view)) }
        detail.tap(R.id.tv_write_reply)
        detail.type(R.id.et_reply_content, "我来")
        detail.tap(R.id.tv_publish_reply)
        waitFor("the reply") { "我来" in texts(detail.find(R.id.recycler_view)) }

        val main = Host.signIn(aPhone)
        val tabs = main.find<BottomNavigationViewEx>(R.id.navigation_view)
        // A null badge counts as no dot, so the function only returns true for a badge that exists
        // and is visible.
        fun dot(item: Int) = tabs.getBadge(item)?.isVisible == true
        // The dots may arrive after sign-in, so the test waits for both before it checks that the
        // mine tab has none.
        waitFor("the dots") { dot(R.id.menu_contacts) && dot(R.id.menu_community) }
        assertEquals(false, dot(R.id.menu_mine))
        val pager = main.find<ViewPager2>(R.id.view_pager)
        main.tap(R.id.menu_community)
        assertEquals(2, pager.currentItem)
        main.tap(R.id.menu_contacts)
        assertEquals(1, pager.currentItem)

        val chat = Host.open(Intent(main, ChatActivity::class.java)
            .putExtra("chatInfo", ChatInfo().apply { type = 1; id = a; chatName = "阿甲" }))
        chat.onBackPressed()
        // The pager was last left on contacts, yet after the chat it should be back on page 0.
        backTo(main)
        assertEquals(0, pager.currentItem)
    }

}
