/*
 * Shows one conversation, one-to-one or group, using the Tencent IM UIKit ChatLayout, and connects
 * its callbacks to this app's screens. initView reads the ChatInfo, the page type and an optional
 * business card from the launching Intent. It then sets up the message list, the group-application
 * notice, the @-member picker and the "more" panel, and finally sends any card or greeting the
 * intent asked for. Gallery picks come back through onActivityResult, while camera shots arrive
 * through the static CameraActivity.mCallBack, which onDestroy clears. Both the back key and the
 * title-bar left icon go through AppUtil.gotoMsgFragment.
 */
package com.ellevik.hichat.ui.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.BusinessCardBean
import com.ellevik.hichat.data.bean.PositionEntity
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showInput
import com.ellevik.hichat.ext.timError2Str
import com.ellevik.hichat.ext.hideSoftInput
import com.ellevik.hichat.ui.base.BaseActivity
import com.ellevik.hichat.ui.chatgroup.ChatGroupApplicationActivity
import com.ellevik.hichat.ui.chatgroup.ChatGroupManagementActivity
import com.ellevik.hichat.ui.chatgroup.ChatGroupMemberActivity
import com.ellevik.hichat.ui.contacts.ContactsActivity
import com.ellevik.hichat.ui.information.UserFriendSettingActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.util.AppUtil
import com.ellevik.hichat.util.PictureSelectorGlideEngine
import com.ellevik.hichat.widget.CardMsgDraw
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.network.AppException
import com.ellevik.jetpackmvvm.util.ActivityMessenger

import java.io.File

/**
 * Host screen for a single conversation; its only state is the two fields set in initView, and it
 * uses the base view model only as the generic parameter.
 */
class ChatActivity : BaseActivity<BaseViewModel>() {
    companion object {
        /**
         * Values of the "page_type" extra that make initView send a fixed greeting text when the
         * screen opens. Any other value, including the empty default, sends nothing.
         */
        const val TYPE_ACCEPT_FRIEND_APPLICATION = "accept_application"
        const val TYPE_ADD_FRIEND_SUCCESS = "add_friend_success"
    }

    /**
     * Set from the required "chatInfo" extra; the cast throws if the extra is absent. The title
     * bar, the @-member picker and the settings screens all read its id and type.
     */
    lateinit var mChatInfo: ChatInfo
    lateinit var mPageType: String

    override fun layoutId(): Int = R.layout.activity_chat

