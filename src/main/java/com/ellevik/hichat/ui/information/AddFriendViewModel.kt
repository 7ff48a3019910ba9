/*
 * Adds a friend in three steps, and each outcome ends as one post to addFriendRes. A server check
 * comes first, then an IM SDK friend application built from the three bound fields, then a server
 * call that records the friendship and follow. A failure at any step posts false with its
 * exception and stops the chain. Success posts whether the request still awaits approval.
 */
package com.ellevik.hichat.ui.information

import androidx.lifecycle.MutableLiveData
import com.tencent.imsdk.v2.V2TIMFriendAddApplication
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.callback.databind.StringObservableField
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.network.AppException
import org.json.JSONObject

class AddFriendViewModel : BaseViewModel() {

    var addWording = StringObservableField()
    var remark = StringObservableField()
    var friendGroup = StringObservableField()

    val addFriendRes = MutableLiveData<UpdateUiState<Boolean>>()

    /**
     * The SDK call runs only after the server check succeeds, so a failed check never sends an
     * application.
     */
    fun checkAddFriend(timId: String) {
        request({ buildRequestBody().run { apiService.checkAddFriend(this) } },
            {
                addFriend(timId)
            },
            {
                addFriendRes.postValue(UpdateUiState(false, it))
            },
            false
        )
    }

    private fun addFriend(timId: String) {
        val v2TIMFriendAddApplication = V2TIMFriendAddApplication(timId).apply {
            friendRemark = remark.get()
            addWording = this@AddFriendViewModel.addWording.get()
            friendGroup = this@AddFriendViewModel.friendGroup.get()
            // Asks for a two-way friendship rather than a one-sided one.
            addType = V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH
        }
        V2TIMManager.getFriendshipManager().addFriend(v2TIMFriendAddApplication,
            object : V2TIMValueCallback<V2TIMFriendOperationResult> {
                override fun onSuccess(result: V2TIMFriendOperationResult?) {
                    // Any code but 0 (added) and 30539 is a refusal, e.g. a blacklist or a friend
                    // limit, and fails as an error does.
                    result?.resultCode?.takeIf { it != 0 && it != 30539 }?.let { return onError(it, null) }
                    // 30539: the friend request is waiting for the other side's approval
                    val isPending =
                        (result?.resultCode ?: 30539) == 30539
                    addFriendAndFollow(timId, isPending)
                }

                override fun onError(code: Int, desc: String?) {
                    addFriendRes.postValue(
                        UpdateUiState(false, AppException(code, timError2Str(code, desc)))
                    )
                }
            }
        )

    }

    private fun addFriendAndFollow(timId: String, isPending: Boolean) {
        request({
            JSONObject().put("toMemberId", timId).run {
                buildRequestBody(this).run { apiService.addFriendAndFollow(this) }
            }
        }, {
            // The observer gets true when the other side must still approve and false when the
            // friend was added at once.
            addFriendRes.postValue(UpdateUiState(data = isPending))
        }, {
            addFriendRes.postValue(UpdateUiState(false, it))
        })
    }

}
