/*
 * Robolectric tests of finding, adding, setting and blacklisting friends, with two users. A second
 * phone from Host.newPhone lets B sign up first and be signed in again later. myNumber reads the
 * number of the cached user, so each test calls it right after B's sign-up. B's friend-request
 * rule, set through friendRequests, decides whether A's add page sends an application or adds B at
 * once. Results are checked through toasts, dialogs, opened screens and contact texts.
 * ShadowToast.reset clears the last toast so that a later wait can't match an earlier, identical
 * one.
 */
package com.ellevik.hichat.contacts

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.Host.type
import com.ellevik.hichat.R
import com.ellevik.hichat.contacts.Steps.addFriendPage
import com.ellevik.hichat.contacts.Steps.confirm
import com.ellevik.hichat.contacts.Steps.contacts
import com.ellevik.hichat.contacts.Steps.flip
import com.ellevik.hichat.contacts.Steps.friend
import com.ellevik.hichat.contacts.Steps.friendRequests
import com.ellevik.hichat.contacts.Steps.input
import com.ellevik.hichat.contacts.Steps.myNumber
import com.ellevik.hichat.contacts.Steps.newFriends
import com.ellevik.hichat.contacts.Steps.next
import com.ellevik.hichat.contacts.Steps.pickNewGroup
import com.ellevik.hichat.contacts.Steps.search
import com.ellevik.hichat.contacts.Steps.searchFor
import com.ellevik.hichat.contacts.Steps.settings
import com.ellevik.hichat.contacts.Steps.shows
import com.ellevik.hichat.contacts.Steps.tapMenu
import com.ellevik.hichat.contacts.Steps.tapText
import com.ellevik.hichat.contacts.Steps.waitText
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FriendsTest {
    /** A finds B by number and applies; B sees the dot, accepts, and the chat opens with the greeting. */
    @Test
    fun applyAndAccept() {
        val phoneB = Host.newPhone()
        Host.signUp("乙", phoneB)
        // This reads B's number before A signs up, while B is still the cached user.
        val numB = myNumber()
        // B kept the default rule, so confirming on A's add page sends an application, and a toast
        // acknowledges it.
        Host.signUp("甲").addFriendPage(numB).tapMenu(R.id.menu_done)
        Host.waitFor("the application") { Host.toast() == "申请成功" }
        val b = Host.signIn(phoneB)
        // Once B is signed in again, the contacts tab shows a badge for the pending application;
        // opening 新的朋友 clears it.
        Host.waitFor("the dot") { b.find<BottomNavigationViewEx>(R.id.navigation_view).getBadge(R.id.menu_contacts)?.isVisible == true }
        val page = b.newFriends()
        page.waitText("我是甲")
        Host.waitFor("the dot gone") { b.find<BottomNavigationViewEx>(R.id.navigation_view).getBadge(R.id.menu_contacts)?.isVisible == false }
        // The first row of the list is A's application, which shows A's greeting 我是甲.
        Host.tap(page.find<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById(R.id.tv_accept))
        // Accepting opens the chat with the acceptance greeting, and A then appears in B's
        // contacts.
        next().waitText("我通过了你的好友验证请求，现在我们可以开始聊天了")
        b.contacts().waitText("甲")
    }

    /** B takes anyone; A adds B with a remark and a group, the chat opens with the greeting, contacts show B so. */
    @Test
    fun addDirectly() {
        // B allows anyone, so A's confirm adds B at once, with no application.
        Host.signUp("乙").friendRequests("允许任何人")
        val numB = myNumber()
        val main = Host.signUp("甲")
        val add = main.addFriendPage(numB)
        add.type(R.id.et_remark, "老乙")
        add.tap(R.id.siv_friend_group)
        val groups = Host.opened()
        groups.pickNewGroup("同学")
        // The group screen's result is handed to the add page by hand, after which the page shows
        // 同学.
        Host.returnResult(add, groups)
        add.waitText("同学")
        add.tapMenu(R.id.menu_done)
        next().waitText("我们已经是好友啦，现在可以开始聊天了")
        assertEquals("添加成功", Host.toast())
        val page = main.contacts()
        page.waitText("同学")
        tapText(page, "同学")
        // The new friend is listed by remark under the folded 同学 header, so the header has to be
        // tapped open first.
        page.waitText("老乙")
    }

    /** A friend's settings set the remark and group, then delete the friend. */
    @Test
    fun friendSettings() {
        Host.signUp("乙").friendRequests("允许任何人")
        val numB = myNumber()
        val main = Host.signUp("甲")
        main.addFriendPage(numB).tapMenu(R.id.menu_done)
        // next waits for the chat that the direct add opens, so the friendship exists before the
        // profile is opened.
        next()
        val friend = main.friend("乙")
        friend.waitText("发消息")
        friend.tapMenu(R.id.menu_setting)
        val settings = Host.opened()
        settings.tap(R.id.siv_set_remark)
        input("老乙")
        settings.waitText("老乙")
        assertEquals("操作成功", Host.toast())
        settings.tap(R.id.siv_select_chat_group)
        val groups = Host.opened()
        groups.pickNewGroup("同学")
        Host.waitFor("the move") { groups.isFinishing }
        Host.returnResult(settings, groups)
        settings.waitText("同学")
        settings.tap(R.id.btn_del_friend)
        confirm()
        Host.waitFor("the friend deleted") { settings.isFinishing }
        assertEquals("删除成功", Host.toast())
        // Deleting finishes the settings screen; handing its result to the friend's profile makes
        // the profile finish too.
        Host.returnResult(friend, settings)
        assertTrue(friend.isFinishing)
        val page = main.contacts()
        Host.waitFor("the friend gone") { !page.shows("老乙") }
    }

    /** B blacklisted from B's settings (after confirming) is taken off and put back on the same screen, is listed, and is taken off from there. */
    @Test
    fun blacklist() {
        Host.signUp("乙")
        val numB = myNumber()
        val main = Host.signUp("甲")
        val profile = main.search(numB)
        profile.tapMenu(R.id.menu_setting)
        val settings = Host.opened()
        // Putting B on the blacklist asks for confirmation first; taking B off, as below, shows no
        // dialog.
        settings.flip(R.id.siv_add_black)
        confirm()
        Host.waitFor("blacklisted") { Host.toast() == "操作成功" }
        // The toast is cleared so that the next wait sees a new 操作成功, not this one.
        ShadowToast.reset()
        settings.flip(R.id.siv_add_black)
        Host.waitFor("taken off") { Host.toast() == "操作成功" }
        assertEquals(null, Host.dialog())
        ShadowToast.reset()
        settings.flip(R.id.siv_add_black)
        confirm()
        Host.waitFor("blacklisted again") { Host.toast() == "操作成功" }
        // The list is reached through Mine → settings. Its entry opens B's profile, whose settings
        // switch takes B off again.
        val list = main.blacklist()
        list.waitText("乙")
        tapText(list.window.decorView, "乙")
        val black = Host.opened()
        black.waitText("乙")
        black.tapMenu(R.id.menu_setting)
        val unblock = Host.opened()
        ShadowToast.reset()
        unblock.flip(R.id.siv_add_black)
        Host.waitFor("taken off") { Host.toast() == "操作成功" }
        assertEquals(null, Host.dialog())
        val again = main.blacklist()
        // The emptied list shows 暂无数据.
        again.waitText("暂无数据")
        assertFalse(again.shows("乙"))
    }

    /** An unknown number finds no one; a user who refuses everyone can't be added. */
    @Test
    fun notFoundAndRefused() {
        Host.signUp("乙").friendRequests("不允许任何人")
        val numB = myNumber()
        val main = Host.signUp("甲")
        // The number 1 matches no user, and the answer is a dialog rather than a profile.
        main.newFriends().searchFor("1")
        Host.waitFor("not found") { Host.dialog()?.view?.shows("用户不存在") == true }
        confirm()
        main.addFriendPage(numB).tapMenu(R.id.menu_done)
        // B refuses everyone, so confirming the add page is answered by a refusal dialog.
        Host.waitFor("refused") { Host.dialog()?.view?.shows("对方拒绝任何人添加") == true }
    }

    /** Mine → settings → 黑名单. */
    private fun Activity.blacklist(): Activity {
        // settings waits for the Mine tab's member data before it taps the settings button.
        settings().tap(R.id.siv_black_list)
        return Host.opened()
    }
}
