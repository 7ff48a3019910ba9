/*
 * Requests a member's profile from the API and publishes the outcome through myInformationResult
 * as an UpdateUiState. On success the state carries the MemberData. On failure it carries
 * isSuccess=false and the AppException.
 */
package com.ellevik.hichat.ui.mine

import androidx.lifecycle.MutableLiveData
import com.ellevik.hichat.data.bean.member.MemberData
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.network.AppException
import okhttp3.RequestBody
import org.json.JSONObject

class MineViewModel : BaseViewModel() {

    /**
     * Observers read success or failure from the isSuccess flag and take either data or error.
     */
    val myInformationResult = MutableLiveData<UpdateUiState<MemberData>>()

    fun getMyInformation(timId: String) {
        request({
            val jsonObject = JSONObject()
            // An empty timId leaves out toMemberId, so the request body is just {}.
            if (timId.isNotEmpty()) {
                jsonObject.put("toMemberId", timId)
            }
            val requestBody: RequestBody =
                buildRequestBody(jsonObject)
            apiService.getMemberInfo(requestBody)
        }, {
            // postValue may be called off the main thread; observers receive the value later on
            // the main thread.
            myInformationResult.postValue(UpdateUiState(data = it))
        }, { it: AppException ->
            myInformationResult.postValue(UpdateUiState(isSuccess = false, error = it))
        }, false)

    }

}
