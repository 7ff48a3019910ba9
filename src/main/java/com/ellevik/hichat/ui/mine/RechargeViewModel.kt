/*
 * Exposes four LiveData holders of ResultState, one per backend call: role pay info, the gift
 * number list, and two order-creating calls. Each public method hands a block to request together
 * with its holder, so the screen reads results by observing the holder rather than from return
 * values. The two order calls put their arguments into a JSONObject and wrap it with
 * buildRequestBody, while the two fetch calls pass null to buildRequestBody.
 */
package com.ellevik.hichat.ui.mine

import androidx.lifecycle.MutableLiveData
import com.ellevik.hichat.data.bean.pay.GiftNumResult
import com.ellevik.hichat.data.bean.pay.OrderResult
import com.ellevik.hichat.data.bean.pay.PayRoleInfoResult
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.state.ResultState
import org.json.JSONObject

class RechargeViewModel : BaseViewModel() {

    val payRoleInfoResult: MutableLiveData<ResultState<PayRoleInfoResult>> = MutableLiveData()

    val giftNumListResult: MutableLiveData<ResultState<List<GiftNumResult>>> = MutableLiveData()

    val goPayRoleResult: MutableLiveData<ResultState<OrderResult>> = MutableLiveData()

    val goPayGiftResult: MutableLiveData<ResultState<OrderResult>> = MutableLiveData()

    fun getPayRoleInfo() {
        request({
            apiService.getPayRoleInfo(buildRequestBody(null))
        },payRoleInfoResult)
    }

    fun getGiftNums() {
        // Unlike the other three calls, this one passes false as a third argument to request,
        // where the others use its default.
        request({
            apiService.getGiftNums(buildRequestBody(null))
        },giftNumListResult, false)
    }

    fun goPayRole(payRolePrizeId: String, payAmount: String, payType: String) {
        request({
            val postData = JSONObject()
            postData.put("payRolePrizeId",payRolePrizeId)
            postData.put("payAmount",payAmount)
            postData.put("payType",payType)
            apiService.goWxPayRole(buildRequestBody(postData))
        },goPayRoleResult)
    }

    /**
     * payNum is sent under the JSON key payGiftNum and stays an Int, while the gift id, amount and
     * pay type are sent as the strings given.
     */
    fun goPayGift(payGiftPrizeId: String, payNum: Int, payAmount: String, payType: String) {
        request({
            val postData = JSONObject()
            postData.put("payGiftPrizeId",payGiftPrizeId)
            postData.put("payGiftNum",payNum)
            postData.put("payAmount",payAmount)
            postData.put("payType",payType)
            apiService.goWxPayGift(buildRequestBody(postData))
        },goPayGiftResult)
    }
}
