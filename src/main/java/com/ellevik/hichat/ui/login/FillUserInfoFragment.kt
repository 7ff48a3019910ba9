/*
 * Collects profile details after login: avatar, gender, nickname, age and a city/area choice,
 * prefilled from a member bean passed in the arguments. Picking an avatar opens a single-image
 * gallery with a square crop; onActivityResult uploads the cropped file, and the upload observer
 * puts the returned URL in the avatar view's tag, which the confirm button checks. lazyLoadData
 * sets the default location and requests the city list, which the city picker needs before it
 * opens. A successful edit refreshes the shared user info, opens MainActivity and finishes the
 * host activity.
 */
package com.ellevik.hichat.ui.login

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer

import com.google.android.material.textfield.TextInputEditText
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.LoginMemberBean
import com.ellevik.hichat.data.bean.ProvinceBean
import com.ellevik.hichat.databinding.FragmentFillUserInfoBinding
import com.ellevik.hichat.ext.checkBlank
import com.ellevik.hichat.ext.init
import com.ellevik.hichat.ext.showMessage
import com.ellevik.hichat.ui.MainActivity
import com.ellevik.hichat.ui.base.BaseDbFragment
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.GlideUtil
import com.ellevik.hichat.util.InputLengthFilter
import com.ellevik.hichat.util.OptionsPickUtil
import com.ellevik.hichat.util.PictureSelectorGlideEngine
import com.ellevik.hichat.widget.SettingItemView
import com.ellevik.jetpackmvvm.ext.parseState
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.putExtras

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import org.jaaksi.pickerview.dataset.PickViewString
import org.jaaksi.pickerview.picker.OptionPicker

class FillUserInfoFragment : BaseDbFragment<FillUserInfoViewModel, FragmentFillUserInfoBinding>() {

    /**
     * Null when the arguments lack the bean, in which case the fields below keep their defaults.
     */
    private var mMemberBean: LoginMemberBean? = null
    private var mAvatarUrl: String = ""
    /**
     * Compared as a plain string: switchGender matches only the exact male value, and the confirm
     * button rejects a value equal to "gender_type_unknown" ignoring case.
     */
    private var mGender: String = "Gender_Type_Female"
    private var mNickName: String = ""
    /**
     * The default of 1 matches the first entry of mAgeList.
     */
    private var mAge: Int = 1
    private var mCityName: String = "北京市"
    private var mAreaName: String = "全市区"

    /**
     * Must be assigned in lazyLoadData before the city picker or the confirm button reads it;
     * slots 0 to 2 are the three picker columns, and slots 1 and 2 are sent as the city and area
     * values.
     */
    private lateinit var mSelectPos: Array<String>

    /**
     * Filled in initView with ids 1 to 100, where each id equals the age it labels.
     */
    private var mAgeList: MutableList<PickViewString> = mutableListOf()
    /**
     * Stays null until cityListResult delivers; while null, tapping the city row does nothing.
     */
    private var mCityList: List<ProvinceBean>? = null

