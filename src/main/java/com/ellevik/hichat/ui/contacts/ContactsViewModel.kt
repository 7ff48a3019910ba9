/*
 * Loads the friend list from the IM SDK, sorts friends into cached named groups with cached expand
 * state, and also fetches a member's basic info, creates a group chat from chosen friends and
 * invites friends to an existing group. Each public method starts an asynchronous call and posts
 * its outcome to its own LiveData field, so the UI observes those fields rather than return
 * values. getFriendList passes the SDK's list to convertTimFriends2Contacts, which builds the
 * groups inside launch and posts them to dataResult.
 */
package com.ellevik.hichat.ui.contacts

import androidx.lifecycle.MutableLiveData
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo
import com.ellevik.hichat.data.bean.member.MemberBasicBean
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.widget.pinnedheader.expand.ExpandGroupItemEntity
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.launch
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.network.ApiError
import com.ellevik.jetpackmvvm.network.AppException
import org.json.JSONObject

class ContactsViewModel : BaseViewModel() {
    /**
     * Holds the grouped contact list on success, or a failed state carrying an AppException when
     * the SDK call or the grouping fails.
     */
    val dataResult = MutableLiveData<ListDataUiState<ExpandGroupItemEntity<String, V2TIMFriendInfo>>>()
    /**
     * Gets null when the member-info request fails, so observers must handle a null value.
     */
    val hqNumResult = MutableLiveData<MemberBasicBean>()
    val createChatGroupResult = MutableLiveData<UpdateUiState<Boolean>>()
    val inviteMemberResult = MutableLiveData<UpdateUiState<Boolean>>()

    fun getFriendList(){
        V2TIMManager.getFriendshipManager().getFriendList(object : V2TIMValueCallback<List<V2TIMFriendInfo>> {
            override fun onSuccess(datas: List<V2TIMFriendInfo>?) {
                // Null and empty results both become an empty list, so grouping still runs and
                // yields one childless entry per cached group name.
                if (datas == null || datas.isEmpty()){
                    convertTimFriends2Contacts(mutableListOf())
                } else {
                    convertTimFriends2Contacts(datas)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                dataResult.postValue(
                    ListDataUiState(false,
                        error = AppException(errCode, timError2Str(errCode, errMsg))))
            }
        })
    }

    private fun convertTimFriends2Contacts(timFriends: List<V2TIMFriendInfo>){
        launch(
            {
                // Groups keep the cache's order, and each group's position is the index matched
                // against expandIndex.
                val groupData = CacheUtil.getFriendGroups()
                val expandIndex = CacheUtil.getGroupExpands()
                val groupItems = mutableListOf<ExpandGroupItemEntity<String, V2TIMFriendInfo>>()
                groupData.forEachIndexed {index, groupName ->
                    val groupItem = ExpandGroupItemEntity<String, V2TIMFriendInfo>(groupName)
                    // Marks a group expanded only when its index appears in the cached expand
                    // indices; for example, expands [0, 2] open the first and third groups, while
                    // the others keep the entity's default isExpand.
                    expandIndex.forEach {
                        if (index == it){
                            groupItem.isExpand = index == it
                        }
                    }
                    val list = mutableListOf<V2TIMFriendInfo>()
                    // Friends with no friendGroups go only to the group named "我的好友"; otherwise
                    // only the first entry of friendGroups decides the group. A friend whose first
                    // group matches no cached name appears in no group, and a name cached twice
                    // lists the same friends twice.
                    timFriends.forEach { info ->
                        if (info.friendGroups.isNullOrEmpty() && groupName == "我的好友") {
                            list.add(info)
                        } else if (!info.friendGroups.isNullOrEmpty() && info.friendGroups[0] == groupName) {
                            list.add(info)
                        }
                    }
                    groupItem.childList = list
                    groupItems.add(groupItem)
                }
                groupItems
            },
            { groupItems ->
                dataResult.postValue(
                    ListDataUiState(true, null, true, groupItems.isEmpty(), false, groupItems)
                )
            },
            {
                // Any exception thrown while grouping is reported as this generic unknown error,
                // and the original cause is not passed on.
                dataResult.postValue(
                    ListDataUiState(false,
                        error = AppException(ApiError.ERROR_UNKNOWN.key, "获取数据失败"))
                )
            }
        )
    }

    fun getFriendInfo(timId: String){
        request(
            {
                // The member-info API takes the IM user id under the key "toMemberId".
                val jo = JSONObject().put("toMemberId", timId)
                val body = buildRequestBody(jo)
                apiService.getMemberInfo(body)
            },
            {
                hqNumResult.postValue(it.memberForBasicModel)
            },
            {
                hqNumResult.postValue(null)
            }
        )
    }

    fun createChatGroup(groupInfo: GroupInfo, friendList: List<V2TIMFriendInfo>){
        // Only the account id is set on each member, and the list replaces any memberDetails the
        // caller's GroupInfo already held.
        val groupMemberInfoList = mutableListOf<GroupMemberInfo>()
        friendList.forEach {
            val info = GroupMemberInfo()
            info.setAccount(it.userID)
            groupMemberInfoList.add(info)
        }
        groupInfo.memberDetails = groupMemberInfoList
        // Sets the join option to the SDK's approval-required mode, changing the caller's
        // GroupInfo object in place.
        groupInfo.joinType = V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH
        GroupChatManagerKit.createGroupChat(groupInfo, object : IUIKitCallBack{
            override fun onSuccess(data: Any?) {
                // postValue is used because the SDK callback may not run on the main thread.
                createChatGroupResult.postValue(
                    UpdateUiState(data = true)
                )
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                createChatGroupResult.postValue(
                    UpdateUiState(
                        false,
                        error = AppException(errCode, timError2Str(errCode, errMsg))
                    )
                )
            }
        })
    }

    fun inviteUserToGroup(groupId: String, friendList: List<V2TIMFriendInfo>){
        request(
            {
                // Comma-separated ids of all invited users
                var memberIds = friendList[0].userID
                // The first id is taken before the loop, so an empty friendList throws here and
                // callers must pass at least one friend. For example, ids a, b, c give "a,b,c".
                friendList.forEachIndexed { index, friend ->
                    if (index > 0){
                        memberIds += ",${friend.userID}"
                    }
                }
                val jo = JSONObject()
                    .put("groupId", groupId)
                    .put("memberIds", memberIds)
                val body = buildRequestBody(jo)
                apiService.inviteGroupMember(body)
            },
            {
                inviteMemberResult.postValue(
                    UpdateUiState(data = true)
                )
            },
            {
                // Unlike the SDK paths, the AppException from request is passed to observers
                // unchanged.
                inviteMemberResult.postValue(
                    UpdateUiState(false, error = it)
                )
            }
        )
    }
}
