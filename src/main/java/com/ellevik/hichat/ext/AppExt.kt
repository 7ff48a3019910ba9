/*
 * Connects the cached session, the request layer and the screens through extension helpers.
 * saveUser and saveToken store login results in CacheUtil, and buildRequestBody reads that cache
 * to wrap each request's parameters in a token, session and member envelope. Results come back
 * through parseState and parseListState, which hide loading, fill adapters and LoadService pages,
 * or pass failures to showErrMessage. Its confirm button calls go2Pay, which opens recharge or
 * falls back to parseException, whose re-login codes end in error2ReLogin. Other helpers map
 * server enum strings and role numbers to labels, icons and colors, and build Activity and
 * Fragment dialog variants.
 */
package com.ellevik.hichat.ext

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.InputCallback
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kingja.loadsir.core.LoadService
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.ellevik.hichat.ChatApp
import com.ellevik.hichat.R
import com.ellevik.hichat.data.AppViewModel
import com.ellevik.hichat.data.bean.ApiResponse
import com.ellevik.hichat.data.bean.LoginMemberBean
import com.ellevik.hichat.data.bean.UserInfo
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.hichat.ui.SplashActivity
import com.ellevik.hichat.ui.login.LoginActivity
import com.ellevik.hichat.ui.mine.RechargeActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.widget.TopSmoothScroller
import com.ellevik.jetpackmvvm.base.appContext
import com.ellevik.jetpackmvvm.base.activity.BaseVmActivity
import com.ellevik.jetpackmvvm.base.fragment.BaseVmFragment
import com.ellevik.jetpackmvvm.ext.lifecycle.KtxActivityManger
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.network.ApiError
import com.ellevik.jetpackmvvm.network.AppException
import com.ellevik.jetpackmvvm.util.putExtras
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

//将实体中的信息缓存
fun LoginMemberBean.saveUser() {
    // Copies the login fields into a UserInfo by position, so this argument order must match
    // UserInfo's constructor. The avatar path always gets the fixed base address prefixed;
    // toImageUrl instead leaves values containing http untouched.
    val userBean = UserInfo(
        this.id,
        this.haoqiuNum,
        this.nickName,
        "https://oss.example/" + this.headImgUrl,
        this.sex,
        this.age,
        this.userSig,
        this.memberRoleId,
        this.wxOpenId,
        this.phoneNum,
        this.cityCode,
        this.cityText,
        this.areaCode,
        this.areaText,
        this.openRank,
        this.personSignText,
        this.openFriendValidate,
        this.receiveMsg
    )
    // Stores the whole user through CacheUtil. buildRequestBody later reads this entry, and
    // error2ReLogin clears it with the rest of the cache.
    CacheUtil.setUser(userBean)
}

//保存token等基础信息
fun <T> ApiResponse<T>.saveToken(): ApiResponse<T> {
    // The token and sessionId stored here are the values buildRequestBody puts into every later
    // request. The same response is returned so the call can sit inside a chain.
    CacheUtil.setToken(this.token)
    CacheUtil.setSessionId(this.sessionId)
    return this
}

//性别转化
fun String.gender2Str(): String = when (this) {
    "Gender_Type_Male" -> "男"
    "Gender_Type_Female" -> "女"
    else -> "未设置"
}
/**
 * Any value other than the male enum, including an empty or unset one, yields the female icon.
 * gender2Str, by contrast, has a separate unset label.
 */
fun gender2ImgRes(gender: String): Int = when (gender) {
    "Gender_Type_Male" -> R.mipmap.icon_male
    else -> R.mipmap.icon_female
}

/**
 * Same two-way split as gender2ImgRes but for the ranking icons: anything that is not the male
 * enum gets the female rank icon.
 */
fun String.gender2RankImgRes(): Int = when (this) {
    "Gender_Type_Male" -> R.mipmap.ic_rank_male
    else -> R.mipmap.ic_rank_female
}

/**
 * Reverse of gender2Str for picker labels. The male label gives the male enum, and the "any
 * gender" label gives an empty string. Every other label, including the unset label, gives the
 * female enum.
 */
fun String.str2Gender(): String = when (this) {
    "男" -> "Gender_Type_Male"
    "不限性别" -> ""
    else -> "Gender_Type_Female"
}

