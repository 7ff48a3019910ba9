/*
 * Loads another user's profile and friendship details and exposes them to the screen, using the
 * Tencent IM friendship manager for friend status, remark and group, and the app's HTTP API for
 * profile data, follows and gifts. checkFriend is the entry point: it first asks the IM SDK
 * whether the two users are mutual friends, then either parses a MemberData the caller already has
 * or fetches one through getUserInformation. Both paths end in parseMemberData, which posts the
 * whole object to dataRes and copies individual values into the observable fields that the layout
 * binds to. Remark edits, follow and unfollow, and gift sending each report success or failure
 * through their own result LiveData as an UpdateUiState.
 */
package com.ellevik.hichat.ui.information

import androidx.lifecycle.MutableLiveData
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendCheckResult
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.member.MemberData
import com.ellevik.hichat.data.bean.member.MemberGiftBean
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.jetpackmvvm.base.appContext
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.callback.databind.BooleanObservableField
import com.ellevik.jetpackmvvm.callback.databind.IntObservableField
import com.ellevik.jetpackmvvm.callback.databind.StringObservableField
import com.ellevik.jetpackmvvm.callback.livedata.UnPeekLiveData
import com.ellevik.jetpackmvvm.ext.launchSus
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.network.AppException
import kotlinx.coroutines.delay
import org.json.JSONObject

class UserInformationViewModel : BaseViewModel() {

    /**
     * Receives the full profile on success, or a failed state carrying the exception when
     * getUserInformation's request fails.
     */
    val dataRes = MutableLiveData<UpdateUiState<MemberData>>()
    val setRemarkRes = UnPeekLiveData<UpdateUiState<String>>()
    /**
     * Shared by attentionFriend and unAttentionFriend. On success the data is the new follow
     * state: true after following, false after unfollowing.
     */
    val attentionRes = UnPeekLiveData<UpdateUiState<Boolean>>()
    val giveGiftRes = UnPeekLiveData<UpdateUiState<MemberGiftBean>>()

    val userAvatar = StringObservableField()
    val userSignature = StringObservableField()
    val vipLevel = IntObservableField(0)
    val isFriend = BooleanObservableField(false)
    val followed = BooleanObservableField(false)
    val fansCount = IntObservableField(0)
    /**
     * Gift counters are filled by giftId in parseMemberData and keep their initial 0 until a
     * profile has been parsed.
     */
    val huaShuCount = IntObservableField(0)
    val huaCount = IntObservableField(0)
    val bbCount = IntObservableField(0)
    val friendRemark = StringObservableField()
    val groupName = StringObservableField()
    val chatGroupNickName = StringObservableField()

