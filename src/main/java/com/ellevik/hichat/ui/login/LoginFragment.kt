/*
 * Drives one screen that serves phone login, phone registration and binding a phone to a WeChat
 * account, with the mode chosen by the "page_type" argument. initView reads the mode and the
 * WeChat code and sets titles, visibility and click handlers. Buttons call LoginViewModel actions,
 * and createObserver reacts to their LiveData results by navigating, showing errors or refreshing
 * the image code. A WeChat sign-in whose code is not yet linked reopens this same fragment in
 * WeChat-register mode, carrying that code. The clause text, both inline and in the dialog, is
 * built by splitting a string resource on the 《》 brackets.
 */
package com.ellevik.hichat.ui.login

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.ellevik.hichat.databinding.FragmentLoginBinding
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showMessage
import com.ellevik.hichat.ui.MainActivity
import com.ellevik.hichat.ui.base.BaseDbFragment
import com.ellevik.hichat.util.AppUtil
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.pay.WeiXinHelper
import com.ellevik.hichat.widget.CustomDialog
import com.ellevik.jetpackmvvm.network.ApiError
import com.ellevik.jetpackmvvm.ext.navigateAction
import com.ellevik.jetpackmvvm.ext.util.dp2px
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.ActivityMessenger
import com.ellevik.jetpackmvvm.util.logger.KLog
import com.ellevik.hichat.R

class LoginFragment : BaseDbFragment<LoginViewModel, FragmentLoginBinding>(){