/**
 * Roles 2 and 3 both get the VIP text color; every other number, including unknown ones, gets the
 * primary text color. The when is used as an expression, so the function returns Unit.
 */
fun TextView.roleToColor(role: Int) = when (role) {
    2, 3 -> this.setTextColor(context.getColor(R.color.colorVip))
    else -> this.setTextColor(context.getColor(R.color.colorPrimaryText))
}

/**
 * Role 1 hides the badge, and roles 2 and 3 make it visible with the VIP or SVIP icon. Any other
 * number leaves both the visibility and the image as they were.
 */
fun ImageView.roleToImg(role: Int) {
    when (role) {
        1 -> this.visibility = View.GONE
        2 -> {
            this.visibility = View.VISIBLE
            this.setImageResource(R.mipmap.ic_vip)
        }
        3 -> {
            this.visibility = View.VISIBLE
            this.setImageResource(R.mipmap.ic_svip)
        }
    }
}
/**
 * Unlike roleToImg, role 1 shows the non-VIP icon instead of hiding the view, and visibility is
 * never changed. Other numbers keep the current image.
 */
fun ImageView.roleToMineImg(role: Int) {
    when (role) {
        1 -> this.setImageResource(R.mipmap.ic_unvip)
        2 -> this.setImageResource(R.mipmap.ic_vip)
        3 -> this.setImageResource(R.mipmap.ic_svip)
    }
}

//好友认证逻辑转化
fun String.friendValidate2Str(): String = when (this) {
    "AllowType_Type_NeedConfirm" -> "需要身份验证"
    "AllowType_Type_AllowAny" -> "允许任何人"
    "AllowType_Type_DenyAny" -> "不允许任何人"
    else -> "需要身份证验证"
}

/**
 * Reverse of friendValidate2Str for the picker labels. Only the allow-any and deny-any labels map
 * to their own enums; every other label falls back to the need-confirm enum.
 */
fun String.str2FriendValidate(): String = when (this) {
    "允许任何人" -> "AllowType_Type_AllowAny"
    "不允许任何人" -> "AllowType_Type_DenyAny"
    else -> "AllowType_Type_NeedConfirm"
}

/**
 * Converts the server's friend-validation enum into the IM SDK allow-type constant used by
 * V2TIMUserFullInfo. Unknown or empty strings map to need-confirm, the same default that
 * str2FriendValidate uses.
 */
fun String.friendValidate2TimAllowType(): Int = when (this) {
    "AllowType_Type_AllowAny" -> V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY
    "AllowType_Type_DenyAny" -> V2TIMUserFullInfo.V2TIM_FRIEND_DENY_ANY
    else -> V2TIMUserFullInfo.V2TIM_FRIEND_NEED_CONFIRM
}


/**
 * 获取RequestBody
 *
 * 把请求参数添加外层
 * @return RequestBody
 */
fun buildRequestBody(paramObj: JSONObject? = null): RequestBody {
    // The cached user is read once. When nobody is logged in, memberId and memberRole fall back to
    // 0 and phoneNum to an empty string, so the envelope keys are always present. memberId is
    // taken from timId, not from id; for example, a user with memberRoleId 2 sends memberRole 2
    // and their timId as memberId.
    val user = CacheUtil.getUser()
    // JSONObject.put returns the same object, so the chain builds a single envelope. Token and
    // sessionId are the values saveToken cached.
    val json = JSONObject().put(
        "token",
        CacheUtil.getToken()
    ).put(
        "sessionId",
        CacheUtil.getSessionId()
    ).put(
        "memberId",
        user?.timId ?: 0
    ).put(
        "phoneNum",
        user?.phoneNum ?: ""
    ).put(
        "memberRole",
        user?.memberRoleId ?: 0
    ).put(
        "deviceId",
        ""
    )

    // Caller parameters are nested under the param key rather than merged into the top level. With
    // a null paramObj the body carries only the envelope fields.
    paramObj?.apply {
        //添加参数
        json.put("param", paramObj)
    }

    //创建对应参数的requestBody
    return RequestBody.create(
        MediaType.parse("application/json"),
        json.toString()
    )
}


/**
 * 解析 state
 *
 * 接收页面状态并根据请求状态[UpdateUiState]，显示对应的 UI
 * 调用者必须为[BaseVmActivity]
 * 此方法是给普通数据类型请求使用的，非列表数据请求！！
 * @param uiState 请求数据的状态
 * @param onSuccess 请求成功的操作
 * @param onError 请求失败的操作，为空时弹窗提示错误
 */
