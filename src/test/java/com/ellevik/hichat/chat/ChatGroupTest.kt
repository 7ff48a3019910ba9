/*
 * Drives the app's group-chat screens under Robolectric, each test acting as one user at a time
 * through the Host and ChatSteps helpers. Users are made by sign-up, and the owner is raised to
 * role 3 so the app lets them create a group. Most tests get the group from ChatSteps.group, which
 * leaves 群主 signed in. Every Host.signIn switches whose data the screens opened next load, so the
 * order of sign-ins decides who acts. Each waitFor condition marks what must hold, whether a
 * toast, a dialog or a list text, before the next step runs.
 */
package com.ellevik.hichat.chat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.Host.tapButton
import com.ellevik.hichat.Host.type
import com.ellevik.hichat.Host.waitFor
import com.ellevik.hichat.R
import com.ellevik.hichat.chat.ChatSteps.backTo
import com.ellevik.hichat.chat.ChatSteps.befriend
import com.ellevik.hichat.chat.ChatSteps.bubble
import com.ellevik.hichat.chat.ChatSteps.conversationList
import com.ellevik.hichat.chat.ChatSteps.conversations
import com.ellevik.hichat.chat.ChatSteps.group
import com.ellevik.hichat.chat.ChatSteps.groupChat
import com.ellevik.hichat.chat.ChatSteps.groupInfo
import com.ellevik.hichat.chat.ChatSteps.later
import com.ellevik.hichat.chat.ChatSteps.me
import com.ellevik.hichat.chat.ChatSteps.messages
import com.ellevik.hichat.chat.ChatSteps.open
import com.ellevik.hichat.chat.ChatSteps.page
import com.ellevik.hichat.chat.ChatSteps.popup
import com.ellevik.hichat.chat.ChatSteps.started
import com.ellevik.hichat.chat.ChatSteps.superVip
import com.ellevik.hichat.chat.ChatSteps.tapMenu
import com.ellevik.hichat.chat.ChatSteps.tapRow
import com.ellevik.hichat.chat.ChatSteps.texts
import com.ellevik.hichat.community.Community
import com.ellevik.hichat.ui.chatgroup.MyChatGroupActivity
import com.ellevik.hichat.ui.conversation.ConversationFragment
import com.ellevik.hichat.widget.SettingItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ChatGroupTest {

    /** Each missing field is named; a new avatar and name, chosen after leaving the friend picker, make the group; a second one is refused. */
    @Test
    fun createGroup() {
        // The member signs up first so that me() reads its IM id while it is still the cached
        // user; after the next sign-up it would return the owner's id.
        val memberPhone = Host.newPhone()
        Host.signUp("群友", memberPhone)
        val member = me()
        val ownerPhone = Host.newPhone()
        Host.signUp("群主", ownerPhone)
        // Without role 3 the create entry shows the upgrade dialog instead of the creation screen,
        // as plusMenu in ChatTest checks.
        superVip(ownerPhone)
        // befriend ends with the member signed in after accepting, so the owner must sign in
        // again.
        befriend(member, memberPhone)
        val main = Host.signIn(ownerPhone)
        // The "more" menu lives on the conversation page's toolbar, so that toolbar is passed
        // instead of the activity's own toolbar lookup.
        val toolbar = main.page(ConversationFragment::class.java).findViewById<View>(R.id.toolbar)
        main.tapMenu(R.id.menu_more, toolbar)
        Host.tap(popup().findViewById(R.id.ll_create_chat_group))
        val create = Host.opened()
        // The checks run in order: the avatar before the name, then the member pick, with one
        // toast for each.
        create.tap(R.id.btn_confirm)
        assertEquals("请先修改群聊头像", Host.toast())
        Host.pickAvatar(create, R.id.iv_chat_group_avatar)
        create.tap(R.id.btn_confirm)
        assertEquals("请先填写群聊名称", Host.toast())
        create.type(R.id.et_chat_group_name, "周末球局")
        create.tap(R.id.btn_confirm)
        // started() only shows that the picker was launched; Host.opened() then brings it up.
        waitFor("the friend picker") { started() }
        val first = Host.opened()
        first.tapMenu(R.id.menu_done)
        assertEquals("请选择群成员", Host.toast())
        // Leaving the picker returns to the same creation screen, where a new avatar and the name
        // 周六球局 replace the first choices; the list check at the end expects 周六球局.
        first.onBackPressed()
        Host.pickAvatar(create, R.id.iv_chat_group_avatar)
        create.type(R.id.et_chat_group_name, "周六球局")
        create.tap(R.id.btn_confirm)
        waitFor("the friend picker") { started() }
        val contacts = Host.opened()
        contacts.tapRow(R.id.recycler_view, "群友")
        contacts.tapMenu(R.id.menu_done)
        waitFor("the group") { Host.toast() == "创建成功" }
        // After creation the app starts the main screen again; backTo hands that intent to the
        // main screen already open.
        backTo(main)
        // Without the one-second idle, the repeated-tap guard could swallow this second menu tap.
        later()
        main.tapMenu(R.id.menu_more, toolbar)
        Host.tap(popup().findViewById(R.id.ll_create_chat_group))
        // The refusal comes as a dialog, because the owner already has one group.
        waitFor("the refusal") { Host.dialog()?.let { "抱歉，您最多可以创建一个群聊。" in Host.texts(it.view) } == true }
        val groups = open(MyChatGroupActivity::class.java)
        waitFor("the group by its new name") { "周六球局" in texts(groups.find(R.id.recycler_view)) }
    }

    /** The group is listed for its owner and its member; a tap opens the group chat. */
    @Test
    fun myGroups() {
        val g = group("周末球局")
        val chat = groupChat("周末球局")
        assertEquals("周末球局", chat.find<TextView>(R.id.tuikit_title_left_text).text.toString())
        // The member sees the same group in their own list.
        Host.signIn(g.phones["群友"]!!)
        val groups = open(MyChatGroupActivity::class.java)
        waitFor("the member's groups") { "周末球局" in texts(groups.find(R.id.recycler_view)) }
    }

    /** "@" typed in the group chat opens the member picker, with "@所有人" for the owner; the pick is mentioned. */
    @Test
    fun mention() {
        group("周末球局")
        val chat = groupChat("周末球局")
        chat.type(R.id.tuikit_input_text, "@")
        // Typing "@" alone starts the member picker.
        val picker = Host.opened()
        waitFor("the owner's @all") { picker.find<View>(R.id.cl_at_all).isShown }
        picker.tapRow(R.id.recycler_view, "群友")
        // The pick returns as an activity result; the input then holds the mention followed by one
        // space.
        Host.returnResult(chat, picker)
        assertEquals("@群友 ", chat.find<TextView>(R.id.tuikit_input_text).text.toString())
    }

    /** Name, notice (OK only with text), own nickname, approval, mute and pin change; the owner dismisses the group. */
    @Test
    fun groupInfo() {
        group("周末球局")
        // The three switch rows named in the doc comment: approval, mute and pin.
        val switches = listOf(R.id.siv_chat_group_add_opt, R.id.siv_chat_group_receive_opt, R.id.siv_top_chat_group)
        // A first info screen flips each switch once and records what each shows afterwards; the
        // save is taken as done once no dialog is left.
        val flipped = groupInfo("周末球局").run {
            // A finger presses each switch while it flips.
            switches.map { id -> find<SettingItemView>(id).run { findViewById<View>(R.id.switch_item).run { isPressed = true; tap(this); isPressed = false }; isChecked() } }
                .also { waitFor("the switches saved") { Host.dialog() == null } }
        }
        // A fresh info screen reads the states back from what was saved, not from the taps.
        val info = groupInfo("周末球局")
        fun row(id: Int) = info.find<SettingItemView>(id)
        waitFor("the switches read back") { switches.map { row(it).isChecked() } == flipped }
        // After one tap each, the first switch is off and the other two are on.
        assertEquals(listOf(false, true, true), flipped)
        info.tap(R.id.siv_chat_group_name)
        Host.dialog()!!.getInputField().setText("周六球局")
        Host.dialog()!!.tapButton(WhichButton.POSITIVE)
        waitFor("the name") { row(R.id.siv_chat_group_name).subTitle == "周六球局" }
        info.tap(R.id.siv_chat_group_notification)
        val sheet = Host.dialog()!!
        val notice = sheet.getCustomView().findViewById<EditText>(R.id.et_input_content)
        // Filling and then clearing the notice shows that the OK button follows the current text,
        // not its starting state.
        notice.setText("周六下午三点")
        notice.setText("")
        assertFalse(sheet.getActionButton(WhichButton.POSITIVE).isEnabled)
        notice.setText("周六下午三点")
        sheet.tapButton(WhichButton.POSITIVE)
        waitFor("the notice") { info.find<TextView>(R.id.tv_notification).text.toString() == "周六下午三点" }
        info.tap(R.id.siv_self_name_card)
        Host.dialog()!!.getInputField().setText("老张")
        Host.dialog()!!.tapButton(WhichButton.POSITIVE)
        // The nickname shows both in its own row and under the owner in the member grid.
        waitFor("the nickname") { row(R.id.siv_self_name_card).subTitle == "老张" && "老张" in texts(info.find(R.id.recycler_view)) }
        // For the owner the quit button dismisses the group.
        assertEquals("解散群聊", info.find<TextView>(R.id.btn_quit).text.toString())
        info.tap(R.id.btn_quit)
        Host.dialog()!!.tapButton(WhichButton.POSITIVE)
        // Dismissing starts the conversations screen again.
        waitFor("back to the conversations") { started() }
        val groups = open(MyChatGroupActivity::class.java)
        waitFor("no group") { "暂无数据" in Host.texts(groups.window.decorView) }
    }

    /** A friend picked on the invite tile joins the group; none picked is refused, nor a pick the list's refresh started over. */
    @Test
    fun invite() {
        // 新人 is the owner's friend but not a member yet.
        val g = group("周末球局", "新人")
        val info = groupInfo("周末球局")
        info.tapRow(R.id.recycler_view, "邀请")
        val contacts = Host.opened()
        contacts.tapMenu(R.id.menu_done)
        assertEquals("请选择群成员", Host.toast())
        contacts.tapRow(R.id.recycler_view, "新人")
        // The done title counts the picks: "完成(1)" after one friend.
        fun done() = contacts.find<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_done).title
        assertEquals("完成(1)", done())
        // Pulling to refresh reloads the list and drops the pick, so the title returns to plain
        // "完成" and done is refused again.
        Community.pull(contacts.find(R.id.swipe_refresh))
        waitFor("the pick started over") { done() == "完成" }
        // The same refusal toast was shown before; the reset makes sure the next check sees a new
        // one.
        ShadowToast.reset()
        contacts.tapMenu(R.id.menu_done)
        assertEquals("请选择群成员", Host.toast())
        contacts.tapRow(R.id.recycler_view, "新人")
        contacts.tapMenu(R.id.menu_done)
        waitFor("the invite") { Host.toast() == "邀请成功" }
        Host.returnResult(info, contacts)
        // After a successful invite the info screen closes.
        assertTrue(info.isFinishing)
        Host.signIn(g.phones["新人"]!!)
        val groups = open(MyChatGroupActivity::class.java)
        waitFor("the new member's groups") { "周末球局" in texts(groups.find(R.id.recycler_view)) }
    }

    /** A member picked on the delete tile is removed from the group. */
    @Test
    fun kick() {
        group("周末球局")
        val info = groupInfo("周末球局")
        info.tapRow(R.id.recycler_view, "删除")
        val members = Host.opened()
        members.tapRow(R.id.recycler_view, "群友")
        assertEquals("完成(1)", members.find<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_done).title)
        members.tapMenu(R.id.menu_done)
        // The member screen finishes itself once the removal is saved.
        waitFor("the member removed") { members.isFinishing }
        Host.returnResult(info, members)
        waitFor("the list without the member") { "群友" !in texts(info.find(R.id.recycler_view)) }
    }

    /** The owner (hidden from the list) makes a member admin, then takes it back. */
    @Test
    fun admins() {
        group("周末球局")
        val info = groupInfo("周末球局")
        info.tap(R.id.siv_chat_group_managers)
        val admins = Host.opened()
        admins.tapRow(R.id.recycler_view, "群友")
        // The owner is not offered as an admin candidate.
        assertFalse("群主" in texts(admins.find(R.id.recycler_view)))
        val grant = Host.dialog()!!
        assertTrue("是否设置'群友'为群管理员" in Host.texts(grant.view))
        grant.tapButton(WhichButton.POSITIVE)
        // Each check advances the clock past the tap guard and taps the member again; the cancel
        // prompt only appears once the grant has been stored.
        waitFor("the admin set") {
            later()
            admins.tapRow(R.id.recycler_view, "群友")
            Host.dialog()?.let { "是否取消'群友'的管理员权限" in Host.texts(it.view) } == true
        }
    }

    /**
     * The owner recommends the group to a friend, whose card in the chat applies
     * to join; the notice above the group chat leads the owner to the application, refused, then
     * to the second one, accepted.
     */
    @Test
    fun shareAndApply() {
        val g = group("周末球局", "新人")
        val info = groupInfo("周末球局")
        // The QR-code row opens a friend picker for recommending the group.
        info.tap(R.id.siv_chat_group_qr_code)
        Host.opened().tapRow(R.id.recycler_view, "新人")
        val confirm = Host.dialog()!!
        assertTrue("确定向'新人'推荐'周末球局'群聊吗" in Host.texts(confirm.view))
        confirm.tapButton(WhichButton.POSITIVE)
        // Confirming opens the owner's chat with 新人, where the group card is sent.
        val chat = Host.opened()
        waitFor("the card") { messages(chat).any { texts(it).containsAll(listOf("周末球局", "群聊名片")) } }

        // Signs in as 新人, opens the conversation with 群主 and taps the card, which offers a
        // prefilled application.
        fun applyThroughTheCard() {
            val main = Host.signIn(g.phones["新人"]!!)
            waitFor("the conversation") { conversations(main).any { "群主" in it } }
            val list = conversationList(main)
            list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
            val card = Host.opened()
            waitFor("the card") { messages(card).isNotEmpty() }
            Host.tap(bubble(messages(card).last()))
            val apply = Host.dialog()!!
            assertEquals("申请加入群聊-周末球局", apply.getInputField().text.toString())
            // This runs twice; without the reset, the second wait would match the first run's
            // "申请成功".
            ShadowToast.reset()
            apply.tapButton(WhichButton.POSITIVE)
            waitFor("the application") { Host.toast() == "申请成功" }
        }
        // button is the row's child view to tap, tv_refuse or tv_accept.
        fun ownerAnswers(button: Int) {
            Host.signIn(g.phones["群主"]!!)
            val groupChat = groupChat("周末球局")
            waitFor("the notice") { groupChat.find<View>(R.id.tuikit_chat_group_apply).isShown }
            groupChat.tap(R.id.tuikit_chat_group_apply)
            // Clears the first answer's "操作成功", so the second wait needs a new toast.
            ShadowToast.reset()
            Host.opened().tapRow(R.id.recycler_view, "新人", button)
            waitFor("answered") { Host.toast() == "操作成功" }
        }
        applyThroughTheCard()
        ownerAnswers(R.id.tv_refuse)
        assertFalse("新人" in texts(groupInfo("周末球局").find(R.id.recycler_view)))
        // A second application is sent after the refusal, and accepting it adds 新人.
        applyThroughTheCard()
        ownerAnswers(R.id.tv_accept)
        waitFor("the member") { "新人" in texts(groupInfo("周末球局").find(R.id.recycler_view)) }
    }
}
