/*
 * Shows the chat tab's conversation list from the Tencent IM kit, with a toolbar menu for adding
 * friends or creating a group chat and a long-press menu on each row to pin or delete it. initView
 * wires the toolbar, the load-state view, pull-to-refresh, the list adapter and the click
 * listeners, and fills the long-press actions last. lazyLoadData asks the view model for IM data,
 * and createObserver turns each dataResult into a load state and the list contents. The
 * "refresh_conversation" event and the delete action both reload through initTIMData. A coroutine
 * closes each row popup after ten seconds unless a new long-press cancels it first.
 */
package com.ellevik.hichat.ui.conversation

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil
import com.ellevik.hichat.R
import com.ellevik.hichat.databinding.FragmentConversationBinding
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ext.initImMenu
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.showEmpty
import com.ellevik.hichat.ext.showError
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ext.showMessage
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.hichat.ui.base.BaseDbFragment
import com.ellevik.hichat.ui.chat.ChatActivity
import com.ellevik.hichat.ui.contacts.NewFriendActivity
import com.ellevik.hichat.ui.MainActivity
import com.ellevik.hichat.ui.chatgroup.NewChatGroupActivity
import com.ellevik.hichat.ui.mine.RechargeActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.jetpackmvvm.ext.util.dp2px
import com.ellevik.jetpackmvvm.util.putExtras
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConversationFragment : BaseDbFragment<ConversationViewModel, FragmentConversationBinding>() {

    override fun layoutId(): Int = R.layout.fragment_conversation

    /**
     * Set in initView. The retry callback and the dataResult observer both read it, so neither may
     * run before initView has assigned it.
     */
    private lateinit var mLoadSir: LoadService<Any>
    /**
     * Built by initImMenu in initView, shown from the toolbar's more item and closed in onPause.
     */
    private var mMenuPopWindow: PopupWindow? = null
    /**
     * Holds the popup from the latest long-press. It is replaced on each showItemPopMenu call and
     * closed by an action click or by the timer.
     */
    private var mConversationPopWindow: PopupWindow? = null
    /**
     * Pending auto-dismiss for the row popup. The timer reads mConversationPopWindow when it
     * fires, so an uncancelled old timer would close a newer popup.
     */
    private var dismissJob: Job? = null

    /**
     * Shared by every row popup, so the label changes made in showItemPopMenu carry over from one
     * showing to the next.
     */
    private val mConversationPopActions: MutableList<PopMenuAction> = ArrayList()

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            title = "消息"
            inflateMenu(R.menu.menu_add_icon)
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.menu_more) {
                    // Pinned to the top-end corner, 14dp in from the side and 70dp down, with both
                    // offsets converted to pixels for the screen density.
                    mMenuPopWindow?.showAtLocation(this, Gravity.TOP or Gravity.END, mActivity.dp2px(14), mActivity.dp2px(70))
                }
                true
            }
        }
        mMenuPopWindow = initImMenu(searchClick = {
            startActivity(Intent(context, NewFriendActivity::class.java).putExtras())
        }, createClick = {
            val user = CacheUtil.getUser()
            if (user != null) {
                // Only a memberRoleId of 3 may create groups; every other role gets a prompt whose
                // positive action opens RechargeActivity. If no user is cached, the click does
                // nothing.
                if (user.memberRoleId == 3) {
                    //先检查用户的群聊数量是否已经达到上限 最多创建一个群聊
                    if (mActivity is MainActivity && (mActivity as MainActivity).myGroupCount > 0) {
                        showMessage("抱歉，您最多可以创建一个群聊。")
                        return@initImMenu
                    }
                    startActivity(Intent(context, NewChatGroupActivity::class.java).putExtras())
                } else {
                    showMessage("超级会员才可以创建群聊，请升级会员", positiveAction = {
                        startActivity(Intent(context, RechargeActivity::class.java).putExtras())
                    })
                }
            }
        })
        // Wraps the refresh layout in a load-state view. Retry shows the loading state again
        // before asking for data.
        mLoadSir = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).loadServiceInit {
            //点击重试时触发的操作
            mLoadSir.showLoading()
            mViewModel.loadConversation()
        }
        // A pull also reloads; the spinner is stopped again in the dataResult observer.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).init {
            mViewModel.loadConversation()
        }
        val conversationLayout = requireView().findViewById<ConversationListLayout>(R.id.conversation_list)
        conversationLayout.setAdapter(ConversationListAdapter())
        //初始化头像控件半径
        conversationLayout.setItemAvatarRadius(mActivity.dp2px(25))
        //条目点击事件
        conversationLayout.setOnItemClickListener(object : ConversationListLayout.OnItemClickListener {
            override fun onItemClick(view: View, position: Int, conversationInfo: ConversationInfo) {
                //根据会话类型跳转到聊天界面
                val chatInfo = ChatInfo()
                // Group conversations open as group chats, all others as one-to-one chats.
                chatInfo.type = if (conversationInfo.isGroup) V2TIMConversation.V2TIM_GROUP else V2TIMConversation.V2TIM_C2C
                // ChatActivity receives the id and title inside the "chatInfo" extra.
                chatInfo.id = conversationInfo.id
                chatInfo.chatName = conversationInfo.title
                val intent = Intent(activity, ChatActivity::class.java)
                intent.putExtra("chatInfo", chatInfo)
                activity?.startActivity(intent)
            }
        })
        conversationLayout.setOnItemLongClickListener(object : ConversationListLayout.OnItemLongClickListener {
            override fun OnItemLongClick(view: View, position: Int, conversationInfo: ConversationInfo) {
                // Stop the previous popup's timer so it cannot close the popup about to be shown.
                dismissJob?.cancel()
                // The menu drops a quarter of a row below the row's top; for a row at y 300 with
                // height 200, it opens at y 350.
                showItemPopMenu(position, conversationInfo, view.x, view.y + view.height / 4)
            }
        })

        // Must fill the actions before any long-press, or showItemPopMenu returns without showing
        // anything.
        initPopMenuAction()
    }

    override fun onPause() {
        super.onPause()
        // Only the toolbar menu is closed here; a row popup stays until it is clicked or its timer
        // fires.
        mMenuPopWindow?.dismiss()
    }

    override fun lazyLoadData() {
        //页面加载，腾讯IM获取会话数据
        mViewModel.initTIMData()
    }

    override fun createObserver() {
        mViewModel.dataResult.observe(viewLifecycleOwner, Observer { resultState: ListDataUiState<ConversationProvider> ->
            val refreshView = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
            // The spinner stops on every result, success or failure.
            refreshView.isRefreshing = false
            if (resultState.isSuccess) {
                if (resultState.isEmpty) {
                    mLoadSir.showEmpty()
                } else {
                    // Only refresh results touch the list, and only the first provider in listData
                    // is used. A non-refresh, non-empty success changes neither the list nor the
                    // load state.
                    if (resultState.isRefresh) {
                        mLoadSir.showSuccess()
                        val conversationLayout = requireView().findViewById<ConversationListLayout>(R.id.conversation_list)
                        //将获取的数据导入控件
                        conversationLayout.adapter?.setDataProvider(resultState.listData[0])
                    }
                }
            } else {
                // The fragment is passed along with the error so the error view can be tied to it.
                mLoadSir.showError(this, resultState.appError)
            }

        })
        //会话刷新事件监听，收到后重新获取会话数据
        LiveEventBus.get("refresh_conversation", Boolean::class.java).observe(viewLifecycleOwner) {
            // Any posted value, true or false, triggers a reload.
            mViewModel.initTIMData()
        }
    }

    private fun initPopMenuAction() {
        // 会话列表Pop菜单项
        val list: MutableList<PopMenuAction> = java.util.ArrayList()
        // One variable is reused for each action in turn; each one goes into the list before the
        // next is created.
        var action: PopMenuAction

        //置顶聊天
        action = PopMenuAction()
        action.actionName = resources.getString(R.string.chat_top)
        action.actionClickListener = object : PopActionClickListener {
            override fun onActionClick(position: Int, data: Any?) {
                // Here position is the row in the conversation list, as passed in by
                // showItemPopMenu.
                ConversationManagerKit.getInstance().setConversationTop(position, data as ConversationInfo)
            }
        }
        list.add(action)
        action = PopMenuAction()
        //删除会话
        action.actionClickListener = object : PopActionClickListener {
            override fun onActionClick(position: Int, data: Any?) {
                ConversationManagerKit.getInstance().deleteConversation(position, data as ConversationInfo)
                // Reload after deleting so the list matches the IM data.
                mViewModel.initTIMData()
            }
        }
        action.actionName = resources.getString(R.string.chat_delete)
        list.add(action)
        // Clearing first keeps repeated calls from adding duplicate actions.
        mConversationPopActions.clear()
        mConversationPopActions.addAll(list)
    }

    /**
     * 设置条目pop菜单
     *
     * @param position        列表位置
     * @param conversationInfo 会话
     * @param x               弹窗位置坐标x
     * @param y               弹窗位置坐标y
     */
    private fun showItemPopMenu(position: Int, conversationInfo: ConversationInfo, x: Float, y: Float) {
        // An empty action list means no popup is built and no timer is started.
        if (mConversationPopActions.isEmpty()) {
            return
        }
        //加载弹窗布局
        val popView = LayoutInflater.from(activity).inflate(R.layout.pop_menu_layout, null)
        //置顶和删除
        val popListView = popView.findViewById<ListView>(R.id.pop_menu_list)
        //弹窗点击事件的处理
        popListView.onItemClickListener = AdapterView.OnItemClickListener { _, _, actionPosition, _ -> //点击完毕弹窗消失
            val action = mConversationPopActions[actionPosition]
            // Pass the list row position, not actionPosition, which is only the row inside the popup
            // menu.
            action.actionClickListener?.onActionClick(position, conversationInfo)
            // The popup closes after any action runs.
            mConversationPopWindow?.dismiss()
        }

        //根据会话是否已经置顶 调整置顶描述文字
        for (i in mConversationPopActions.indices) {
            val action = mConversationPopActions[i]
            // The label is switched by comparing text with the string resources. For example, a
            // pinned row turns "chat_top" into "quit_chat_top", and a later unpinned row turns it
            // back. The click listener is the same under either label.
            if (conversationInfo.isTop) {
                //如果已经被置顶了，文字就显示取消置顶、
                if (action.actionName == resources.getString(R.string.chat_top)) {
                    action.actionName = resources.getString(R.string.quit_chat_top)
                }
            } else {
                if (action.actionName == resources.getString(R.string.quit_chat_top)) {
                    action.actionName = resources.getString(R.string.chat_top)
                }
            }
        }

        // 设置适配器
        val popDialogAdapter = PopDialogAdapter()
        popListView.adapter = popDialogAdapter
        // The adapter gets the shared list itself, with the labels as they were just set.
        popDialogAdapter.setDataSource(mConversationPopActions)
        // Placed relative to mRootView. The float coordinates are truncated to whole pixels.
        mConversationPopWindow = PopWindowUtil.popupWindow(popView, mRootView, x.toInt(), y.toInt())

        // After 10,000 ms this closes whatever popup the field holds at that moment.
        dismissJob = launch {
            delay(10_000)
            mConversationPopWindow?.dismiss()
        }
    }


}