inline fun <reified T : Any> BaseVmActivity<*>.parseState(
    uiState: UpdateUiState<T>,
    crossinline onSuccess: (T) -> Unit,
    noinline onError: ((AppException) -> Unit)? = null
) {
    // Loading is hidden before the branch, so the indicator clears on both success and failure. On
    // success, a null data payload skips onSuccess without any signal.
    hideLoading()
    if (uiState.isSuccess) {
        uiState.data?.let {
            onSuccess(it)
        }
    } else { //未传入onError时弹窗提示错误
        // A caller-supplied onError fully replaces the dialog, so that caller also bypasses the
        // splash, recharge and re-login handling that showErrMessage would trigger.
        if (onError == null) this.showErrMessage(uiState.appError)
        else onError(uiState.appError)
    }
}

/**
 * 解析 state
 *
 * 接收页面状态并根据请求状态[UpdateUiState]，显示对应的 UI
 * 调用者必须为[BaseVmFragment]
 * 此方法是给普通数据类型请求使用的，非列表数据请求！！
 * @param uiState 请求数据的状态
 * @param onSuccess 请求成功的操作
 * @param onError 请求失败的操作，为空时弹窗提示错误
 */
inline fun <reified T : Any> BaseVmFragment<*>.parseState(
    uiState: UpdateUiState<T>,
    crossinline onSuccess: (T) -> Unit,
    noinline onError: ((AppException) -> Unit)? = null
) {
    // Fragment twin of the Activity parseState, in the same order: hide loading, then run
    // onSuccess with non-null data, or pass the AppException to onError or showErrMessage.
    hideLoading()
    if (uiState.isSuccess) {
        uiState.data?.let {
            onSuccess(it)
        }
    } else {
        if (onError == null) this.showErrMessage(uiState.appError)
        else onError(uiState.appError)
    }
}


/**
 * 解析列表 state 且加载更多
 *
 * 接收列表数据的状态请求数据，根据请求状态[ListDataUiState]，不同的 UI 变化
 * 此方法是给带有分页列表数据请求使用的
 * @param state 分页列表数据的状态
 * @param adapter 列表adapter
 * @param loadSir loadSir
 * @param swipeRefreshLayout 下拉刷新布局
 */
fun <T> BaseVmActivity<*>.parseListState(
    state: ListDataUiState<T>,
    adapter: BaseQuickAdapter<T, *>,
    loadSir: LoadService<*>,
    swipeRefreshLayout: SwipeRefreshLayout? = null
) {
    // The refresh spinner is stopped and load-more is switched back on for every result, so no
    // outcome leaves pull-to-refresh spinning.
    swipeRefreshLayout?.isRefreshing = false

    adapter.loadMoreModule?.isEnableLoadMore = true


    // Refresh with no items shows the empty page and returns. Refresh with items replaces the
    // adapter list. A later page appends its items and then marks load-more complete or ended,
    // depending on hasMore.
    if (state.isSuccess) { //请求成功
        if (state.isRefresh) {  //如果是刷新
            if (state.isEmpty) {//空View
                loadSir.showEmpty()
                return
            } else {
                adapter.setList(state.listData)
                loadSir.showSuccess()
            }
        } else {    //加载更多
            adapter.addData(state.listData)
            loadSir.showSuccess()
            adapter.loadMoreModule?.let {
                // hasMore true calls loadMoreComplete, so the adapter asks for the next page when
                // the user scrolls on. False calls loadMoreEnd(false), which stops paging and
                // keeps the no-more footer visible.
                if (state.hasMore) {
                    adapter.loadMoreModule?.loadMoreComplete()
                } else {
                    adapter.loadMoreModule?.loadMoreEnd(false)
                }
            }

        }
    } else {
        // Only a failure on a later page, with a load-more module present, gets the inline
        // loadMoreFail footer and keeps the current list. Refresh failures, or adapters without
        // load-more, switch to the full-page error state.
        if (!state.isRefresh && adapter.loadMoreModule != null) adapter.loadMoreModule?.loadMoreFail()
        else loadSir.showError(this, state.appError)

    }
}

