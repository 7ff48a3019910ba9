/*
 * Lets the member edit their own profile: avatar, nickname, gender, age, city and area, and
 * signature. initView reads a MemberData parcel from the intent and fills each SettingItemView
 * row. Each row's click opens a picker or dialog. Confirming it writes the new text into the row
 * and calls PersonalViewModel.editUserInfo with only that field. The avatar is picked through
 * PictureSelector, and the cropped file is uploaded from onActivityResult. createObserver turns
 * the upload and edit results into a refreshed avatar or toast, and republishes the cached user
 * through appViewModel. It also stores the city list requested in initData, which the city picker
 * needs before it will open.
 */
package com.ellevik.hichat.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.utils.MDUtil.textChanged
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.ProvinceBean
import com.ellevik.hichat.data.bean.member.MemberBasicBean
import com.ellevik.hichat.data.bean.member.MemberData
import com.ellevik.hichat.databinding.ActivityPersonalBinding
import com.ellevik.hichat.ext.gender2Str
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showInput
import com.ellevik.hichat.ext.str2Gender
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.GlideUtil
import com.ellevik.hichat.util.InputLengthFilter
import com.ellevik.hichat.util.OptionsPickUtil
import com.ellevik.hichat.util.PictureSelectorGlideEngine
import com.ellevik.hichat.widget.SettingItemView
import com.ellevik.jetpackmvvm.ext.parseState
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import org.jaaksi.pickerview.dataset.OptionDataSet
import org.jaaksi.pickerview.dataset.PickViewString
import org.jaaksi.pickerview.picker.OptionPicker

class PersonalActivity : BaseDbActivity<PersonalViewModel, ActivityPersonalBinding>() {

    /**
     * Assigned in initView only after the intent extra is confirmed non-null, and read by
     * showPersonalInfo right after.
     */
    private lateinit var mBasicBean: MemberBasicBean

    /**
     * Stays null until cityListResult emits, and the city row ignores clicks while it is null.
     */
    private var mCityList: List<ProvinceBean>? = null

    // Province, city and area codes selected in the city picker
    private lateinit var mSelectPos: Array<String?>
    /**
     * Default city and area labels, replaced in showPersonalInfo when the member has non-blank
     * texts; the two are joined to form the city row's subtitle.
     */
    private var mCityName = "北京市"
    private var mAreaName = "全市区"

    /**
     * Rebuilt in showPersonalInfo with ids 1 to 100, so a picker position maps back to an id
     * through this list.
     */
    private var mAgeList: MutableList<PickViewString> = mutableListOf()

