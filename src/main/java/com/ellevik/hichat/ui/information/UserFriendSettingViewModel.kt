/*
 * Drives a friend settings screen by combining a backend member lookup with Tencent IM friendship
 * calls on V2TIMManager's friendship manager. Each public method starts one asynchronous operation
 * and reports the outcome only by posting an UpdateUiState to one of five LiveData fields; nothing
 * is returned and no state is kept between calls. getUserInformation chains into getFriendInfo, so
 * a single call fills both memberResult and friendInfoResult. SDK error codes become an
 * AppException with a message from timError2Str, except in deleteFriend, which reports a generic
 * unknown error.
 */
package com.ellevik.hichat.ui.information

import androidx.lifecycle.MutableLiveData
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.ellevik.hichat.data.bean.member.MemberData
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.callback.livedata.UnPeekLiveData
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.network.ApiError
import com.ellevik.jetpackmvvm.network.AppException
import org.json.JSONObject

class UserFriendSettingViewModel : BaseViewModel() {
    /**
     * Filled by getUserInformation with the backend MemberData, or with the request error on
     * failure.
     */
    val memberResult = MutableLiveData<UpdateUiState<MemberData>>()
    val friendInfoResult = MutableLiveData<UpdateUiState<V2TIMFriendInfo>>()
    val setRemarkResult = UnPeekLiveData<UpdateUiState<String>>()
    /**
     * Shared by setFriendBlack and removeFriendBlack. The boolean is true after adding to the
     * blacklist and false after removing, so observers can tell which action finished.
     */
    val addBlackResult = MutableLiveData<UpdateUiState<Boolean>>()
    val delFriendResult = MutableLiveData<UpdateUiState<Boolean>>()

    /**
     * Posts the member result first and then starts getFriendInfo from both the success and the
     * error branch, so friendInfoResult is filled even when the backend lookup fails.
     */
    fun getUserInformation(timId: String) {
        request(
            block = {
                val requestValue = JSONObject()
                if (timId.isNotEmpty()) {
                    // With an empty timId, the request body is sent without any toMemberId key.
                    requestValue.put(
                        "toMemberId", timId
                    )
                }
                val requestBody = buildRequestBody(requestValue)
                apiService.getMemberInfo(requestBody)
            },
            success = {
                memberResult.postValue(UpdateUiState(data = it))
                getFriendInfo(timId)
            },
            error = {
                memberResult.postValue(UpdateUiState(isSuccess = false, error = it))
                getFriendInfo(timId)
            },
            isShowDialog = false
        )
    }

    /**
     * Asks the SDK for one user's friend info and posts the first entry's friendInfo. postValue is
     * used because it can be called from whatever thread the SDK callback runs on.
     */
    fun getFriendInfo(timId: String) {
        V2TIMManager.getFriendshipManager().getFriendsInfo(mutableListOf(timId),
            object : V2TIMValueCallback<List<V2TIMFriendInfoResult>> {
                override fun onSuccess(resultList: List<V2TIMFriendInfoResult>?) {
                    // A null or empty list has no entry to read, so it is reported as
                    // ApiError.ERROR_UNKNOWN instead of being indexed.
                    if (resultList.isNullOrEmpty()) {
                        friendInfoResult.postValue(
                            UpdateUiState(
                                false,
                                error = AppException(ApiError.ERROR_UNKNOWN)
                            )
                        )
                        // Without this return, the code below would read index 0 of a null or
                        // empty list.
                        return
                    }
                    friendInfoResult.postValue(
                        UpdateUiState(
                            data = resultList[0].friendInfo
                        )
                    )
                }

                // errCode is kept as the exception code, and timError2Str builds the message from
                // the code and errMsg.
                override fun onError(errCode: Int, errMsg: String?) {
                    friendInfoResult.postValue(
                        UpdateUiState(
                            false,
                            error = AppException(
                                errCode,
                                timError2Str(errCode, errMsg)
                            )
                        )
                    )
                }

            }
        )
    }

