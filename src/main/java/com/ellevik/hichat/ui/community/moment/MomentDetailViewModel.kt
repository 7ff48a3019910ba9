/*
 * Backs the moment detail screen, one LiveData field per server call. Each method puts its ids
 * into a JSONObject, turns it into a body with buildRequestBody and calls apiService inside
 * request. Detail, reply and moment delete hand their field straight to request as a ResultState.
 * Like and reply delete post an UpdateUiState from their own success and error lambdas instead.
 */
package com.ellevik.hichat.ui.community.moment

import androidx.lifecycle.MutableLiveData
import com.ellevik.hichat.data.bean.DataCommon
import com.ellevik.hichat.data.bean.moment.MomentDetailResult
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.state.ResultState
import org.json.JSONObject

class MomentDetailViewModel : BaseViewModel() {
    /** 朋友圈详情的返回值 */
    var momentDetailResult: MutableLiveData<ResultState<MomentDetailResult>> = MutableLiveData()
    /** 点赞朋友圈的返回值 */
    var likeMomentResult: MutableLiveData<UpdateUiState<Boolean>> = MutableLiveData()
    /** 删除朋友圈评论的返回值 */
    var deleteMomentReplyResult: MutableLiveData<UpdateUiState<Int>> = MutableLiveData()
    /** 发送朋友圈留言的返回值 */
    var replyMomentResult: MutableLiveData<ResultState<DataCommon>> = MutableLiveData()
    /** 删除朋友圈的返回值 */
    var deleteMomentResult: MutableLiveData<ResultState<DataCommon>> = MutableLiveData()

    /** 获取朋友圈详情 */
    fun getMomentDetails(postId: String) {
        // This call and likeMoment pass false as the last argument to request, where reply and
        // both deletes keep its default.
        request({
            // The post id goes under toFriendcId here, in likeMoment and in replyMoment.
            val paramJson = JSONObject().put("toFriendcId", postId)
            val body = buildRequestBody(paramJson)
            apiService.getMomentDetails(body)
        }, momentDetailResult, false)
    }

    /** 点赞朋友圈 */
    fun likeMoment(postId: String){
        request({
            // 构建json数据
            val paramJson = JSONObject().put("toFriendcId", postId)
            val body = buildRequestBody(paramJson)
            apiService.likeMoment(body)
        },{
            // Success posts only data = true; the server's response value is not read.
            likeMomentResult.postValue(UpdateUiState(data = true))
        },{
            // A failure posts false with the error text, so an observer reading only data sees a
            // failed like as not liked.
            likeMomentResult.postValue(UpdateUiState(isSuccess = false, error = it, data = false))
        }, false)
    }

    /** 发送朋友圈留言 */
    fun replyMoment(publishTimId: String, toTimId: String, postId: String, replyContent: String){
        request({
            // The ids map to these keys: publishTimId to friendcFromMemberId, toTimId to
            // toMemberId and postId to toFriendcId.
            val paramJson = JSONObject().put("friendcFromMemberId", publishTimId).put("toMemberId", toTimId)
                .put("toFriendcId", postId).put("replyText", replyContent)
            val body = buildRequestBody(paramJson)
            apiService.replyMoment(body)
        }, replyMomentResult)
    }

    /** 删除朋友圈 */
    fun deleteMoment(postId: String){
        request({
            // 构建json数据
            val paramJson = JSONObject().put("toFriendcAloneId", postId)
            val body = buildRequestBody(paramJson)
            apiService.deleteMoment(body)
        }, deleteMomentResult)
    }

    /** 删除朋友圈留言 */
    fun deleteMomentReply(postReplyId: String, position: Int){
        request({
            // 构建json数据
            val paramJson = JSONObject().put("toFriendcReplyId", postReplyId)
            val body = buildRequestBody(paramJson)
            apiService.deleteMomentReply(body)
        },{
            // position is never sent to the server. It is only echoed back, so the observer knows
            // which list row the reply came from.
            deleteMomentReplyResult.postValue(UpdateUiState(data = position))
        },{
            // The failure path also posts the position, so an observer can find the same list item
            // whether or not the delete succeeded. error carries the reason.
            deleteMomentReplyResult.postValue(UpdateUiState(isSuccess = false, error = it, data = position))
        })
    }
}