    /**
     * Assigned at the start of initView and read later by the click handlers, the clause dialog
     * and the login-result observer.
     */
    lateinit var mPageType: String
    /**
     * Empty unless this screen was opened with a "wx_code" argument. In practice that is the
     * self-navigation done when a WeChat code has no linked account.
     */
    lateinit var mWxCode: String
   override fun initView(savedInstanceState: Bundle?) {

       // The elvis covers both a missing Bundle and a key stored with a null value. Either way the
       // screen falls back to plain login.
       mPageType = arguments?.getString("page_type", TYPE_LOGIN) ?: TYPE_LOGIN
       mWxCode = arguments?.getString("wx_code") ?: ""
       initClause()

       offsetStatusBar()

       mDatabind.vm = mViewModel

       // Pairs the toolbar title with the confirm button label. Any page type other than register
       // or login, TYPE_WX_REG included, gets the bind-phone wording.
       val toolbarTitle = when (mPageType) {
            TYPE_REGISTER -> "手机号注册" to "注册并登录"
           TYPE_LOGIN -> "手机号登录" to "验证登录"
            else -> "绑定手机号" to "绑定并登录"
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).initClose(toolbarTitle.first) {
            findNavController().navigateUp()
        }
        requireView().findViewById<Button>(R.id.btn_confirm).text = toolbarTitle.second

       // The invite group and the clause row are shown only in the register modes. This matches
       // the confirm handler, which checks the agreement box only in those modes.
       if (mPageType != TYPE_LOGIN){
           requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.group_invite).visibility = View.VISIBLE
           requireView().findViewById<LinearLayout>(R.id.activity_register_clause_layout).visibility = View.VISIBLE
       }else{
           requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.group_invite).visibility = View.GONE
           requireView().findViewById<LinearLayout>(R.id.activity_register_clause_layout).visibility = View.GONE
       }


       // Opens the WeChat sign-in. On success the loading dialog stays up while wxCode2Token runs,
       // and the wxCode2TokenResult observer decides what happens next.
       requireView().findViewById<ImageView>(R.id.iv_weChat_login).setOnClickListener {
           activity?.let {
               WeiXinHelper.getInstance(it)
                    .startWXLogin("YOUR_WX_APP_ID",AppUtil.getAppStateName(it),object : WeiXinHelper.OnWxHelperListener {
                        override fun onWxSuccess(wxCode: String) {
                            showLoading("正在登录...")
                            mViewModel.wxCode2Token(wxCode)
                        }

                        override fun onWxError(errCode: Int, errMsg: String?) {
                            showMessage(errMsg ?: "微信登录失败")
                        }

                        override fun onWxCancel() {
                            KLog.d("用户取消了微信登录")
                        }
                    })
           }
       }
       // Register modes require the agreement box to be ticked, and otherwise open the clause
       // dialog. That dialog's agree button starts the same request. Plain login skips the check.
       requireView().findViewById<Button>(R.id.btn_confirm).setOnClickListener {
           when (mPageType) {
               TYPE_REGISTER -> {
                   if (!requireView().findViewById<CheckBox>(R.id.cbAgreeProtocol).isChecked) showClauseDialog()
                   else {
                       showLoading()
                       mViewModel.doRegister()
                   }
               }
               TYPE_WX_REG -> {
                   if (!requireView().findViewById<CheckBox>(R.id.cbAgreeProtocol).isChecked) showClauseDialog()
                   else {
                       showLoading()
                       mViewModel.doWxRegister(mWxCode)
                   }
               }
               TYPE_LOGIN -> {
                   showLoading()
                   mViewModel.doLogin()
               }
           }
       }
    }

    /**
     * Builds a non-cancelable dialog showing the clause text with two tappable titles. Exit just
     * closes it, and agree closes it and runs the pending registration for the current page type.
     */
    private fun showClauseDialog() {
        val view = View.inflate(mActivity, R.layout.dialog_clause, null)
        val dialog = CustomDialog(mActivity,mActivity.dp2px(300),
                WindowManager.LayoutParams.WRAP_CONTENT,view, R.style.MD_Transparent)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val tvExit = view.findViewById<TextView>(R.id.tv_exit)
        val tvAgree = view.findViewById<TextView>(R.id.tv_agree)

        // The tip text holds two titles in 《》 that become links
        val tip = getString(R.string.str_clause_tip2)
        // The resource must hold exactly two 《》 titles. For example, "A《B》C《D》E" splits into [A,
        // B, C, D, E], giving text, title, text, title, text. With fewer brackets, the indexes up
        // to 4 throw.
        val split = tip.split("《","》")

        tvContent.append(split[0])

        // Splitting drops the brackets, so they are added back around each title before the link
        // span is applied.
        val agreeManual = "《${split[1]}》"
        val spAgreeManual = SpannableString(agreeManual)
        spAgreeManual.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                // The dialog is dismissed before navigating, so it does not stay over the web
                // page.
                dialog.dismiss()
                findNavController().navigateAction(R.id.action_loginFragment_to_webFragment)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorLink)
            }
        }, 0, agreeManual.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.append(spAgreeManual)
        tvContent.append(split[2])

        val privacyPolicy = "《${split[3]}》"
        val spPrivacyPolicy = SpannableString(privacyPolicy)
        spPrivacyPolicy.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                dialog.dismiss()
                // Unlike the first link, this one passes a "web_url" argument pointing at the
                // bundled privacy-policy asset.
                findNavController().navigateAction(R.id.action_loginFragment_to_webFragment, bundleOf("web_url" to "file:///android_asset/privacy_policy.html"))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorLink)
            }
        }, 0, privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.append(spPrivacyPolicy)
        tvContent.append(split[4])

        // A transparent highlight stops the tapped span from flashing a colored background.
        tvContent.highlightColor = resources.getColor(R.color.colorTransParent)
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan.onClick.
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        tvExit.clickNoRepeat {
            dialog.dismiss()
        }

        tvAgree.clickNoRepeat {
            dialog.dismiss()
            // The dialog is only opened from the register modes, so plain login needs no branch
            // here.
            when (mPageType) {
                TYPE_REGISTER -> {
                    showLoading()
                    mViewModel.doRegister()
                }
                TYPE_WX_REG -> {
                    showLoading()
                    mViewModel.doWxRegister(mWxCode)
                }
            }
        }

        // Non-cancelable, so the user must pick exit or agree rather than tapping outside or
        // pressing back.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Builds the inline clause line under the form using the same split-and-span scheme as the
     * dialog. Here the links navigate directly, since there is no dialog to dismiss.
     */
    private fun initClause() {
        // The tip text holds two titles in 《》 that become links
        val tip = getString(R.string.str_clause_tip)
        val split = tip.split("《","》")

        requireView().findViewById<TextView>(R.id.tv_clause).append(split[0])

        val agreeManual = "《${split[1]}》"
        val spAgreeManual = SpannableString(agreeManual)
        spAgreeManual.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                findNavController().navigateAction(R.id.action_loginFragment_to_webFragment)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorLink)
            }
        }, 0, agreeManual.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tv_clause).append(spAgreeManual)
        requireView().findViewById<TextView>(R.id.tv_clause).append(split[2])

        val privacyPolicy = "《${split[3]}》"
        val spPrivacyPolicy = SpannableString(privacyPolicy)
        spPrivacyPolicy.setSpan(object : ClickableSpan() {

            override fun onClick(widget: View) {
                findNavController().navigateAction(R.id.action_loginFragment_to_webFragment, bundleOf("web_url" to "file:///android_asset/privacy_policy.html"))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorLink)
            }
        }, 0, privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tv_clause).append(spPrivacyPolicy)

        requireView().findViewById<TextView>(R.id.tv_clause).highlightColor = resources.getColor(R.color.colorTransParent)

        requireView().findViewById<TextView>(R.id.tv_clause).movementMethod = LinkMovementMethod.getInstance()
    }
    override fun layoutId(): Int = R.layout.fragment_login

    override fun initData() {
        // Loads the image code shown on the form. It is requested again after every failed login.
        mViewModel.getSafeImgCode()
    }

    override fun createObserver() {
        mViewModel.run {
            safeImgResult.observe(viewLifecycleOwner, {
                // The result is Base64 image data. BitmapFactory returns null for bytes it cannot
                // decode, and setImageBitmap(null) then leaves the view empty.
                val decode = Base64.decode(it, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
                requireView().findViewById<ImageView>(R.id.iv_img_code).setImageBitmap(bitmap)
            })
            loginState.observe(viewLifecycleOwner, { resultState ->
                hideLoading()
                parseState(resultState, {
                    // Pushes the user that CacheUtil now holds to the shared app view model before
                    // leaving the screen.
                    appViewModel.userInfo.postValue(CacheUtil.getUser())

                    // Registrations always go on to fill in user info. A login goes straight to
                    // MainActivity only when memberIsInc is 0 and a head image URL exists;
                    // anything else also goes to fill in user info.
                    if (mPageType == TYPE_REGISTER || mPageType == TYPE_WX_REG) {
                        findNavController().navigateAction(R.id.action_loginFragment_to_fillUserInfoFragment, bundleOf("login_member_bean" to it))
                    } else if (it.memberIsInc == 0 && !it.headImgUrl.isNullOrEmpty()) {
                        ActivityMessenger.startActivity<MainActivity>(this@LoginFragment)
                        activity?.finish()
                    } else {
                        findNavController().navigateAction(R.id.action_loginFragment_to_fillUserInfoFragment, bundleOf("login_member_bean" to it))
                    }
                }, {
                    // Each failure refreshes the image code, so the user can retry without a stale
                    // image.
                    mViewModel.getSafeImgCode()
                    // A deleted-account error gets a dialog whose positive action undoes the
                    // deletion. Its result is handled by the cancelDeleteAccountResult observer.
                    if (it.errCode == ApiError.ERROR_ACCOUNT_DELETE.key) {
                        showMessage(message = it.errorMsg,
                                positiveAction = {
                                    mViewModel.cancelDeleteAccount()
                                })
                    } else {
                        showErrMessage(it)
                    }
                })
            })
            wxCode2TokenResult.observe(viewLifecycleOwner,{
                // An isLogin of 1 means the WeChat code maps to an existing account. The loading
                // dialog stays open through doWxLogin, since loginState hides it.
                if (it.isLogin == 1) {
                    mViewModel.doWxLogin(it.wxCode)
                } else {
                    hideLoading()
                    // Otherwise this fragment is opened again in WeChat-register mode with the
                    // code, so the user can bind a phone number.
                    findNavController().navigateAction(R.id.action_loginFragment_self, bundleOf("page_type" to TYPE_WX_REG, "wx_code" to it.wxCode))
                }
            })
            cancelDeleteAccountResult.observe(viewLifecycleOwner,{result ->
                parseState(result,{
                    // Undoing the deletion does not log the user in; the toast asks them to press
                    // the login button again.
                    mActivity.showToast("已撤销账号注销操作，请重新点击按钮登录")
                },{
                    showErrMessage(it)
                })
            })
        }
    }

    /**
     * The values accepted in the "page_type" argument, which initView compares against.
     */
    companion object{
        const val TYPE_LOGIN = "type_login"
        const val TYPE_REGISTER = "type_register"
        const val TYPE_WX_REG = "type_wx_register"
    }
}
