/*
 * Fetches every member of a group from the IM SDK by following nextSeq page by page. Each page is
 * filtered by the page type and added to one shared memberList. Only after the last page is the
 * list sorted by role and posted to memberListResult. Kicking members and changing a member's role
 * are single SDK calls, and each posts an UpdateUiState to its own LiveData. SDK callbacks post
 * with postValue, so results are delivered through LiveData rather than set directly.
 */
package com.ellevik.hichat.ui.chatgroup

import androidx.lifecycle.MutableLiveData
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.ellevik.hichat.data.bean.member.ChatGroupMemberBean
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.launch
import com.ellevik.jetpackmvvm.network.AppException

class ChatGroupMemberViewModel : BaseViewModel() {
    /**
     * This class never reassigns it, so a call without nextSeq always starts from the first page.
     */
    private var pageNo = 0L
    /**
     * Holds members across the recursive page calls. It is cleared only when a load starts at
     * nextSeq 0, so two loads running at once would mix into it.
     */
    private val memberList = ArrayList<ChatGroupMemberBean>()

    val memberListResult = MutableLiveData<ListDataUiState<ChatGroupMemberBean>>()
    val deleteMemberResult = MutableLiveData<UpdateUiState<Boolean>>()
    val setMemberRoleResult = MutableLiveData<UpdateUiState<Boolean>>()
    val isAdminResult = MutableLiveData<Boolean>()

    /**
     *  pageType 1 @成员，2 查看群成员，3 删除成员，4 设置群管理员（同 ChatGroupMemberActivity）
     *  isAdmin true 表示当前是管理员 false 表示当前是群主
     */
    fun getGroupMemberList(groupId: String, pageType: Int, isAdmin: Boolean, nextSeq: Long = pageNo) {
        // A first-page request drops the results of any earlier load.
        if (nextSeq == 0L) memberList.clear()
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, nextSeq, object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
            override fun onSuccess(result: V2TIMGroupMemberInfoResult) {
                launch(
                    block = {
                        result.memberInfoList?.forEach {
                            // On the manage-admin page an admin operator does not see the owner or
                            // other admins. The current user is also left out.
                            if (pageType == ChatGroupMemberActivity.PAGE_TYPE_MANAGE_MEMBER) {//设置群管理员时，操作人是管理员则不显示群主和管理员
                                if (isAdmin && (it.role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER || it.role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN)) {
                                    return@forEach
                                }
                                //隐藏自己
                                if (it.userID == V2TIMManager.getInstance().loginUser) {
                                    return@forEach
                                }
                            }else  if (pageType == ChatGroupMemberActivity.PAGE_TYPE_AT_MEMBER && V2TIMManager.getInstance().loginUser == it.userID &&
                                (it.role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER || it.role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN)) {
                                // On the @ page, this only flags that the current user is owner or
                                // admin. That user is still added to the list.
                                isAdminResult.postValue(true)
                            }
                            // Null SDK strings become empty strings, so the adapter's isNotEmpty
                            // checks pick the next name in order.
                            memberList.add(ChatGroupMemberBean(it.userID, it.nickName ?: "", it.friendRemark ?: "", it.nameCard ?: "", it.faceUrl ?: "", it.role, it.joinTime))
                        }
                        if (result.nextSeq == 0L ){
                            // The sort runs only once the final page is in. It orders members by
                            // descending role value, and sortWith keeps join order among equal
                            // roles.
                            if (memberList.size>1) {
                                memberList.sortWith { bean1, bean2 -> compareValues( bean2.role,bean1.role) }
                            }
                        }
                        memberList
                    },
                    success = {
                        if (result.nextSeq == 0L) {
                            // Posts the value returned by block, which is the shared memberList.
                            // An empty group still posts with isEmpty true.
                            memberListResult.postValue(ListDataUiState(listData = it, isEmpty = it.isEmpty()))
                        } else {
                            // A non-zero nextSeq means more pages remain, so the same filters run
                            // again on the next page and add to memberList.
                            getGroupMemberList(groupId, pageType, isAdmin, result.nextSeq)
                        }
                    }
                )
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // A failure on any page posts only the error. Members gathered from earlier pages
                // are not posted.
                memberListResult.postValue(ListDataUiState(isSuccess = false, error = AppException(errCode, timError2Str(errCode, errMsg))))
            }
        })
    }

    /**
     * Builds the list of timIds to kick and passes an empty reason.
     */
    fun deleteMember(groupId: String, memberList: MutableList<ChatGroupMemberBean>) {
        val list = ArrayList<String>()
        memberList.forEach {
            list.add(it.timId)
        }
        V2TIMManager.getGroupManager().kickGroupMember(groupId, list, "", object : V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>?> {
            override fun onSuccess(result: List<V2TIMGroupMemberOperationResult>?) {
                // Posts true as soon as the call succeeds. The per-member result list is not read.
                deleteMemberResult.postValue(UpdateUiState(data = true))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                deleteMemberResult.postValue(UpdateUiState(isSuccess = false, error = AppException(errCode, timError2Str(errCode, errMsg))))
            }

        })
    }

    fun setGroupMemberRole(groupId: String, userId: String, isAdmin: Boolean) {
        // True promotes the member to admin and false returns them to plain member. Success posts
        // the same flag back so the UI knows which change was applied.
        val role = if (isAdmin) V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN else V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER
        V2TIMManager.getGroupManager().setGroupMemberRole(groupId, userId, role, object : V2TIMCallback {
            override fun onSuccess() {
                setMemberRoleResult.postValue(UpdateUiState(data = isAdmin))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                setMemberRoleResult.postValue(UpdateUiState(isSuccess = false, error = AppException(errCode, timError2Str(errCode, errMsg))))
            }
        })
    }
}
