/*
 * Robolectric tests drive the contacts tab through the Steps helpers and Host, and wait on shown
 * texts rather than on timing. Each test signs up a new user and opens the contacts page. The
 * tests cover folding the default friend group and the group-management screen, which is reached
 * through a toolbar popup. They also move the SERVICE friend between groups made on the spot.
 * After each change they check both the group screen and the contacts page.
 */
package com.ellevik.hichat.contacts

import android.widget.TextView
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.tabs.TabLayout
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.R
import com.ellevik.hichat.contacts.Steps.SERVICE
import com.ellevik.hichat.contacts.Steps.confirm
import com.ellevik.hichat.contacts.Steps.contacts
import com.ellevik.hichat.contacts.Steps.friend
import com.ellevik.hichat.contacts.Steps.input
import com.ellevik.hichat.contacts.Steps.pickNewGroup
import com.ellevik.hichat.contacts.Steps.row
import com.ellevik.hichat.contacts.Steps.shows
import com.ellevik.hichat.contacts.Steps.tapMenu
import com.ellevik.hichat.contacts.Steps.tapText
import com.ellevik.hichat.contacts.Steps.waitText
import com.ellevik.hichat.ui.chatgroup.MyChatGroupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactsTest {
    /** Friends under their group's header, which folds and unfolds; 群聊 opens my groups. */
    @Test
    fun listFoldsByGroup() {
        val main = Host.signUp("甲")
        val page = main.contacts()
        page.waitText(SERVICE)
        // SERVICE is listed under the 我的好友 header by default, so the first tap hides it and the
        // second tap shows it again.
        tapText(page, "我的好友")
        assertFalse(page.shows(SERVICE))
        tapText(page, "我的好友")
        assertTrue(page.shows(SERVICE))
        main.tap(R.id.siv_chat_group)
        assertEquals(MyChatGroupActivity::class.java, Host.opened().javaClass)
    }

    /** A group is created (an empty name can't be confirmed), shows in contacts, is renamed and deleted. */
    @Test
    fun manageGroups() {
        val main = Host.signUp("甲")
        val page = main.contacts()
        page.tapMenu(R.id.menu_more)
        // The more menu opens a popup window, not an activity, so the manage entry is found in the
        // shadow application's latest popup.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        Host.tap(popup.contentView.findViewById(R.id.ll_friend_group_manage))
        val groups = Host.opened()
        groups.tap(R.id.tv_add_friend_group)
        // The positive button starts disabled while the name field is empty; input then fills in
        // the field and confirms.
        assertFalse(Host.dialog()!!.getActionButton(WhichButton.POSITIVE).isEnabled)
        input("同学")
        groups.waitText("同学")
        page.waitText("同学")
        // Tapping an existing group opens the same input dialog for renaming, so 同学 becomes 同事 on
        // both screens.
        tapText(groups.window.decorView, "同学")
        input("同事")
        groups.waitText("同事")
        page.waitText("同事")
        Host.tap(row(groups.window.decorView, "同事").findViewById(R.id.iv_delete))
        confirm()
        // The delete asks for confirmation first, and the wait lasts until neither screen shows
        // the name.
        Host.waitFor("the group deleted") { !groups.shows("同事") && !page.shows("同事") }
        groups.tapMenu(R.id.menu_done)
        assertTrue(groups.isFinishing)
    }

    /** A friend moves to a group made on the spot, then to another; contacts then list the friend under the last only. */
    @Test
    fun moveToGroup() {
        val main = Host.signUp("甲")
        val profile = main.friend(SERVICE)
        // Tab 2 of the profile holds the friend-group row.
        profile.find<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        for (group in listOf("同学", "同乡")) {
            profile.tap(R.id.ll_friend_group)
            val groups = Host.opened()
            groups.pickNewGroup(group)
            Host.waitFor("the move") { groups.isFinishing }
            // The group screen finishes after a pick, and its result is handed back to the profile
            // by hand; only then does the profile show the picked name.
            Host.returnResult(profile, groups)
            assertEquals(group, profile.find<TextView>(R.id.tv_friend_group_name).text)
        }
        val page = main.contacts()
        page.waitText("同乡")
        tapText(page, "同乡")
        val shown = Host.texts(page)
        // The slice runs from the 我的好友 header to SERVICE. It shows the emptied 同学 header still
        // between them, and SERVICE only once, under the unfolded 同乡.
        assertEquals(listOf("我的好友", "同学", "同乡", SERVICE), shown.subList(shown.indexOf("我的好友"), shown.indexOf(SERVICE) + 1))
    }
}
