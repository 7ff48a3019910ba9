/*
 * Uploads image files plus a JSON body in one multipart request and posts the outcome to
 * uploadRes: on success the URL parsed from the response, on failure an error state.
 */
package com.ellevik.hichat.ui.chatgroup

import com.google.gson.Gson
import com.ellevik.hichat.data.bean.UploadImgBean
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.hichat.util.AppUtil
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.callback.livedata.UnPeekLiveData
import com.ellevik.jetpackmvvm.ext.request
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class NewChatGroupViewModel : BaseViewModel() {

    val uploadRes = UnPeekLiveData<UpdateUiState<String>>()

    fun uploadAvatar(files: List<File>) {
        request({
            val map = HashMap<String, RequestBody>()
            val fileList = arrayListOf<MultipartBody.Part>()
            //多种类型参数可以集成，如string，File MultipartBody等
            val json = buildRequestBody()
            map["json"] = json
            // Each file's key carries embedded quotes, so a part header built as name="key" also
            // gets filename="name". Two files with the same name share one key, and only the last
            // of them is kept.
            files.forEach { file ->
                val requestBody = RequestBody.create(AppUtil.guessMimeType(file.name), file)
                //多张图片 file控件需要加上filename 属性
                map["files\"; filename=\"" + file.name] = requestBody
                val filePart = MultipartBody.Part.createFormData(
                    "files\"; filename=\"",
                    file.name,
                    requestBody
                )
                fileList.add(filePart)
            }
            // Only the map and the JSON body are sent. An empty file list sends just the JSON.
            apiService.uploadMoment9Img(map, json)
        }, {
            // The response is turned back into text and parsed, and only contentImg01 is posted.
            val result = Gson().fromJson(it.toString(), UploadImgBean::class.java)
            uploadRes.postValue(UpdateUiState(data = result.contentImg01))
        }, {
            uploadRes.postValue(UpdateUiState(false, it))
        })
    }
}