    override fun initView(savedInstanceState: Bundle?) {
        // Without this parcel the activity finishes at once, before mBasicBean is set or any click
        // handler is registered.
        val memberData: MemberData? = intent.getParcelableExtra("member_data")
        val toolBar = findViewById<Toolbar>(R.id.toolbar)
        toolBar.initClose("编辑个人信息") {
            finish()
        }
        if (null == memberData) {
            finish()
            return
        }
        mBasicBean = memberData.memberForBasicModel
        showPersonalInfo()

        // Single image, square crop, no rotation, returning straight after selection; the result
        // comes back in onActivityResult under CHOOSE_REQUEST.
        findViewById<CircleImageView>(R.id.iv_avatar).clickNoRepeat {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .withAspectRatio(1, 1)
                .isEnableCrop(true)
                .rotateEnabled(false)
                .isSingleDirectReturn(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

        findViewById<SettingItemView>(R.id.siv_user_name).clickNoRepeat {
            // Input is capped at 20 characters by InputLengthFilter. The row shows the new
            // nickname immediately, before editResult reports success or failure.
            showInput(
                title = "修改昵称",
                hint = "请输入昵称",
                preFill = findViewById<SettingItemView>(R.id.siv_user_name).subTitle,
                inputFilter = InputLengthFilter(20)
            ) { _, input ->
                findViewById<SettingItemView>(R.id.siv_user_name).subTitle = input.toString()
                mViewModel.editUserInfo(nickName = input.toString())
            }
        }
        findViewById<SettingItemView>(R.id.siv_gender).clickNoRepeat {
            val optionPicker =
                OptionsPickUtil.getPickerView(this, 1, "", 16, 14) { _: OptionPicker, _: IntArray, items: Array<OptionDataSet> ->
                    findViewById<SettingItemView>(R.id.siv_gender).subTitle = items[0].value
                    // The label written to the row is parsed back with str2Gender, so the picker
                    // labels must be strings str2Gender understands.
                    mViewModel.editUserInfo(gender = findViewById<SettingItemView>(R.id.siv_gender).subTitle.str2Gender())
                }
            optionPicker.setData(
                mutableListOf(
                    PickViewString(0, "男"),
                    PickViewString(1, "女")
                )
            )
            // Preselects by matching the row's current text against the picker labels.
            optionPicker.setSelectedWithValues(findViewById<SettingItemView>(R.id.siv_gender).subTitle)
            optionPicker.show()
        }
        findViewById<SettingItemView>(R.id.siv_age).clickNoRepeat {
            val optionPicker =
                OptionsPickUtil.getPickerView(this, 1, "", 16, 14) { _: OptionPicker, positions: IntArray, items: Array<OptionDataSet> ->
                    findViewById<SettingItemView>(R.id.siv_age).subTitle = items[0].value
                    // positions[0] indexes mAgeList; e.g. the third entry, position 2, has id 3
                    // and label "3岁", so age 3 is sent.
                    mViewModel.editUserInfo(age = mAgeList[positions[0]].id)
                }
            optionPicker.setData(mAgeList)
            // The subtitle set in showPersonalInfo uses the same "<n>岁" form as the labels, so the
            // current age is preselected.
            optionPicker.setSelectedWithValues(findViewById<SettingItemView>(R.id.siv_age).subTitle)
            optionPicker.show()
        }
        findViewById<SettingItemView>(R.id.siv_city).clickNoRepeat {
            // Does nothing until the city list has loaded.
            mCityList?.let {
                val optionPicker =
                    OptionsPickUtil.getPickerView(this, 3, "", 16, 14) { _: OptionPicker, _: IntArray, items: Array<OptionDataSet> ->
                        mSelectPos[0] = items[0].value
                        mSelectPos[1] = items[1].value
                        mSelectPos[2] = items[2].value
                        mCityName = items[1].charSequence.toString()
                        mAreaName = items[2].charSequence.toString()
                        findViewById<SettingItemView>(R.id.siv_city).subTitle = mCityName + mAreaName
                        // Only city and area codes and names are sent; the province value stays
                        // local and is used just for preselection.
                        mViewModel.editUserInfo(
                            cityCode = mSelectPos[1],
                            cityName = mCityName,
                            areaCode = mSelectPos[2],
                            areaName = mAreaName
                        )
                    }
                optionPicker.setData(it)
                // Preselects with the codes from showPersonalInfo or from the last pick.
                optionPicker.setSelectedWithValues(mSelectPos[0], mSelectPos[1], mSelectPos[2])
                optionPicker.show()
            }
        }

        findViewById<SettingItemView>(R.id.siv_signature).clickNoRepeat {
            // Binding the sheet to the activity's lifecycle ties its dismissal to the activity.
            MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                lifecycleOwner(this@PersonalActivity)
                title(text = "编辑个人签名")
                cornerRadius(10f)
                customView(R.layout.layout_multi_line_input)
                val edtContent = getCustomView().findViewById<EditText>(R.id.et_input_content)

                edtContent.hint = "请输入个人签名"
                // Prefills only a non-blank signature, leaving the hint visible otherwise.
                if (this@PersonalActivity.findViewById<SettingItemView>(R.id.siv_signature).subTitle.isNotBlank()) edtContent.setText(
                    this@PersonalActivity.findViewById<SettingItemView>(R.id.siv_signature).subTitle
                )
                edtContent.requestFocus()
                val inputManager =
                    windowContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(edtContent, InputMethodManager.SHOW_IMPLICIT)
                // Each edit toggles the confirm button, and an empty field disables it.
                edtContent.textChanged { input ->
                    setActionButtonEnabled(WhichButton.POSITIVE, input.isNotEmpty())
                }
                positiveButton(text = "确定")
                negativeButton(text = "取消")
                // On confirm the row text and the server value both take the field's current text.
                positiveButton {
                    this@PersonalActivity.findViewById<SettingItemView>(R.id.siv_signature).subTitle = edtContent.text.toString()
                    mViewModel.editUserInfo(signature = edtContent.text.toString())
                }
                getActionButton(WhichButton.POSITIVE).updateTextColor(getColor(R.color.colorPrimary))
                getActionButton(WhichButton.NEGATIVE).updateTextColor(getColor(R.color.colorSecondText))
            }

        }

    }

    /**
     * Resets the picker selection from the default_location resource, then overrides it and the
     * labels with whatever non-blank values the member has. It also builds the age options.
     */
    private fun showPersonalInfo() {
        // Must run before the overrides below, since they write into this array.
        mSelectPos = resources.getStringArray(R.array.default_location)

        GlideUtil.loadAvatar(this, mBasicBean.headImgUrl, findViewById<CircleImageView>(R.id.iv_avatar))
        findViewById<SettingItemView>(R.id.siv_user_name).subTitle = mBasicBean.nickName
        findViewById<SettingItemView>(R.id.siv_gender).subTitle = mBasicBean.sex.gender2Str()
        findViewById<SettingItemView>(R.id.siv_age).subTitle = "${mBasicBean.age}岁"
        mBasicBean.cityText.let { if (it.isNotBlank()) mCityName = it }
        mBasicBean.cityCode.let {
            if (it.isNotBlank()) {
                // The province value is the first two characters of the city code; e.g. a city
                // code beginning "11" gives province "11". This assumes a non-blank city code has
                // at least two characters.
                mSelectPos[0] = it.substring(0, 2)
                mSelectPos[1] = mBasicBean.cityCode
            }
        }
        mBasicBean.areaText.let { if (it.isNotBlank()) mAreaName = it }
        mBasicBean.areaCode.let { if (it.isNotBlank()) mSelectPos[2] = mBasicBean.areaCode }
        findViewById<SettingItemView>(R.id.siv_city).subTitle = mCityName + mAreaName
        findViewById<SettingItemView>(R.id.siv_signature).subTitle = mBasicBean.personSignText
        mAgeList = mutableListOf()
        // Ages 1 to 100 inclusive, each id equal to its age.
        for (i in 1..100) {
            mAgeList.add(PickViewString(i, "${i}岁"))
        }
    }

    override fun initData() {
        // Fills mCityList through cityListResult.
        mViewModel.loadCity()
    }

    override fun createObserver() {
        // On success the avatar is reloaded from the returned URL, and the cached user is posted
        // so other observers of appViewModel.userInfo see the change.
        mViewModel.uploadAvatarResult.observe(this) { result ->
            parseState(result, {
                GlideUtil.loadAvatar(this, it.headImgUrl, findViewById<CircleImageView>(R.id.iv_avatar))
                appViewModel.userInfo.postValue(CacheUtil.getUser())
            }, {
                showErrMessage(it)
            })
        }
        // Shared by every editUserInfo call, whichever field changed.
        mViewModel.editResult.observe(this) { result ->
            parseState(result, {
                showToast("修改成功")
                appViewModel.userInfo.postValue(CacheUtil.getUser())
            }, {
                showErrMessage(it)
            })
        }
        mViewModel.cityListResult.observe(this) {
            mCityList = it
        }
    }

    override fun layoutId(): Int = R.layout.activity_personal

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val list = PictureSelector.obtainMultipleResult(data)
                // cutPath is used because cropping is enabled; an empty result list uploads
                // nothing.
                if (list.isNotEmpty()) mViewModel.uploadAvatar(File(list[0].cutPath))
            }
        }
    }

}
