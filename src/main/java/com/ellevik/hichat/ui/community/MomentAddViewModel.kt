/*
 * Loads a province and city list from a bundled JSON file and publishes posts with images, in two
 * kinds that share one shape. For either kind, the images go out first in one multipart upload.
 * The server's reply is then parsed as a JSON object, the text fields are added to it, and that
 * object is sent in a second request. A failure at either step posts isSuccess false with the
 * error to publishPostResult, and only a finished second request posts true. Callers start only
 * the upload methods, since the publish methods are private and run from the upload's success
 * callback.
 */
package com.ellevik.hichat.ui.community

import androidx.lifecycle.MutableLiveData
import com.ellevik.hichat.data.bean.ProvinceBean
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.hichat.util.AppUtil
import com.ellevik.jetpackmvvm.base.appContext
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.launch
import com.ellevik.jetpackmvvm.ext.request
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject

class MomentAddViewModel : BaseViewModel() {

    /**
     * Set once loadCity's parse finishes; postValue lets the list be set from a background thread.
     */
    val cityListResult = MutableLiveData<List<ProvinceBean>>()

    /**
     * Shared by the community and moment flows, so an observer gets one outcome per started post
     * whichever kind it was, and cannot tell from it whether the upload or the publish step
     * failed.
     */
    val publishPostResult = MutableLiveData<UpdateUiState<Boolean>>()

    //加载城市数据
    fun loadCity() {
        // The file read and parse both run inside launch's block, and no error handler is passed,
        // so cityListResult gets a value only when parsing completes.
        launch(block = {
            val cityDataJson = AppUtil.getCityJson(appContext, "city_data.json")
            AppUtil.parseCityData(cityDataJson)
        }, success = {
            cityListResult.postValue(it)
        })
    }

    // 上传 Community最多9张图片
    fun uploadCommunity9Img(
        files: List<File>,
        content: String,
        cityCode: String,
        cityName: String,
        areaCode: String,
        areaName: String
    ) {
        // The map holds the JSON body under "json" first, then one entry per file in list order,
        // since LinkedHashMap keeps insertion order.
        request(block = {
            //把 files 转成 form, 名字叫做 "files"
            val jsonRequestBody = buildRequestBody()
            val formList = ArrayList<MultipartBody.Part>()
            val rawRequesyMap = LinkedHashMap<String, RequestBody>()
            rawRequesyMap["json"] = jsonRequestBody
            files.forEach { file ->
                val requestFile = RequestBody.create(AppUtil.guessMimeType(file.name), file)
                // The key embeds the file name after quote characters, so two files with the same
                // name give the same key and the later one replaces the earlier; an empty list
                // leaves only the "json" entry.
                rawRequesyMap.put("files\"; filename=\"${file.name}", requestFile)
                val part = MultipartBody.Part.createFormData("files\"; filename=\"", file.name, requestFile)
                formList.add(part)
            }
            apiService.uploadCommunity9Img(rawRequesyMap, jsonRequestBody)
        }, success = {
            //上传图片没问题，拿出上传图片结果的 imgs
            val imgJSONObj = JSONObject(it.toString())
            publishCommunity(imgJSONObj, content, cityCode, cityName, areaCode, areaName)
        }, error = {
            //上传图片出问题
            publishPostResult.postValue(UpdateUiState(isSuccess = false, error = it))
        }, false)
    }

    // 发送上面更新的图片给服务器
    private fun publishCommunity(
        imgJSONObj: JSONObject,
        content: String,
        cityCode: String,
        cityName: String,
        areaCode: String,
        areaName: String
    ) {
        // put changes imgJSONObj in place and returns it, so the upload reply's own fields are
        // sent along, and any reply field named contentText, cityCode or the like is overwritten
        // by the caller's value.
        request(block = {
            val jo = imgJSONObj.put("contentText", content)
                .put("cityCode", cityCode)
                .put("cityText", cityName)
                .put("areaCode", areaCode)
                .put("areaText", areaName)
            val requestBody = buildRequestBody(jo)
            apiService.publishCommunity(requestBody)
        }, success = {
            //发布动态成功，提供给View层监测
            publishPostResult.postValue(UpdateUiState(data = true))
        }, error = {
            //发布动态出问题
            publishPostResult.postValue(UpdateUiState(isSuccess = false, error = it))
        }, false)
    }



    // 上传 Moment最多9张图片
    fun uploadMoment9Img(files: List<File>, content: String) {
        // Same steps as the community upload, but calls the moment endpoint and passes only the
        // text on to publishMoment.
        request(block = {
            //把 files 转成 form, 名字叫做 "files"
            val jsonRequestBody = buildRequestBody()
            val formList = ArrayList<MultipartBody.Part>()
            val rawRequesyMap = LinkedHashMap<String, RequestBody>()
            rawRequesyMap["json"] = jsonRequestBody
            files.forEach { file ->
                val requestFile = RequestBody.create(AppUtil.guessMimeType(file.name), file)
                rawRequesyMap.put("files\"; filename=\"${file.name}", requestFile)
                val part = MultipartBody.Part.createFormData("files\"; filename=\"", file.name, requestFile)
                formList.add(part)
            }
            apiService.uploadMoment9Img(rawRequesyMap, jsonRequestBody)
        }, success = {
            //上传图片没问题，拿出上传图片结果的 imgs
            val imgJSONObj = JSONObject(it.toString())
            publishMoment(imgJSONObj, content)
        }, error = {
            //上传图片出问题
            publishPostResult.postValue(UpdateUiState(isSuccess = false, error = it))
        }, false)
    }

    // 发送上面更新的图片给服务器
    private fun publishMoment(
        imgJSONObj: JSONObject,
        content: String
    ) {
        // Only contentText is added to the upload reply here; no city or area fields are sent for
        // a moment.
        request(block = {
            val jo = imgJSONObj.put("contentText", content)
            val requestBody = buildRequestBody(jo)
            apiService.publishMoment(requestBody)
        }, success = {
            //发布动态成功，提供给View层监测
            publishPostResult.postValue(UpdateUiState(data = true))
        }, error = {
            //发布动态出问题
            publishPostResult.postValue(UpdateUiState(isSuccess = false, error = it))
        }, false)
    }

}
