/*
 * Tests one-to-one chats under Robolectric: friends() makes 阿乙 and 阿甲 sign up, lets 阿甲 ask and 阿乙
 * accept, and hands back 阿乙's open chat with 阿甲's phone. The tests send a text, a picture, a card
 * or a location from that chat, or switch to 阿甲 with Host.signIn to check the conversation list.
 * The conversation list and the message rows are read as lists of the texts they show, so each
 * expected value is the exact visible strings in order.
 */
package com.ellevik.hichat.chat

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.afollestad.materialdialogs.WhichButton
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.Host.tapButton
import com.ellevik.hichat.Host.type
import com.ellevik.hichat.Host.waitFor
import com.ellevik.hichat.R
import com.ellevik.hichat.chat.ChatSteps.befriend
import com.ellevik.hichat.chat.ChatSteps.bubble
import com.ellevik.hichat.chat.ChatSteps.conversationList
import com.ellevik.hichat.chat.ChatSteps.conversations
import com.ellevik.hichat.chat.ChatSteps.me
import com.ellevik.hichat.chat.ChatSteps.messages
import com.ellevik.hichat.chat.ChatSteps.more
import com.ellevik.hichat.chat.ChatSteps.page
import com.ellevik.hichat.chat.ChatSteps.popup
import com.ellevik.hichat.chat.ChatSteps.tapMenu
import com.ellevik.hichat.chat.ChatSteps.tapRow
import com.ellevik.hichat.chat.ChatSteps.texts
import com.ellevik.hichat.ui.chat.ChatActivity
import com.ellevik.hichat.ui.chat.MapLocationActivity
import com.ellevik.hichat.ui.contacts.NewFriendActivity
import com.ellevik.hichat.ui.conversation.ConversationFragment
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.ui.mine.RechargeActivity
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * Sent when a friend request is accepted; it is the first message in the new chat and the last
     * one in 阿甲's list until something else is sent.
     */
    private val greeting = "我通过了你的好友验证请求，现在我们可以开始聊天了"

    /** Two friends: 阿甲 asked, 阿乙 accepted. Returns 阿乙's chat with 阿甲 and 阿甲's phone. */
    private fun friends(): Pair<ChatActivity, String> {
        val bPhone = Host.newPhone()
        Host.signUp("阿乙", bPhone)
        // me() is read before 阿甲 signs up, while 阿乙 is still the cached user.
        val b = me()
        val aPhone = Host.newPhone()
        Host.signUp("阿甲", aPhone)
        // befriend leaves 阿乙 signed in, inside the chat that opened on accepting.
        return befriend(b, bPhone) as ChatActivity to aPhone
    }

    /** A typed message shows in the chat and, with its unread count, in the other user's list. */
    @Test
    fun sendText() {
        val (chat, aPhone) = friends()
        chat.type(R.id.tuikit_input_text, "晚上好")
        chat.tap(R.id.tuikit_input_send)
        waitFor("the message") { messages(chat).any { "晚上好" in texts(it) } }
        val main = Host.signIn(aPhone)
        // 阿甲's row shows the name, the last message and an unread count of 2: the greeting plus
        // 晚上好.
        waitFor("the conversation") { conversations(main) == listOf(listOf("阿乙", "晚上好", "2")) }
    }

    /** The conversation opens on a tap and is read; a long press pins, unpins and deletes it. */
    @Test
    fun conversationList() {
        val (_, aPhone) = friends()
        val main = Host.signIn(aPhone)
        // Only the greeting is unread at first, so the count is 1.
        waitFor("the conversation") { conversations(main) == listOf(listOf("阿乙", greeting, "1")) }
        val list = conversationList(main)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val chat = Host.opened()
        assertEquals("阿乙", chat.find<TextView>(R.id.tuikit_title_left_text).text.toString())
        // After the chat is opened the count is gone, and texts() drops blank or hidden views,
        // leaving two strings.
        waitFor("read") { conversations(main) == listOf(listOf("阿乙", greeting)) }
        val adapter = list.adapter as ConversationListAdapter
        fun longPress(action: String) {
            // Calls the long-click listener directly, then reads each popup entry as a list of its
            // texts.
            list.onItemLongClickListener.onItemLongClick(list, list.adapter.getView(0, null, list), 0, 0)
            val menu = popup().findViewById<ListView>(R.id.pop_menu_list)
            val items = (0 until menu.adapter.count).map { texts(menu.adapter.getView(it, null, menu)) }
            // Each entry shows one text, so the action is found by comparing it with a one-element
            // list.
            menu.performItemClick(null, items.indexOf(listOf(action)), 0)
        }
        longPress("置顶聊天")
        // Pinning is read from the adapter's item, since the row's texts do not change.
        waitFor("pinned") { adapter.getItem(0).isTop }
        longPress("取消置顶")
        waitFor("unpinned") { !adapter.getItem(0).isTop }
        longPress("删除聊天")
        waitFor("deleted") { conversations(main).isEmpty() }
    }

    /** "+" opens new friends; a user below role 3 is sent to recharge to create a group. */
    @Test
    fun plusMenu() {
        // 阿丙 keeps the default role, below the 3 that group creation needs.
        val main = Host.signUp("阿丙")
        val toolbar = main.page(ConversationFragment::class.java).findViewById<View>(R.id.toolbar)
        main.tapMenu(R.id.menu_more, toolbar)
        Host.tap(popup().findViewById(R.id.ll_search_friend))
        assertTrue(Host.opened() is NewFriendActivity)
        // The popup is still the latest popup window after new friends opened, so its second entry
        // can be tapped.
        Host.tap(popup().findViewById(R.id.ll_create_chat_group))
        val dialog = Host.dialog()!!
        assertTrue("超级会员才可以创建群聊，请升级会员" in Host.texts(dialog.view))
        dialog.tapButton(WhichButton.POSITIVE)
        // The recharge screen is checked by the intent it starts, without opening it.
        assertEquals(RechargeActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    /** A picture picked in the gallery is sent as an image message. */
    @Test
    fun sendPicture() {
        val (chat, _) = friends()
        chat.more("图片")
        Host.pickPictures(chat)
        val list = chat.find<ListView>(R.id.tuikit_chat_message_layout)
        // An image message shows no text, so the adapter's last item is checked for its element
        // type.
        waitFor("the picture") {
            (list.adapter.getItem(list.adapter.count - 1) as MessageInfo).timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
        }
    }

    /** A friend's card is sent from the contacts and opens that friend's profile. */
    @Test
    fun sendCard() {
        val (chat, _) = friends()
        chat.more("名片")
        val contacts = Host.opened()
        contacts.tapRow(R.id.recycler_view, "阿甲")
        // The contacts screen finishes once a friend is picked; returnResult passes the pick back
        // to the chat.
        waitFor("the card picked") { contacts.isFinishing }
        Host.returnResult(chat, contacts)
        waitFor("the card") { messages(chat).any { texts(it).containsAll(listOf("阿甲", "个人名片")) } }
        Host.tap(bubble(messages(chat).last()))
        val profile = Host.opened()
        assertTrue(profile is UserInformationActivity)
    }

    /** A place found by keyword on the map is sent; opening it shows the place. */
    @Test
    fun sendLocation() {
        val (chat, _) = friends()
        chat.more("位置")
        val map = Host.opened()
        // Submitting the query starts the search whose results fill the list.
        map.find<SearchView>(R.id.view_search).setQuery("故宫", true)
        map.tapRow(R.id.recycler_view, "故宫博物院")
        map.tap(R.id.btn_sendPosition)
        Host.returnResult(chat, map)
        waitFor("the location") { messages(chat).any { "[位置] 故宫博物院" in texts(it) } }
        Host.tap(bubble(messages(chat).last()))
        val place = Host.opened() as MapLocationActivity
        assertEquals("故宫博物院", place.find<TextView>(R.id.tv_detailAddress).text.toString())
    }

    /** The other's avatar opens their profile; a long press on it mentions them. */
    @Test
    fun avatarLinks() {
        val (_, aPhone) = friends()
        val main = Host.signIn(aPhone)
        waitFor("the conversation") { conversations(main).isNotEmpty() }
        val list = conversationList(main)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val chat = Host.opened()
        waitFor("the greeting") { messages(chat).isNotEmpty() }
        // The first row is 阿乙's greeting, received by 阿甲, so its avatar sits on the left.
        val avatar = messages(chat)[0].findViewById<View>(R.id.tuikit_msg_left_avatar)
        // A long press on the avatar writes the mention, followed by one space, into the input.
        avatar.performLongClick()
        assertEquals("@阿乙 ", chat.find<TextView>(R.id.tuikit_input_text).text.toString())
        Host.tap(avatar)
        assertTrue(Host.opened() is UserInformationActivity)
    }
}
