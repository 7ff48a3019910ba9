/*
 * Extension functions that set up shared screen pieces: they switch LoadSir load services between
 * loading, empty, error and success, and fill toolbar titles from HTML. They also wire refresh and
 * navigation listeners, check TextViews for blank input, give ViewPager2 fixed-size fragment
 * adapters and build popup menus for fragments. The error helpers always write the message into
 * the error view before showing it, so the text is already in place when the view appears. Most
 * setup helpers return their receiver so calls can be chained.
 */
package com.ellevik.hichat.ext

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.ellevik.hichat.R
import com.ellevik.hichat.ui.community.CommunityFragment
import com.ellevik.hichat.ui.contacts.ContactsFragment
import com.ellevik.hichat.ui.conversation.ConversationFragment
import com.ellevik.hichat.ui.mine.MineFragment
import com.ellevik.hichat.widget.loadcallback.EmptyCallback
import com.ellevik.hichat.widget.loadcallback.ErrorCallback
import com.ellevik.hichat.widget.loadcallback.LoadingCallback
import com.ellevik.jetpackmvvm.base.appContext
import com.ellevik.jetpackmvvm.ext.util.toHtml
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.network.AppException

/**
 * loadCallBack的error状态设置提示
 * @param message 需要显示的错误信息
 * @receiver LoadService<*>
 */
fun LoadService<*>.setErrorText(message: String){
    // An empty message skips setCallBack, so the error view keeps whatever text it last had
    // instead of being blanked.
    if (message.isNotEmpty()) {
        // LoadSir hands this lambda the error callback's root view, where error_text receives the
        // message.
        setCallBack(ErrorCallback::class.java) { _, view ->
            view.findViewById<TextView>(R.id.error_text).text = message
        }
    }
}
/**
 * 显示error的loadCallBack,并设置错误信息
 */
fun LoadService<*>.showError(message: String = ""){
    // With the default "" the text step does nothing, so the view shows the error state with its
    // earlier text.
    setErrorText(message)
    showCallback(ErrorCallback::class.java)
}
/**
 * 显示error的loadCallBack,并设置错误信息
 */
fun LoadService<*>.showError(activity: AppCompatActivity, appErr: AppException){
    // The AppException's errorMsg fills the error view, and the same exception is then passed to
    // the activity's showErrMessage.
    setErrorText(appErr.errorMsg)
    showCallback(ErrorCallback::class.java)
    activity.showErrMessage(appErr)
}
/**
 * 显示error的loadCallBack,并设置错误信息
 */
fun LoadService<*>.showError(fragment: Fragment, appErr: AppException){
    // Same steps as the activity overload, but the exception goes to the fragment's
    // showErrMessage.
    setErrorText(appErr.errorMsg)
    showCallback(ErrorCallback::class.java)
    fragment.showErrMessage(appErr)
}
/**
 * 显示empty的loadCallBack
 */
fun LoadService<*>.showEmpty(){
    showCallback(EmptyCallback::class.java)
}
fun LoadService<*>.showLoading(){
    showCallback(LoadingCallback::class.java)
}
/**
 * loadService初始化
 * @receiver Any View to replace with.
 * @param callback the callback which is called when retry.
 * @return LoadService
 */
fun View.loadServiceInit(callback: ()->Unit): LoadService<Any>{
    // The receiver view is wrapped by the default LoadSir; the lambda is the reload listener, and
    // the clicked view it receives is ignored before calling callback.
    val loadService = LoadSir.getDefault().register(this) {
        callback()
    }
    //默认显示成功界面
    loadService.showSuccess()
    // The service starts in the success state, so the wrapped content stays visible until a caller
    // picks another state.
    return loadService
}
/**
 * 初始化Toolbar
 * @receiver Toolbar
 * @param titleStr String 需要设置的标题，支持Html标签
 */
