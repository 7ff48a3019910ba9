/*
 * Holds the personal-profile screen's server calls and exposes their outcomes through LiveData
 * fields that the UI observes. The avatar upload and the profile edit each send a request through
 * the apiService wrapper. Each one also writes the changed fields into the user cached by
 * CacheUtil, so later reads of the cache see the new values. City data is not fetched from the
 * server: it is parsed from a local JSON file and posted as a list of provinces.
 */
package com.ellevik.hichat.ui.mine

import androidx.lifecycle.MutableLiveData
import com.ellevik.hichat.data.bean.DataCommon
import com.ellevik.hichat.data.bean.LoginMemberBean
import com.ellevik.hichat.data.bean.ProvinceBean
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.hichat.util.AppUtil
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.jetpackmvvm.base.appContext
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.launch
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.state.ResultState
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject

class PersonalViewModel : BaseViewModel() {
    val uploadAvatarResult = MutableLiveData<ResultState<LoginMemberBean>>()
    val cityListResult = MutableLiveData<List<ProvinceBean>>()
    val editResult = MutableLiveData<UpdateUiState<DataCommon>>()

    /**
     * Sends the image as a multipart part named "file", next to the body from buildRequestBody(),
     * and the whole response goes to uploadAvatarResult.
     */
    fun uploadAvatar(file: File) {
        request({
            val params = buildRequestBody()
            val fileRequestBody = RequestBody.create(AppUtil.guessMimeType(file.name), file)
            val filePart = MultipartBody.Part.createFormData(
                "file", file.name, fileRequestBody
            )
            val response = apiService.uploadAvatar(filePart, params)
            // The response holds only a path, so a fixed host prefix is added before the path is
            // stored on the cached user.
            CacheUtil.setUser(CacheUtil.getUser()?.also { it.headImgUrl = "https://cdn.example/${response.data.headImgUrl}" })
            response
        }, uploadAvatarResult, loadingMessage = "头像上传中...")
    }

    fun editUserInfo(
        nickName: String? = null,
        gender: String? = null,
        age: Int? = null,
        cityCode: String? = null,
        cityName: String? = null,
        areaCode: String? = null,
        areaName: String? = null,
        signature: String? = null
    ) {
        request({
            // Only the non-null arguments become keys, so a call such as editUserInfo(nickName =
            // "A") sends just {"nickName":"A"}; some keys differ from the parameter names, and age
            // is sent as a string.
            val json = JSONObject().apply {
                nickName?.let { put("nickName", it) }
                gender?.let { put("sex", it) }
                age?.let {
                    put("age", it.toString())
                }
                cityCode?.let { put("cityCode", it) }
                cityName?.let { put("cityText", it) }
                areaCode?.let { put("areaCode", it) }
                areaName?.let { put("areaText", it) }
                signature?.let { put("personSignText", it) }
            }
            val requestBody = buildRequestBody(json)
            apiService.editMemberInfo(requestBody)
        }, {
            // Runs only on success and copies the same non-null fields into the cached user.
            CacheUtil.setUser(CacheUtil.getUser()?.apply {
                nickName?.let { this.nickName = it }
                gender?.let { this.gender = it }
                age?.let {
                    this.age = it }
                cityCode?.let { this.cityCode = it }
                cityName?.let { this.cityName = it }
                areaCode?.let { this.areaCode = it }
                areaName?.let { this.areaName = it }
                signature?.let { this.userSignature = it }
            })
            editResult.postValue(UpdateUiState(data = it))
        }, {
            // Failure leaves the cache unchanged and posts isSuccess = false with the error.
            editResult.postValue(UpdateUiState(isSuccess = false, error = it))
        })
    }

    fun loadCity(){
        launch({
            // Reads "city_data.json" through AppUtil with the application context and parses it
            // into provinces.
            AppUtil.parseCityData(AppUtil.getCityJson(appContext, "city_data.json"))
        },{
            cityListResult.postValue(it)
        })
    }
}
