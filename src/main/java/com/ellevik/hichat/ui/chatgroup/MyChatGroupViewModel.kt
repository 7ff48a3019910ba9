/*
 * Fetches the groups the current user has joined from the IM SDK and publishes the outcome as a
 * ListDataUiState in groupListResult. Each call to getMyChatGroup sends one request, and its
 * callback posts either the list or an error. postValue can be called from any thread and delivers
 * the value on the main thread, where the activity observes it.
 */
package com.ellevik.hichat.ui.chatgroup

import androidx.lifecycle.MutableLiveData
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.network.AppException

class MyChatGroupViewModel : BaseViewModel() {

    val groupListResult = MutableLiveData<ListDataUiState<V2TIMGroupInfo>>()

    fun getMyChatGroup() {
        V2TIMManager.getGroupManager().getJoinedGroupList(object :
            V2TIMValueCallback<List<V2TIMGroupInfo>> {
            override fun onSuccess(resultList: List<V2TIMGroupInfo>?) {
                // A null list and an empty list both count as empty, and null is replaced by a new
                // empty list. For example, a null result posts isEmpty = true with listData = [],
                // so listData is never null.
                val isEmpty = resultList == null || resultList.isEmpty()
                groupListResult.postValue(
                    ListDataUiState(
                        isEmpty = isEmpty,
                        listData = resultList ?: mutableListOf()
                    )
                )
            }

            // The SDK error code and description are turned into a message by timError2Str. They
            // are posted as an AppException with isSuccess = false.
            override fun onError(code: Int, desc: String?) {
                groupListResult.postValue(
                    ListDataUiState(
                        isSuccess = false,
                        error = AppException(code, timError2Str(code, desc))
                    )
                )
            }

        })
    }

}
