/*
 * Connects a group-management screen to the Tencent IM group APIs and to an image-upload endpoint.
 * Each public method starts one asynchronous SDK or network call, and its callback posts either
 * the data or an AppException built from the error code into the matching LiveData. Loading runs
 * in two parallel requests: group info, whose success then triggers the member-list fetch, and the
 * current user's own member record. The group-info result also sets groupRole, which later decides
 * how many members the list keeps. Avatar changes take two steps: upload the file, then write the
 * returned URL as the group face URL.
 */
package com.ellevik.hichat.ui.chatgroup

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.ellevik.hichat.data.bean.UploadImgBean
import com.ellevik.hichat.data.bean.member.ChatGroupMemberBean
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.hichat.util.AppUtil
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.callback.databind.IntObservableField
import com.ellevik.jetpackmvvm.callback.livedata.UnPeekLiveData
import com.ellevik.jetpackmvvm.ext.launch
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.network.ApiError
import com.ellevik.jetpackmvvm.network.AppException
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class ChatGroupManagementViewModel : BaseViewModel() {
    /**
     * Posted once per loadGroupInfo group-info response, with either the first group's info or an
     * error.
     */
    val groupInfoResult = MutableLiveData<UpdateUiState<V2TIMGroupInfo>>()
    val memberListResult = MutableLiveData<ListDataUiState<ChatGroupMemberBean>>()
    val selfGroupInfoRes = MutableLiveData<ChatGroupMemberBean>()
    /**
     * Receives the error from either avatar step, or the final face URL once both the upload and
     * the group update succeed.
     */
    val uploadRes = UnPeekLiveData<UpdateUiState<String>>()
    val editGroupNameResult = MutableLiveData<UpdateUiState<String>>()
    val editGroupNotificationResult = MutableLiveData<UpdateUiState<String>>()
    val setAddOptResult = MutableLiveData<UpdateUiState<Boolean>>()
    val setReceiveOptResult = MutableLiveData<UpdateUiState<Boolean>>()
    val editGroupNameCardResult = MutableLiveData<UpdateUiState<String>>()
    /**
     * Used by both quitChatGroup and dismissChatGroup, so an observer cannot tell which of the two
     * produced a value.
     */
    val quitGroupResult = MutableLiveData<UpdateUiState<Boolean>>()

    /**
     * Starts as plain member and changes only when loadGroupInfo succeeds. getChatGroupMemberList
     * reads it to choose the list cap.
     */
    val groupRole = IntObservableField(V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER)

    /**
     * Passed as the paging start to getGroupMemberList. Nothing in this class assigns it after
     * initialisation.
     */
    private var nextSeq = 0L

    /**
     * Sends the group-info request and the request for the login user's own member record at the
     * same time, so their callbacks can arrive in either order.
     */
    fun loadGroupInfo(groupId: String) {
        V2TIMManager.getGroupManager().getGroupsInfo(
            arrayListOf<String>().also {
                it.add(groupId)
            }, object : V2TIMValueCallback<MutableList<V2TIMGroupInfoResult>> {
                override fun onSuccess(groupList: MutableList<V2TIMGroupInfoResult>?) {
                    // The member list is requested only from this success path, never when the
                    // group-info call fails.
                    getChatGroupMemberList(groupId)
                    groupInfoResult.postValue(
                        if (groupList.isNullOrEmpty()) {
                            UpdateUiState(false, AppException(ApiError.ERROR_UNKNOWN))
                        } else {
                            // Only the first result is used, which matches the single-ID list sent
                            // above.
                            groupRole.set(groupList[0].groupInfo.role)
                            UpdateUiState(data = groupList[0].groupInfo)
                        }
                    )
                }

                override fun onError(code: Int, desc: String?) {
                    groupInfoResult.postValue(UpdateUiState(false, AppException(code, timError2Str(code, desc))))
                }
            }
        )

        // Asks for the member record of the login user alone, so a non-empty reply has that user
        // at index 0.
        V2TIMManager.getGroupManager().getGroupMembersInfo(
            groupId, arrayListOf(V2TIMManager.getInstance().loginUser),
            object : V2TIMValueCallback<MutableList<V2TIMGroupMemberFullInfo>> {
                override fun onSuccess(list: MutableList<V2TIMGroupMemberFullInfo>?) {
                    // Both empty replies and errors post nothing, so selfGroupInfoRes keeps
                    // whatever value it held before.
                    if (list.isNullOrEmpty()) return
                    with(list[0]) {
                        selfGroupInfoRes.postValue(
                            ChatGroupMemberBean(
                                userID, nickName ?: "", friendRemark ?: "", nameCard ?: "", faceUrl, role, joinTime
                            )
                        )
                    }
                }

                override fun onError(code: Int, desc: String?) {
                }

            })

    }

    /**
     * Fetches one page of members with no role filter, converts each entry to ChatGroupMemberBean,
     * sorts and caps the list off the SDK thread, then posts it.
     */
    fun getChatGroupMemberList(groupId: String) {
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, nextSeq, object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
            override fun onSuccess(v2TIMGroupMemberInfoResult: V2TIMGroupMemberInfoResult?) {
                launch({
                    val memberList = arrayListOf<ChatGroupMemberBean>()
                    v2TIMGroupMemberInfoResult?.memberInfoList?.map {
                        with(it) {
                            // Missing nickname, remark, name card and face URL become empty
                            // strings, so the bean never receives nulls for those fields.
                            memberList.add(ChatGroupMemberBean(userID, nickName ?: "", friendRemark ?: "", nameCard ?: "", faceUrl ?: "", role, joinTime))
                        }
                    }
                    // Puts higher role values first; entries with the same role keep their SDK
                    // order.
                    if (memberList.size > 1) memberList.sortByDescending { it.role }
                    // The cap applies only at 30 or more entries. For example, with 45 members an
                    // admin or owner gets the first 28 and anyone else gets 30, while 29 members
                    // are all kept. The value of this if-expression is the block's result, which
                    // the next block receives as it.
                    if (memberList.size >= 30) memberList.subList(0, if (groupRole.get() == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN ||
                            groupRole.get() == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) 28 else 30) else memberList
                }, {
                    // An empty list is still a success and is flagged through isEmpty.
                    memberListResult.postValue(ListDataUiState(isEmpty = it.isEmpty(), listData = it))
                })
            }

            override fun onError(code: Int, desc: String?) {
                // The failure state is posted on the same LiveData as page data, so observers must
                // check the success flag first.
                memberListResult.postValue(ListDataUiState(false, AppException(code, timError2Str(code, desc))))
            }
        })
    }

    /**
     * The upload response is parsed as UploadImgBean. Its contentImg01 is then applied as the
     * group's face URL, so a success only reaches uploadRes after editChatGroupFaceUrl finishes.
     */
    fun uploadAvatar(groupId: String, files: List<File>) {
        request({
            val json = buildRequestBody()
            val map = HashMap<String, RequestBody>()
            map["json"] = json
            val parts: MutableList<MultipartBody.Part> = ArrayList()
            files.forEach { file ->
                val mediaType = AppUtil.guessMimeType(file.name)
                val requestBody = RequestBody.create(mediaType, file)
                // The key closes the quoted field name and adds a filename attribute, so each file
                // is keyed by its own name. Two files with the same name overwrite each other in
                // the map.
                map["files\"; filename=\"" + file.name] = requestBody
                val part = MultipartBody.Part.createFormData("files\"; filename=\"", file.name, requestBody)
                parts.add(part)
            }
            // Only map and json are sent; the parts list built above is not passed.
            apiService.uploadMoment9Img(map, json)
        }, {
            // The response is turned into a string and parsed again with Gson, and only the
            // contentImg01 field is used.
            val result = Gson().fromJson(it.toString(), UploadImgBean::class.java)
            editChatGroupFaceUrl(groupId, result.contentImg01)
        }, {
            uploadRes.postValue(UpdateUiState(false, it))
        }, false)

    }

    /**
     * Fills in only groupID and faceUrl, so the request carries only the avatar change.
     */
    private fun editChatGroupFaceUrl(groupId: String, url: String) {
        V2TIMGroupInfo().apply {
            this.groupID = groupId
            this.faceUrl = url
        }.run {
            V2TIMManager.getGroupManager().setGroupInfo(this, object : V2TIMCallback {
                override fun onSuccess() {
                    uploadRes.postValue(UpdateUiState(data = url))
                }

                override fun onError(code: Int, desc: String?) {
                    uploadRes.postValue(UpdateUiState(false, AppException(code, timError2Str(code, desc))))
                }
            })
        }
    }

    /**
     * The posted data is the name that was requested, not a value read back from the server.
     */
    fun editChatGroupName(groupId: String, groupName: String) {
        V2TIMGroupInfo().apply {
            this.groupID = groupId
            this.groupName = groupName
        }.run {
            V2TIMManager.getGroupManager().setGroupInfo(this, object : V2TIMCallback {
                override fun onSuccess() {
                    editGroupNameResult.postValue(UpdateUiState(data = groupName))
                }

                override fun onError(code: Int, desc: String?) {
                    editGroupNameResult.postValue(UpdateUiState(false, AppException(code, timError2Str(code, desc))))
                }
            })
        }
    }

    /**
     * Leaves the other member fields unset and targets the login user, so only that user's own
     * name card is changed.
     */
    fun setMyGroupNameCard(groupId: String, nameCard: String) {
        val memberInfo = V2TIMGroupMemberFullInfo().apply {
            this.userID = V2TIMManager.getInstance().loginUser
            this.nameCard = nameCard
        }
        V2TIMManager.getGroupManager().setGroupMemberInfo(
            groupId, memberInfo,
            object : V2TIMCallback {
                override fun onSuccess() {
                    editGroupNameCardResult.postValue(UpdateUiState(data = nameCard))
                }

                override fun onError(code: Int, desc: String?) {
                    editGroupNameCardResult.postValue(UpdateUiState(false, AppException(code, timError2Str(code, desc))))
                }
            }
        )
    }

    /**
     * Follows the same partial-update pattern as editChatGroupName, but for the group
     * notification.
     */
    fun editChatGroupNotification(groupId: String, notification: String) {
        V2TIMGroupInfo().apply {
            this.groupID = groupId
            this.notification = notification
        }.run {
            V2TIMManager.getGroupManager().setGroupInfo(this, object : V2TIMCallback {
                override fun onSuccess() {
                    editGroupNotificationResult.postValue(UpdateUiState(data = notification))
                }

                override fun onError(code: Int, desc: String?) {
                    editGroupNotificationResult.postValue(UpdateUiState(false, AppException(code, timError2Str(code, desc))))
                }
            })
        }
    }

    fun setChatGroupAddOpt(groupId: String, addOpt: Boolean) {
        // True requires approval to join and false lets anyone join. The posted value is the
        // original Boolean, not the SDK constant.
        val opt = if (addOpt) V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH else V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY
        V2TIMGroupInfo().apply {
            this.groupID = groupId
            this.groupAddOpt = opt
        }.run {
            V2TIMManager.getGroupManager().setGroupInfo(this, object : V2TIMCallback {
                override fun onSuccess() {
                    setAddOptResult.postValue(UpdateUiState(data = addOpt))
                }

                override fun onError(code: Int, desc: String?) {
                    setAddOptResult.postValue(UpdateUiState(false, AppException(code, timError2Str(code, desc))))
                }
            })
        }
    }

    fun setChatGroupReceiveOpt(groupId: String, unReceive: Boolean) {
        // True selects the do-not-receive option and false sends 0. The callback posts back the
        // same Boolean that was passed in.
        V2TIMManager.getGroupManager().setReceiveMessageOpt(groupId, if (unReceive) V2TIMGroupInfo.V2TIM_GROUP_NOT_RECEIVE_MESSAGE else 0, object : V2TIMCallback {
            override fun onSuccess() {
                setReceiveOptResult.postValue(UpdateUiState(data = unReceive))
            }

            override fun onError(code: Int, desc: String?) {
                setReceiveOptResult.postValue(UpdateUiState(false, AppException(code, timError2Str(code, desc))))
            }
        })
    }

    fun quitChatGroup(groupId: String) {
        V2TIMManager.getInstance().quitGroup(groupId, object : V2TIMCallback {
            override fun onSuccess() {
                // The local conversation is deleted only after the server confirms that the user
                // left.
                ConversationManagerKit.getInstance().deleteConversation(groupId, true)
                quitGroupResult.postValue(UpdateUiState(data = true))
            }

            override fun onError(code: Int, desc: String?) {
                quitGroupResult.postValue(UpdateUiState(false, AppException(code, timError2Str(code, desc))))
            }

        })
    }

    fun dismissChatGroup(groupId: String) {
        V2TIMManager.getInstance().dismissGroup(groupId, object : V2TIMCallback {
            override fun onSuccess() {
                // As in quitChatGroup, the conversation is removed after a successful dismissal,
                // and the result goes to quitGroupResult.
                ConversationManagerKit.getInstance().deleteConversation(groupId, true)
                quitGroupResult.postValue(UpdateUiState(data = true))
            }

            override fun onError(code: Int, desc: String?) {
                quitGroupResult.postValue(UpdateUiState(false, AppException(code, timError2Str(code, desc))))
            }

        })
    }
}
