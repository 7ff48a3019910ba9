/*
 * Collects an avatar image and a name for a new group, uploads the avatar, then opens
 * ContactsActivity in create-group mode carrying a GroupInfo. Tapping the avatar opens a
 * single-image gallery with a square crop, and onActivityResult stores the cropped file and shows
 * it. Confirm checks the inputs, then either asks the view model to upload the file or, if an
 * uploaded avatar is already held, goes straight to doConfirm. The uploadRes observer stores the
 * uploaded avatar value and the current name, then calls doConfirm, so the contacts screen opens
 * only after a successful upload.
 */
package com.ellevik.hichat.ui.chatgroup

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo
import com.ellevik.hichat.R
import com.ellevik.hichat.databinding.ActivityNewChatGroupBinding
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.isBlank
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.ui.contacts.ContactsActivity
import com.ellevik.hichat.ui.contacts.ContactsFragment
import com.ellevik.hichat.util.GlideUtil
import com.ellevik.hichat.util.InputLengthFilter
import com.ellevik.hichat.util.PictureSelectorGlideEngine
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.util.putExtras
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File

class NewChatGroupActivity :
    BaseDbActivity<NewChatGroupViewModel, ActivityNewChatGroupBinding>() {

    /**
     * This holds the cropped file of the last picked image. It stays null until a picture is
     * chosen, and confirm refuses to go on while it is null.
     */
    private var mAvatarFile: File? = null
    /**
     * This and mChatGroupName are set only after a successful upload. Once both are non-blank,
     * later taps skip the upload and reuse the avatar, until a new one is picked, with the name
     * read from the field again.
     */
    var mChatGroupAvatar: String? = null
    var mChatGroupName: String? = null

    override fun layoutId(): Int = R.layout.activity_new_chat_group

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Toolbar>(R.id.toolbar).initClose("创建群聊") {
            finish()
        }
        (findViewById<TextInputEditText>(R.id.et_chat_group_name)).filters =
            arrayOf<InputFilter>(InputLengthFilter(20))
        // The picker allows one image, with a 1:1 crop and rotation off. isSingleDirectReturn
        // returns as soon as the single image is chosen, and the result comes back in
        // onActivityResult under CHOOSE_REQUEST.
        findViewById<CircleImageView>(R.id.iv_chat_group_avatar).setOnClickListener {
            PictureSelector.create(this@NewChatGroupActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureSelectorGlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .withAspectRatio(1, 1)
                .isEnableCrop(true)
                .rotateEnabled(false)
                .isSingleDirectReturn(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

        // The checks run in a fixed order, avatar first and then name, so only the first missing
        // input is reported.
        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            if (mAvatarFile == null) {
                showToast("请先修改群聊头像")
                return@setOnClickListener
            }
            if (findViewById<TextInputEditText>(R.id.et_chat_group_name).isBlank()) {
                showToast("请先填写群聊名称")
                return@setOnClickListener
            }
            // For example, on the first tap with an avatar and the name "Team" set,
            // mChatGroupAvatar is null, so the file is uploaded. On a later tap, after the user
            // has changed the name to "Team2", the upload is skipped and "Team2" is sent.
            if (mChatGroupAvatar.isNullOrBlank() || mChatGroupName.isNullOrBlank()) {
                // The !! cannot fail, because a null mAvatarFile already returned above.
                mViewModel.uploadAvatar(listOf(mAvatarFile!!))
            } else {
                mChatGroupName = findViewById<TextInputEditText>(R.id.et_chat_group_name).text.toString()
                doConfirm()
            }
        }

    }

    override fun createObserver() {
        mViewModel.uploadRes.observe(this, Observer { resultState ->
            parseState(resultState, {
                // Only the success branch is handled here, and it receives the uploaded avatar
                // value as it. Failures are left to parseState's default handling.
                mChatGroupAvatar = it
                mChatGroupName = findViewById<TextInputEditText>(R.id.et_chat_group_name).text.toString()
                doConfirm()
            })
        })
    }

    /**
     * The same name is used for both groupName and chatName. The group type is always "Public",
     * and faceUrl is the uploaded avatar value.
     */
    private fun doConfirm() {
        startActivity(
            Intent(this, ContactsActivity::class.java).putExtras(
                "page_type" to ContactsFragment.PAGE_TYPE_CREATE_CHAT_GROUP,
                "chat_group_info" to GroupInfo().apply {
                    groupName = mChatGroupName
                    chatName = mChatGroupName
                    groupType = "Public"
                    faceUrl = mChatGroupAvatar
                })
        )
    }


    /**
     * Only a RESULT_OK reply to CHOOSE_REQUEST is handled. A cancelled pick leaves the previous
     * file and avatar as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.isNotEmpty()) {
                        // cutPath is the path of the cropped image, since cropping is enabled for
                        // this picker.
                        mAvatarFile = File(selectList[0].cutPath)
                        // Clearing the uploaded avatar makes the next confirm upload the newly
                        // picked file instead of reusing the old one.
                        mChatGroupAvatar = null
                        GlideUtil.loadImgPath(
                            this,
                            selectList[0].cutPath,
                            findViewById<CircleImageView>(R.id.iv_chat_group_avatar)
                        )
                    }
                }
            }
        }
    }

}