//需要更换会员
fun AppCompatActivity.go2Pay(appErr: AppException, notGoAction: () -> Unit = {}) {
    // Only the no-money and no-permission API codes redirect. The recharge screen starts and the
    // current Activity finishes, so back does not return to the screen that failed. Every other
    // code runs notGoAction instead.
    if (appErr.errCode == ApiError.ERROR_NO_MONEY.key || appErr.errCode == ApiError.ERROR_NO_PERMISSION.key) {
        this.startActivity(Intent(this, RechargeActivity::class.java).putExtras())
        this.finish()
    } else {
        notGoAction()
    }
}

/**
 * go2Pay 的第一个默认空回调
 */
internal val go2PayDefault1: () -> Unit = {}

//需要更换会员
fun Fragment.go2Pay(appErr: AppException, notGoAction: () -> Unit = {}) {
    // Fragment version: recharge starts from the Fragment and its host Activity finishes. When the
    // Fragment is detached, activity is null and nothing is finished.
    if (appErr.errCode == ApiError.ERROR_NO_MONEY.key || appErr.errCode == ApiError.ERROR_NO_PERMISSION.key) {
        this.startActivity(Intent(context, RechargeActivity::class.java).putExtras())
        this.activity?.finish()
    } else {
        notGoAction()
    }
}

/**
 * go2Pay 的第二个默认空回调
 */
internal val go2PayDefault2: () -> Unit = {}

/**
 * 解析列表 state 且加载更多
 *
 * 接收列表数据的状态请求数据，根据请求状态[ListDataUiState]，不同的 UI 变化
 * 此方法是给带有分页列表数据请求使用的
 * 调用者必须为[BaseVmFragment]
 * @param state 分页列表数据的状态
 * @param adapter 列表adapter
 * @param loadSir loadSir
 * @param swipeRefreshLayout 下拉刷新布局
 */
fun <T> BaseVmFragment<*>.parseListState(
    state: ListDataUiState<T>,
    adapter: BaseQuickAdapter<T, *>,
    loadSir: LoadService<*>,
    swipeRefreshLayout: SwipeRefreshLayout? = null
) {
    // Fragment twin of the Activity parseListState, with line-for-line identical branches. A
    // change to one body needs the same change in the other.
    swipeRefreshLayout?.isRefreshing = false

    adapter.loadMoreModule?.isEnableLoadMore = true


    if (state.isSuccess) { //请求成功
        if (state.isRefresh) {  //如果是刷新
            if (state.isEmpty) {//空View
                loadSir.showEmpty()
                return
            } else {
                adapter.setList(state.listData)
                loadSir.showSuccess()
            }
        } else {    //加载更多
            adapter.addData(state.listData)
            loadSir.showSuccess()
            adapter.loadMoreModule?.let {
                if (state.hasMore) {
                    adapter.loadMoreModule?.loadMoreComplete()
                } else {
                    adapter.loadMoreModule?.loadMoreEnd(false)
                }
            }

        }
    } else {
        if (!state.isRefresh && adapter.loadMoreModule != null) adapter.loadMoreModule?.loadMoreFail()
        else loadSir.showError(this, state.appError)

    }
}


/**
 * Replaces whatever fragment sits in the fragmentId container. commit() applies the change
 * asynchronously, and it throws IllegalStateException once the Activity has saved its state, so
 * call this before onSaveInstanceState.
 */
fun AppCompatActivity.replaceFragmentInActivity(fragment: Fragment, fragmentId: Int) {
    supportFragmentManager.transact {
        replace(fragmentId, fragment)
    }
}

/**
 * Runs all the caller's operations inside one transaction and commits once, so they take effect
 * together.
 */
private inline fun FragmentManager.transact(action: FragmentTransaction.() -> Unit) {
    beginTransaction().apply {
        action()
    }.commit()
}

/**
 * 输入框
 * */
