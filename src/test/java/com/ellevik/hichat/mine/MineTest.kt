/*
 * Exercises the mine tab and the screens it opens under Robolectric, against a backend reached
 * through the app's own apiService. Other users' actions are staged by signing them up with
 * Host.signUp and calling the API as them through api(); then the first user signs in again and
 * the test walks the UI. Opened screens are read from Robolectric's queue of started activities.
 * started() removes the next intent, so each call consumes one launch, while
 * peekNextStartedActivity only looks at it. Some tests also recreate a screen and check that the
 * coroutine work of the old activity and of its fragments has ended.
 */
package com.ellevik.hichat.mine

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.dialog
import com.ellevik.hichat.Host.enterPhone
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.pick
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.Host.tapButton
import com.ellevik.hichat.Host.toast
import com.ellevik.hichat.Host.waitFor
import com.ellevik.hichat.R
import com.ellevik.hichat.community.Community
import com.ellevik.hichat.contacts.Steps.mine
import com.ellevik.hichat.contacts.Steps.settings
import com.ellevik.hichat.data.bean.ApiResponse
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.ui.MainActivity
import com.ellevik.hichat.ui.WebActivity
import com.ellevik.hichat.ui.chat.ChatActivity
import com.ellevik.hichat.ui.community.CommunityDetailActivity
import com.ellevik.hichat.ui.community.moment.MomentDetailActivity
import com.ellevik.hichat.ui.login.LoginActivity
import com.ellevik.hichat.ui.mine.CommomRepliesFragment
import com.ellevik.hichat.ui.mine.FriendBlackListActivity
import com.ellevik.hichat.ui.mine.MyLabelsActivity
import com.ellevik.hichat.ui.mine.RechargeActivity
import com.ellevik.hichat.ui.mine.RepliesActivity
import com.ellevik.hichat.util.CacheUtil
import com.google.android.material.tabs.TabLayout
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The mine tab and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    /**
     * getNextStartedActivity removes the intent from Robolectric's queue and gives null when
     * nothing was started, so calls must follow the taps in the same order.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Gives the class name of the next started activity, and fails with a NullPointerException
     * when none was started.
     */
    private fun startedName() = started()!!.component!!.className

    /** What another user does elsewhere in the app, sent through the app's own API client as the signed-in user. */
    private fun <T> api(call: suspend () -> ApiResponse<T>): T = runBlocking { call() }.also { check(it.errCode == 0) { it.errorMsg } }.data

    /** Taps the [id] view that holds the text [text] on [screen]. */
    private fun tapAround(screen: Activity, text: String, id: Int) {
        // Collects every view whose text contains the given text, takes the first one on screen
        // and climbs to the ancestor with the given id, so the tap lands on the row rather than on
        // its label. With no shown match first() throws, and with no such ancestor the climb
        // reaches a parent that is not a View, so the cast fails.
        val found = ArrayList<View>()
        screen.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        var v: View = found.first { it.isShown }
        while (v.id != id) v = v.parent as View
        tap(v)
    }

    /**
     * Signs up a new user, on a fresh phone unless one is given, and moves on to the settings
     * screen through Steps.settings().
     */
    private fun settings(name: String, phone: String = Host.newPhone()) = Host.signUp(name, phone).settings()

    @Test
    fun mineTabShowsTheUserAndOpensEachRow() {
        val phone = Host.newPhone()
        Host.signUp("Mia", phone)
        val mia = CacheUtil.getUser()!!.timId.toString()
        Host.signUp("Nat")
        // The second sign-up makes that user the API caller, so this follow goes to the first
        // user, who then has one fan and follows nobody.
        api { apiService.addAttention(buildRequestBody(JSONObject().put("toMemberId", mia))) }

        val main = Host.signIn(phone)
        main.mine()
        assertEquals("Mia", main.find<TextView>(R.id.tv_user_name).text.toString())
        // The fan and followed counts read "1" and "0" after the single follow above.
        assertEquals(listOf("1", "0"), listOf(R.id.tv_my_fans, R.id.tv_me_followed).map { main.find<TextView>(it).text.toString() })
        // Each row tap queues one start, which the next startedName call pops.
        main.tap(R.id.siv_messages)
        assertEquals(RepliesActivity::class.java.name, startedName())
        main.tap(R.id.siv_label)
        assertEquals(MyLabelsActivity::class.java.name, startedName())
        main.tap(R.id.siv_recharge)
        assertEquals(RechargeActivity::class.java.name, startedName())
        main.tap(R.id.siv_kefu)
        val chat = started()!!
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The service row opens a chat whose ChatInfo, passed as the serializable chatInfo extra,
        // carries this id.
        assertEquals("245", (chat.getSerializableExtra("chatInfo") as ChatInfo).id)
    }

    @Test
    fun myMessagesListTheRepliesToMyPostsAndOpenThem() {
        val phone = Host.newPhone()
        Host.signUp("Ann", phone)
        val ann = CacheUtil.getUser()!!.timId.toString()
        // As the author, the test publishes one hall post and one moment and reads their ids back
        // from the first page of each list.
        api { apiService.publishCommunity(buildRequestBody(JSONObject().put("contentText", "my hall post"))) }
        api { apiService.publishMoment(buildRequestBody(JSONObject().put("contentText", "my moment"))) }
        val hall = api { apiService.getMyComunityList(buildRequestBody(JSONObject().put("toPageNo", 1))) }.SaloonDynList[0].saloonId
        val moment = api { apiService.getMomentList(buildRequestBody(JSONObject().put("toMemberId", ann).put("toPageNo", 1))) }
            .friendCircleAloneList[0].friendcId
        Host.signUp("Ben")
        api { apiService.replyCommunity(buildRequestBody(JSONObject().put("toSaloonId", hall).put("toMemberId", ann).put("replyText", "nice hall"))) }
        api { apiService.replyMoment(buildRequestBody(JSONObject().put("toFriendcId", moment).put("toMemberId", ann).put("replyText", "nice moment"))) }
        // Ten more hall replies follow, which makes eleven replies on the post.
        for (n in 1..10) api { apiService.replyCommunity(buildRequestBody(JSONObject().put("toSaloonId", hall).put("toMemberId", ann).put("replyText", "hall reply $n"))) }

        val main = Host.signIn(phone)
        main.mine()
        main.tap(R.id.siv_messages)
        val replies = Host.opened()
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0; the holder at
        // position holds that page's replies list, and the !! fails if the page is not bound yet.
        fun page(screen: Activity, position: Int) = (screen.find<ViewPager2>(R.id.view_pager).getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(R.id.recycler_view)
        // "nice hall", the oldest of eleven, is on the second page, which fails once: the footer's retry brings it.
        waitFor("the hall replies") { Host.texts(replies.window.decorView).contains("hall reply 10") }
        Backend.failNext("/hq/V1/saloon/getSaloonReplyList")
        // Tapping the footer row requests the failed page again.
        Host.tap(Community.row(page(replies, 0), "加载失败，点击重试"))
        Community.row(page(replies, 0), "nice hall")
        // The tap goes to the post-info block around the post's text, which starts the detail
        // screen with the post id as a String extra.
        tapAround(replies, "my hall post", R.id.cl_post_info)
        val detail = started()!!
        assertEquals(CommunityDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(hall.toString(), detail.getStringExtra("post_id"))

        // Selecting the second tab loads the moment replies into their own page.
        replies.find<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        waitFor("the moment reply") { Host.texts(replies.window.decorView).contains("nice moment") }
        tapAround(replies, "my moment", R.id.cl_post_info)
        val momentDetail = started()!!
        assertEquals(MomentDetailActivity::class.java.name, momentDetail.component!!.className)
        assertEquals(moment.toString(), momentDetail.getStringExtra("post_id"))

        // The screen turns: the system makes each page again, and each keeps its own list; the work
        // the old screen and its pages started ends with them.
        val pages = (replies as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CommomRepliesFragment>()
        // The old fragments were collected before recreating, because afterwards the manager holds
        // only the new ones.
        val turned = Host.recreate(replies)
        // Each new page loads its own list, so the moment reply shows on the second page but not
        // on the first.
        Community.row(page(turned, 0), "nice hall")
        Community.row(page(turned, 1), "nice moment")
        assertFalse(Community.has(page(turned, 0), "nice moment"))
        // The old activity and its two old pages, each used as a coroutine scope, must all be
        // inactive.
        assertFalse((replies as CoroutineScope).isActive)
        assertTrue(pages.size == 2 && pages.none { it.isActive })
    }

    @Test
    fun myLabelsShowWhatOthersGaveMe() {
        val phone = Host.newPhone()
        Host.signUp("Cat", phone)
        val cat = CacheUtil.getUser()!!.timId.toString()
        Host.signUp("Dan")
        // The second user attaches a label by id to the first, and the labels screen must show
        // that label by its name.
        api { apiService.attachLabel(buildRequestBody(JSONObject().put("toMemberId", cat).put("lableIds", "2"))) }

        val main = Host.signIn(phone)
        main.mine()
        main.tap(R.id.siv_label)
        val labels = Host.opened()
        // Runs the main-looper tasks due within 600 ms of virtual time, so the labels are on
        // screen before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(Host.texts(labels.window.decorView).contains("有趣"))

        // Opened without the member data, the screen says so and closes.
        val bare = Host.open(android.content.Intent(labels, MyLabelsActivity::class.java))
        // The bare intent uses the labels screen only as context, so it carries no member data,
        // and the toast and isFinishing show that the new screen gave up.
        assertEquals("数据异常，请稍后重试", toast())
        assertTrue(bare.isFinishing)
    }

    @Test
    fun editMyProfileSavesEachFieldAlone() {
        val main = Host.signUp("Eve")
        main.mine()
        main.tap(R.id.cl_user_info)
        val info = Host.opened()
        // The click sits inside the condition, so it is repeated on every check until a start is
        // queued; peek leaves that intent in the queue.
        waitFor("my profile") {
            info.find<View>(R.id.cl_attention).performClick()
            shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
        }
        val personal = Host.opened()
        // Waits for both the success toast and the cached change, then clears the toasts so the
        // next field cannot pass on this field's toast.
        fun saved(what: String, done: () -> Boolean) {
            waitFor(what) { toast() == "修改成功" && done() }
            ShadowToast.reset()
        }

        // The nickname is edited in an input dialog and saved with its positive button.
        personal.tap(R.id.siv_user_name)
        dialog()!!.getInputField().setText("Eva")
        dialog()!!.tapButton(WhichButton.POSITIVE)
        saved("the nickname") { CacheUtil.getUser()!!.nickName == "Eva" }

        personal.tap(R.id.siv_gender)
        pick("女")
        saved("the gender") { CacheUtil.getUser()!!.gender == "Gender_Type_Female" }

        personal.tap(R.id.siv_age)
        pick("30岁")
        saved("the age") { CacheUtil.getUser()!!.age == 30 }

        // The city is picked as province, city and district, and the cache is checked by district
        // name.
        personal.tap(R.id.siv_city)
        pick("广东省", "广州市", "天河区")
        saved("the city") { CacheUtil.getUser()!!.areaName == "天河区" }

        personal.tap(R.id.siv_signature)
        val sign = dialog()!!
        val input = sign.getCustomView().findViewById<android.widget.EditText>(R.id.et_input_content)
        // An empty signature disables the dialog's positive button, and typing text enables it
        // again.
        input.setText("")
        assertFalse(sign.getActionButton(WhichButton.POSITIVE).isEnabled)
        input.setText("hello there")
        sign.tapButton(WhichButton.POSITIVE)
        saved("the signature") { CacheUtil.getUser()!!.userSignature == "hello there" }

        // The avatar change is checked through a new headImgUrl in the cache rather than through a
        // toast.
        val before = CacheUtil.getUser()!!.headImgUrl
        Host.pickAvatar(personal, R.id.iv_avatar)
        waitFor("the avatar") { CacheUtil.getUser()!!.headImgUrl != before }

        // The server's own record must hold every field, with age as a number and city and
        // district as text.
        val basic = api { apiService.getMemberInfo(buildRequestBody(JSONObject())) }.memberForBasicModel
        assertEquals(listOf("Eva", "Gender_Type_Female", 30, "广州市", "天河区", "hello there"),
            listOf(basic.nickName, basic.sex, basic.age, basic.cityText, basic.areaText, basic.personSignText))
    }

    @Test
    fun settingsChangeAddFriendModeReceiptCacheAndOpenTheirPages() {
        val settings = settings("Fay")
        // The chosen add-friend mode is checked on the server as its type string.
        settings.tap(R.id.siv_friend_validate)
        pick("允许任何人")
        waitFor("the add-friend mode") { toast() == "操作成功" }
        assertEquals("AllowType_Type_AllowAny",
            api { apiService.getMemberInfo(buildRequestBody(JSONObject())) }.memberForBasicModel.openFriendValidate)

        // A finger presses the switch while it flips.
        val switch = settings.find<View>(R.id.siv_receive_msg).findViewById<View>(R.id.switch_item)
        // Pressed is set around the tap so the switch sees a held finger.
        fun press() = switch.run { isPressed = true; tap(this); isPressed = false }
        // The first press flips the cached flag; the second, with no time passing, is refused with
        // a toast and leaves the flag flipped.
        val before = CacheUtil.receiveMsg()
        press()
        assertEquals(!before, CacheUtil.receiveMsg())
        press()
        assertEquals("请勿频繁操作", toast())
        assertEquals(!before, CacheUtil.receiveMsg())

        // Each row queues one start, popped by the next check.
        settings.tap(R.id.siv_black_list)
        assertEquals(FriendBlackListActivity::class.java.name, startedName())
        settings.tap(R.id.siv_clear_cache)
        assertEquals("清理成功", toast())
        settings.tap(R.id.siv_user_protocol)
        // The user protocol opens the web screen on a bundled asset page, passed as the web_url
        // extra.
        assertEquals("file:///android_asset/user_clause.html", started()!!.getStringExtra("web_url"))
        settings.tap(R.id.siv_privacy_protocol)
        assertEquals(WebActivity::class.java.name, startedName())
    }

    @Test
    fun logOutEndsTheSessionEverywhere() {
        val settings = settings("Gil")
        // Logout queues the login activity, empties the cached token and leaves the IM SDK with no
        // logged-in user.
        settings.tap(R.id.btn_logout)
        waitFor("the login screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, startedName())
        assertEquals("", CacheUtil.getToken())
        assertNull(V2TIMManager.getInstance().loginUser)
    }

    @Test
    fun deletedAccountCanBeRestoredAtTheNextLogin() {
        val phone = Host.newPhone()
        val settings = settings("Hal", phone)
        // Confirming the deletion request shows the toast and sends the app to the login activity.
        settings.tap(R.id.btn_cancellation_account)
        dialog()!!.tapButton(WhichButton.POSITIVE)
        waitFor("the request") { toast() == "申请成功, 账号内数据将在三个月后审核通过并被删除!" }
        assertEquals(LoginActivity::class.java.name, startedName())

        val login = Host.freshStart()
        login.tap(R.id.btn_to_login)
        login.enterPhone(phone)
        login.tap(R.id.btn_confirm)
        // Logging in with the same phone raises a dialog that asks whether to undo the deletion,
        // and the question is read from the dialog's view.
        waitFor("the undo question") { dialog()?.let { Host.texts(it.view).contains("该账号已申请注销，是否撤销注销？") } == true }
        dialog()!!.tapButton(WhichButton.POSITIVE)
        waitFor("the undo") { toast() == "已撤销账号注销操作，请重新点击按钮登录" }
        // The looper runs what falls due in the next second before the login is tried again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        login.tap(R.id.btn_confirm)
        waitFor("the main screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // After the undo, the same phone logs in to the main activity.
        assertEquals(MainActivity::class.java.name, Host.opened().javaClass.name)
    }
}
