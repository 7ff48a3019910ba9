/*
 * Loads the current user's replies page by page from two endpoints, moment replies and community
 * replies, and posts both kinds as CommomMyReplyBean lists to the single myReplyListResult
 * LiveData. Each call sends {"toPageNo": n} as the request body and posts one ListDataUiState on
 * success or failure. Observers use isRefresh to decide whether to replace the list or append to
 * it. Both methods share mPageNo, so calling one after the other without a refresh continues the
 * other's page count.
 */
package com.ellevik.hichat.ui.mine

import androidx.lifecycle.MutableLiveData
import com.ellevik.hichat.data.bean.community.CommomMyReplyBean
import com.ellevik.hichat.data.bean.community.MyCommunityReplyListResult
import com.ellevik.hichat.data.bean.moment.MyMomentReplyListResult
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.network.AppException
import org.json.JSONObject

class RepliesViewModel : BaseViewModel() {

    /**
     * Pages start at 1. A refresh requests page 1 and each load-more requests the next page, so a
     * refresh then two load-mores request pages 1, 2 and 3.
     */
    var mPageNo: Int = 1

    var myReplyListResult = MutableLiveData<ListDataUiState<CommomMyReplyBean>>()

    /**
     * Unlike getMyCommunityReplyList, isRefresh defaults to false here, so a call without
     * arguments is a load-more.
     */
    fun getMyMomentReplyList(isRefresh: Boolean = false) {
        if (isRefresh) {
            mPageNo = 1
        } else {
            // The page number changes before the request is sent. The error path of a load-more
            // steps it back, so the next load-more asks for the same page again.
            mPageNo++
        }

        request({
            val json = JSONObject().put("toPageNo", mPageNo)
            apiService.getMyMomentReplyList(buildRequestBody(json))
        }, { it: MyMomentReplyListResult ->

            var listDataUistate = if (it.friendCircleReplyList.isNullOrEmpty()) {
                // A null or empty page yields an empty state with hasMore false, which ends
                // load-more.
                ListDataUiState(
                    isRefresh = isRefresh,
                    isEmpty = true,
                    hasMore = false,
                    listData = arrayListOf()
                )
            } else {
                // In this branch the list is never empty, so isEmpty is always false and hasMore
                // always true. Even a short page reports more, and the end is found only when a
                // later page comes back empty.
                ListDataUiState(
                    isRefresh = isRefresh,
                    isEmpty = it.friendCircleReplyList.isEmpty(),
                    hasMore = !it.friendCircleReplyList.isEmpty(),
                    listData = it.friendCircleReplyList
                )
            }
            myReplyListResult.postValue(listDataUistate)

        }, { it: AppException ->
            if (!isRefresh) mPageNo--
            var listDataUistate = ListDataUiState<CommomMyReplyBean>(false, it, isRefresh)
            // The failure state carries the AppException and isRefresh, so the observer can tell a
            // failed refresh from a failed load-more.
            myReplyListResult.postValue(listDataUistate)
        }, false)
    }

    /**
     * Works like getMyMomentReplyList, but reads SaloonReplyList and has no default for isRefresh.
     */
    fun getMyCommunityReplyList(isRefresh: Boolean) {
        if (isRefresh) {
            mPageNo = 1
        } else {
            // The page advances before sending, as in the moment list, and the error handler steps
            // it back on a failed load-more.
            mPageNo++
        }

        request({
            val json = JSONObject().put("toPageNo", mPageNo)
            apiService.getMyCommunityReplyList(buildRequestBody(json))
        }, { it: MyCommunityReplyListResult ->

            var listDataUistate = if (it.SaloonReplyList.isNullOrEmpty()) {
                ListDataUiState(
                    isRefresh = isRefresh,
                    isEmpty = true,
                    hasMore = false,
                    listData = arrayListOf()
                )
            } else {
                ListDataUiState(
                    isRefresh = isRefresh,
                    isEmpty = it.SaloonReplyList.isEmpty(),
                    hasMore = !it.SaloonReplyList.isEmpty(),
                    listData = it.SaloonReplyList
                )
            }
            myReplyListResult.postValue(listDataUistate)

        }, { it: AppException ->
            if (!isRefresh) mPageNo--
            var listDataUistate = ListDataUiState<CommomMyReplyBean>(false, it, isRefresh)
            myReplyListResult.postValue(listDataUistate)
        }, false)
    }
}
