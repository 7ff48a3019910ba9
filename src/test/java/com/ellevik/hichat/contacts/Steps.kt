package com.ellevik.hichat.contacts

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.input.getInputField
import com.ellevik.hichat.Host
import com.ellevik.hichat.Host.find
import com.ellevik.hichat.Host.tap
import com.ellevik.hichat.Host.tapButton
import com.ellevik.hichat.Host.type
import com.ellevik.hichat.R
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.ui.mine.MineFragment
import com.ellevik.hichat.util.CacheUtil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps a user takes on the contacts, friend and profile screens. */
object Steps {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun View.shows(text: String) = Host.texts(this).contains(text)

    fun Activity.shows(text: String) = window.decorView.shows(text)

    fun View.waitText(text: String) = Host.waitFor("\"$text\"") { shows(text) }

    fun Activity.waitText(text: String) = window.decorView.waitText(text)

    private fun shown(root: View, text: String): View {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.firstOrNull { it.isShown } ?: error("no \"$text\" shown")
    }

    /** Taps the view under [root] that shows [text]: the touch goes to the first clickable view holding it. */
    fun tapText(root: View, text: String) {
        var view = shown(root, text)
        while (!view.isClickable && view.parent is View) view = view.parent as View
        Host.tap(view)
    }

    /** The list row under [root] that shows [text]. */
    fun row(root: View, text: String): View {
        var view = shown(root, text)
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    fun View.tapMenu(id: Int) {
        findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        idle()
    }

    fun Activity.tapMenu(id: Int) = window.decorView.tapMenu(id)

    /** The screen the app opens next, once it has opened one. */
    fun next(): Activity {
        Host.waitFor("a new screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return Host.opened()
    }

    /** Types [text] into the input dialog in front and confirms it. */
    fun input(text: String) {
        val dialog = Host.dialog()!!
        dialog.getInputField().setText(text)
        idle()
        dialog.tapButton(WhichButton.POSITIVE)
    }

    /** Confirms the message dialog in front. */
    fun confirm() = Host.dialog()!!.tapButton(WhichButton.POSITIVE)

    /** Shows the contacts tab of the main screen; returns its page. */
    fun Activity.contacts(): View {
        tap(R.id.menu_contacts)
        return find<View>(R.id.group_menu).parent as View
    }

    /** Opens 新的朋友 from the contacts tab. */
    fun Activity.newFriends(): Activity {
        contacts()
        tap(R.id.siv_new_friend)
        return Host.opened()
    }

    /** On 新的朋友, searches the user numbered [number]. */
    fun Activity.searchFor(number: String) {
        type(R.id.et_search, number)
        find<EditText>(R.id.et_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** Searches the user numbered [number] on 新的朋友; returns their profile once it has loaded. */
    fun Activity.search(number: String): Activity {
        newFriends().searchFor(number)
        return next().loaded()
    }

    /** Opens the add-friend page from the profile of the user numbered [number]. */
    fun Activity.addFriendPage(number: String): Activity {
        search(number).tap(R.id.tv_to_chat)
        return Host.opened()
    }

    /** On the friend-group page, makes the group [name] and picks it. */
    fun Activity.pickNewGroup(name: String) {
        tap(R.id.tv_add_friend_group)
        input(name)
        waitText(name)
        tapText(window.decorView, name)
    }

    /** This profile, once its data has arrived (its follow and edit buttons act on it). */
    fun Activity.loaded() = apply {
        Host.waitFor("the profile") { (this as UserInformationActivity).mViewModel.dataRes.value != null }
    }

    /** Opens the profile of the friend shown as [name] in the contacts list. */
    fun Activity.friend(name: String): Activity {
        val page = contacts()
        page.waitText(name)
        tapText(page, name)
        return Host.opened().loaded()
    }

    /** The number of the user logged in. */
    fun myNumber() = CacheUtil.getUser()!!.chatNum

    /** The Mine tab, once it has loaded the user's data (its buttons do nothing before). */
    fun Activity.mine(): MineFragment {
        tap(R.id.menu_mine)
        val mine = (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        Host.waitFor("the member info") { mine.mMemberBean != null }
        return mine
    }

    /** Mine → settings. */
    fun Activity.settings(): Activity {
        mine()
        tap(R.id.iv_setting)
        return Host.opened()
    }

    /** Chooses on Mine → settings how the user takes friend requests. */
    fun Activity.friendRequests(label: String) {
        val setting = settings()
        setting.tap(R.id.siv_friend_validate)
        Host.pick(label)
        Host.waitFor("the setting saved") { Host.toast() == "操作成功" }
        setting.finish()
    }

    /** Flips a switch row as a finger does (the row only listens while its switch is pressed). */
    fun Activity.flip(id: Int) {
        val switch = find<View>(id).findViewById<View>(R.id.switch_item)
        switch.isPressed = true
        Host.tap(switch)
        switch.isPressed = false
    }

    /** The customer service account every user has as a friend. */
    const val SERVICE = "好逑APP官方客服"
}