fun AppCompatActivity.showInput(
    @StringRes titleRes: Int? = null,
    title: String? = null,
    hint: String? = null,
    @StringRes hintRes: Int? = null,
    message: String? = null,
    @StringRes messageRes: Int? = null,
    preFill: CharSequence? = null,
    @StringRes preFillRes: Int? = null,
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    maxLength: Int? = null,
    waitForPositiveButton: Boolean = true,
    allowEmpty: Boolean = false,
    inputFilter: InputFilter? = null,
    callback: InputCallback = null
) {
    // lifecycleOwner ties the dialog to the Activity, so it is dismissed when the Activity is
    // destroyed. A title or message is added only when its resource or text is given.
    val dialog = MaterialDialog(this)
    dialog.cancelable(true)
        .lifecycleOwner(this)
        .apply {
            if (titleRes != null || title != null) title(titleRes, title)
            if (messageRes != null || message != null) message(
                messageRes,
                text = message
            )
            // The positional arguments must stay in the order of MaterialDialog's input(): hint,
            // hintRes, prefill, prefillRes, inputType, maxLength, waitForPositiveButton,
            // allowEmpty, callback. With waitForPositiveButton true, the callback fires only on
            // confirm. With allowEmpty false, confirm stays disabled while the field is empty.
            input(
                hint,
                hintRes,
                preFill,
                preFillRes,
                inputType,
                maxLength,
                waitForPositiveButton,
                allowEmpty,
                callback
            )
            // Must run after input(), which creates the field. Assigning filters replaces the
            // field's whole filter array with this single filter.
            inputFilter?.let { dialog.getInputField().filters = arrayOf(it) }
            positiveButton(
                text = "确定"
            )
            negativeButton(
                text = "取消"
            )
            // Colors are applied after both buttons are added, because getActionButton returns the
            // button views that positiveButton and negativeButton set up.
            getActionButton(WhichButton.POSITIVE).updateTextColor(this@showInput.getColor(R.color.colorPrimary))
            getActionButton(WhichButton.NEGATIVE).updateTextColor(this@showInput.getColor(R.color.colorSecondText))
            show()
        }
}

/**
 * 输入框
 * */
fun Fragment.showInput(
    @StringRes titleRes: Int? = null,
    title: String? = null,
    hint: String? = null,
    @StringRes hintRes: Int? = null,
    message: String? = null,
    @StringRes messageRes: Int? = null,
    preFill: CharSequence? = null,
    @StringRes preFillRes: Int? = null,
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    maxLength: Int? = null,
    waitForPositiveButton: Boolean = true,
    allowEmpty: Boolean = false,
    inputFilter: InputFilter? = null,
    callback: InputCallback = null

) {
    // Does nothing when the Fragment is not attached. Otherwise it builds the same dialog as the
    // Activity version against the host Activity, except that title() is called even when both
    // title arguments are null.
    activity?.let {act ->
        val dialog = MaterialDialog(act)
        dialog.cancelable(true)
            .lifecycleOwner(act)
            .apply {
                title(titleRes, title)
                if (messageRes != null || message != null) message(
                    messageRes,
                    text = message
                )
                input(
                    hint,
                    hintRes,
                    preFill,
                    preFillRes,
                    inputType,
                    maxLength,
                    waitForPositiveButton,
                    allowEmpty,
                    callback
                )
                inputFilter?.let { dialog.getInputField().filters = arrayOf(it) }
                positiveButton(
                    text = "确定"
                )
                negativeButton(
                    text = "取消"
                )
                getActionButton(WhichButton.POSITIVE).updateTextColor(act.getColor(R.color.colorPrimary))
                getActionButton(WhichButton.NEGATIVE).updateTextColor(act.getColor(R.color.colorSecondText))
                show()
            }
    }

}

/**
 * Non-cancelable confirm dialog: back presses and outside taps do nothing, so the user must pick a
 * button. Passing an empty negativeButtonText leaves out the negative button, which leaves only
 * confirm.
 */
fun AppCompatActivity.showMessage(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "取消",
    negativeAction: () -> Unit = {}

) {
    MaterialDialog(this).cancelable(false).lifecycleOwner(this)
        .apply {
            title(text = title)
            message(text = message)
            positiveButton(
                text = positiveButtonText
            ) {
                positiveAction()
            }
            if (negativeButtonText.isNotEmpty())
                negativeButton(
                    text = negativeButtonText
                ) {
                    negativeAction()
                }
            getActionButton(WhichButton.POSITIVE).updateTextColor(this@showMessage.getColor(R.color.colorPrimary))
            getActionButton(WhichButton.NEGATIVE).updateTextColor(this@showMessage.getColor(R.color.colorSecondText))
            show()
        }
}

/**
 * showMessage 的默认空回调1
 */
internal val showMessageDefault1: () -> Unit = {}

/**
 * showMessage 的默认空回调2
 */
internal val showMessageDefault2: () -> Unit = {}

