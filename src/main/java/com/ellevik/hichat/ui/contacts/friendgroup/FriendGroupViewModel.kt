/*
 * Wraps friend-group operations of the IM SDK's friendship manager for the contacts screen and
 * turns each asynchronous callback into an UpdateUiState posted on one of four result LiveData
 * fields. getFriendGroups fills friendGroupList and caches the group names through CacheUtil.
 * delFriendGroup later reads friendGroupList to find the members to remove, so it depends on an
 * earlier getFriendGroups call. Moving a friend and deleting a group each chain two SDK calls, and
 * the second call runs once the first reports either success or error. Success states carry the
 * relevant group name, and error states carry an AppException built from the SDK code and message.
 */
package com.ellevik.hichat.ui.contacts.friendgroup

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendGroup
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.callback.livedata.UnPeekLiveData
import com.ellevik.jetpackmvvm.network.AppException

class FriendGroupViewModel : BaseViewModel() {
    /**
     * Each result stream carries the affected group name on success, or isSuccess false with an
     * AppException on failure; only createFriendGroup posts to this one.
     */
    val createFriendGroupResult = UnPeekLiveData<UpdateUiState<String>>()
    /**
     * Only setFriend2Group posts here, so setFriendGroup reports once, after the add step, whether
     * or not the earlier removal succeeded.
     */
    val setFriend2GroupResult = UnPeekLiveData<UpdateUiState<String>>()
    val renameFriendGroupResult = UnPeekLiveData<UpdateUiState<String>>()
    val delFriendGroupResult = UnPeekLiveData<UpdateUiState<String>>()

    /**
     * Holds the last non-empty group list returned by getFriendGroups and stays empty until that
     * call succeeds with at least one group; delFriendGroup reads member IDs from it.
     */
    var friendGroupList: List<V2TIMFriendGroup> = ArrayList()

    /**
     * Passing null asks for groups without naming any; the resulting names go to CacheUtil rather
     * than to a LiveData.
     */
    fun getFriendGroups() {
        V2TIMManager.getFriendshipManager().getFriendGroups(null, object : V2TIMValueCallback<List<V2TIMFriendGroup>> {
            override fun onSuccess(resultList: List<V2TIMFriendGroup>?) {
                val nameList = arrayListOf<String>()
                // With no groups the cache gets a single default name, and friendGroupList keeps
                // its previous value.
                if (resultList.isNullOrEmpty()) {
                    nameList.add("我的好友")
                } else {
                    friendGroupList = resultList
                    resultList.forEach {
                        nameList.add(it.name)
                    }
                }
                CacheUtil.setFriendGroups(nameList)
            }

            override fun onError(errCode: Int, errMsg: String?) {

            }
        })
    }

    fun createFriendGroup(friendGroupName: String) {
        // The second argument is null, so the group is created without adding any friends.
        V2TIMManager.getFriendshipManager().createFriendGroup(friendGroupName,
            null, object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                override fun onSuccess(resultList: List<V2TIMFriendOperationResult>?) {
                    // The per-user result list is not inspected; any onSuccess counts as success,
                    // with the new name as data.
                    val uiState = UpdateUiState(
                        data = friendGroupName
                    )
                    createFriendGroupResult.postValue(uiState)
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    val uiState = UpdateUiState<String>(
                        isSuccess = false,
                        error = AppException(errCode, timError2Str(errCode, errMsg))
                    )
                    createFriendGroupResult.postValue(uiState)
                }

            })
    }

    /**
     * A null oldFriendGroupName means the friend has no group to leave, so only the add step runs.
     * Example: moving user "u1" from "A" to "B" removes u1 from A, then adds u1 to B.
     */
    fun setFriendGroup(oldFriendGroupName: String?, friendGroupName: String, userId: String) {
        if (oldFriendGroupName != null) {
            // Remove the friend from the old group first, then add it to the new one either way
            V2TIMManager.getFriendshipManager()
                .deleteFriendsFromFriendGroup(oldFriendGroupName, listOf(userId),
                    object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                        override fun onSuccess(result: List<V2TIMFriendOperationResult>?) {
                            setFriend2Group(friendGroupName, userId)
                        }

                        override fun onError(code: Int, desc: String?) {
                            setFriend2Group(friendGroupName, userId)
                        }
                    })
        } else {
            setFriend2Group(friendGroupName, userId)
        }
    }

    private fun setFriend2Group(friendGroupName: String, userId: String) {
        // Called only from setFriendGroup, as the final step of a move.
        V2TIMManager.getFriendshipManager().addFriendsToFriendGroup(friendGroupName , listOf(userId),
            object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                override fun onSuccess(resultList: List<V2TIMFriendOperationResult>?) {
                    val uiState = UpdateUiState(
                        data = friendGroupName
                    )
                    setFriend2GroupResult.postValue(uiState)
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    val uiState = UpdateUiState<String>(
                        isSuccess = false,
                        error = AppException(errCode, timError2Str(errCode, errMsg))
                    )
                    setFriend2GroupResult.postValue(uiState)
                }
            })
    }

    fun renameFriendGroup(oldFriendGroupName: String, newFriendGroupName: String) {
        // Success posts the new name, so observers can update the entry that had the old name.
        V2TIMManager.getFriendshipManager().renameFriendGroup(oldFriendGroupName, newFriendGroupName,
            object : V2TIMCallback {
                override fun onSuccess() {
                    val uiState = UpdateUiState(
                        data = newFriendGroupName
                    )
                    renameFriendGroupResult.postValue(uiState)
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    val uiState = UpdateUiState<String>(
                        isSuccess = false,
                        error = AppException(errCode, timError2Str(errCode, errMsg))
                    )
                    renameFriendGroupResult.postValue(uiState)
                }
            })
    }

    fun delFriendGroup(friendGroupName: String) {
        // Matching is by exact name; if several groups shared a name, the last match in
        // friendGroupList would win.
        var friendList: List<String>? = null
        friendGroupList.forEach {
            if (it.name == friendGroupName) {
                friendList = it.friendIDList
            }
        }
        // An empty or unknown group skips the removal call and goes straight to deletion.
        if (friendList.isNullOrEmpty()) {
            deleteGroup(friendGroupName)
        } else {
            V2TIMManager.getFriendshipManager().deleteFriendsFromFriendGroup(friendGroupName,
                friendList!!, object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                    override fun onSuccess(result: List<V2TIMFriendOperationResult>?) {
                        deleteGroup(friendGroupName)
                    }

                    // Deletion is attempted even if removing the members failed, so the outcome on
                    // delFriendGroupResult comes only from the delete step.
                    override fun onError(code: Int, desc: String?) {
                        deleteGroup(friendGroupName)
                    }
                })
        }

    }

    private fun deleteGroup(friendGroupName: String) {
        // The SDK call takes a list of names, and only one is passed here.
        V2TIMManager.getFriendshipManager().deleteFriendGroup(mutableListOf(friendGroupName),
            object : V2TIMCallback {
                override fun onSuccess() {
                    val uiState = UpdateUiState(
                        data = friendGroupName
                    )
                    delFriendGroupResult.postValue(uiState)
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    val uiState = UpdateUiState<String>(
                        isSuccess = false,
                        error = AppException(errCode, timError2Str(errCode, errMsg))
                    )
                    delFriendGroupResult.postValue(uiState)
                }
            })
    }
}
