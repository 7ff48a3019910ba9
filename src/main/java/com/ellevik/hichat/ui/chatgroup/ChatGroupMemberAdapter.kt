/*
 * Binds each group member bean to a list row and supports paged loading through LoadMoreModule.
 * The shown name is the friend remark if set, else the group name card, else the nickname. The
 * role becomes a text label, and the select mark shows only for beans held in mSelectedMemberList.
 */
package com.ellevik.hichat.ui.chatgroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.member.ChatGroupMemberBean
import com.ellevik.hichat.databinding.ItemGroupMemberBinding

class ChatGroupMemberAdapter() : BaseQuickAdapter<ChatGroupMemberBean, BaseDataBindingHolder<ItemGroupMemberBinding>>(R.layout.item_group_member),
    LoadMoreModule {
    /**
     * Nothing in this class adds to this list, so callers fill it and refresh rows. Matching uses
     * the bean's equals through contains.
     */
    val mSelectedMemberList = arrayListOf<ChatGroupMemberBean>()
    override fun convert(holder: BaseDataBindingHolder<ItemGroupMemberBinding>, item: ChatGroupMemberBean) {
        holder.dataBinding?.faceUrl = item.faceUrl
        holder.dataBinding?.userName = when {
            item.friendRemark.isNotEmpty() -> {//优先显示好友备注
                item.friendRemark
            }
            item.groupNameCard.isNotEmpty() -> {//其次显示群名片
                item.groupNameCard
            }
            else -> {//没有群名片时显示昵称
                item.nickName
            }
        }
        // Only admin and owner get a label. Every other role gets an empty string.
        holder.dataBinding?.userType = when (item.role) {
            V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN -> {
                "管理员"
            }
            V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER -> {
                "群主"
            }
            else -> {
                ""
            }
        }
        // Both branches set visibility because holders are reused, so a recycled row would
        // otherwise keep the previous item's mark.
        if (mSelectedMemberList.isNotEmpty() && mSelectedMemberList.contains(item)) {
            holder.setGone(R.id.iv_select, false)
        } else {
            holder.setGone(R.id.iv_select, true)
        }
    }
}
