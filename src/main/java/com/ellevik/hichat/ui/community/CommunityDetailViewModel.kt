/*
 * Backs a community post detail screen. Each public method puts an id, and sometimes more fields,
 * into a JSONObject and wraps it with buildRequestBody. It then makes one apiService call through
 * the base request helper and reports the outcome to a LiveData field the UI observes. Some
 * methods hand a ResultState LiveData straight to the helper. Others build an UpdateUiState in
 * their own success and failure callbacks. The methods share no state besides these LiveData
 * fields.
 */
package com.ellevik.hichat.ui.community

import androidx.lifecycle.MutableLiveData
import com.ellevik.hichat.data.bean.DataCommon
import com.ellevik.hichat.data.bean.community.CommunityDetailResult
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.state.ResultState
import org.json.JSONObject

class CommunityDetailViewModel : BaseViewModel() {
    /**社区详情返回*/
    var communityDetailResult = MutableLiveData<ResultState<CommunityDetailResult>>()
    /**点赞社区返回*/
    var likeCommunityResult = MutableLiveData<UpdateUiState<Boolean>>()

    /**删除社区评论返回*/
    var deleteCommunityReplyResult = MutableLiveData<UpdateUiState<Int>>()

    /**回复社区评论返回*/
    var replyCommunityResult = MutableLiveData<ResultState<DataCommon>>()

    /**删除社区数据返回*/
    var deleteCommunityResult = MutableLiveData<ResultState<DataCommon>>()

    /**
     * 获取社区详情
     * @param postId 社区ID
     */
    fun getCommunityDetails(postId: String) {
        // The LiveData is passed directly, so the helper sets its ResultState itself; isShowDialog
        // = false is passed here, while replyCommunity and delCommunity leave that argument at the
        // helper's default.
        request({
            // Every call here identifies the post under the toSaloonId key; only delCommunityReply
            // uses a different key, toSaloonDynReplyId.
            val param = JSONObject()
                .put("toSaloonId", postId)
            val body = buildRequestBody(param)
            apiService.getCommunityDetails(body)
        }, communityDetailResult, isShowDialog = false)
    }

    /**
     *  点赞社区
     *
     * */
    fun likeCommunity(postId: String) {
        request({
            val param = JSONObject()
                .put("toSaloonId", postId)
            val body = buildRequestBody(param)
            apiService.likeCommunity(body)
        }, {
            // Success posts data = true and the failure branch posts data = false together with
            // the error, so an observer can tell the outcome from data alone.
            likeCommunityResult.postValue(
                UpdateUiState(
                    data = true
                )
            )
        }, {
            likeCommunityResult.postValue(
                UpdateUiState(
                    false,
                    error = it,
                    data = false
                )
            )
        }, isShowDialog = false)
    }

    /**
     * 回复社区评论
     * @param    toTimId  用户ID
     * @param    postId   社区ID
     * @param    replyContent  回复评论
     */
    fun replyCommunity(
        publishTimId: String,
        toTimId: String,
        postId: String,
        replyContent: String
    ) {
        request({
            val param = JSONObject()
                .put("saloonFromMemberId", publishTimId)//    发布社区用户ID
                .put("toMemberId", toTimId)//  评论用户ID
                .put("toSaloonId", postId)//社区ID
                .put("replyText", replyContent)//回复内容
            val body = buildRequestBody(param)
            apiService.replyCommunity(body)
        }, replyCommunityResult)
    }

    /**
     * 删除社区
     * @param    postId   社区ID
     */
    fun delCommunity(postId: String) {
        request({
            val param = JSONObject()
                .put("toSaloonId", postId)
            val body = buildRequestBody(param)
            apiService.deleteCommunity(body)
        }, deleteCommunityResult)
    }

    /**
     * 删除评论回复
     * @param    postReplyId   社区评论ID
     */
    fun delCommunityReply(postReplyId: String, position: Int) {
        request({
            val param = JSONObject()
                .put("toSaloonDynReplyId", postReplyId)
            val body = buildRequestBody(param)
            apiService.deleteCommunityReply(body)
        }, {
            // Both branches echo the caller's position: deleting the reply at list index 3 posts
            // data = 3 whether the call succeeds or fails, so the screen knows which row the
            // result refers to.
            deleteCommunityReplyResult.postValue(UpdateUiState(data = position))
        }, {
            deleteCommunityReplyResult.postValue(
                UpdateUiState(
                    false,
                    error = it,
                    data = position
                )
            )
        })
    }


}
