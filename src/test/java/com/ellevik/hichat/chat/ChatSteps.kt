package com.ellevik.hichat.chat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.field
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.Host.type
import com.ellevik.hichat.Host.waitFor
import com.ellevik.hichat.R
import com.ellevik.hichat.ui.chatgroup.MyChatGroupActivity
import com.ellevik.hichat.ui.chatgroup.NewChatGroupActivity
import com.ellevik.hichat.ui.contacts.NewFriendActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.util.CacheUtil
import com.tencent.imsdk.v2.IMCloud
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Steps of the chat and chat-group jobs. */
object ChatSteps {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The signed-in user's IM id. */
    fun me(): String = CacheUtil.getUser()!!.timId.toString()

    fun open(cls: Class<out Activity>, vararg extras: Pair<String, String>): Activity =
        Host.open(Intent(app, cls).apply { extras.forEach { (k, v) -> putExtra(k, v) } })

    /** Lets the clock run past the app's guard against repeated taps. */
    fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Whether the app has started an activity not yet opened. */
    fun started() = shadowOf(app).peekNextStartedActivity() != null

    /** The screen started last reaches the open [main] screen again, as its singleTask launch mode does. */
    fun backTo(main: Activity) {
        val intent = shadowOf(app).nextStartedActivity
        check(intent.component!!.className == main.javaClass.name) { "started ${intent.component}" }
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(main)
            callActivityOnNewIntent(main, intent)
            callActivityOnResume(main)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun Activity.tapMenu(itemId: Int, toolbar: View = find(R.id.toolbar)) {
        (toolbar as Toolbar).menu.performIdentifierAction(itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A page of the main screen. */
    fun Activity.page(cls: Class<out Fragment>): View =
        (this as FragmentActivity).supportFragmentManager.fragments.first { cls.isInstance(it) }.requireView()

    /** The popup in front. */
    fun popup(): View = shadowOf(app).latestPopupWindow.contentView

    /** Taps the row of the RecyclerView [listId] that shows [text], or that row's view [childId]. */
    fun Activity.tapRow(listId: Int, text: String, childId: Int = View.NO_ID) {
        val list = find<RecyclerView>(listId)
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
        waitFor("a row \"$text\"") { row() != null }
        tap(if (childId == View.NO_ID) row()!! else row()!!.findViewById(childId))
    }

    /** The ListView inside the main screen's conversation list. */
    fun conversationList(main: Activity): ListView = main.find<ViewGroup>(R.id.conversation_list).getChildAt(0) as ListView

    /** The texts of each conversation: name, last message, unread count. */
    fun conversations(main: Activity): List<List<String>> {
        val list = conversationList(main)
        return (0 until list.adapter.count).map { texts(list.adapter.getView(it, null, list)) }
    }

    /** The texts a view shows, on the screen or not. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The message rows of a chat screen, as shown. */
    fun messages(chat: Activity): List<View> {
        val list = chat.find<ViewGroup>(R.id.tuikit_chat_message_layout)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** What a message row shows as its content: text, picture, location or card. */
    fun bubble(row: View): View = row.findViewById<ViewGroup>(R.id.tuikit_msg_content).getChildAt(0)

    /** Opens the chat's "more" panel and taps its action [title]. */
    fun Activity.more(title: String) {
        tap(R.id.tuikit_input_more_btn)
        val panel = find<ViewGroup>(R.id.tuikit_input_more_panel)
        val entry = (0 until panel.childCount).map { panel.getChildAt(it) }.first { title in texts(it) }
        if (title == "图片") Host.openGallery(entry) else Host.tap(entry)
    }

    /**
     * The payment the billing stand-in never makes, done by the test alone: the member with this
     * phone becomes a super VIP (role 3) on the server and in the IM profile.
     */
    fun superVip(phone: String) {
        val member = (Host.store().field("members") as Map<*, *>).values.first { it!!.field("phoneNum") == phone }!!
        member.javaClass.getDeclaredField("memberRoleId").apply { isAccessible = true }.setInt(member, 3)
        IMCloud.importAccount(member.field("id").toString(), member.field("nickName") as String, member.field("headImgUrl") as String, 3)
    }

    /**
     * The signed-in user asks the user [id] (phone [phone]) to be friends; that user signs in and
     * accepts. Returns the chat that opens for the accepting user, its greeting sent.
     */
    fun befriend(id: String, phone: String): Activity {
        val asker = CacheUtil.getUser()!!.nickName
        val profile = open(UserInformationActivity::class.java, "user_tim_id" to id)
        waitFor("the profile") { profile.find<View>(R.id.tv_to_chat).isShown }
        profile.tap(R.id.tv_to_chat)
        ShadowToast.reset()
        Host.opened().tapMenu(R.id.menu_done)
        waitFor("the application") { Host.toast() == "申请成功" }
        Host.signIn(phone)
        open(NewFriendActivity::class.java).tapRow(R.id.recycler_view, asker, R.id.tv_accept)
        waitFor("the chat") { started() }
        return Host.opened()
    }

    /** The users of a group: nickname to phone. */
    class Group(val phones: Map<String, String>)

    /**
     * 群友 and the users [others] sign up, then 群主, a super VIP who befriends them all and creates
     * the group [name] with 群友; 群主 is left signed in.
     */
    fun group(name: String, vararg others: String): Group {
        val phones = linkedMapOf<String, String>()
        val ids = (listOf("群友") + others).associateWith { nick ->
            phones[nick] = Host.newPhone()
            Host.signUp(nick, phones[nick]!!)
            me()
        }
        val ownerPhone = Host.newPhone()
        Host.signUp("群主", ownerPhone)
        superVip(ownerPhone)
        phones["群主"] = ownerPhone
        ids.forEach { (nick, id) ->
            befriend(id, phones[nick]!!)
            Host.signIn(ownerPhone)
        }
        createGroup(open(NewChatGroupActivity::class.java), name, "群友")
        shadowOf(app).clearNextStartedActivities()
        return Group(phones)
    }

    /** On the group creation screen: avatar, [name], then the friends [members] picked, done. */
    fun createGroup(screen: Activity, name: String, vararg members: String) {
        Host.pickAvatar(screen, R.id.iv_chat_group_avatar)
        screen.type(R.id.et_chat_group_name, name)
        screen.tap(R.id.btn_confirm)
        waitFor("the friend picker") { started() }
        val contacts = Host.opened()
        members.forEach { contacts.tapRow(R.id.recycler_view, it) }
        ShadowToast.reset()
        contacts.tapMenu(R.id.menu_done)
        waitFor("the group") { Host.toast() == "创建成功" }
    }

    /** The signed-in user opens the chat of their group [name] from "my groups". */
    fun groupChat(name: String): Activity {
        open(MyChatGroupActivity::class.java).tapRow(R.id.recycler_view, name)
        return Host.opened()
    }

    /** The signed-in user opens the information screen of their group [name], loaded. */
    fun groupInfo(name: String): Activity {
        groupChat(name).tap(R.id.tuikit_title_right_icon)
        val info = Host.opened()
        waitFor("the group's members") { "群主" in texts(info.find(R.id.recycler_view)) }
        return info
    }
}
