/*
 * Loads a member's profile and their paged moment list, and likes or deletes single moments,
 * through apiService. Each public method builds a JSON request body, runs it with request, and
 * posts the outcome to its own LiveData for the UI to observe. Only getUserMoment keeps state
 * between calls: mPageNo, which paging depends on.
 */
package com.ellevik.hichat.ui.mine

import androidx.lifecycle.MutableLiveData
import com.ellevik.hichat.data.bean.member.MemberData
import com.ellevik.hichat.data.bean.moment.MyMomentBean
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.request
import org.json.JSONObject

class UserMomentViewModel : BaseViewModel() {

    /**
     * Holds the page most recently requested. getUserMoment changes it before sending, so the
     * first load-more after a refresh asks for page 2, and steps it back when a load-more fails.
     */
    var mPageNo: Int = 1

    val memberDataResult = MutableLiveData<UpdateUiState<MemberData>>()

    var userMomentListResult = MutableLiveData<ListDataUiState<MyMomentBean>>()
    var likeMomentResult = MutableLiveData<UpdateUiState<Int>>()
    var deleteMomentResult = MutableLiveData<UpdateUiState<Int>>()

    fun getUserInfo(timId: String) {
        request(
            {
                apiService.getMemberInfo(
                    buildRequestBody(JSONObject().apply {
                        if (timId.isNotEmpty()) {
                            put("toMemberId", timId)
                        }
                    })
                )
            },
            {
                memberDataResult.postValue(UpdateUiState(data = it))
            },
            {
                memberDataResult.postValue(UpdateUiState(isSuccess = false, error = it))
            },
            false
        )
    }

    /**
     * 分页获取用户的动态列表，isRefresh 为 true 时从第一页重新加载
     */
    fun getUserMoment(isRefresh: Boolean, timId: String) {
        if (isRefresh) {
            mPageNo = 1
        } else {
            mPageNo++
        }
        request({
            apiService.getMomentList(
                buildRequestBody(JSONObject().put("toMemberId", timId).put("toPageNo", mPageNo))
            )
        }, {
            // An empty or null page becomes an empty list with hasMore false, which ends paging.
            if (it.friendCircleAloneList.isNullOrEmpty()) {
                userMomentListResult.postValue(
                    ListDataUiState(isRefresh = isRefresh, isEmpty = true, hasMore = false, listData = arrayListOf())
                )
            } else {
                // In this branch the list is non-empty, so isEmpty is false and hasMore is true.
                // Paging only stops once a later page comes back empty.
                userMomentListResult.postValue(
                    ListDataUiState(
                        isRefresh = isRefresh,
                        isEmpty = it.friendCircleAloneList.isNullOrEmpty(),
                        hasMore = !it.friendCircleAloneList.isNullOrEmpty(),
                        listData = it.friendCircleAloneList
                    )
                )
            }
        }, {
            // Undoes the increment so the next load-more asks for the same page again. For
            // example, a failed load of page 3 resets mPageNo to 2, and the retry asks for 3. A
            // refresh leaves it at 1.
            if (!isRefresh) mPageNo--
            userMomentListResult.postValue(ListDataUiState(false, it, isRefresh))
        }, false)
    }

    fun likeMoment(momentId: String, position: Int) {
        request({
            apiService.likeMoment(
                buildRequestBody(JSONObject().put("toFriendcId", momentId))
            )
        }, {
            // The row position is sent back on success and on failure, so the observer can update
            // the right list item.
            likeMomentResult.postValue(UpdateUiState(data = position))
        }, {
            likeMomentResult.postValue(UpdateUiState(isSuccess = false, error = it, data = position))
        }, false)
    }

    fun deleteMoment(momentId: String, position: Int) {
        request({
            apiService.deleteMoment(
                buildRequestBody(JSONObject().put("toFriendcAloneId", momentId))
            )
        }, {
            // The position is echoed as in likeMoment. Unlike the other calls, this request omits
            // the final false argument.
            deleteMomentResult.postValue(UpdateUiState(data = position))
        }, {
            deleteMomentResult.postValue(UpdateUiState(isSuccess = false, error = it, data = position))
        })
    }

}
