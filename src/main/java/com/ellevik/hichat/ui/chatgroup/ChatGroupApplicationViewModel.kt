/*
 * Loads pending join requests for groups from the Tencent IM group manager and lets the screen
 * accept or refuse one of them. Each SDK callback reports through postValue, so the LiveData can
 * be set from whatever thread the SDK calls back on. The list goes to applicationListResult.
 * Accept and refuse both post to operaResult, so an observer can't tell from the value which of
 * the two actions produced it.
 */
package com.ellevik.hichat.ui.chatgroup

import androidx.lifecycle.MutableLiveData
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupApplication
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.network.AppException

class ChatGroupApplicationViewModel : BaseViewModel() {

    /**
     * 加群申请列表
     */
    val applicationListResult = MutableLiveData<ListDataUiState<V2TIMGroupApplication>>()

    /**
     * 申请结果
     */
    val operaResult = MutableLiveData<UpdateUiState<Boolean>>()

    /**
     * Fetches every application the SDK returns and publishes only the unhandled ones, or an error
     * state if the call fails.
     */
    fun getGroupApplicationList() {
        V2TIMManager.getGroupManager()
            .getGroupApplicationList(object : V2TIMValueCallback<V2TIMGroupApplicationResult?> {
                override fun onSuccess(result: V2TIMGroupApplicationResult?) {
                    // A null result and a null or empty list lead to the same empty state.
                    if (result?.groupApplicationList.isNullOrEmpty()) {
                        applicationListResult.postValue(ListDataUiState(
                            isEmpty = true,
                            listData = arrayListOf()
                        ))
                    } else {
                        // 过滤出待审核的申请
                        val pendingAuditApplications = arrayListOf<V2TIMGroupApplication>()
                        // The !! holds because the branch above already covered a null result.
                        result!!.groupApplicationList.forEach {
                            // Only unhandled entries are kept; all others are dropped
                            // from the list.
                            if (it.handleStatus == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED) {
                                pendingAuditApplications.add(it)
                            }
                        }
                        // isEmpty comes from the filtered list, not the raw one. For example,
                        // three applications with only one unhandled give one item and isEmpty
                        // false, while two that are already handled give an empty list and isEmpty
                        // true.
                        applicationListResult.postValue(
                            ListDataUiState(
                                isEmpty = pendingAuditApplications.isEmpty(),
                                listData = pendingAuditApplications
                            )
                        )
                    }
                }

                // The SDK code and message are turned into an AppException, and no list data is
                // set.
                override fun onError(errCode: Int, errMsg: String?) {
                    applicationListResult.postValue(ListDataUiState(
                        isSuccess = false,
                        error = AppException(errCode, timError2Str(errCode, errMsg))
                    ))
                }
            })
    }

    /**
     * Posts data = true on success; the value carries no detail beyond success.
     */
    fun acceptGroupApplication(application: V2TIMGroupApplication) {
        V2TIMManager.getGroupManager().acceptGroupApplication(application, "", object : V2TIMCallback {
            override fun onSuccess() {
                operaResult.postValue(UpdateUiState(
                    data = true
                ))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                operaResult.postValue(UpdateUiState(
                    isSuccess = false,
                    error = AppException(errCode, timError2Str(errCode, errMsg))
                ))
            }
        })
    }

    /**
     * Mirrors acceptGroupApplication and posts to the same operaResult, with identical success and
     * error handling.
     */
    fun refuseGroupApplication(application: V2TIMGroupApplication) {
        V2TIMManager.getGroupManager().refuseGroupApplication(application, "", object : V2TIMCallback {
            override fun onSuccess() {
                operaResult.postValue(UpdateUiState(
                    data = true
                ))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                operaResult.postValue(UpdateUiState(
                    isSuccess = false,
                    error = AppException(errCode, timError2Str(errCode, errMsg))
                ))
            }
        })
    }
}