fun Fragment.showMessage(
    message: String,
    title: String = "温馨提示",
    positiveButtonText: String = "确定",
    positiveAction: () -> Unit = {},
    negativeButtonText: String = "取消",
    negativeAction: () -> Unit = {}

) {
    // Binds to viewLifecycleOwner, so the dialog is dismissed with the Fragment's view. Reading
    // viewLifecycleOwner throws when the Fragment has no view, so call this only between
    // onCreateView and onDestroyView.
    activity?.let { act ->
        MaterialDialog(act).cancelable(false).lifecycleOwner(viewLifecycleOwner)
            .apply {
                title(text = title)
                message(text = message)
                positiveButton(
                    text = positiveButtonText
                ) {
                    positiveAction()
                }
                if (negativeButtonText.isNotEmpty())
                    negativeButton(
                        text = negativeButtonText
                    ) {
                        negativeAction()
                    }
                getActionButton(WhichButton.POSITIVE).updateTextColor(act.getColor(R.color.colorPrimary))
                getActionButton(WhichButton.NEGATIVE).updateTextColor(act.getColor(R.color.colorSecondText))
                show()
            }
    }

}

/**
 * showMessage 的默认空回调4
 */
internal val showMessageDefault4: () -> Unit = {}

/**
 * showMessage 的默认空回调5
 */
internal val showMessageDefault5: () -> Unit = {}

/**
 * Error code 6014 skips the dialog and goes straight to error2Splash. Any other code shows
 * errorMsg in a non-cancelable dialog, and nothing more happens until confirm is pressed. Confirm
 * then calls go2Pay, which opens recharge for the no-money and no-permission codes and otherwise
 * runs parseException without a toast, so re-login codes end on the login screen.
 */
fun AppCompatActivity.showErrMessage(
    appErr: AppException
) {
    if (appErr.errCode == 6014)
        this.error2Splash()
    else {
        MaterialDialog(this).cancelable(false).lifecycleOwner(this)
            .apply {
                title(text = "温馨提示")
                message(text = appErr.errorMsg)
                positiveButton(
                    text = "确定"
                ) {
                    //需要更换会员
                    this@showErrMessage.go2Pay(appErr) {
                        appErr.parseException()
                    }
                }

                getActionButton(WhichButton.POSITIVE).updateTextColor(this@showErrMessage.getColor(R.color.colorPrimary))
                show()
            }
    }

}

/**
 * Fragment version: does nothing when detached and sends 6014 to error2Splash through the host
 * Activity. The dialog is bound to the Fragment's own lifecycle, not its view's. The confirm flow
 * matches the Activity version.
 */
fun Fragment.showErrMessage(
    appErr: AppException
) {
    activity?.let { act ->
        if (appErr.errCode == 6014)
            act.error2Splash()
        else {
            MaterialDialog(act).cancelable(false).lifecycleOwner(this)
                .apply {
                    title(text = "温馨提示")
                    message(text = appErr.errorMsg)
                    positiveButton(
                        text = "确定"
                    ) {
                        //需要更换会员
                        this@showErrMessage.go2Pay(appErr) {
                            appErr.parseException()
                        }
                    }

                    getActionButton(WhichButton.POSITIVE).updateTextColor(act.getColor(R.color.colorPrimary))
                    show()
                }
        }
    }
}

/**
 * 帖子操作菜单
 * */
fun AppCompatActivity.showPostMenu(
    delTitle: String = "",
    bottomSheet: Boolean = false,
    copyAction: () -> Unit = {},
    deleteAction: () -> Unit = {},
    reportAction: () -> Unit = {}
) {
    // bottomSheet picks between a wrap-content bottom sheet and the standard centered dialog; the
    // rest of the setup is the same for both.
    val behavior: DialogBehavior =
        if (bottomSheet) BottomSheet(LayoutMode.WRAP_CONTENT) else MaterialDialog.DEFAULT_BEHAVIOR
    MaterialDialog(this, behavior).lifecycleOwner(this).apply {
        cornerRadius(10f)
        title(text = "好逑")
        customView(R.layout.layout_post_more_menu)
        // layout_post_more_menu must contain tv_copy, tv_delete and tv_report, because each of
        // them is used right away without a null check.
        val tvCopy = getCustomView().findViewById<TextView>(R.id.tv_copy)
        val tvDel = getCustomView().findViewById<TextView>(R.id.tv_delete)
        val tvReport = getCustomView().findViewById<TextView>(R.id.tv_report)

        // The delete row appears only when the caller passes a non-blank label, which also becomes
        // its text; the default empty string hides it.
        tvDel.text = delTitle
        if (delTitle.isBlank()) tvDel.visibility = View.GONE
        // Each row dismisses the menu before running its action, so a dialog or screen opened by
        // the action does not sit under this menu.
        tvCopy.clickNoRepeat {
            dismiss()
            copyAction()
        }
        tvDel.clickNoRepeat {
            dismiss()
            deleteAction()
        }
        tvReport.clickNoRepeat {
            dismiss()
            reportAction()
        }
        negativeButton(text = "关闭") {
            dismiss()
        }
        show()
    }
}