    /**
     * Adds the one user to the blacklist. A null or empty result list counts as a failure even
     * though onSuccess was called.
     */
    fun setFriendBlack(timId: String) {
        V2TIMManager.getFriendshipManager().addToBlackList(listOf(timId),
            object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                override fun onSuccess(resultList: List<V2TIMFriendOperationResult>?) {
                    if (resultList.isNullOrEmpty()) {
                        // The positional true matches the success value, so a failed add still
                        // identifies itself as an add.
                        addBlackResult.postValue(
                            UpdateUiState(
                                false,
                                error = AppException(ApiError.ERROR_UNKNOWN),
                                true
                            )
                        )
                        // Stops the success post from following the failure post.
                        return
                    }
                    addBlackResult.postValue(
                        UpdateUiState(
                            data = true
                        )
                    )
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    addBlackResult.postValue(
                        UpdateUiState(
                            false,
                            error = AppException(
                                errCode,
                                timError2Str(errCode, errMsg)
                            ),
                            true
                        )
                    )
                }

            }
        )
    }

    /**
     * Works like setFriendBlack and posts to the same addBlackResult, but with false in place of
     * true. It uses an if/else here instead of an early return.
     */
    fun removeFriendBlack(timId: String) {
        V2TIMManager.getFriendshipManager().deleteFromBlackList(listOf(timId),
            object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                override fun onSuccess(resultList: List<V2TIMFriendOperationResult>?) {
                    if (resultList.isNullOrEmpty()) {
                        addBlackResult.postValue(
                            UpdateUiState(
                                false,
                                error = AppException(ApiError.ERROR_UNKNOWN),
                                false
                            )
                        )
                    } else {
                        addBlackResult.postValue(
                            UpdateUiState(
                                data = false
                            )
                        )
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    addBlackResult.postValue(
                        UpdateUiState(
                            false,
                            error = AppException(
                                errCode,
                                timError2Str(errCode, errMsg)
                            ),
                            false
                        )
                    )
                }

            }
        )
    }

    /**
     * Sends a V2TIMFriendInfo that carries only the user ID and the new remark. On success, the
     * posted data is the remark string passed in, not a value read back from the SDK.
     */
    fun setFriendRemark(timId: String, remark: String) {
        // Inside with, this is the new V2TIMFriendInfo, so userID and friendRemark set its
        // properties and setFriendInfo receives that object.
        with(V2TIMFriendInfo()) {
            userID = timId
            friendRemark = remark
            V2TIMManager.getFriendshipManager().setFriendInfo(this, object : V2TIMCallback {
                override fun onSuccess() {
                    setRemarkResult.postValue(
                        UpdateUiState(
                            data = remark
                        )
                    )
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    setRemarkResult.postValue(
                        UpdateUiState(
                            false, error = AppException(
                                errCode,
                                timError2Str(errCode, errMsg)
                            )
                        )
                    )
                }

            })
        }
    }

    /**
     * Removes the user with the two-way deletion type, so the friendship is dropped on both sides.
     */
    fun deleteFriend(timId: String) {
        V2TIMManager.getFriendshipManager().deleteFromFriendList(
            listOf(timId),
            V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH,
            object : V2TIMValueCallback<List<V2TIMFriendOperationResult>>{
                // Success is posted without checking the per-user operation results in the list.
                override fun onSuccess(result: List<V2TIMFriendOperationResult>?) {
                    delFriendResult.postValue(
                        UpdateUiState(data = true)
                    )
                }

                // The SDK code and description are dropped here, so observers only ever see
                // ApiError.ERROR_UNKNOWN when this call fails.
                override fun onError(code: Int, desc: String?) {
                    delFriendResult.postValue(
                        UpdateUiState(false, error = AppException(ApiError.ERROR_UNKNOWN))
                    )
                }

            }
        )
    }
}
