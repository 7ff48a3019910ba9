/*
 * Gathers chat-side state for the UI from two sources: callbacks of the Tencent IM SDK's
 * friendship and group managers, and a reminder endpoint polled through the base class's request
 * helper. Results are published on three channels: a Boolean on the LiveEventBus key
 * show_friend_application_point, allRemindsResult and myGroupResult. Every publish goes through
 * postValue or a bus post, so the fetches may run on any thread while observers receive values on
 * the main thread. Each call to getUserReminds starts its own loop in viewModelScope, and that
 * loop runs until the ViewModel is cleared or its job is cancelled.
 */
package com.ellevik.hichat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.ellevik.hichat.data.bean.AllRemindBean
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.util.logger.KLog

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {
    /**
     * Handle of the most recent polling loop started by getUserReminds, kept so the loop can be
     * cancelled; it is null until that method runs.
     */
    var remindJob: Job? = null

    /**
     * Updated only by successful polls; a failed poll leaves the previous value in place.
     */
    val allRemindsResult = MutableLiveData<AllRemindBean>()

    /**
     * Gets an empty list, not silence, when the fetch fails or no groups are joined.
     */
    val myGroupResult = MutableLiveData<List<V2TIMGroupInfo>>()

    /**
     * 获取好友申请列表，有收到的申请时显示红点
     */
    fun getFriendApplicationList() {
        V2TIMManager.getFriendshipManager()
            .getFriendApplicationList(object : V2TIMValueCallback<V2TIMFriendApplicationResult> {
                override fun onSuccess(result: V2TIMFriendApplicationResult?) {
                    // Only applications of type COME_IN count; the ones the user sent are skipped.
                    // Example: one received and two sent applications give size 1, so true is
                    // posted.
                    val incomingApplications = mutableListOf<V2TIMFriendApplication?>()
                    if (result != null && !result.friendApplicationList.isNullOrEmpty()) {
                        for (friendApplication in result.friendApplicationList) {
                            if (friendApplication.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN) {
                                incomingApplications.add(friendApplication)
                            }
                        }
                    }
                    LiveEventBus.get("show_friend_application_point", Boolean::class.java)
                        .post(incomingApplications.size > 0)
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    // On failure the dot is explicitly hidden rather than left in its previous
                    // state.
                    LiveEventBus.get("show_friend_application_point", Boolean::class.java)
                        .post(false)
                }
            })
    }

    fun getUserReminds() {
        // The first fetch runs at once and then every 10000 ms; delay is the cancellation point,
        // so cancelling remindJob or clearing the ViewModel ends the loop.
        remindJob = viewModelScope.launch {
            while (true) {
                // While newMsgNotify is set the fetch is skipped but the loop keeps ticking, so
                // polling resumes within 10 s after the flag is cleared.
                if (!ChatApp.instance.newMsgNotify) {
                    getAllReminds()
                }
                delay(10000)
            }
        }
    }

    /**
     * 获取我的聊天群，只取我作为群主的群
     */
    fun getMyChatGroup() {
        V2TIMManager.getGroupManager()
            .getJoinedGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo>> {
                override fun onSuccess(resultList: List<V2TIMGroupInfo>?) {
                    if (resultList.isNullOrEmpty()) {
                        myGroupResult.postValue(arrayListOf())
                    } else {
                        val data = arrayListOf<V2TIMGroupInfo>()
                        resultList.forEach {
                            // Example: three joined groups of which the user owns one yield a
                            // one-element list.
                            if (it.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                                data.add(it)
                            }
                        }
                        myGroupResult.postValue(data)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    myGroupResult.postValue(arrayListOf())
                }
            })
    }

    private fun getAllReminds() {
        // The three lambdas are the call, the success handler and the error handler of the base
        // request helper; errors are only logged.
        request({
            apiService.getAllReminds(
                buildRequestBody()
            )
        }, {
            allRemindsResult.postValue(it)
        }, {
            KLog.d("App error, code:${it.errCode}  msg:${it.errorMsg}")
        }, false)
    }

    /**
     * 添加客服账号为好友
     */
    fun addCustomerService() {
        // The fixed account ID is passed to the SDK as a string.
        val application = V2TIMFriendAddApplication(245.toString())
        application.friendRemark = ""
        application.addWording = ""
        application.friendGroup = ""
        // 双向好友
        application.addType = V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH
        // The outcome is only logged and no LiveData or state changes, so callers cannot observe
        // whether the add succeeded.
        V2TIMManager.getFriendshipManager()
            .addFriend(application, object : V2TIMValueCallback<V2TIMFriendOperationResult> {
                override fun onSuccess(result: V2TIMFriendOperationResult?) {
                    KLog.d("AppLog","Add customer service account Success")
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    KLog.e("AppLog","Add customer service account Failed")
                }
            })
    }
}
