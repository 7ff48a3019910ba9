/*
 * Draws a business-card custom message for the chat UI library. onDraw inflates the card layout
 * and attaches it to the message content. It then parses the custom element's byte payload as JSON
 * into BusinessCardBean and fills in the avatar, name, number and labels. A click on the card
 * passes the parsed bean to whatever listener setOnCardClickListener stored.
 */
package com.ellevik.hichat.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.BusinessCardBean
import com.ellevik.hichat.util.GlideUtil

class CardMsgDraw(val context: Context) : IOnCustomMessageDrawListener {
    override fun onDraw(parent: ICustomMessageViewGroup, info: MessageInfo) {
        val bubble = LayoutInflater.from(context)
            .inflate(R.layout.layout_business_card, null, false)
        parent.addMessageContentView(bubble)
        val customMessageInfo = info.timMessage.customElem
        val data = customMessageInfo.data
        // The bytes are decoded with the platform default charset. Malformed JSON makes Gson throw
        // here, before any view is filled.
        val entity = Gson().fromJson(String(data), BusinessCardBean::class.java)
        val avatar = bubble.findViewById<ImageView>(R.id.iv_avatar)
        val userName = bubble.findViewById<TextView>(R.id.tv_user_name)
        val hqNum = bubble.findViewById<TextView>(R.id.tv_hqNum)
        // This id comes from the UI library's resources, not the app's, so the card layout must
        // contain it or the tip text below fails.
        val tip = bubble.findViewById<TextView>(com.tencent.qcloud.tim.uikit.R.id.tv_tip)
        val personalCard = bubble.findViewById<TextView>(R.id.tv_personalCard)

        GlideUtil.loadAvatar(context, entity.faceUrl, avatar)
        userName.text = entity.userName
        // The listener field is read at click time, so a listener set after drawing still receives
        // clicks.
        bubble.setOnClickListener { mOnCardClickListener?.onCardClick(entity) }
        if (entity.isChatGroup) {
            tip.text = "群号："
            personalCard.text = "群聊名片"
            // Every "@TGS#" occurrence is removed, so "@TGS#abc" is shown as "abc".
            hqNum.text = entity.hqNum.replace("@TGS#", "")
        } else {
            tip.text = "好逑号："
            personalCard.text = "个人名片"
            hqNum.text = entity.hqNum
        }
    }


    /**
     * Stays null until set, and clicks are ignored while it is null.
     */
    private var mOnCardClickListener: OnCardClickListener? = null

    fun setOnCardClickListener(onCardClickListener: OnCardClickListener) {
        mOnCardClickListener = onCardClickListener
    }

    interface OnCardClickListener {
        fun onCardClick(entity: BusinessCardBean)
    }
}
