/*
 * Screen that adds the user named in the Intent extras as a friend. The user can pick a friend
 * group and, when the target needs confirmation, edit a greeting that starts with their own
 * nickname. Tapping the done menu item shows a loading indicator and calls checkAddFriend.
 * createObserver hides the indicator when addFriendRes emits. A true result shows one toast and
 * closes the screen. A false result shows another toast, then opens a one-to-one chat with the
 * user before closing.
 */
package com.ellevik.hichat.ui.information

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.ellevik.hichat.R
import com.ellevik.hichat.databinding.ActivityAddFriendBinding
import com.ellevik.hichat.data.qualifier.FriendValidate
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.ui.chat.ChatActivity
import com.ellevik.hichat.ui.contacts.friendgroup.FriendGroupActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.widget.SettingItemView
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.util.ActivityMessenger

/**
 * 添加好友页面
 */
class AddFriendActivity : BaseDbActivity<AddFriendViewModel,ActivityAddFriendBinding>(){
    companion object {
        /**
         * Intent key for the target's friend validation type. When the key is absent, the type is
         * FriendValidate.NEED_CONFIRM.
         */
        const val EXTRA_ALLOW_TYPE = "allow_type"
    }
    private lateinit var mTimId: String
    private lateinit var mNickName: String

    override fun layoutId(): Int {
        return R.layout.activity_add_friend
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Missing extras become empty strings, so both lateinit fields are set before
        // createObserver reads them.
        mTimId = intent.getStringExtra("user_tim_id").orEmpty()
        mNickName = intent.getStringExtra("nick_name").orEmpty()
        // Because of this default, the greeting field is shown unless the caller passes a
        // different type.
        val allowType:String = intent.getStringExtra(EXTRA_ALLOW_TYPE)?:FriendValidate.NEED_CONFIRM
        mDatabind.vm = mViewModel
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.initClose("添加好友"){
            finish()
        }
        toolbar.inflateMenu(R.menu.menu_done)
        toolbar.setOnMenuItemClickListener {
            if(it.itemId==R.id.menu_done){
                // This loading indicator is hidden in createObserver once addFriendRes emits.
                showLoading()
                mViewModel.checkAddFriend(mTimId)
            }
            // Returning true marks every menu click as handled, not only the done item.
            true
        }
        if(FriendValidate.NEED_CONFIRM==allowType){
            findViewById<LinearLayout>(R.id.ll_add_wording).visibility = View.VISIBLE
            // If no user is cached, the greeting is the prefix followed by an empty nickname.
            mViewModel.addWording.set("我是"+(CacheUtil.getUser()?.nickName?:""))
        }
        // Same default group name that ConversationViewModel creates and caches.
        mViewModel.friendGroup.set("我的好友")
        findViewById<SettingItemView>(R.id.siv_friend_group).setOnClickListener {
            // The current subtitle is passed so the chooser knows the present choice. A null
            // result, or one without the extra, falls back to the default group name. Both the
            // view model field and the subtitle are updated so they stay in sync.
            ActivityMessenger.startActivityForResult<FriendGroupActivity>(
                this,
                "page_type" to FriendGroupActivity.PAGE_TYPE_GROUP_CHOOSE,
                FriendGroupActivity.EXTRA_CHAT_GROUP_NAME to findViewById<SettingItemView>(R.id.siv_friend_group).subTitle
            ){ result->
                val chatGroupName = result?.getStringExtra(FriendGroupActivity.EXTRA_CHAT_GROUP_NAME)?:"我的好友"
                mViewModel.friendGroup.set(chatGroupName)
                findViewById<SettingItemView>(R.id.siv_friend_group).subTitle=chatGroupName
            }
        }
    }

    override fun createObserver() {
        mViewModel.addFriendRes.observe(this) { resultState ->
            hideLoading()
            parseState(resultState, {
                // Only the success value is handled here. The boolean decides between closing
                // straight away and opening the chat.
                if(it){
                    showToast("申请成功")
                }else{
                    showToast("添加成功")
                    val chatInfo = ChatInfo()
                    chatInfo.type = V2TIMConversation.V2TIM_C2C // 单聊
                    chatInfo.id = mTimId
                    chatInfo.chatName = mNickName
                    val intent = Intent(this, ChatActivity::class.java)
                    intent.putExtra("chatInfo", chatInfo)
                    intent.putExtra("page_type", ChatActivity.TYPE_ADD_FRIEND_SUCCESS)
                    startActivity(intent)
                }
                // Runs in both branches, so the screen closes after any successful result.
                finish()
            })

        }
    }
}