fun Toolbar.init(titleStr: String = ""): Toolbar {
    //初始化toolbar
    this.title = titleStr
    // With a custom tv_toolbar_title, the built-in title is cleared so the text is not shown
    // twice, and the title goes through toHtml into that view; without it, the raw string stays,
    // tags included.
    findViewById<TextView>(R.id.tv_toolbar_title)?.let{ tv ->
        this.title = null
        tv.text = titleStr.toHtml()
    }
    return this
}
/**
 * Title handling matches init, except the built-in title is set through toHtml. Tapping the
 * navigation icon, icon_back by default, calls onBack with this toolbar.
 */
fun Toolbar.initClose(titleStr: String = "", @DrawableRes backImg: Int = R.mipmap.icon_back, onBack: (Toolbar) -> Unit): Toolbar {
    //初始化toolbar
    this.title = titleStr.toHtml()
    findViewById<TextView>(R.id.tv_toolbar_title)?.let{ tv ->
        this.title = null
        tv.text = titleStr.toHtml()
    }
    this.setNavigationIcon(backImg)
    this.setNavigationOnClickListener {
        onBack(this)
    }
    return this
}

//初始化SwipeRefreshLayout
fun SwipeRefreshLayout.init(onRefreshListener: () -> Unit) {
    // The refresh listener only forwards to onRefreshListener, so the caller must stop the refresh
    // indicator itself.
    setOnRefreshListener {
        onRefreshListener()
    }
    //设置刷新时动画的颜色，可以设置4个
    setColorSchemeColors(
        appContext.getColor(R.color.colorPrimary),
        appContext.getColor(R.color.colorBoy),
        appContext.getColor(R.color.colorGirl)
    )
}
/**
 * Returns the untrimmed text, or null after the message has been shown when the text is empty or
 * whitespace only.
 */
fun TextView.checkBlank(activity: AppCompatActivity, message: String): String? {
    val text = this.text.toString()
    if (text.isBlank()) {
        activity.showMessage(message)
        return null
    }
    return text
}

/**
 * The resource id is resolved with this TextView's context and the String overload does the check,
 * so both overloads behave alike.
 */
fun TextView.checkBlank(activity: AppCompatActivity, @StringRes message: Int): String? {
    return this.checkBlank(activity, context.getString(message))
}

/**
 * Same check as the activity overload; the prompt goes through fragment.showMessage, and "  "
 * gives null while " a " comes back unchanged.
 */
fun TextView.checkBlank(fragment: Fragment, message: String): String? {
    val text = this.text.toString()
    if (text.isBlank()) {
        fragment.showMessage(message)
        return null
    }
    return text
}

fun TextView.checkBlank(fragment: Fragment, @StringRes message: Int): String? {
    return this.checkBlank(fragment, context.getString(message))
}

/**
 * Whitespace-only text counts as blank, so "   " gives true here and false from isNotBlank.
 */
fun TextView.isBlank(): Boolean {
    return this.text.toString().isBlank()
}

fun TextView.isNotBlank(): Boolean {
    return !this.isBlank()
}

/**
 * 初始化ViewPager2,（主页面）
 * @receiver ViewPager2
 * @param activity AppCompatActivity
 */
fun ViewPager2.initMain(activity: AppCompatActivity): ViewPager2 {
    //不允许滑动
    isUserInputEnabled = false
    //item数量
    offscreenPageLimit = 4
    // Swiping is off, so pages change only through code. With 4 pages and an offscreen limit of 4,
    // every page stays alive once created.
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return 4
        }
        override fun createFragment(position: Int): Fragment {
            // Positions 0 to 3 map to the conversation, contacts, community and mine fragments in
            // that order, and each call builds a new instance.
            return when (position) {
                0 -> ConversationFragment()
                1 -> ContactsFragment()
                2 -> CommunityFragment()
                3 -> MineFragment()
                else -> ConversationFragment()
            }
        }
    }
    return this
}

/**
 * 初始化ViewPager2,（用户信息页面）
 * @receiver ViewPager2
 * @param activity AppCompatActivity
 * @param fragments List<Fragment> fragment List
 */
