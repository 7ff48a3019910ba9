/*
 * Backs the settings screen: each public action first calls the backend through request, and for
 * friend validation and logout it then repeats the change on the Tencent IM SDK. Outcomes reach
 * observers only as UpdateUiState values posted to LiveData from callbacks. Account deletion
 * involves only the backend.
 */
package com.ellevik.hichat.ui.mine

import androidx.lifecycle.MutableLiveData
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.ellevik.hichat.ext.friendValidate2TimAllowType
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.network.AppException
import org.json.JSONObject

class SettingViewModel : BaseViewModel() {

    val receiveMsgResult = MutableLiveData<Boolean>()
    /**
     * Gets false with the error if either the backend or the IM step fails, and true only after
     * both succeed.
     */
    val editResult = MutableLiveData<UpdateUiState<Boolean>>()
    val logoutResult = MutableLiveData<UpdateUiState<Boolean>>()
    val deleteAccountResult = MutableLiveData<UpdateUiState<Boolean>>()

    fun setFriendValidate(friendValidate: String){
        request({
            val requestBody = buildRequestBody(JSONObject().put("openFriendValidate", friendValidate))
            apiService.editMemberInfo(requestBody)
        },{
            //请求成功返回
            timSetFriendValidate(friendValidate)
        },{
            //请求失败返回
            editResult.postValue(UpdateUiState(false, it))
        })
    }

    /**
     * Called only after the backend accepted the new setting, so the IM allow type is derived from
     * the same string.
     */
    private fun timSetFriendValidate(friendValidate: String){
        val timUserFullInfo = V2TIMUserFullInfo()
        timUserFullInfo.allowType = friendValidate.friendValidate2TimAllowType()
        V2TIMManager.getInstance().setSelfInfo(timUserFullInfo, object : V2TIMCallback {
            override fun onSuccess() {
                // Updates the cached user so local state matches the server. When no user is
                // cached, the field assignment is skipped.
                val user = CacheUtil.getUser()
                user?.friendValidate = friendValidate
                CacheUtil.setUser(user)
                editResult.postValue(UpdateUiState(data = true))
            }

            // The backend change made before this call is not rolled back here.
            override fun onError(code: Int, desc: String?) {
                editResult.postValue(UpdateUiState(false, AppException(code, timError2Str(code, desc))))
            }

        })
    }

    /**
     * Logs out of the backend first and then the IM SDK. logoutResult becomes true only when both
     * calls succeed.
     */
    fun logout(){
        request({
            apiService.doLogout(buildRequestBody())
        },{
            //请求成功返回
            timLogout()
        },{
            //请求失败返回
            logoutResult.postValue(UpdateUiState(false, it))
        }, false)
    }

    private fun timLogout(){
        V2TIMManager.getInstance().logout(object : V2TIMCallback {
            override fun onSuccess() {
                logoutResult.postValue(UpdateUiState(data = true))
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                logoutResult.postValue(UpdateUiState(false, AppException(errorCode, timError2Str(errorCode, errorMessage))))
            }

        })
    }

    /**
     * Sends the phone number under "phoneNum". Only the backend result is posted, with no IM step.
     */
    fun deleteAccount(phoneNum:String){
        request({
            val requestBody = buildRequestBody(JSONObject().put("phoneNum", phoneNum))
            apiService.deleteAccount(requestBody)
        },{
            deleteAccountResult.postValue(UpdateUiState(data = true))
        },{
            deleteAccountResult.postValue(UpdateUiState(false, it))
        })
    }


}
