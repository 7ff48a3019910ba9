/*
 * Backs the new-friend screen with three result streams: the received friend applications, the
 * outcome of accepting one, and a user search. The first two come from Tencent IM SDK callbacks,
 * and the search comes from the app's HTTP API through request. Every outcome is sent with
 * postValue, so it reaches the observers whatever thread the callback runs on. SDK errors are
 * wrapped in AppException with the SDK code and the text from timError2Str.
 */
package com.ellevik.hichat.ui.contacts

import androidx.lifecycle.MutableLiveData
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendApplication
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.ellevik.hichat.data.bean.member.MemberData
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.network.AppException
import org.json.JSONObject

class NewFriendViewModel : BaseViewModel() {

    /**
     * 收到的好友申请
     */
    val applicationListResult = MutableLiveData<ListDataUiState<V2TIMFriendApplication>>()

    /**
     * 同意申请的结果，data 为被同意的申请
     */
    val acceptResult = MutableLiveData<UpdateUiState<V2TIMFriendApplication>>()

    /**
     * 按好逑号搜索到的用户
     */
    val searchResult = MutableLiveData<UpdateUiState<MemberData>>()

    fun getFriendApplicationList() {
        V2TIMManager.getFriendshipManager()
            .getFriendApplicationList(object : V2TIMValueCallback<V2TIMFriendApplicationResult> {
                override fun onSuccess(result: V2TIMFriendApplicationResult?) {
                    // 只显示收到的申请，自己发出的不显示
                    val applications = result?.friendApplicationList.orEmpty().filter {
                        it.type == V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN
                    }
                    // isEmpty is taken from the filtered list, so a list holding only sent
                    // applications shows as empty.
                    applicationListResult.postValue(
                        ListDataUiState(isEmpty = applications.isEmpty(), listData = applications)
                    )
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    // The error result carries no list, only the failure flag and the wrapped
                    // error.
                    applicationListResult.postValue(ListDataUiState(
                        isSuccess = false,
                        error = AppException(errCode, timError2Str(errCode, errMsg))
                    ))
                }
            })
    }

    fun acceptFriendApplication(application: V2TIMFriendApplication) {
        V2TIMManager.getFriendshipManager().acceptFriendApplication(
            application,
            V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD,
            object : V2TIMValueCallback<V2TIMFriendOperationResult> {
                override fun onSuccess(result: V2TIMFriendOperationResult?) {
                    // The SDK's operation result is ignored; the original application is posted so
                    // the screen can open a chat with its user.
                    acceptResult.postValue(UpdateUiState(data = application))
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    acceptResult.postValue(UpdateUiState(
                        isSuccess = false,
                        error = AppException(errCode, timError2Str(errCode, errMsg))
                    ))
                }
            })
    }

    /**
     * 标记申请已读，ChatApp 的好友监听随后清除红点
     */
    fun setFriendApplicationRead() {
        // Both outcomes are ignored, so a failure leaves the unread state as it was and the screen
        // is not told.
        V2TIMManager.getFriendshipManager().setFriendApplicationRead(object : V2TIMCallback {
            override fun onSuccess() {}

            override fun onError(errCode: Int, errMsg: String?) {}
        })
    }

    fun searchUser(haoqiuNum: String) {
        request(
            {
                // The body is a JSON object with the single field haoqiuNum, turned into a request
                // body.
                val json = JSONObject().put("haoqiuNum", haoqiuNum)
                apiService.getMemberInfo(buildRequestBody(json))
            },
            {
                // Success posts the member data for the screen to open that user's profile.
                searchResult.postValue(UpdateUiState(data = it))
            },
            {
                searchResult.postValue(UpdateUiState(isSuccess = false, error = it))
            }
        )
    }
}
