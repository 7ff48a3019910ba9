package com.ellevik.hichat.community

import android.app.Activity
import android.content.Intent
import android.graphics.Insets
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Backend
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.getInputField
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.field
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.Host.tapButton
import com.ellevik.hichat.Host.type
import com.ellevik.hichat.R
import com.ellevik.hichat.contacts.Steps.loaded
import com.ellevik.hichat.data.bean.RotationImgBean
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.ui.community.CommunityFragment
import com.ellevik.hichat.ui.community.MomentAddAdapter
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.util.CacheUtil
import com.jaren.lib.view.LikeView
import com.vanniktech.emoji.EmojiImageView
import com.youth.banner.Banner
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps of the community screens, as a user takes them. */
object Community {
    /** Taps the community tab of the main screen; returns the tab's view. */
    fun tab(main: Activity): View {
        main.tap(R.id.menu_community)
        return (main as FragmentActivity).supportFragmentManager.fragments.first { it is CommunityFragment }.requireView()
    }

    /** Taps the toolbar action [id] of the toolbar inside [root]. */
    fun action(root: View, id: Int) {
        root.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** "+" on the community tab, then the entry [id] of its menu; returns the publish screen. */
    fun openPublish(tab: View, id: Int): Activity {
        action(tab, R.id.menu_more)
        // A user's taps come more than the app's repeat-click interval apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val menu = FragmentManager.findFragment<CommunityFragment>(tab).field("mMenuPopWindow") as PopupWindow
        Host.tap(menu.contentView.findViewById<View>(id))
        return Host.opened()
    }

    /** On the publish screen: picks [pictures] pictures in the gallery, types [text] (and with [emoji] the popup's first emoji) and taps 发布; waits till it closes. */
    fun publish(screen: Activity, text: String, pictures: Int = 0, emoji: Boolean = false) {
        if (pictures > 0) {
            Host.openGallery(row(screen.find(R.id.recycler_view), 0))
            Host.pickPictures(screen, pictures)
            Host.waitFor("the pictures") { screen.find<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == pictures + 1 }
        }
        screen.type(R.id.et_content, text)
        if (emoji) {
            screen.tap(R.id.iv_open_emoji)
            // The emoji popup opens once the soft keyboard's height reaches the window.
            screen.window.decorView.dispatchApplyWindowInsets(WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 0, 0, 800)).build())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Host.tap(Host.views(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, EmojiImageView::class.java).first())
        }
        action(screen.window.decorView, R.id.menu_done)
        Host.waitFor("the post published") { screen.isFinishing }
    }

    /** On the publish screen: long-presses the tile at [from] of the picture grid and drags it onto the tile at [to]. */
    fun drag(screen: Activity, from: Int, to: Int) {
        val grid = screen.find<RecyclerView>(R.id.recycler_view)
        val (start, end) = listOf(from, to).map { row(grid, it).let { tile -> PointF(tile.left + tile.width / 2f, tile.top + tile.height / 2f) } }
        // The finger stops a little sideways past the target's centre, where the tile takes the target's place.
        end.offset(Math.signum(end.x - start.x) * 10, 0f)
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        touch(MotionEvent.ACTION_DOWN, start.x, start.y)
        // Held past the long-press timeout, the tile lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, start.x + (end.x - start.x) * step / 10, start.y + (end.y - start.y) * step / 10)
        touch(MotionEvent.ACTION_UP, end.x, end.y)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Pulls the list inside [swipe] down: its refresh listener runs (the spinner's animation never ends here). */
    fun pull(swipe: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        Host.waitFor("the refresh") { !swipe.isRefreshing }
    }

    /** The list row at [position], once the list holds it. */
    fun row(list: RecyclerView, position: Int): View {
        var found: View? = null
        Host.waitFor("row $position") { found = rowIfAny(list, position); found != null }
        return found!!
    }

    /** The list row at [position], scrolled into view; null while the list, maybe refilled meanwhile, holds fewer rows. */
    private fun rowIfAny(list: RecyclerView, position: Int): View? {
        fun shorter() = position >= list.adapter!!.itemCount
        // Asked again on each pass: a list refilled meanwhile drops the scroll it had pending.
        Host.waitFor("row $position") { list.scrollToPosition(position); shorter() || list.findViewHolderForAdapterPosition(position) != null }
        return if (shorter()) null else list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Whether any row of [list] shows [text]. */
    fun has(list: RecyclerView, text: String) = (0 until list.adapter!!.itemCount).any { rowIfAny(list, it)?.let { row -> text in Host.texts(row) } == true }

    /** The first list row that shows [text], once it shows. */
    fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        Host.waitFor("a row showing $text") {
            found = (0 until list.adapter!!.itemCount).asSequence().mapNotNull { rowIfAny(list, it) }.firstOrNull { text in Host.texts(it) }
            found != null
        }
        return found!!
    }

    /** Long-presses [row] and taps the entry [id] of the menu it opens. */
    fun menu(row: View, id: Int) {
        row.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        Host.tap(Host.dialog()!!.getCustomView().findViewById<View>(id))
    }

    /** Taps the feed row showing [text] inside [tab]; returns the detail screen once the post has loaded. */
    fun openPost(tab: View, text: String): Activity {
        val feed = tab.findViewById<RecyclerView>(R.id.recycler_view)
        if (!has(feed, text)) pull(tab.findViewById(R.id.swipe_refresh))
        Host.tap(row(feed, text))
        return Host.opened().also { row(it.find(R.id.recycler_view), text) }
    }

    /** In an open reply panel of a detail screen: types [text] and publishes it; waits till it shows. */
    fun reply(detail: Activity, text: String) {
        detail.type(R.id.et_reply_content, text)
        detail.tap(R.id.tv_publish_reply)
        row(detail.find(R.id.recycler_view), text)
    }

    /** Confirms the dialog in front. */
    fun confirm() = Host.dialog()!!.tapButton(WhichButton.POSITIVE)

    /** The screen the app started last, without opening it. */
    fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    /** The community tab's banner, feed with paging (a page that failed, retried), and each action on a post. */
    @Test
    fun communityTab() {
        val main = Host.signUp("社区甲")
        val tab = Community.tab(main)
        repeat(11) { Community.publish(Community.openPublish(tab, R.id.ll_publish_community), "第${it + 1}条") }
        val feed = tab.findViewById<RecyclerView>(R.id.recycler_view)
        Community.pull(tab.findViewById(R.id.swipe_refresh))
        Community.row(feed, "第11条")
        assertEquals(10, feed.adapter!!.itemCount - 1)
        // The next page fails once: the list stays, and the retry its footer offers brings that page.
        Backend.failNext("/hq/V1/saloon/getSaloonDynList")
        Host.tap(Community.row(feed, "加载失败，点击重试"))
        Community.row(feed, "第1条")

        val banner = tab.findViewById<Banner<RotationImgBean, *>>(R.id.banner_top)
        // The two banners turn every 6 s: wait for the notice one.
        if ((banner.adapter.getRealData(banner.currentItem) as RotationImgBean).type != 1) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        }
        Host.tap((banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(banner.currentItem)!!.itemView)
        assertEquals("http://www.app-notice.example/notice.html?rotationId=1", Community.started().getStringExtra("web_url"))

        Host.tap(Community.row(feed, "第11条").findViewById(R.id.ll_like))
        Host.waitFor("the like") { Community.row(feed, "第11条").findViewById<TextView>(R.id.tv_like_num).text == "1" }
        assertTrue(Community.row(feed, "第11条").findViewById<LikeView>(R.id.iv_like).isChecked)

        Community.menu(Community.row(feed, "第11条"), R.id.tv_copy)
        assertEquals("复制成功~", Host.toast())
        Host.tap(Community.row(feed, "第11条").findViewById(R.id.iv_menu_more))
        Host.tap(Host.dialog()!!.getCustomView().findViewById<View>(R.id.tv_report))
        assertEquals(2, Community.started().getIntExtra("post_model_type", 0))
        Host.tap(Community.row(feed, "第11条").findViewById(R.id.ll_msg))
        assertTrue(Community.started().getBooleanExtra("should_scroll_reply", false))
        Host.tap(Community.row(feed, "第11条").findViewById(R.id.iv_head))
        assertEquals(CacheUtil.getUser()!!.timId.toString(), Community.started().getStringExtra("user_tim_id"))

        Community.menu(Community.row(feed, "第11条"), R.id.tv_delete)
        Community.confirm()
        Host.waitFor("the post gone") { Host.texts(Community.row(feed, 0)).contains("第10条") }
    }

    /**
     * A hall post with text, an emoji and pictures, and a moment; with neither text nor pictures, 发布 publishes nothing;
     * pictures dragged and deleted go out as shown; a picture removed from the device since it was picked.
     */
    @Test
    fun publish() {
        val tab = Community.tab(Host.signUp("发帖乙"))
        val empty = Community.openPublish(tab, R.id.ll_publish_community)
        Community.action(empty.window.decorView, R.id.menu_done)
        assertFalse(empty.isFinishing)
        empty.finish()

        Community.publish(Community.openPublish(tab, R.id.ll_publish_community), "两张图", pictures = 2, emoji = true)
        Community.pull(tab.findViewById(R.id.swipe_refresh))
        val post = Community.row(tab.findViewById(R.id.recycler_view), "\uD83D\uDE00两张图")
        assertEquals(2, post.findViewById<ViewGroup>(R.id.ngiv_content).childCount)

        Community.publish(Community.openPublish(tab, R.id.ll_publish_moment), "", pictures = 1)
        assertEquals("发布成功", Host.toast())
        Host.tap(tab.findViewById(R.id.ll_followed))
        val moments = Host.opened()
        val moment = Community.row(moments.find(R.id.recycler_view), "发帖乙")
        assertEquals(1, moment.findViewById<ViewGroup>(R.id.ngiv_content).childCount)

        // The third picture dragged first, then the add tile second; the last picture deleted.
        val dragged = Community.openPublish(tab, R.id.ll_publish_community)
        val grid = dragged.find<RecyclerView>(R.id.recycler_view)
        Host.openGallery(Community.row(grid, 0))
        Host.pickPictures(dragged, sources = listOf("default_avatar", "icon_female", "ic_main_pop").map { "src/main/res/mipmap-xhdpi/$it.png" })
        Host.waitFor("the pictures") { grid.adapter!!.itemCount == 4 }
        Community.drag(dragged, 2, 0)
        Community.drag(dragged, 3, 1)
        assertFalse(Community.row(grid, 1).findViewById<View>(R.id.ll_del).isShown)
        Host.tap(Community.row(grid, 3).findViewById(R.id.ll_del))
        val shown = (grid.adapter as MomentAddAdapter).data.map { it.imgUrl }.filter { it != "添加" }.map { File(it).readBytes().contentHashCode() }
        assertEquals(2, shown.size)
        Community.publish(dragged, "拖过的图")
        @Suppress("UNCHECKED_CAST")
        val files = Host.store().field("files") as Map<String, ByteArray>
        val published = (Host.store().field("posts") as List<*>).last()!!.field("imgs") as List<*>
        assertEquals(shown, published.map { files[it]!!.contentHashCode() })

        // A picture removed from the device since it was picked: its tile shows and is deleted, the rest goes out.
        val removed = Community.openPublish(tab, R.id.ll_publish_moment)
        val tiles = removed.find<RecyclerView>(R.id.recycler_view)
        Host.openGallery(Community.row(tiles, 0))
        Host.pickPictures(removed, sources = listOf("src/main/res/mipmap-xhdpi/default_avatar.png", null))
        Host.waitFor("the pictures") { tiles.adapter!!.itemCount == 3 }
        Host.tap(Community.row(tiles, 1).findViewById(R.id.ll_del))
        Community.publish(removed, "少一张")
    }

    /** The hall filtered by gender and region; my hall posts only. */
    @Test
    fun hallFiltersAndMyPosts() {
        val add = Community.openPublish(Community.tab(Host.signUp("广州男")), R.id.ll_publish_community)
        Host.waitFor("the cities") { add.field("mCityList") != null }
        add.tap(R.id.rl_selectLocation)
        Host.pick("广东省", "广州市", "天河区")
        Community.publish(add, "天河的帖")
        val main = Host.signUp("北京女", male = false)
        val tab = Community.tab(main)
        Community.publish(Community.openPublish(tab, R.id.ll_publish_community), "北京的帖")
        Community.publish(Community.openPublish(tab, R.id.ll_publish_community), "北京又一帖")

        Host.tap(tab.findViewById(R.id.ll_hall))
        val hall = Host.opened()
        val list = hall.find<RecyclerView>(R.id.recycler_view)
        // Each filter sends its own request, so it waits for the answer before it (here the first page).
        Community.row(list, "北京的帖")
        hall.tap(R.id.ll_filter_gender)
        Host.pick("男")
        Host.waitFor("men's posts") { Community.has(list, "天河的帖") && !Community.has(list, "北京的帖") }
        hall.tap(R.id.ll_filter_gender)
        Host.pick("不限性别")
        Host.waitFor("all posts") { Community.has(list, "北京的帖") && Community.has(list, "天河的帖") }
        hall.tap(R.id.ll_filter_city)
        Host.pick("北京市", "北京市", "全市区")
        Host.waitFor("Beijing's posts") { Community.has(list, "北京的帖") && !Community.has(list, "天河的帖") }
        Host.tap(Community.row(list, "北京的帖").findViewById(R.id.ll_like))
        Host.waitFor("the like") { Community.row(list, "北京的帖").findViewById<TextView>(R.id.tv_like_num).text == "1" }
        Host.tap(Community.row(list, "北京的帖").findViewById(R.id.ll_msg))
        assertTrue(Community.started().getBooleanExtra("should_scroll_reply", false))
        Host.tap(Community.row(list, "北京的帖").findViewById(R.id.iv_head))
        assertEquals(UserInformationActivity::class.java.name, Community.started().component!!.className)

        main.tap(R.id.menu_mine)
        main.tap(R.id.siv_my_hall)
        val mine = Host.opened()
        assertEquals("我的大厅", mine.find<TextView>(R.id.tv_toolbar_title).text.toString())
        assertFalse(mine.find<View>(R.id.group_filter).isShown)
        Host.waitFor("my posts") { Community.has(mine.find(R.id.recycler_view), "北京的帖") }
        assertFalse(Community.has(mine.find(R.id.recycler_view), "天河的帖"))
        Community.menu(Community.row(mine.find(R.id.recycler_view), "北京又一帖"), R.id.tv_delete)
        Community.confirm()
        Host.waitFor("the newer post deleted") { !Community.has(mine.find(R.id.recycler_view), "北京又一帖") }
        assertTrue(Community.has(mine.find(R.id.recycler_view), "北京的帖"))
    }

    /** A hall post's detail: like once, reply to the author and to a replier, delete own reply and own post. */
    @Test
    fun postDetail() {
        val author = Host.newPhone()
        Community.publish(Community.openPublish(Community.tab(Host.signUp("楼主", author)), R.id.ll_publish_community), "求推荐书")
        val reader = Host.signUp("读者")
        val detail = Community.openPost(Community.tab(reader), "求推荐书")
        detail.tap(R.id.ll_like_count)
        Host.waitFor("the like") { detail.find<TextView>(R.id.tv_like_count).text == "1" }
        detail.tap(R.id.ll_like_count)
        assertEquals("1", detail.find<TextView>(R.id.tv_like_count).text)

        detail.tap(R.id.tv_write_reply)
        assertEquals("回复：楼主", detail.find<TextView>(R.id.et_reply_content).hint)
        detail.type(R.id.et_reply_content, "  ")
        assertFalse(detail.find<View>(R.id.tv_publish_reply).isEnabled)
        Community.reply(detail, "写错了")
        Community.reply(detail.apply { tap(R.id.tv_write_reply) }, "三体")
        val list = detail.find<RecyclerView>(R.id.recycler_view)
        Community.menu(Community.row(list, "写错了"), R.id.tv_delete)
        Community.confirm()
        Host.waitFor("the reply deleted") { Host.toast() == "删除成功" && !Community.has(list, "写错了") }
        assertFalse(Community.has(list, "暂无回复，快来抢沙发吧"))
        assertEquals("1", detail.find<TextView>(R.id.tv_reply_count).text)

        val own = Community.openPost(Community.tab(Host.signIn(author)), "求推荐书")
        val replies = own.find<RecyclerView>(R.id.recycler_view)
        Host.tap(Community.row(replies, "三体").findViewById(R.id.iv_reply))
        assertEquals("回复：读者", own.find<TextView>(R.id.et_reply_content).hint)
        Community.reply(own, "谢谢")
        assertTrue(Host.texts(Community.row(replies, "谢谢")).contains("回复读者："))
        Host.tap(Community.row(replies, 0).findViewById(R.id.tv_menu_del))
        Community.confirm()
        Host.waitFor("the post deleted") { own.isFinishing }
        assertEquals("删除成功", Host.toast())
    }

    /** The followed moments feed: own and followed users' moments, a page that failed, retried; like, reply, author, report, copy, delete own. */
    @Test
    fun followedMoments() {
        val tab = Community.tab(Host.signUp("被关注者"))
        Community.publish(Community.openPublish(tab, R.id.ll_publish_community), "关注我")
        Community.publish(Community.openPublish(tab, R.id.ll_publish_moment), "他的朋友圈")
        repeat(10) { Community.publish(Community.openPublish(tab, R.id.ll_publish_moment), "他的第${it + 1}条") }
        val mine = Community.tab(Host.signUp("关注者"))
        Community.publish(Community.openPublish(mine, R.id.ll_publish_moment), "我的朋友圈")
        Community.pull(mine.findViewById(R.id.swipe_refresh))
        Host.tap(Community.row(mine.findViewById(R.id.recycler_view), "关注我").findViewById(R.id.iv_head))
        val profile = Host.opened().loaded()
        profile.tap(R.id.cl_attention)
        Host.waitFor("the follow") { Host.texts(profile.find(R.id.cl_attention)).contains("取消关注") }
        profile.finish()

        Host.tap(mine.findViewById(R.id.ll_followed))
        val moments = Host.opened()
        val list = moments.find<RecyclerView>(R.id.recycler_view)
        Community.row(list, "我的朋友圈")
        // His first moment is on the second page, which fails once; the footer's retry brings it.
        Backend.failNext("/hq/V1/fcFollow/getFriendCircleFollowList")
        Host.tap(Community.row(list, "加载失败，点击重试"))
        Host.tap(Community.row(list, "他的朋友圈").findViewById(R.id.ll_like))
        Host.waitFor("the like") { Community.row(list, "他的朋友圈").findViewById<TextView>(R.id.tv_like_num).text == "1" }
        Host.tap(Community.row(list, "他的朋友圈").findViewById(R.id.ll_msg))
        assertTrue(Community.started().getBooleanExtra("should_scroll_reply", false))
        Host.tap(Community.row(list, "他的朋友圈").findViewById(R.id.iv_head))
        assertEquals(UserInformationActivity::class.java.name, Community.started().component!!.className)
        Community.row(list, "他的朋友圈").performLongClick()
        assertFalse(Host.dialog()!!.getCustomView().findViewById<View>(R.id.tv_delete).isShown)
        Host.tap(Host.dialog()!!.getCustomView().findViewById<View>(R.id.tv_report))
        assertEquals(1, Community.started().getIntExtra("post_model_type", 0))
        Community.menu(Community.row(list, "他的朋友圈"), R.id.tv_copy)
        assertEquals("复制成功~", Host.toast())
        Community.menu(Community.row(list, "我的朋友圈"), R.id.tv_delete)
        Community.confirm()
        Host.waitFor("the moment deleted") { !Community.has(list, "我的朋友圈") }
    }

    /** A moment's detail: pictures, like, replies; the feed follows; delete own reply and the moment. */
    @Test
    fun momentDetail() {
        val tab = Community.tab(Host.signUp("晒图丙"))
        Community.publish(Community.openPublish(tab, R.id.ll_publish_moment), "今天天气好", pictures = 1)
        Host.tap(tab.findViewById(R.id.ll_followed))
        val moments = Host.opened()
        val list = moments.find<RecyclerView>(R.id.recycler_view)
        Host.tap(Community.row(list, "今天天气好"))
        val detail = Host.opened()
        val replies = detail.find<RecyclerView>(R.id.recycler_view)
        assertEquals(1, Community.row(replies, "今天天气好").findViewById<ViewGroup>(R.id.ngiv_content).childCount)
        detail.tap(R.id.ll_like_count)
        Host.waitFor("the like") { detail.find<TextView>(R.id.tv_like_count).text == "1" }
        Community.reply(detail.apply { tap(R.id.tv_write_reply) }, "同感")
        Host.tap(Community.row(replies, "同感").findViewById(R.id.iv_reply))
        assertEquals("回复：晒图丙", detail.find<TextView>(R.id.et_reply_content).hint)
        Community.reply(detail, "再顶")
        detail.onBackPressed()
        Host.returnResult(moments, detail)
        val row = Community.row(list, "今天天气好")
        assertEquals(listOf("1人浏览", "1", "2"), listOf(R.id.tv_read_count, R.id.tv_like_num, R.id.tv_msg_num).map {
            row.findViewById<TextView>(it).text.toString()
        })
        Host.tap(row)
        val again = Host.opened()
        Community.menu(Community.row(again.find(R.id.recycler_view), "同感"), R.id.tv_delete)
        Community.confirm()
        Host.waitFor("the reply deleted") { Host.toast() == "删除成功" && !Community.has(again.find(R.id.recycler_view), "同感") }
        assertFalse(Community.has(again.find(R.id.recycler_view), "暂无回复，快来抢沙发吧"))
        assertEquals("1", again.find<TextView>(R.id.tv_reply_count).text)
        Host.tap(Community.row(again.find(R.id.recycler_view), 0).findViewById(R.id.tv_menu_del))
        Community.confirm()
        Host.waitFor("the moment deleted") { again.isFinishing }
        assertFalse(Community.has(list, "今天天气好"))
    }

    /** The personal space: profile head, own moments published from its camera; like, open, report, copy, delete; paging. */
    @Test
    fun personalSpace() {
        val main = Host.signUp("相册丁")
        main.tap(R.id.menu_mine)
        main.tap(R.id.siv_personal_album)
        val space = Host.opened()
        Host.waitFor("the profile") { space.find<TextView>(R.id.tv_userSignature).text == space.getString(R.string.str_none_signature) }
        Community.action(space.window.decorView, R.id.menu_camera)
        Community.publish(Host.opened(), "相册第一张", pictures = 1)
        val list = space.find<RecyclerView>(R.id.recycler_view)
        Host.tap(Community.row(list, "相册第一张").findViewById(R.id.ll_load))
        Host.waitFor("the like") { Community.row(list, "相册第一张").findViewById<TextView>(R.id.tv_load_num).text == "1" }
        Host.tap(Community.row(list, "相册第一张"))
        assertTrue(Community.started().getBooleanExtra("me_is_liked", false))
        Community.menu(Community.row(list, "相册第一张"), R.id.tv_report)
        assertEquals(1, Community.started().getIntExtra("post_model_type", 0))
        Community.menu(Community.row(list, "相册第一张"), R.id.tv_delete)
        Community.confirm()
        Host.waitFor("the moment deleted") { Host.toast() == "删除成功" && list.adapter!!.itemCount == 0 }

        // Eleven moments: the second page fails once, and the retry its footer offers brings that page.
        for (n in 1..11) runBlocking { apiService.publishMoment(buildRequestBody(JSONObject().put("contentText", "第${n}张"))) }
        Community.pull(space.find(R.id.swipe_refresh))
        Community.row(list, "第2张")
        Backend.failNext("/hq/V1/fcAlone/getFriendCircleAll")
        Host.tap(Community.row(list, "加载失败，点击重试"))
        Community.row(list, "第1张")
    }

    /** The ranking of gifts received: B gets a bouquet bought and paid by A, and shows in A's ranking. */
    @Test
    fun ranking() {
        Community.publish(Community.openPublish(Community.tab(Host.signUp("收花人")), R.id.ll_publish_community), "送我花")
        val main = Host.signUp("送花人")
        main.tap(R.id.menu_mine)
        main.tap(R.id.siv_recharge)
        val recharge = Host.opened()
        Host.waitFor("the prices") { recharge.find<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0 }
        recharge.tap(R.id.rb_gift)
        recharge.tap(R.id.btn_do_pay)
        Host.waitFor("the pay answer") { Host.toast() == "取消了支付" || Host.toast()?.startsWith("支付失败") == true }
        Billing.payGiftOrders()
        recharge.finish()

        val tab = Community.tab(main)
        Host.tap(Community.row(tab.findViewById(R.id.recycler_view), "送我花").findViewById(R.id.iv_head))
        val profile = Host.opened()
        Host.waitFor("the profile") { Host.texts(profile.window.decorView).contains("收花人") }
        profile.tap(R.id.tv_huashu)
        Host.dialog()!!.getInputField().setText("1")
        Host.dialog()!!.tapButton(WhichButton.POSITIVE)
        Host.waitFor("the gift given") { profile.find<TextView>(R.id.tv_huashu).text == "1" }
        profile.finish()

        Host.tap(tab.findViewById(R.id.ll_ranking))
        val rank = Host.opened()
        Host.waitFor("the ranking") {
            Host.texts(rank.window.decorView).contains("收花人") || Community.has(rank.find(R.id.recycler_view), "收花人")
        }
    }
}

/** Plays the payment provider, which the billing stand-in never does: marks each unpaid gift order paid and gives its gifts. */
object Billing {
    @Suppress("UNCHECKED_CAST")
    fun payGiftOrders() {
        val store = Host.store()
        val members = store.field("members") as Map<Int, Any>
        for (order in store.field("orders") as List<MutableMap<String, Any>>) {
            val gift = (order["item"] as Map<String, Any>)["id"] as Int
            if (order["paid"] == false && gift > 0) {
                order["paid"] = true
                (members[order["memberId"]]!!.field("stock") as IntArray)[gift] += order["num"] as Int
            }
        }
    }
}