/**
 * showPostMenu 的默认空回调1
 */
internal val showPostMenuDefault1: () -> Unit = {}

/**
 * showPostMenu 的默认空回调2
 */
internal val showPostMenuDefault2: () -> Unit = {}

/**
 * showPostMenu 的默认空回调3
 */
internal val showPostMenuDefault3: () -> Unit = {}

/**
 * 帖子操作菜单
 * */
fun Fragment.showPostMenu(
    delTitle: String = "",
    bottomSheet: Boolean = false,
    copyAction: () -> Unit = {},
    deleteAction: () -> Unit = {},
    reportAction: () -> Unit = {}
) {
    // Fragment version: nothing happens when the Fragment is detached, and the dialog is bound to
    // the host Activity's lifecycle rather than the Fragment's.
    activity?.let { act ->
        val behavior: DialogBehavior =
            if (bottomSheet) BottomSheet(LayoutMode.WRAP_CONTENT) else MaterialDialog.DEFAULT_BEHAVIOR
        MaterialDialog(act, behavior).lifecycleOwner(act).apply {
            cornerRadius(10f)
            title(text = "好逑")
            customView(R.layout.layout_post_more_menu)
            val tvCopy = getCustomView().findViewById<TextView>(R.id.tv_copy)
            val tvDel = getCustomView().findViewById<TextView>(R.id.tv_delete)
            val tvReport = getCustomView().findViewById<TextView>(R.id.tv_report)
            tvDel.text = delTitle
            if (delTitle.isBlank()) tvDel.visibility = View.GONE
            tvCopy.clickNoRepeat {
                dismiss()
                copyAction()
            }
            tvDel.clickNoRepeat {
                dismiss()
                deleteAction()
            }
            tvReport.clickNoRepeat {
                dismiss()
                reportAction()
            }
            negativeButton(text = "关闭") {
                dismiss()
            }
            show()
        }
    }

}

/**
 * showPostMenu 的默认空回调5
 */
internal val showPostMenuDefault5: () -> Unit = {}

/**
 * showPostMenu 的默认空回调6
 */
internal val showPostMenuDefault6: () -> Unit = {}

/**
 * showPostMenu 的默认空回调7
 */
internal val showPostMenuDefault7: () -> Unit = {}

/**
 * Builds a new TopSmoothScroller for each call, sets position as its target and hands it to the
 * layout manager. When no layout manager is set, the call does nothing. The position is not
 * checked against the adapter's item count.
 */
fun RecyclerView.smoothScrollTop(position: Int) {

    val  smoothScroller = TopSmoothScroller(context)

    smoothScroller.targetPosition = position

    layoutManager?.startSmoothScroll(smoothScroller)

}

/**
 * Any url that contains http anywhere is returned as it is. Everything else gets the fixed base
 * address prefixed; for example, "a/b.jpg" becomes the base followed by "a/b.jpg".
 */
fun toImageUrl(url: String): String {
    return if (url.contains("http")) url else "https://oss.example/$url"
}

