/*
 * Loads community posts, likes and deletes posts, fetches banner images and reads a bundled city
 * list, publishing each result through its own LiveData. Every network call builds a JSON object,
 * turns it into a request body with buildRequestBody and hands the apiService call to request,
 * whose success and failure callbacks post a state object. The two list loaders share the page
 * counter mPageNo and the communityListResult LiveData, so they should not be used at the same
 * time on one instance.
 */
package com.ellevik.hichat.ui.community

import androidx.lifecycle.MutableLiveData
import com.ellevik.hichat.data.bean.ProvinceBean
import com.ellevik.hichat.data.bean.RotationImgBean
import com.ellevik.hichat.data.bean.community.CommomPostBean
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.launch
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.hichat.util.AppUtil
import com.ellevik.jetpackmvvm.base.appContext
import org.json.JSONObject

class CommunityViewModel :BaseViewModel() {
    /**
     * Shared by getCommunity and getMyCommunity. Calling one after the other without a refresh
     * continues the other's page count.
     */
    var mPageNo = 1 //页码

    val cityListResult = MutableLiveData<List<ProvinceBean>>()

    /**
     * Both list loaders post here, so an observer cannot tell which query a page came from.
     */
    var communityListResult = MutableLiveData<ListDataUiState<CommomPostBean>>()
    var likeCommunityResult = MutableLiveData<UpdateUiState<Int>>()
    var deleteCommunityResult = MutableLiveData<UpdateUiState<Int>>()
    var bannerListResult = MutableLiveData<UpdateUiState<List<RotationImgBean>>>()


    /**
     * The filters are not stored. A load-more must pass the same values again, or the next page
     * comes from a different query than the pages already shown.
     */
    fun getCommunity(isRefresh: Boolean = false,filterGender:String="",filterCityCode:String="",filterAreaCode:String="") {
        // The page is set before the request starts. A refresh asks for page 1, and each later
        // call asks for the next page, e.g. 1 → 2 → 3. A failed load-more steps the counter back,
        // so the retry asks for the same page.
        if (isRefresh) {
            mPageNo=1
        }else{
            mPageNo++
        }
        request({
            // 构建数据体
            val builder = JSONObject().put("toPageNo", mPageNo)
            // Empty filters are left out of the body. For example, gender "" and city code "C1" on
            // a refresh give {"toPageNo":1,"cityCode":"C1"}.
            if (filterGender.isNotEmpty()){
                builder.put("sex", filterGender)
            }
            if (filterCityCode.isNotEmpty()){
                builder.put("cityCode", filterCityCode)
            }
            if (filterAreaCode.isNotEmpty()){
                builder.put("areaCode", filterAreaCode)
            }
            //将数据体转换成RequestBody
            val requestBody = buildRequestBody(builder)
            apiService.getCommunityList(requestBody)

        }, {
            // hasMore only checks whether this page had items. Any non-empty page, however short,
            // allows another request, and only an empty page ends paging.
            val listData = ListDataUiState(
                isRefresh = isRefresh,
                isEmpty = it.SaloonDynList.isEmpty(),
                hasMore = it.SaloonDynList.isNotEmpty(),
                listData = it.SaloonDynList
            )
            communityListResult.postValue(listData)
        }, {
            if (!isRefresh) mPageNo--
            val listData = ListDataUiState<CommomPostBean>(
                isSuccess = false,
                error = it,
                isRefresh = isRefresh
            )
            communityListResult.postValue(listData)
        }, false)
    }

    /**
     * Uses the same page stepping and rollback as getCommunity, but the body holds only the page
     * number.
     */
    fun getMyCommunity(isRefresh: Boolean = false) {
        if (isRefresh) {
            mPageNo=1
        }else{
            mPageNo++
        }
        request({
            // 构建数据体
            val builder = JSONObject().put("toPageNo", mPageNo)

            //将数据体转换成RequestBody
            val requestBody = buildRequestBody(builder)
            apiService.getMyComunityList(requestBody)

        }, {
            val listData = ListDataUiState(
                isRefresh = isRefresh,
                isEmpty = it.SaloonDynList.isEmpty(),
                hasMore = it.SaloonDynList.isNotEmpty(),
                listData = it.SaloonDynList
            )
            communityListResult.postValue(listData)
        }, {
            if (!isRefresh) mPageNo--
            val listData = ListDataUiState<CommomPostBean>(
                isSuccess = false,
                error = it,
                isRefresh = isRefresh
            )
            communityListResult.postValue(listData)
        }, isShowDialog = false)
    }

    /**
     * The position is not sent to the server. It is echoed back in both the success and failure
     * states so the observer knows which row to update.
     */
    fun likeCommunity(postId: String, position: Int){
        request({
            // 构建数据体
            val builder = JSONObject().put("toSaloonId", postId)
            //将数据体转换成RequestBody
            val requestBody = buildRequestBody(builder)
            apiService.likeCommunity(requestBody)

        }, {
            likeCommunityResult.postValue(UpdateUiState(data = position))
        }, {
            likeCommunityResult.postValue(UpdateUiState<Int>(false, it,position))
        }, false)
    }

    /**
     * Unlike the other requests here, no trailing flag is passed, so request's default for that
     * argument applies.
     */
    fun delCommunity(postId: String,position: Int){
        request({
            // 构建数据体
            val builder = JSONObject().put("toSaloonId", postId)
            //将数据体转换成RequestBody
            val requestBody = buildRequestBody(builder)
            apiService.deleteCommunity(requestBody)

        }, {
            deleteCommunityResult.postValue(UpdateUiState(data = position))
        }, {
            deleteCommunityResult.postValue(UpdateUiState<Int>(false, it,position))
        })
    }

    /**
     * The request body is built with no fields, and the returned list is posted unchanged as the
     * state's data.
     */
    fun getRotationImg(){
        request({
            //将数据体转换成RequestBody
            val requestBody = buildRequestBody()
            apiService.getRotationImg(requestBody)

        }, {
            bannerListResult.postValue(UpdateUiState(data = it))
        }, {
            bannerListResult.postValue(UpdateUiState<List<RotationImgBean>>(false,error =  it))
        }, false)
    }

    /**
     * 用于获取本地json城市列表
     */
    fun loadCity(){
        // Reads the bundled city file and parses it. Only a success callback is given here, and it
        // posts the parsed list to cityListResult.
        launch({
            val cityJson = AppUtil.getCityJson(appContext, "city_data_filter.json")
            AppUtil.parseCityData(cityJson)
        }, success = {
            //成功回调
            cityListResult.postValue(it)
        })
    }
}
