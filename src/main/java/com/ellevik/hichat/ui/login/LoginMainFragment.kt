/*
 * Shows the login entry screen and runs WeChat sign-in. Two buttons open the password login form
 * or the bundled privacy page, and the WeChat icon starts an authorization whose code goes to the
 * view model. Two observers continue the flow: the code-to-token result either starts the WeChat
 * login or opens registration, and the login state picks the profile page or the main screen.
 */
package com.ellevik.hichat.ui.login

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.LoginMemberBean
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showMessage
import com.ellevik.hichat.network.statecallback.UpdateUiState
import com.ellevik.hichat.ui.MainActivity
import com.ellevik.hichat.ui.base.BaseFragment
import com.ellevik.hichat.util.AppUtil
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.pay.WeiXinHelper
import com.ellevik.jetpackmvvm.ext.navigateAction
import com.ellevik.jetpackmvvm.network.ApiError
import com.ellevik.jetpackmvvm.util.ActivityMessenger
import com.ellevik.jetpackmvvm.util.logger.KLog

class LoginMainFragment : BaseFragment<LoginViewModel>() {

    override fun layoutId(): Int = R.layout.fragment_login_main

    override fun initView(savedInstanceState: Bundle?) {
        // Opens the shared login form in plain login mode; the same destination serves WeChat
        // registration under another page_type.
        requireView().findViewById<Button>(R.id.btn_to_login).setOnClickListener {
            findNavController().navigateAction(
                R.id.action_loginMainFragment_to_loginFragment,
                bundleOf("page_type" to LoginFragment.TYPE_LOGIN)
            )
        }

        // Registration starts at the bundled privacy policy page, shown with an agree control, not
        // at a form.
        requireView().findViewById<Button>(R.id.btn_to_register).setOnClickListener {
            findNavController().navigateAction(
                R.id.action_loginMainFragment_to_webFragment,
                bundleOf(
                    "show_agree" to true,
                    "web_url" to "file:///android_asset/privacy_policy.html"
                )
            )
        }

        requireView().findViewById<ImageView>(R.id.iv_weChat_login).setOnClickListener {
            activity?.let {
                WeiXinHelper.getInstance(it)
                    .startWXLogin("WX_APP_ID_PLACEHOLDER", AppUtil.getAppStateName(it), object :
                        WeiXinHelper.OnWxHelperListener {
                        override fun onWxSuccess(wxCode: String) {
                            showLoading("正在登录...")
                            mViewModel.wxCode2Token(wxCode)
                        }

                        // Uses a fixed failure text when no message comes back; no loading dialog
                        // is open yet, since it is shown only on success.
                        override fun onWxError(errorCode: Int, extMsg: String?) {
                            showMessage(extMsg ?: "微信登录失败")
                        }

                        override fun onWxCancel() {
                            KLog.d("用户取消了微信登录")
                        }
                    })
            }
        }
    }

    override fun createObserver() {
        mViewModel.wxCode2TokenResult.observe(viewLifecycleOwner) {
            // With isLogin equal to 1 the same WeChat code is sent to the login call and the
            // loading dialog stays up for the login state; any other value, 0 included, opens the
            // form in WeChat registration mode carrying the code.
            if (it.isLogin == 1) {
                mViewModel.doWxLogin(it.wxCode)
            } else {
                hideLoading()
                findNavController().navigateAction(
                    R.id.action_loginMainFragment_to_loginFragment,
                    bundleOf(
                        "page_type" to LoginFragment.TYPE_WX_REG,
                        "wx_code" to it.wxCode
                    )
                )
            }
        }
        mViewModel.loginState.observe(viewLifecycleOwner, object :
            Observer<UpdateUiState<LoginMemberBean>> {
            override fun onChanged(it: UpdateUiState<LoginMemberBean>) {
                hideLoading()
                parseState(it,
                    {
                        appViewModel.userInfo.postValue(CacheUtil.getUser())
                        // A nonzero memberIsInc or an avatar URL that is null or empty sends the
                        // user to complete the profile; only otherwise does login go straight to
                        // the main screen.
                        if (it.memberIsInc != 0 || it.headImgUrl.isNullOrEmpty()){
                            findNavController().navigateAction(
                                R.id.action_loginFragment_to_fillUserInfoFragment,
                                bundleOf("login_member_bean" to it)
                            )
                        }else{
                            ActivityMessenger.startActivity<MainActivity>(this@LoginMainFragment)
                            // The hosting activity is finished so Back does not return to it.
                            activity?.finish()
                        }
                    },
                    {
                        // An account pending deletion gets a dialog whose confirm button asks to
                        // cancel the deletion; all other errors use the generic error display.
                        if (it.errCode == ApiError.ERROR_ACCOUNT_DELETE.key){
                            showMessage(it.errorMsg, positiveAction = {
                                mViewModel.cancelDeleteAccount()
                            })
                        }else{
                            showErrMessage(it)
                        }

                    })
            }
        })
    }

}
