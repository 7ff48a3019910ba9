/*
 * Loads the user's conversation list and publishes it through dataResult as a list UI state. With
 * auto-login on, initTIMData goes straight to loadConversation. Otherwise it runs a chain of
 * callbacks: fetch the friend list, create the default friend group, cache every friend group
 * name, then load conversations. Each step moves on to the next whether it succeeds or fails, so
 * conversations are always requested at the end. pageNo counts successful loads and goes back to
 * zero on each refresh.
 */
package com.ellevik.hichat.ui.conversation

import androidx.lifecycle.MutableLiveData
import com.tencent.imsdk.v2.V2TIMFriendGroup
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.network.AppException

class ConversationViewModel : BaseViewModel() {

    /**
     * Reset to 0 when a load is a refresh, and incremented after each successful load.
     */
    private var pageNo = 0L
    val dataResult = MutableLiveData <ListDataUiState<ConversationProvider>>()

    fun initTIMData() {
        if (CacheUtil.isAutoLogin()) {
            loadConversation()
        } else {
            // The returned friend list is ignored. Both callbacks go on to initDefaultGroup, so
            // this call only sets the order of the steps.
            V2TIMManager.getFriendshipManager().getFriendList(object :
                V2TIMValueCallback<List<V2TIMFriendInfo?>?> {
                override fun onSuccess(friendList: List<V2TIMFriendInfo?>?) {
                    initDefaultGroup()
                }

                override fun onError(code: Int, desc: String?) {
                    initDefaultGroup()
                }
            })
        }
    }

    private fun initDefaultGroup() {
        val currentGroup = "我的好友"
        // The group is created with no members. An error still leads to cacheAllGroups, so a
        // failed create does not stop the chain.
        V2TIMManager.getFriendshipManager().createFriendGroup(currentGroup, listOf(), object : V2TIMValueCallback<List<V2TIMFriendOperationResult?>?> {
            override fun onSuccess(results: List<V2TIMFriendOperationResult?>?) {
                cacheAllGroups()
            }
            override fun onError(code: Int, desc: String?) {
                cacheAllGroups()
            }
        })
    }
    
    private fun cacheAllGroups() {
        V2TIMManager.getFriendshipManager().getFriendGroups(null, object : V2TIMValueCallback<List<V2TIMFriendGroup>> {
            override fun onSuccess(resultList: List<V2TIMFriendGroup>?) {
                val groupList = mutableListOf<String>()

                // A null or empty result falls back to the default group name alone, so a
                // successful fetch never caches an empty list.
                if (resultList != null && resultList.isNotEmpty()) {
                    for (item in resultList) {
                        groupList.add(item.name)
                    }
                }else{
                    groupList.add("我的好友")
                }
                CacheUtil.setFriendGroups(groupList)
                loadConversation()
            }
            override fun onError(code: Int, desc: String?) {
                // On error the cached group list is left as it was, and conversations are loaded
                // anyway.
                loadConversation()
            }
        })
    }


    /**
     * The default of true resets pageNo before the request. Pass false to keep counting from the
     * previous load.
     */
    fun loadConversation(isRefresh : Boolean = true){
        if (isRefresh) {
            pageNo = 0L
        }

        ConversationManagerKit.getInstance().loadConversation(object : IUIKitCallBack{
            override fun onSuccess(data: Any?) {
                // A null result, or one that is not a ConversationProvider, posts no state at all,
                // so observers get no update.
                if (data != null && data is ConversationProvider) {
                    // The provider becomes the only list item, and its dataSource holds the
                    // conversations. isEmpty is true when dataSource is null or empty.
                    val dataList = mutableListOf(data)
                    pageNo++
                    val dataUiState: ListDataUiState<ConversationProvider> = ListDataUiState(
                        isSuccess = true,
                        isRefresh = isRefresh,
                        isEmpty = data.dataSource?.isEmpty() ?: true,
                        hasMore = false,
                        listData = dataList
                    )
                    // postValue can be called from any thread, and observers receive the value on
                    // the main thread.
                    dataResult.postValue(dataUiState)
                }
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                // The error state always reports isRefresh false, whatever argument the load was
                // given.
                val dataUiState: ListDataUiState<ConversationProvider> = ListDataUiState(
                    isSuccess = false,
                    isRefresh = false,
                    isEmpty = false,
                    hasMore = false,
                    error = AppException(errCode, timError2Str(errCode, errMsg)),
                    listData = null
                )
                dataResult.postValue(dataUiState)
            }
        })
    }
}
