/*
 * Loads the ranking once and splits it across two LiveData streams: the first three entries go to
 * rankTop3Result and the remainder to rankListResult. A parse error is shown as an empty ranking,
 * while any other error posts a failure state to the list.
 */
package com.ellevik.hichat.ui.community

import androidx.lifecycle.MutableLiveData
import com.ellevik.hichat.data.bean.RankInfoBean
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.ListDataUiState
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.network.ApiError

/**
 * 描述 : 排行榜
 */
class RankingViewModel : BaseViewModel() {
    /**
     * 排行榜：前三名与其余列表
     */
    val rankTop3Result: MutableLiveData<UpdateUiState<List<RankInfoBean>>> = MutableLiveData()
    val rankListResult: MutableLiveData<ListDataUiState<RankInfoBean>> = MutableLiveData()
    fun getRankList() {
        request({ apiService.getRankList(buildRequestBody()) }, {
            // 前三名单独展示，其余进入列表
            if (it!!.size <= 3) {
                rankTop3Result.postValue(UpdateUiState(data = it))
                rankListResult.postValue(ListDataUiState())
            } else {
                // For example, 10 entries give top3 indices 0–2 and data indices 3–9 (seven
                // entries), so data is never empty in this branch.
                val top3 = it.subList(0, 3)
                rankTop3Result.postValue(UpdateUiState(data = top3))
                val data = it.subList(3, it.size)
                rankListResult.postValue(
                    ListDataUiState(
                        listData = data,
                        isEmpty = data.isEmpty()
                    )
                )
            }
        }, {
            // Parse failures are handled like an empty ranking, not as an error.
            if (it.errCode == ApiError.PARSE_API_ERROR.key) {
                rankTop3Result.postValue(UpdateUiState(data = emptyList()))
                rankListResult.postValue(ListDataUiState())
            } else {
                // Only the list state carries the failure and its error.
                rankTop3Result.postValue(UpdateUiState())
                rankListResult.postValue(
                    ListDataUiState(
                        isSuccess = false, error = it
                    )
                )
            }
        }, false)
    }
}