    override fun layoutId(): Int {
        return R.layout.fragment_fill_user_info
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.apply {
            mMemberBean = getParcelable(EXTRA_LOGIN_MEMBER_BEAN)
        }
        offsetStatusBar()
        with(requireView().findViewById<Toolbar>(R.id.toolbar)) {
            init("完善个人资料")
        }

        // A fresh list is built on every initView, so recreating the view always leaves exactly
        // 100 entries and no duplicates.
        mAgeList = mutableListOf()
        for (index in 1..100) {
            mAgeList.add(PickViewString(index, "${index}岁"))
        }

        // Only avatar, gender, nickname and age come from the bean; city and area keep their
        // defaults.
        mMemberBean?.apply {
            mAvatarUrl = headImgUrl
            mGender = sex
            mNickName = nickName
            mAge = age
        }

        // Only the image is drawn here; the view's tag, which the confirm check reads, is set only
        // by a successful upload.
        GlideUtil.loadAvatar(mActivity, mAvatarUrl, requireView().findViewById<CircleImageView>(R.id.iv_avatar))

        switchGender(mGender)

        requireView().findViewById<TextInputEditText>(R.id.et_nick_name).setText(mNickName)
        requireView().findViewById<SettingItemView>(R.id.siv_age).subTitle = "${mAge}岁"

        // Caps nickname input at 20 using InputLengthFilter's own counting rule.
        requireView().findViewById<TextInputEditText>(R.id.et_nick_name).filters = arrayOf(InputLengthFilter(20))

        requireView().findViewById<ConstraintLayout>(R.id.cl_boy).clickNoRepeat {
            switchGender("Gender_Type_Male")
        }

        requireView().findViewById<ConstraintLayout>(R.id.cl_girl).clickNoRepeat {
            switchGender("Gender_Type_Female")
        }

        requireView().findViewById<CircleImageView>(R.id.iv_avatar).clickNoRepeat {
            // 进入相册
            PictureSelector.create(this@FillUserInfoFragment)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .imageEngine(PictureSelectorGlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.SINGLE)//多选 or 单选
                    .withAspectRatio(1, 1)
                    .isEnableCrop(true)
                    .rotateEnabled(false)
                    .isSingleDirectReturn(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
        }

        requireView().findViewById<SettingItemView>(R.id.siv_age).clickNoRepeat {
            // A one-column picker whose selected index maps back into mAgeList, so index 17 gives
            // an age of 18.
            val pickView = OptionsPickUtil.getPickerView(mActivity, 1, "", 16, 14, OptionPicker.OnOptionSelectListener { picker, position, values ->
                requireView().findViewById<SettingItemView>(R.id.siv_age).subTitle = values[0].value
                mAge = mAgeList[position[0]].id
            })
            pickView.setData(mAgeList)

            // Preselects by matching the shown subtitle text against entry values, so the subtitle
            // must keep the same format as the labels built in initView.
            pickView.setSelectedWithValues(requireView().findViewById<SettingItemView>(R.id.siv_age).subTitle)

            pickView.show()
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_city).setOnClickListener {
            // Needs both an attached activity and a loaded city list; the three-column picker
            // works over cityList.
            activity?.let { fragmentActivity ->
                mCityList?.let { cityList ->
                    val pickView = OptionsPickUtil.getPickerView(fragmentActivity, 3, "", 16, 14, OptionPicker.OnOptionSelectListener { picker, position, values ->
                        mSelectPos[0] = values[0].value
                        // Values from the picker are stored as the ids sent on confirm, while the
                        // char sequences below are the display names.
                        mSelectPos[1] = values[1].value
                        mSelectPos[2] = values[2].value

                        mCityName = values[1].charSequence.toString()
                        mAreaName = values[2].charSequence.toString()

                        requireView().findViewById<TextView>(R.id.tv_city).text = "${mCityName}${mAreaName}"
                    })
                    pickView.setData(cityList)

                    // Reopens the picker on the last chosen (or default) location.
                    pickView.setSelectedWithValues(mSelectPos[0], mSelectPos[1], mSelectPos[2])

                    pickView.show()
                }
            }
        }

        requireView().findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // Blocks submission when no avatar URL has been stored in the tag, whether it is null
            // or a blank string.
            if (requireView().findViewById<CircleImageView>(R.id.iv_avatar).tag == null || (requireView().findViewById<CircleImageView>(R.id.iv_avatar).tag is String && (requireView().findViewById<CircleImageView>(R.id.iv_avatar).tag as String).isBlank())) {
                showMessage("请先上传头像再进行操作")
            } else if (mGender.toLowerCase() == "gender_type_unknown") {
                showMessage("请先选择性别再进行操作")
            } else {
                // Goes ahead only when checkBlank returns non-null for the nickname field;
                // otherwise checkBlank handles the blank case with the given prompt.
                if (requireView().findViewById<TextInputEditText>(R.id.et_nick_name).checkBlank(this@FillUserInfoFragment, "请填写您的昵称") != null) {
                    // Arguments go in the order gender, nickname, age, city value, city name, area
                    // value, area name.
                    mViewModel.editUserInfo(
                            mGender,
                            requireView().findViewById<TextInputEditText>(R.id.et_nick_name).text.toString(),
                            mAge,
                            mSelectPos[1],
                            mCityName,
                            mSelectPos[2],
                            mAreaName
                    )
                }
            }
        }
    }

    override fun lazyLoadData() {
        // Loaded before loadCity is requested, so the default selection is in place whenever the
        // city picker opens.
        mSelectPos = resources.getStringArray(R.array.default_location)

        mViewModel.loadCity()

    }

