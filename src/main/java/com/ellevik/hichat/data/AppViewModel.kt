/*
 * Holds the user as nullable LiveData, so observers see the latest value when they start
 * observing.
 */
package com.ellevik.hichat.data

import androidx.lifecycle.MutableLiveData
import com.ellevik.hichat.data.bean.UserInfo
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 全局共享的 ViewModel：当前登录用户，退出登录时为 null
 */
class AppViewModel : BaseViewModel() {
    val userInfo = MutableLiveData<UserInfo?>()
}
