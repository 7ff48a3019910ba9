/*
 * Loads the followed-users moment feed page by page and sends like and delete requests for single
 * moments. Each call builds a one-field JSON body, sends it through request and posts a success or
 * failure state to its own LiveData for the screen to observe. Only getMomentList reads and
 * changes mPageNo.
 */
package com.ellevik.hichat.ui.community.moment

import androidx.lifecycle.MutableLiveData
import com.ellevik.hichat.data.bean.community.CommomPostBean
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.request
import org.json.JSONObject

class MomentFollowedViewModel : BaseViewModel() {

    /**
     * The page number getMomentList last requested; a refresh resets it to 1.
     */
    var mPageNo = 1
    var momentListResult = MutableLiveData<ListDataUiState<CommomPostBean>>()
    /**
     * Carries the list position of the liked moment rather than its id, so observers can update
     * that row.
     */
    var likeMomentResult = MutableLiveData<UpdateUiState<Int>>()
    var deleteMomentResult = MutableLiveData<UpdateUiState<Int>>()


    /**
     * Refresh restarts at page 1. Any other call advances the page before the request is sent, so
     * the first load after a refresh asks for page 2. A failed load-more steps the page back.
     */
    fun getMomentList(isRefresh: Boolean=false) {
        if (isRefresh) {
            mPageNo=1
        } else {
            mPageNo++
        }
        request({
            val json = JSONObject().put("toPageNo", mPageNo)
            apiService.getMomentFollowedList(buildRequestBody(json))
        }, {
            // hasMore follows whether this page returned items, so an empty page ends paging.
            val uiState = ListDataUiState(
                isRefresh = isRefresh,
                isEmpty = it.friendCircleFollowList.isEmpty(),
                hasMore = it.friendCircleFollowList.isNotEmpty(),
                listData = it.friendCircleFollowList)
            momentListResult.postValue(uiState)
        }, {
            // Undoes the increment, e.g. page 2 becomes 3, the request fails, and it goes back to
            // 2 so a retry asks for page 3 again.
            if (!isRefresh) mPageNo--
            val uiState = ListDataUiState<CommomPostBean>(false, it, isRefresh)
            momentListResult.postValue(uiState)
        }, false)
    }

    fun likeMoment(momentId: String, position: Int) {
        request({
            val json = JSONObject().put("toFriendcId", momentId)
            apiService.likeMoment(buildRequestBody(json))
        }, {
            likeMomentResult.postValue(UpdateUiState(data = position))
        }, {
            // The failure state still carries the position, so the observer knows which row the
            // error belongs to.
            likeMomentResult.postValue(UpdateUiState(false, it, position))
        },false)
    }

    fun deleteMoment(momentId: String, position: Int) {
        request({
            // Uses a different body key from likeMoment for the same moment id.
            val json = JSONObject().put("toFriendcAloneId", momentId)
            apiService.deleteMoment(buildRequestBody(json))
        }, {
            deleteMomentResult.postValue(UpdateUiState(data = position))
        }, {
            deleteMomentResult.postValue(UpdateUiState(false, it, position))
        })
    }
}