fun ViewPager2.initUserInformation(
    activity: AppCompatActivity,
    fragments: List<Fragment>
): ViewPager2 {
    //允许滑动
    isUserInputEnabled = true
    /** item数量 */
    offscreenPageLimit = 3
    // The count is fixed at 3 whatever fragments holds, so the list needs at least three entries
    // or fragments[position] throws IndexOutOfBoundsException.
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return 3
        }
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
    return this
}
/**
 * Animation and both shifting modes are turned off, and labels are set to 12f, before the
 * selection listener is attached.
 */
fun BottomNavigationViewEx.init(navigationItemSelectedAction : (MenuItem) ->  Unit): BottomNavigationViewEx {
    //动画效果
    enableAnimation(false)
    //移动效果
    enableShiftingMode(false)
    //移动效果
    enableItemShiftingMode(false)
    //字体大小
    setTextSize(12f)
    //设置选中监听
    setOnNavigationItemSelectedListener {
        navigationItemSelectedAction(it)
        // Returning true always marks the tapped item as selected, after the caller's action has
        // run.
        return@setOnNavigationItemSelectedListener true
    }
    return this
}
/**
 * 初始化菜单
 * @receiver Fragment
 * @param showFriendGroup Boolean 是否显示好友分组管理
 * @param searchClick Function0<Unit>
 * @param createClick Function0<Unit>
 * @param manageClick Function0<Unit>
 * @return PopupWindow? fragment未关联activity时为null
 */
fun Fragment.initImMenu(
    showFriendGroup: Boolean = false,
    searchClick: () -> Unit,
    createClick: () -> Unit,
    manageClick: () -> Unit = {},
) : PopupWindow? {
    // The popup is only built, not shown; the caller shows it. It is inflated with a null parent,
    // and its background drawable lets outside touches dismiss it.
    activity?.let { activity ->
        val window = PopupWindow(activity)
        val contentView = LayoutInflater.from(activity).inflate(R.layout.layout_im_pop_menu, null)
        window.contentView = contentView
        window.isOutsideTouchable = true
        //设置背景
        window.setBackgroundDrawable(activity.getDrawable(R.mipmap.ic_main_pop))
        // The click handlers only call the lambdas and never dismiss the window, so closing it on
        // a tap is up to the callbacks.
        contentView.findViewById<View>(R.id.ll_search_friend).clickNoRepeat {
            searchClick()
        }
        contentView.findViewById<View>(R.id.ll_create_chat_group).clickNoRepeat {
            createClick()
        }
        // When false, the divider and the manage row keep the visibility set in the layout, and
        // manageClick, a no-op by default, is never wired.
        if (showFriendGroup) {
            contentView.findViewById<View>(R.id.v_divider).visibility = View.VISIBLE
            contentView.findViewById<View>(R.id.ll_friend_group_manage).visibility = View.VISIBLE
            contentView.findViewById<View>(R.id.ll_friend_group_manage).clickNoRepeat {
                manageClick()
            }
        }
        return window
    }
    return null
}

/**
 * 初始化菜单
 * @receiver Fragment
 * @param communityClick Function0<Unit> 社群
 * @param momentClick Function0<Unit> 朋友圈
 * @return PopupWindow? fragment未关联activity时为null
 */
fun Fragment.initCommunityMenu(
    communityClick: () -> Unit,
    momentClick: () -> Unit
) : PopupWindow? {
    // Same construction as initImMenu, using the community layout with two fixed rows and no
    // optional section.
    activity?.let { activity ->
        val window = PopupWindow(activity)
        val contentView = LayoutInflater.from(activity).inflate(R.layout.layout_community_pop_menu, null)
        window.contentView = contentView
        window.isOutsideTouchable = true
        //设置背景
        window.setBackgroundDrawable(activity.getDrawable(R.mipmap.ic_main_pop))
        contentView.findViewById<View>(R.id.ll_publish_community).clickNoRepeat {
            communityClick()
        }
        contentView.findViewById<View>(R.id.ll_publish_moment).clickNoRepeat {
            momentClick()
        }
        return window
    }
    return null
}
