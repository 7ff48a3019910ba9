/*
 * Runs the phone and WeChat login and registration screens. Bound input fields feed a text watcher
 * that turns the code and login buttons on or off, and the request methods send those fields to
 * the API. For each successful login or registration response, the token is saved and the member
 * is then logged into the Tencent IM SDK. The user is saved and a success state is posted to
 * loginState only after the IM login succeeds. Failures from the HTTP call or the IM login are
 * posted to loginState as unsuccessful states.
 */
package com.ellevik.hichat.ui.login

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.ellevik.hichat.data.bean.Code2TokenResult
import com.ellevik.hichat.data.bean.LoginMemberBean
import com.ellevik.hichat.ext.buildRequestBody
import com.ellevik.hichat.ext.saveToken
import com.ellevik.hichat.ext.saveUser
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.network.apiService
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.jetpackmvvm.base.appContext
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.callback.databind.StringObservableField
import com.ellevik.jetpackmvvm.callback.livedata.event.EventLiveData
import com.ellevik.jetpackmvvm.ext.request
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.network.AppException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 描述　:用户登录注册
 */
class LoginViewModel : BaseViewModel() {

    //登录注册状态
    var loginState = MutableLiveData<UpdateUiState<LoginMemberBean>>()

    //微信code换取的token
    var wxCode2TokenResult = EventLiveData<Code2TokenResult>()

    //图形验证码
    var safeImgResult = MutableLiveData<String>()

    /**
     * Receives true as data when the account-deletion cancel request succeeds, or an unsuccessful
     * state with the request's error.
     */
    val cancelDeleteAccountResult = MutableLiveData<UpdateUiState<Boolean>>()

    //绑定手机号
    var mobile = StringObservableField()

    //绑定图形验证码
    var imgCode = StringObservableField()

    //绑定短信验证码
    var verCode = StringObservableField()

    //邀请码
    var inviteCode = StringObservableField()

    //获取验证码按钮文本
    var getCodeText = StringObservableField("获取验证码")

    //获取验证码按钮可用状态
    var getCodeEnable = ObservableBoolean()

    //登录按钮可用状态
    var doLoginEnable = ObservableBoolean()

    //输入框监听
    var textWatcher = FrameTextWatcher()

    /**
     * 获取图形验证码
     */
    fun getSafeImgCode() {
        request({ apiService.getSafeImgCode() }, {
            // The response's session id is cached before the image is posted, so it is already
            // stored when observers show the image.
            CacheUtil.setSessionId(it.sessionId)
            this.safeImgResult.postValue(it.img)
        }, {
            appContext.showToast(it.errorMsg)
        }, false)
    }

    /**
     * 获取短信验证码
     */
    fun doGetVerCode() {
        // Sends the phone number and the image code, under the key "saftCode", and starts the
        // resend countdown only on success.
        request({
            apiService.getVerCode(
                buildRequestBody(JSONObject().put("phoneNum", mobile.get())
                    .put("saftCode", imgCode.get()))
            )
        }, {
            //倒计时30s
            viewModelScope.launch {
                // Counts from 30 down to 1, one second per step, so the label reads "30s后重试" and
                // then "29s后重试" and so on. The button is disabled again on every tick, so if the
                // text watcher re-enables it mid-countdown, it is off again within a second.
                for (i in 30 downTo 1) {
                    getCodeText.set("${i}s后重试")
                    getCodeEnable.set(false)
                    delay(1000)
                }
                getCodeText.set("重新获取")
                getCodeEnable.set(true)
            }
        }, {
            appContext.showToast(it.errorMsg)

        }, false)
    }

    /**
     * 登录注册
     */
    fun doLogin() {
        // saveToken runs on the response inside the request block, so the token is stored before
        // the success callback starts the IM login.
        request({
            apiService.login(
                buildRequestBody(JSONObject().put("phoneNum", mobile.get())
                    .put("phoneCode", verCode.get()))
            ).saveToken()
        }, {
            // memberIsInc is copied from the response onto memberModel because only memberModel is
            // passed on and ends up in the success state.
            it.memberModel.memberIsInc = it.memberIsInc
            onRecvUserSig(it.memberModel)
        }, {
            //登录失败更新状态
            val loginState = UpdateUiState<LoginMemberBean>(isSuccess = false, error = it)
            // An HTTP failure skips the IM login and posts the AppException straight to
            // loginState.
            this.loginState.postValue(loginState)
        }, false)
    }