    override fun initView(savedInstanceState: Bundle?) {
        // This must run before initTitleBar and before any listener fires, because they all read
        // mChatInfo.
        mChatInfo = intent.getSerializableExtra("chatInfo") as ChatInfo
        // A missing extra becomes an empty string, which matches neither greeting case below.
        mPageType = intent.getStringExtra("page_type") ?: ""
        // This card is optional; when it is null, nothing is sent on open.
        val businessCardBean: BusinessCardBean? = intent.getParcelableExtra("business_card")
        val chatLayout = findViewById<ChatLayout>(R.id.chat_layout)
        chatLayout.initDefault()
        chatLayout.setChatInfo(mChatInfo)

        initTitleBar()

        val messageLayout = chatLayout.messageLayout
        messageLayout.setAvatar(R.mipmap.default_avatar)
        messageLayout.setAvatarRadius(50)
        messageLayout.setOnItemClickListener(object : MessageLayout.OnItemClickListener {
            override fun onMessageLongClick(view: View, position: Int, messageInfo: MessageInfo?) {
                // The popup receives the reported position minus one, so a long click reported at
                // position 1 opens the menu for index 0.
                chatLayout.messageLayout.showItemPopMenu(position - 1, messageInfo, view)
            }

            // Opens the sender's profile by IM id; a null message does nothing.
            override fun onUserIconClick(view: View, position: Int, messageInfo: MessageInfo?) {
                if (messageInfo != null) {
                    ActivityMessenger.startActivity<UserInformationActivity>(
                        this@ChatActivity,
                        "user_tim_id" to messageInfo.fromUser
                    )
                }
            }

            override fun onUserIconLongClick(view: View, position: Int, msgInfo: MessageInfo?) {
                if (msgInfo != null) {
                    // The profile lookup may yield null, and the safe calls below then fall
                    // through to the raw user id.
                    val info = TIMFriendshipManager.getInstance().queryUserProfile(msgInfo.fromUser)
                    // Label priority is the group name card, then the profile nickname, then the
                    // raw user id. A blank card with nickname "Amy" inserts "Amy"; with both
                    // blank, or no cached profile, the fromUser id is used.
                    var name: String? = if (msgInfo.groupNameCard.isNullOrBlank()) {
                        if (!TextUtils.isEmpty(info?.nickName)) {
                            info?.nickName
                        } else {
                            msgInfo.fromUser
                        }
                    } else {
                        msgInfo.groupNameCard
                    }
                    val chatLayout = findViewById<ChatLayout>(R.id.chat_layout)
                    // Puts the chosen label into the input box as an @-mention of fromUser.
                    chatLayout.inputLayout.updateInputTextByLongClick(name, msgInfo.fromUser)
                }
            }

            override fun onPositionClick(view: View?, position: Int, messageInfo: MessageInfo?) {
                if (messageInfo != null) {
                    // Reads the tapped message's location element. Its description fills all three
                    // text fields of the PositionEntity handed to the map screen.
                    val locationElem = messageInfo.timMessage.locationElem
                    ActivityMessenger.startActivity<MapLocationActivity>(
                        this@ChatActivity,
                        "position" to PositionEntity(
                            locationElem.latitude,
                            locationElem.longitude,
                            locationElem.desc,
                            locationElem.desc,
                            locationElem.desc
                        )
                    )
                }
            }
        })
        // Tapping the pending group-application notice opens the list of applications.
        chatLayout.groupApplyLayout.setOnNoticeClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ActivityMessenger.startActivity<ChatGroupApplicationActivity>(this@ChatActivity)
            }
        })

        chatLayout.inputLayout.setStartActivityListener(object : InputLayout.onStartActivityListener {
            override fun handleStartGroupLiveActivity(): Boolean {
                return false
            }

            // The member screen opens in at-member mode for this group and returns the chosen user
            // id and name card, which are then inserted as a mention. A cancelled pick delivers a
            // null intent and changes nothing.
            override fun onStartGroupMemberSelectActivity() {
                ActivityMessenger.startActivityForResult<ChatGroupMemberActivity>(
                    this@ChatActivity,
                    "chat_group_id" to mChatInfo.id,
                    "page_type" to ChatGroupMemberActivity.PAGE_TYPE_AT_MEMBER
                ) { resultIntent ->
                    if (resultIntent != null) {
                        val id: String = resultIntent.getStringExtra("user_id_select")
                        val namecard: String = resultIntent.getStringExtra("user_namecard_select")
                        val chatLayout = findViewById<ChatLayout>(R.id.chat_layout)
                        chatLayout.inputLayout.updateInputText(namecard, id)
                    }
                }
            }
        })

        initMoreAction()

        // One drawer both renders custom card messages and handles taps on them. A group card
        // leads to a join request, and any other card opens the user's profile.
        val cardMsgDraw = CardMsgDraw(this)
        cardMsgDraw.setOnCardClickListener(object : CardMsgDraw.OnCardClickListener {
            override fun onCardClick(cardBean: BusinessCardBean) {
                if (cardBean.isChatGroup) {
                    // The note is pre-filled with the group's name, and allowEmpty lets the user
                    // send it blank.
                    this@ChatActivity.showInput(
                        title = "入群申请",
                        hint = "请填写申请备注",
                        preFill = "申请加入群聊-${cardBean.userName}",
                        allowEmpty = true
                    ) { _, text ->
                        V2TIMManager.getInstance().joinGroup(cardBean.hqNum, text.toString(), object : V2TIMCallback {
                            override fun onSuccess() {
                                this@ChatActivity.showToast("申请成功")
                            }

                            override fun onError(errCode: Int, errMsg: String?) {
                                showErrMessage(AppException(errCode, timError2Str(errCode, errMsg)))
                            }
                        })
                    }
                } else {
                    ActivityMessenger.startActivity<UserInformationActivity>(
                        this@ChatActivity,
                        "user_tim_id" to cardBean.timId
                    )
                }
            }
        })
        chatLayout.messageLayout.setOnCustomMessageDrawListener(
            cardMsgDraw
        )
        // A card passed in by the caller is serialized to JSON and sent at once as a custom
        // message. The "more" panel's card action uses the same format, so the drawer above
        // renders both.
        if (businessCardBean != null) {
            val cardMsg = MessageInfoUtil.buildCustomMessage(Gson().toJson(businessCardBean))
            chatLayout.sendMessage(cardMsg, false)
        }
        // This runs after the card is sent, so when both extras are present the card goes out
        // first and the greeting second.
        when (mPageType) {
            TYPE_ACCEPT_FRIEND_APPLICATION -> {
                val promptMsg = MessageInfoUtil.buildTextMessage("我通过了你的好友验证请求，现在我们可以开始聊天了")
                chatLayout.sendMessage(promptMsg, false)
            }
            TYPE_ADD_FRIEND_SUCCESS -> {
                val promptMsg = MessageInfoUtil.buildTextMessage("我们已经是好友啦，现在可以开始聊天了")
                chatLayout.sendMessage(promptMsg, false)
            }
        }

    }

    private fun initTitleBar() {
        val titleBar = findViewById<ChatLayout>(R.id.chat_layout).titleBar
        titleBar.leftTitle.textSize = 18F
        titleBar.setLeftIcon(R.mipmap.icon_back)
        titleBar.setRightIcon(R.mipmap.menu_more)
        // The back icon goes to the message list through AppUtil, the same path as the back key.
        titleBar.setOnLeftClickListener {
            AppUtil.gotoMsgFragment(this)
        }
        // For a one-to-one chat the right menu icon opens friend settings, and for a group it
        // opens group management. Any other conversation type leaves the icon without a click
        // handler.
        if (mChatInfo.type == V2TIMConversation.V2TIM_C2C) {
            titleBar.setOnRightClickListener {
                ActivityMessenger.startActivity<UserFriendSettingActivity>(this, "user_tim_id" to mChatInfo.id)
            }
        } else if (mChatInfo.type == V2TIMConversation.V2TIM_GROUP) {
            titleBar.setOnRightClickListener {
                ActivityMessenger.startActivity<ChatGroupManagementActivity>(this, "chat_group_id" to mChatInfo.id)
            }
        }
    }

    private fun initMoreAction() {
        val chatLayout = findViewById<ChatLayout>(R.id.chat_layout)
        // The four built-in UIKit actions are switched off so that the custom actions below take
        // their place. Those actions are added in the order photo, capture, card, position.
        chatLayout.inputLayout.disableSendPhotoAction(true)
        chatLayout.inputLayout.disableCaptureAction(true)
        chatLayout.inputLayout.disableSendFileAction(true)
        chatLayout.inputLayout.disableVideoRecordAction(true)

        //添加自定义更多操作
        val moreActionUnitPicture = InputMoreActionUnit()
        moreActionUnitPicture.setIconResId(R.mipmap.ic_more_picture)
        moreActionUnitPicture.setTitleId(R.string.str_send_photo)
        moreActionUnitPicture.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens the gallery for up to nine images with compression on. The selection comes
                // back to onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this@ChatActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureSelectorGlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCompress(true)
                    .maxSelectNum(9)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }

        })
        chatLayout.inputLayout.addAction(moreActionUnitPicture)
        //自定义拍摄
        val moreActionCamera = InputMoreActionUnit()
        moreActionCamera.setIconResId(R.mipmap.ic_more_camera)
        moreActionCamera.setTitleId(R.string.str_capture)
        moreActionCamera.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Capture goes through the UIKit camera screen, not the picture selector.
                startCapture()
            }
        })
        chatLayout.inputLayout.addAction(moreActionCamera)

        //名片
        val moreActionCard = InputMoreActionUnit()
        moreActionCard.setIconResId(R.mipmap.ic_more_card)
        moreActionCard.setTitleId(R.string.str_business_card)
        moreActionCard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens contacts to pick a card, which is serialized to JSON and sent as a custom
                // message. Cancelling returns a null intent and sends nothing.
                ActivityMessenger.startActivityForResult<ContactsActivity>(this@ChatActivity) { intent ->
                    if (intent != null) {
                        val businessCardBean = intent.getParcelableExtra<BusinessCardBean>("business_card")
                        val cardMsg = MessageInfoUtil.buildCustomMessage(Gson().toJson(businessCardBean))
                        val chatLayout = findViewById<ChatLayout>(R.id.chat_layout)
                        chatLayout.sendMessage(cardMsg, false)
                    }
                }
            }

        })
        chatLayout.inputLayout.addAction(moreActionCard)

        //位置
        val moreActionPosition = InputMoreActionUnit()
        moreActionPosition.setIconResId(R.mipmap.ic_position)
        moreActionPosition.setTitleId(R.string.str_position)
        moreActionPosition.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The map screen returns a PositionEntity, and its address and coordinates build a
                // location message. If the intent or the position is missing, nothing is sent.
                ActivityMessenger.startActivityForResult<MapLocationActivity>(this@ChatActivity) {
                    if (it != null) {
                        val position = it.getParcelableExtra<PositionEntity>("position")
                        if (position != null) {
                            val positionMsg = MessageInfoUtil.buildPositionMessage(
                                position.address, position.latitue, position.longitude
                            )
                            val chatLayout = findViewById<ChatLayout>(R.id.chat_layout)
                            chatLayout.sendMessage(positionMsg, false)
                        }
                    }
                }
            }
        })
        chatLayout.inputLayout.addAction(moreActionPosition)
    }


    private fun startCapture() {
        val intent = Intent(this, CameraActivity::class.java)
        // 257: capture-only camera mode
        intent.putExtra("camera_type", 257)
        // This is set before the camera starts. The captured file path arrives as data, is wrapped
        // in a file Uri and is sent as an image message, after which the more-panel and keyboard
        // are closed.
        CameraActivity.mCallBack = object : IUIKitCallBack {
            override fun onSuccess(data: Any) {
                val imageMsg: MessageInfo = MessageInfoUtil.buildImageMessage(Uri.fromFile(File(data.toString())), true)
                val chatLayout = findViewById<ChatLayout>(R.id.chat_layout)
                chatLayout.sendMessage(imageMsg, false)
                chatLayout.inputLayout.hideInputMoreLayout()
                hideSoftInput(this@ChatActivity)
            }

            override fun onError(module: String, errCode: Int, errMsg: String) {}
        }
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The static capture callback holds this screen, so it goes with it.
        CameraActivity.mCallBack = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; cancelled picks and other request codes are
        // ignored.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择结果回调
                    val selectList: MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    // An empty selection returns early and sends nothing.
                    if (selectList == null || selectList.isEmpty()) {
                        return
                    }
                    for (media in selectList) {
                        // Each selected image is sent as its own message, so picking nine images
                        // produces nine image messages. Each one uses the compressed path, which
                        // matches isCompress(true) in the gallery request.
                        val imageMsg = MessageInfoUtil.buildImageMessage(Uri.fromFile(File(media.compressPath!!)), true)
                        val chatLayout = findViewById<ChatLayout>(R.id.chat_layout)
                        chatLayout.sendMessage(imageMsg, false)
                        chatLayout.inputLayout.hideInputMoreLayout()
                        hideSoftInput(this)
                    }
                }
            }
        }
    }

    /**
     * super is not called here, so back does not simply finish the activity; it navigates to the
     * message list instead.
     */
    override fun onBackPressed() {
        AppUtil.gotoMsgFragment(this)
    }

}