    fun checkFriend(timId: String, memberData: MemberData? = null) {
        // check type 2: both directions; result type 3: mutual friends
        V2TIMManager.getFriendshipManager().checkFriend(
            timId,
            2,
            object : V2TIMValueCallback<V2TIMFriendCheckResult> {
                override fun onSuccess(result: V2TIMFriendCheckResult?) {
                    // A caller-supplied profile skips the network fetch. Only the friend flag
                    // comes from this check.
                    if (memberData != null) {
                        launchSus(
                            {
                                // Whatever the check returns, parsing of the supplied profile goes
                                // through launchSus after a 500 ms delay block.
                                delay(500)
                            },
                            {
                                // A null result counts as not a friend, because null == 3 is
                                // false.
                                parseMemberData(memberData, result?.resultType == 3)
                            }
                        )
                    } else {
                        getUserInformation(timId, result?.resultType == 3)
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    if (memberData != null) {
                        launchSus(
                            {
                                delay(500)
                            },
                            {
                                parseMemberData(memberData, false)
                            }
                        )
                    } else {
                        // When the check itself fails, the profile is still fetched and friend
                        // falls back to its default of false.
                        getUserInformation(timId)
                    }
                }
            }
        )
    }

    private fun parseMemberData(data: MemberData, friend: Boolean = false) {
        // Writes the friend flag into the caller's MemberData object itself, so the copy posted to
        // dataRes carries it.
        data.memberForBasicModel.isFriend = friend
        // The whole object is posted before the individual fields below are set.
        dataRes.postValue(UpdateUiState(data = data))
        userAvatar.set(data.memberForBasicModel.headImgUrl)
        userSignature.set(
            if (data.memberForBasicModel.personSignText.isNullOrBlank()) appContext.getString(
                R.string.str_none_signature
            ) else data.memberForBasicModel.personSignText
        )
        vipLevel.set(data.memberForBasicModel.memberRoleId)
        isFriend.set(data.memberForBasicModel.isFriend)
        // The server reports following as an Int. Only 1 means followed, and any other value
        // clears the flag.
        followed.set(data.isFollowed == 1)
        fansCount.set(data.memberForBasicModel.followNum)
        // Ids 1 and 2 have their own counters, and every other id shares bbCount. If the list
        // holds ids 3 and 4 with counts 5 and 7, bbCount ends at 7, because the later entry
        // overwrites the earlier one.
        for (it in data.memberForGiftModels) {
            when (it.giftId) {
                1 -> {
                    huaShuCount.set(it.giftNum)
                }
                2 -> {
                    huaCount.set(it.giftNum)
                }
                else -> {
                    bbCount.set(it.giftNum)
                }
            }
        }
    }

    fun getUserInformation(timId: String, friend: Boolean = false) {
        request(
            {
                val json = JSONObject()
                // An empty timId sends a body without toMemberId.
                if (timId.isNotEmpty()) {
                    json.put("toMemberId", timId)
                }
                apiService.getMemberInfo(buildRequestBody(json))
            },
            {
                parseMemberData(it, friend)
            },
            {
                dataRes.postValue(UpdateUiState(false, it))
            },
            false
        )
    }

    fun getFriendInfo(timId: String) {
        V2TIMManager.getFriendshipManager().getFriendsInfo(
            mutableListOf(timId),
            object : V2TIMValueCallback<MutableList<V2TIMFriendInfoResult>> {
                // Only the first result and its first group are read. An empty or null list
                // returns without touching any field.
                override fun onSuccess(resultList: MutableList<V2TIMFriendInfoResult>?) {
                    if (resultList.isNullOrEmpty()) {
                        return
                    }
                    val friendInfo = resultList[0].friendInfo
                    friendRemark.set(friendInfo.friendRemark)
                    // A missing group list, or a first group that is null or blank, falls back to
                    // the fixed default group label.
                    if (friendInfo.friendGroups.isNullOrEmpty()) {
                        groupName.set("我的好友")
                    } else {
                        friendInfo.friendGroups[0].let {
                            groupName.set(
                                if (it.isNullOrBlank()) "我的好友" else it
                            )
                        }
                    }
                }

                // On failure only the group label is reset to its default. friendRemark keeps
                // whatever value it had.
                override fun onError(errCode: Int, errMsg: String?) {
                    groupName.set("我的好友")
                }
            })
    }

    fun setFriendRemark(timId: String, remark: String) {
        val info = V2TIMFriendInfo()
        info.userID = timId
        info.friendRemark = remark
        V2TIMManager.getFriendshipManager().setFriendInfo(
            info,
            object : V2TIMCallback {
                override fun onSuccess() {
                    // Success echoes back the remark that was requested, because the SDK callback
                    // returns no data.
                    setRemarkRes.postValue(UpdateUiState(data = remark))
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    setRemarkRes.postValue(
                        UpdateUiState(
                            false,
                            AppException(errCode, timError2Str(errCode, errMsg))
                        )
                    )
                }
            })
    }

    fun attentionFriend(timId: String) {
        request(
            {
                val json = JSONObject().put("toMemberId", timId)
                apiService.addAttention(buildRequestBody(json))
            },
            {
                attentionRes.postValue(UpdateUiState(data = true))
            },
            {
                attentionRes.postValue(UpdateUiState(false, it))
            }
        )
    }

    fun unAttentionFriend(timId: String) {
        request(
            {
                val json = JSONObject().put("toMemberId", timId)
                apiService.delAttention(buildRequestBody(json))
            },
            {
                attentionRes.postValue(UpdateUiState(data = false))
            },
            {
                attentionRes.postValue(UpdateUiState(false, it))
            }
        )
    }

    fun giveGifts(timId: String, giftId: Int, giftNum: Int) {
        request(
            {
                val json =
                    JSONObject().put("toMemberId", timId).put("giftId", giftId).put("giftNum", giftNum)
                apiService.sendGifts(buildRequestBody(json))
            },
            {
                // The success payload is built from the request's own giftId and giftNum rather
                // than from the server response, so the screen can update the matching counter.
                giveGiftRes.postValue(
                    UpdateUiState(data = MemberGiftBean(giftId, giftNum))
                )
            },
            {
                giveGiftRes.postValue(UpdateUiState(false, it))
            }
        )
    }
}