//IM错误码转为提示文字
fun timError2Str(code: Int, errMsg: String?): String {
    // Maps IM error codes to user-facing Chinese messages, with comma lists letting several codes
    // share one message. The trailing commas are Kotlin's permitted trailing comma in when
    // conditions. Unknown codes give errMsg, or the unknown-error label when errMsg is null,
    // followed by the code in brackets; code 123 with a null message gives that label plus [123].
    return when (code) {
        70107,
        90048,
        50001,
        40003,
        31804,
        30003,
        10019,
        -> {
            "请求的用户帐号不存在"
        }

        // All of these codes produce the same no-network, try-later message.
        9508,
        9509,
        9510,
        9512,
        20004,
        22002,
        50005,
        -> {
            "检测到无网络，请稍后重试"
        }

        70169, 70202 -> {
            "服务端内部超时，请稍后重试"
        }

        10033, 10034 -> {
            "该消息不支持撤回操作"
        }

        // This is the only mapped branch that appends the code to its text, giving for example the
        // expired-signature message ending in Code:70001. parseException treats 6206 as a re-login
        // code as well.
        70001, 6206 -> {
            "用户签名过期，请重新登录,Code:$code"
        }

        // Signed in on another device. parseException also sends 6208 to error2ReLogin, so this
        // text is for display only.
        6208 -> {
            "账号已在其他设备登录"
        }


        // Both codes give the muted-by-admin message.
        10017,
        20012,
        -> "您已被管理员禁言"

        10010 -> {
            "该群聊不存在，或者曾经存在过，但是目前已经被解散。"
        }
        10013 -> {
            "被邀请加入的用户已经是群成员。"
        }
        10014 -> {
"群聊成员已达到上限。"
        }
        10024 -> {
            "此请求已被处理"
        }
        // Both codes give the recall-time-limit message, which is separate from the not-recallable
        // message mapped to 10033 and 10034.
        10031,
        20016, -> {
            "消息撤回超过了时间限制"
        }

        20007,
        -> {
            "抱歉，您已被对方拉黑"
        }

        20009,
        20010,
        20011,
        -> {
            "抱歉，对方不是您的好友"
        }

        30010,
        -> {
            "您的好友数已达系统上限"
        }

        30011,
        -> {
            "您的分组数量已达系统上限"
        }

        30014,
        -> {
            "对方的好友数已达系统上限"
        }

        30515,
        -> {
            "对方已被您拉黑，请移出黑名单后重新添加该用户"
        }

        30516,
        -> {
            "对方拒绝任何人添加"
        }

        30525,
        -> {
            "抱歉，您已被对方拉黑，无法添加好友"
        }

        30614,
        -> {
            "此申请已经不存在"
        }
        40005,
        -> {
            "资料字段中包含敏感词，请求改后重试"
        }

        else -> (errMsg ?: "未知错误") + "[$code]"
    }
}

//固定解析错误异常的方法，需要的可自己修改
fun AppException.parseException(shouldToast: Boolean = false) {
    // The optional toast shows errorMsg before the code check, so it still appears when the user
    // is then sent to login. Codes 6206, 6208 and the API re-login and frozen-account codes call
    // error2ReLogin; every other code gets only the optional toast.
    if(shouldToast) appContext.showToast(errorMsg)
    //需要重新登录的错误码
    when (this.errCode) {
        6206, 6208, ApiError.ERROR_RE_LOGIN.key, ApiError.ERROR_ACCOUNT_FREEZE.key -> {
            error2ReLogin()
        }
    }
}

fun error2ReLogin() {
    // Returns at once when the login screen is already current, so repeated failures do not
    // restart login on top of itself or clear the cache again.
    if (KtxActivityManger.getCurrentActivity() is LoginActivity) return
    //退出场景
    CacheUtil.clearAll()
    // The cast requires the application to be ChatApp. postValue may be called off the main
    // thread, and observers of userInfo receive null later on the main thread.
    val appViewModel = (appContext as ChatApp).appViewModelProvider.get(AppViewModel::class.java)
    appViewModel.userInfo.postValue(null)
    // The start comes from the application context, which has no task, so FLAG_ACTIVITY_NEW_TASK
    // is required. CLEAR_TASK empties the back stack, so back cannot reach signed-in screens.
    val intent = Intent(appContext, LoginActivity::class.java)
    intent.flags =
        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    appContext.startActivity(intent)
    // After login has been started, KtxActivityManger is asked to finish all the activities it
    // tracks.
    KtxActivityManger.finishAllActivity()
}

/**
 * Uses the same login-screen guard as error2ReLogin, but keeps the cache. It starts the splash
 * screen from this Activity without flags, then finishes all tracked activities.
 */
fun Activity.error2Splash() {
    if (KtxActivityManger.getCurrentActivity() is LoginActivity) return
    //退出场景
    this.startActivity(Intent(this, SplashActivity::class.java))
    KtxActivityManger.finishAllActivity()
}
