/*
 * Loads the labels available for a member and attaches a chosen label to that member, using two
 * backend calls. Each call runs through the base class's request helper and sends a JSON body
 * built by buildRequestBody. Results reach observers only through the two LiveData fields, which
 * are posted from the success or error branch.
 */
package com.ellevik.hichat.ui.information

import androidx.lifecycle.MutableLiveData
import com.ellevik.hichat.data.bean.member.MemberLabelBean
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.request
import org.json.JSONObject

class AttachLabelViewModel:BaseViewModel() {
    /**
     * Each getAllLabels call posts once to this field: the returned labels as a mutable list on
     * success, or isSuccess false with the error on failure.
     */
    val allLabelsResult = MutableLiveData<ListDataUiState<MemberLabelBean>>()
    val attachLabelResult = MutableLiveData<UpdateUiState<Int>>()

    fun getAllLabels(toMemberId: String){
        request(
            block = {
                val requestValue = JSONObject().put("toMemberId",toMemberId)
                val requestBody = buildRequestBody(requestValue)
                apiService.getAllLabels(requestBody)
            },
            success = {
                allLabelsResult.postValue(ListDataUiState(isEmpty = false, listData = it.toMutableList()))
            },
            error = {
                allLabelsResult.postValue(ListDataUiState(isSuccess = false, error = it))
            },
            isShowDialog = false
        )
    }

    /**
     * The position is never sent to the server. It is echoed back in both the success and the
     * error state, so the observer can update that list row whatever the outcome.
     */
    fun attachLabel(toMemberId: String,labelId:String, position:Int){
        request(
            block = {
                val requestValue = JSONObject().put("toMemberId",toMemberId).put("lableIds",labelId)
                val requestBody = buildRequestBody(requestValue)
                apiService.attachLabel(requestBody)
            },
            success = {
                attachLabelResult.postValue(UpdateUiState(data = position))
            },
            error = {
                attachLabelResult.postValue(UpdateUiState(false,error = it, data = position))
            }
        )
    }
}
