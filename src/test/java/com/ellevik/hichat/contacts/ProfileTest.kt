/*
 * Robolectric tests of the profile screen for the logged-in user, for the SERVICE friend and for a
 * stranger. They cover follows, remarks, labels, gift sending and the moment album. Profiles come
 * from Steps.search or Steps.friend, and both wait until the profile's data has loaded before any
 * tap. Two tests rebuild the screen with Host.recreate and repeat a check on the new instance.
 * Gift stock is written straight into the member record of Host.store instead of being bought.
 */
package com.ellevik.hichat.contacts

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.tabs.TabLayout
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.field
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.Host.type
import com.ellevik.hichat.R
import com.ellevik.hichat.contacts.Steps.SERVICE
import com.ellevik.hichat.contacts.Steps.confirm
import com.ellevik.hichat.contacts.Steps.contacts
import com.ellevik.hichat.contacts.Steps.friend
import com.ellevik.hichat.contacts.Steps.input
import com.ellevik.hichat.contacts.Steps.myNumber
import com.ellevik.hichat.contacts.Steps.next
import com.ellevik.hichat.contacts.Steps.search
import com.ellevik.hichat.contacts.Steps.shows
import com.ellevik.hichat.contacts.Steps.tapMenu
import com.ellevik.hichat.contacts.Steps.tapText
import com.ellevik.hichat.contacts.Steps.waitText
import com.ellevik.hichat.ui.community.CommunityFragment
import com.ellevik.hichat.ui.mine.RechargeActivity
import com.ellevik.hichat.util.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * This reads a TextView's text as a String, so that counts can be parsed and compared.
     */
    private fun Activity.text(id: Int) = find<TextView>(id).text.toString()

    /** Puts [n] of gift [giftId] in the user's stock, as a paid order would (the billing stand-in never pays). */
    @Suppress("UNCHECKED_CAST")
    private fun paidGifts(giftId: Int, n: Int) {
        // The store's members map, keyed by timId, is read by reflection, and n is added to the
        // stock slot indexed by giftId. A giftId outside the array throws
        // ArrayIndexOutOfBoundsException.
        val me = (Host.store().field("members") as Map<Int, Any>)[CacheUtil.getUser()!!.timId]!!
        (me.field("stock") as IntArray)[giftId] += n
    }

    /**
     * getTabAt returns null past the last tab, and the !! turns that into a test failure.
     */
    private fun Activity.tab(index: Int) = find<TabLayout>(R.id.tab_layout).getTabAt(index)!!.select()

    /** My own profile, a friend's and a stranger's. */
    @Test
    fun variants() {
        Host.signUp("乙")
        val numB = myNumber()
        val main = Host.signUp("甲")
        // Searching the user's own number opens their own profile, with an edit button and no chat
        // button.
        val own = main.search(myNumber())
        own.waitText("甲")
        assertTrue(own.shows("编辑个人资料"))
        assertFalse(own.find<TextView>(R.id.tv_to_chat).isShown)
        val friend = main.friend(SERVICE)
        friend.waitText("发消息")
        // A friend's profile has no settings item in its toolbar menu.
        assertEquals(null, friend.find<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_setting))
        friend.tap(R.id.tv_to_chat)
        // The first text in the opened chat is the friend's name.
        assertEquals(SERVICE, Host.texts(next().window.decorView).first())
        val stranger = main.search(numB)
        stranger.waitText("乙")
        assertTrue(stranger.shows("加为好友"))
    }

    /** Following and unfollowing change the button and the fans count. */
    @Test
    fun follow() {
        val profile = Host.signUp("甲").friend(SERVICE)
        // The fans count is read before following, so the check holds whatever the starting count.
        val fans = profile.text(R.id.tv_fans_count).toInt()
        profile.tap(R.id.cl_attention)
        profile.waitText("取消关注")
        assertEquals("${fans + 1}", profile.text(R.id.tv_fans_count))
        profile.tap(R.id.cl_attention)
        // Unfollowing brings the count back to where it started, and the button reads 关注 again.
        Host.waitFor("unfollowed") { profile.text(R.id.tv_fans_count) == "$fans" }
        assertTrue(profile.shows("关注"))
    }

    /** A friend's info tab sets the remark, which the contacts list then shows. */
    @Test
    fun remark() {
        val main = Host.signUp("甲")
        val profile = main.friend(SERVICE)
        // Tab 2 is the info tab, which holds the remark row.
        profile.tab(2)
        profile.tap(R.id.ll_remark)
        input("小客")
        Host.waitFor("the remark") { profile.text(R.id.tv_remark) == "小客" }
        main.contacts().waitText("小客")
    }

    /** Labels attach one by one up to three; the profile turned keeps them. */
    @Test
    fun labels() {
        val profile = Host.signUp("甲").friend(SERVICE)
        profile.tab(0)
        profile.tap(R.id.btn_attach_label)
        val attach = Host.opened()
        attach.waitText("颜值高")
        for (label in listOf("颜值高", "有趣", "靠谱")) {
            tapText(attach.window.decorView, label)
            Host.waitFor("the label") { Host.toast() == "贴标签成功^_^" }
            // Each of the three labels is answered with the same toast, so the toast is reset
            // before the next label.
            ShadowToast.reset()
        }
        tapText(attach.window.decorView, "温柔")
        // A fourth label is refused at once with a toast, so no wait is needed.
        assertEquals("最多只能给好友贴3个标签哦", Host.toast())
        profile.waitText("靠谱")
        // The rebuilt activity must still show the third label on tab 0.
        val turned = Host.recreate(profile)
        turned.tab(0)
        turned.waitText("靠谱")
    }

    /** Gifts from stock add to the count, each in turn (a count beyond reach sends none); without stock the dialog leads to Recharge. */
    @Test
    fun gifts() {
        val profile = Host.signUp("甲").friend(SERVICE)
        val count = profile.text(R.id.tv_huashu).toInt()
        // Three of gift 1 go into stock. A send of 2 and then a send of 1 use them up, so the last
        // send of 1 finds none.
        paidGifts(1, 3)
        profile.tap(R.id.tv_huashu)
        // While the count field is empty, confirm stays disabled.
        assertFalse(Host.dialog()!!.getActionButton(WhichButton.POSITIVE).isEnabled)
        // The dialog takes an 11-digit count, but nothing is sent and the shown count stays as it
        // was.
        input("99999999999")
        assertEquals("$count", profile.text(R.id.tv_huashu))
        profile.tap(R.id.tv_huashu)
        input("2")
        Host.waitFor("the count") { profile.text(R.id.tv_huashu) == "${count + 2}" }
        profile.tap(R.id.tv_huashu)
        input("1")
        Host.waitFor("the count") { profile.text(R.id.tv_huashu) == "${count + 3}" }
        profile.tap(R.id.tv_huashu)
        input("1")
        // With the stock at zero, the send opens a dialog, and confirming it leads to
        // RechargeActivity.
        Host.waitFor("the dialog") { Host.dialog()?.view?.shows("礼物数量不足，请先购买") == true }
        confirm()
        assertEquals(RechargeActivity::class.java, next().javaClass)
    }

    /** My moment shows in my profile's album, also once the profile is turned, and opens its detail; 全部动态 opens all my moments. */
    @Test
    fun album() {
        val main = Host.signUp("甲") as FragmentActivity
        main.tap(R.id.menu_community)
        // The community page is a fragment of the main screen, so its view comes from the fragment
        // manager, which gives access to its toolbar.
        val community = main.supportFragmentManager.fragments.first { it is CommunityFragment }.requireView()
        community.tapMenu(R.id.menu_more)
        Host.tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.ll_publish_moment))
        val add = Host.opened()
        add.type(R.id.et_content, "第一条动态")
        add.tapMenu(R.id.menu_done)
        Host.waitFor("the moment published") { add.isFinishing }
        val own = main.search(myNumber())
        // The album is the RecyclerView that shares a parent with the 全部动态 row.
        val album = (own.find<View>(R.id.cl_all_moment).parent as View).findViewById<RecyclerView>(R.id.recycler_view)
        Host.waitFor("the album") { album.childCount == 1 }
        val turned = Host.recreate(own)
        val turnedAlbum = (turned.find<View>(R.id.cl_all_moment).parent as View).findViewById<RecyclerView>(R.id.recycler_view)
        Host.waitFor("the album turned") { turnedAlbum.childCount == 1 }
        // Tapping the album entry opens the moment's detail, and the 全部动态 row opens the full list;
        // both show the moment's text.
        Host.tap(turnedAlbum.getChildAt(0))
        next().waitText("第一条动态")
        turned.tap(R.id.cl_all_moment)
        next().waitText("第一条动态")
    }
}
