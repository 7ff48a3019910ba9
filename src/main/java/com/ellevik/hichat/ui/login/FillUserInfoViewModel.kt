/*
 * Uploads a member's avatar, saves profile fields, and loads the province and city list from a
 * bundled JSON file. Each server call goes through request, which reports its outcome through a
 * ResultState LiveData. After a reply, the changed fields are also written into the user cached by
 * CacheUtil, so later reads of that cache see them. The city list is parsed in launch and posted
 * to cityListResult.
 */
package com.ellevik.hichat.ui.login

import androidx.lifecycle.MutableLiveData
import com.ellevik.hichat.data.bean.DataCommon
import com.ellevik.hichat.data.bean.LoginMemberBean
import com.ellevik.hichat.data.bean.ProvinceBean
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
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

class FillUserInfoViewModel : BaseViewModel() {
    val uploadAvatarResult = MutableLiveData<ResultState<LoginMemberBean>>()
    val editResult = MutableLiveData<ResultState<DataCommon>>()
    val cityListResult = MutableLiveData<List<ProvinceBean>>()

    fun uploadAvatar(file: File) {
        request({
            // The MIME type is guessed from the file name, and the part is sent under the form
            // field "file".
            val body = RequestBody.create(AppUtil.guessMimeType(file.name), file)
            val part = MultipartBody.Part.createFormData("file", file.name, body)
            apiService.uploadAvatar(part, buildRequestBody()).apply {
                CacheUtil.getUser().let {
                    // The reply's data.headImgUrl is appended to a fixed media host to give the
                    // full URL kept in the cache.
                    it?.headImgUrl = "https://media-storage.example/${data.headImgUrl}"
                    CacheUtil.setUser(it)
                }
            }
        }, uploadAvatarResult, false, "头像上传中...")
    }

    fun editUserInfo(gender: String, nickName: String, age: Int, cityCode: String, cityName: String, areaCode: String, areaName: String) {
        request({
            apiService.editMemberInfo(
                buildRequestBody(
                    JSONObject().put("sex", gender).put("nickName", nickName).put("age", age)
                        .put("cityCode", cityCode).put("cityText", cityName).put("areaCode", areaCode).put("areaText", areaName)
                )
            ).apply {
                // The cache gets the values that were sent, not fields from the reply.
                CacheUtil.getUser().let {
                    it?.gender = gender;it?.nickName = nickName;it?.age = age;it?.cityCode = cityCode;it?.cityName = cityName
                    it?.areaCode = areaCode;it?.areaName = areaName
                    CacheUtil.setUser(it)
                }
            }
        }, editResult)
    }

    fun loadCity() {
        launch<List<ProvinceBean>>({
            AppUtil.parseCityData(AppUtil.getCityJson(appContext, "city_data.json"))
        }) {
            // postValue delivers the list to observers even if this block runs off the main
            // thread.
            cityListResult.postValue(it)
        }
    }
}
