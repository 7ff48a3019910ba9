package com.ellevik.hichat.ui.base

import androidx.lifecycle.MutableLiveData
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.request
import org.json.JSONObject

class ReportViewModel : BaseViewModel() {
    //举报响应
    val reportResult = MutableLiveData<UpdateUiState<Boolean>>()

    /**
     * Success posts isSuccess = true with data true and ignores the response body. Failure posts
     * isSuccess = false with the exception. postValue lets either be delivered from a non-main
     * thread.
     */
    fun publishReport(modelId: String, reportModel: Int, reportType: Int, content: String) {
        request({
            val reportParams = JSONObject()
                .put("modelId", modelId)
                .put("reportModel", reportModel)
                .put("reportType", reportType)
                .put("content", content)
            apiService.publishReport(buildRequestBody(reportParams))
        }, { resp ->
            reportResult.postValue(UpdateUiState(isSuccess = true, data = true))
        }, { error ->
            reportResult.postValue(UpdateUiState(isSuccess = false, error = error))
        }
        )
    }
}