    /**
     * 切换性别
     * */
    private fun switchGender(gender: String) {
        mGender = gender

        // Any value other than the exact male string, including the unknown value, gets the female
        // styling.
        if (mGender == "Gender_Type_Male") {
            requireView().findViewById<ConstraintLayout>(R.id.cl_boy).setBackgroundResource(R.drawable.shape_gender_boy_check)
            requireView().findViewById<ImageView>(R.id.iv_boy).setImageResource(R.mipmap.gender_boy_check)
            requireView().findViewById<ConstraintLayout>(R.id.cl_girl).setBackgroundResource(R.drawable.shape_gender_girl)
            requireView().findViewById<ImageView>(R.id.iv_girl).setImageResource(R.mipmap.gender_girl)


            // Text colours are updated only while the fragment is attached to an activity.
            activity?.apply {
                requireView().findViewById<TextView>(R.id.tv_boy).setTextColor(getColor(R.color.colorWhite))
                requireView().findViewById<TextView>(R.id.tv_girl).setTextColor(getColor(R.color.colorGirl))
            }

        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_boy).setBackgroundResource(R.drawable.shape_gender_boy)
            requireView().findViewById<ImageView>(R.id.iv_boy).setImageResource(R.mipmap.gender_boy)
            requireView().findViewById<ConstraintLayout>(R.id.cl_girl).setBackgroundResource(R.drawable.shape_gender_girl_check)
            requireView().findViewById<ImageView>(R.id.iv_girl).setImageResource(R.mipmap.gender_girl_check)


            activity?.apply {
                requireView().findViewById<TextView>(R.id.tv_boy).setTextColor(getColor(R.color.colorBoy))
                requireView().findViewById<TextView>(R.id.tv_girl).setTextColor(getColor(R.color.colorWhite))
            }

        }
    }

    override fun createObserver() {
        mViewModel.apply {
            uploadAvatarResult.observe(
                    viewLifecycleOwner,
                    Observer { resultState ->
                        parseState(
                                resultState,
                                {
                                    // Uploading updates the cached user, so the shared user info
                                    // is refreshed from the cache.
                                    appViewModel.userInfo.postValue(CacheUtil.getUser())

                                    activity?.let {
                                        // The tag holds the new URL for the confirm check; if the
                                        // cache has no URL, the tag is null and the check still
                                        // fails.
                                        requireView().findViewById<CircleImageView>(R.id.iv_avatar).tag = CacheUtil.getUser()?.headImgUrl
                                        // A null cached URL becomes an empty string for the image
                                        // load.
                                        PictureSelectorGlideEngine.createGlideEngine().loadImage(it, CacheUtil.getUser()?.headImgUrl
                                                ?: "", requireView().findViewById<CircleImageView>(R.id.iv_avatar))
                                    }

                                },
                                {
                                    showMessage(it.errorMsg)
                                }
                        )
                    }
            )

            cityListResult.observe(
                    viewLifecycleOwner,
                    Observer {
                        // Kept for the city picker, whether or not the result is empty.
                        mCityList = it
                        // The city group is hidden when the list is null or empty; it is never
                        // shown again here.
                        if (mCityList == null || mCityList!!.isEmpty()) {
                            requireView().findViewById<Group>(R.id.group_city).visibility = View.GONE
                        }
                    }
            )

            editResult.observe(viewLifecycleOwner, Observer {
                parseState(it, {
                    // The edit updates the cached user, so the shared user info is pushed from the
                    // cache before leaving.
                    appViewModel.userInfo.postValue(CacheUtil.getUser())
                    // The loading indicator is hidden before moving to MainActivity and finishing
                    // the host activity.
                    hideLoading()
                    this@FillUserInfoFragment.startActivity(Intent(this@FillUserInfoFragment.context, MainActivity::class.java).putExtras())
                    activity?.finish()
                }, {
                    showMessage(it.errorMsg)
                })

            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, so the avatar stays unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 使用裁剪后的图片上传头像
                    val localMediaList = PictureSelector.obtainMultipleResult(data)

                    localMediaList?.apply {
                        if (isNotEmpty()) {
                            // Single selection with cropping enabled means the first item's crop
                            // path is the file to upload.
                            mViewModel.uploadAvatar(File(this[0].cutPath))
                        }
                    }


                }
            }
        }
    }


    companion object {
        /**
         * Argument key under which initView reads the member bean.
         */
        const val EXTRA_LOGIN_MEMBER_BEAN = "login_member_bean"
    }
}