    /**
     * Exchanges a WeChat code for a token result and delivers it as a one-shot event. No error
     * callback is passed, so a failure posts nothing here.
     */
    fun wxCode2Token(wxCode: String) {
        request({
            apiService.wxCode2Token(
                buildRequestBody(JSONObject().put("wxCode", wxCode))
            )
        }, {
            wxCode2TokenResult.postValue(it)
        }, isShowDialog = false)
    }

    /**
     * Same flow as doLogin, but the body carries only the WeChat code.
     */
    fun doWxLogin(wxCode: String) {
        request({
            apiService.doWxLogin(
                buildRequestBody(JSONObject().put("wxCode", wxCode))
            ).saveToken()
        }, {
            it.memberModel.memberIsInc = it.memberIsInc
            onRecvUserSig(it.memberModel)
        }, {
            //登录失败更新状态
            val loginState = UpdateUiState<LoginMemberBean>(isSuccess = false, error = it)
            this.loginState.postValue(loginState)
        }, false)
    }

    /**
     * Same flow as doLogin, with the invite code added to the body.
     */
    fun doRegister() {
        request({
            apiService.doRegister(
                buildRequestBody(JSONObject().put("phoneNum", mobile.get())
                    .put("phoneCode", verCode.get())
                    .put("inviteCode", inviteCode.get()))
            ).saveToken()
        }, {
            it.memberModel.memberIsInc = it.memberIsInc
            onRecvUserSig(it.memberModel)
        }, {
            //登录失败更新状态
            val loginState = UpdateUiState<LoginMemberBean>(isSuccess = false, error = it)
            this.loginState.postValue(loginState)
        }, false)
    }

    fun doWxRegister(wxCode: String) {
        request({
            // Calls the same doWxLogin endpoint as doWxLogin, with the phone number, SMS code and
            // invite code added next to the WeChat code.
            apiService.doWxLogin(
                buildRequestBody(JSONObject().put("wxCode", wxCode)
                    .put("phoneNum", mobile.get())
                    .put("phoneCode", verCode.get())
                    .put("inviteCode", inviteCode.get()))
            ).saveToken()
        }, {
            it.memberModel.memberIsInc = it.memberIsInc
            onRecvUserSig(it.memberModel)
        }, {
            //登录失败更新状态
            val loginState = UpdateUiState<LoginMemberBean>(isSuccess = false, error = it)
            this.loginState.postValue(loginState)
        }, false)
    }

    /**
     * 登录IM，成功后保存用户信息
     */
    private fun onRecvUserSig(memberBean: LoginMemberBean) {
        // Logs into IM with the member id, as a string, as the account and the server-issued
        // userSig.
        V2TIMManager.getInstance().login(
            memberBean.id.toString(), // 用户帐号
            memberBean.userSig, // userSig
            object : V2TIMCallback {
                override fun onSuccess() {
                    val loginState = UpdateUiState<LoginMemberBean>(
                        isSuccess = true,
                        data = memberBean
                    )
                    // The user is saved and auto-login is switched off before the success state is
                    // posted, so observers reacting to it find the user already stored.
                    memberBean.saveUser()
                    CacheUtil.setAutoLogin(false)
                    this@LoginViewModel.loginState.postValue(loginState)
                }

                override fun onError(code: Int, desc: String?) {
                    val loginState = UpdateUiState<LoginMemberBean>(
                        isSuccess = false,
                        error = AppException(code, timError2Str(code, desc))
                    )
                    this@LoginViewModel.loginState.postValue(loginState)
                }
            })

    }

    fun cancelDeleteAccount() {
        // Sends only the phone number. No isShowDialog value is given, so request uses its
        // default.
        request(
            { apiService.cancelDeleteAccount(buildRequestBody(JSONObject().put("phoneNum", mobile.get()))) },
            { cancelDeleteAccountResult.postValue(UpdateUiState(data = true)) },
            { cancelDeleteAccountResult.postValue(UpdateUiState(isSuccess = false, error = it)) }
        )
    }

    /**
     * 手机号 验证码输入框监听器
     */
    inner class FrameTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Reads all three fields again and ignores s, so one watcher can serve every input.
            // For example, a non-empty mobile, a 4-character image code and a 5-character SMS code
            // enable the code button but not login.
            if (mobile.get().isNotEmpty() && imgCode.get().length == 4) {
                doLoginEnable.set(verCode.get().length == 6)
                getCodeEnable.set(true)
            } else {
                getCodeEnable.set(false)
                doLoginEnable.set(false)
            }
        }

        /**
         * No-op; only afterTextChanged matters.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
