/*
 * Shows friends in collapsible groups: a title row per group and, when it is expanded, one row per
 * V2TIMFriendInfo. mIndexMap turns each adapter position into a group index and a child index,
 * which then index mDataList and its childList. Tapping a title flips that group's expand flag,
 * redraws the list and saves the set of expanded group indices through CacheUtil. Tapping a member
 * row passes its group and child indices to the listener set through setOnItemClickListener. The
 * selection marks in mSelectedInfoList are filled from outside the adapter and are only read while
 * binding.
 */
package com.ellevik.hichat.ui.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.ellevik.hichat.R
import com.ellevik.hichat.ext.roleToColor
import com.ellevik.hichat.ext.roleToImg
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.hichat.util.EasyReflect
import com.ellevik.hichat.util.GlideUtil
import com.ellevik.hichat.widget.pinnedheader.expand.OnItemChildClickListener
import com.ellevik.hichat.widget.pinnedheader.expand.RecyclerExpandBaseAdapter

class ContactsAdapter : RecyclerExpandBaseAdapter<String, V2TIMFriendInfo, RecyclerView.ViewHolder>() {

    private lateinit var mContext: Context
    private var onItemChildClickListener: OnItemChildClickListener? = null
    /**
     * Keys are group indices and values are the child indices shown with a selection mark; for
     * example {1: [0, 2]} marks the first and third friends of group 1.
     */
    val mSelectedInfoList = mutableMapOf<Int, MutableList<Int>>() // 群聊列表已选成员
    /**
     * Holds the indices of expanded groups; switchExpand writes it back to the cache after every
     * toggle.
     */
    private val mGroupExpands = CacheUtil.getGroupExpands()       // 缓存已展开的item

    fun setOnItemClickListener(onItemChildClickListener: OnItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener
    }

    // 切换展开和折叠
    fun switchExpand(adapterPosition: Int) {
        // With no position mapping built yet, a tap does nothing, so neither the flags nor the
        // cache change.
        if (mIndexMap.isNotEmpty()) {
            // The header's adapter position maps to its group, and that group's flag is flipped.
            val groupIndex = mIndexMap[adapterPosition]?.groupIndex!!
            mDataList[groupIndex].apply {
                isExpand = !isExpand
            }
            notifyDataSetChanged()

            // The cached collection gets the same toggle as the flag: the index is removed if
            // present and added if not.
            if (mGroupExpands.contains(groupIndex)) {
                mGroupExpands.remove(groupIndex)
            } else {
                mGroupExpands.add(groupIndex)
            }
            CacheUtil.setGroupExpands(mGroupExpands)
        }
    }

    /**
     * Sets the flag only; the cached expansion set is left as it is.
     */
    fun setExpand(position: Int){
        mDataList[position].isExpand = true
        notifyDataSetChanged()
    }

    inner class SubItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIvAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        val mTvUserName: TextView = itemView.findViewById(R.id.tv_user_name)
        val mIvVipLevel: ImageView = itemView.findViewById(R.id.iv_vipLevel)
        val mTvUserSignature: TextView = itemView.findViewById(R.id.tv_userSignature)
        val mIvSelect: ImageView = itemView.findViewById(R.id.iv_select)
    }

    inner class TitleItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIvArrow: ImageView = itemView.findViewById(R.id.iv_arrow)
        val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The context is kept here because binding uses it for Glide, colours and strings, and
        // RecyclerView always creates a holder before binding one.
        mContext = parent.context
        // View type 0 is a group title; any other type is a member row.
        return if (viewType == 0) {
            TitleItemHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_contacts_header, parent, false)
            )
        } else {
            SubItemHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_contacts, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val groupIndex = mIndexMap[position]?.groupIndex!!
            val titleItemHolder = holder as TitleItemHolder
            // The tag carries the group's data so that code holding only the view can reach it.
            titleItemHolder.itemView.tag = mDataList[groupIndex]
            titleItemHolder.mTvTitle.text =
                mDataList[groupIndex].parent
            titleItemHolder.mIvArrow.setImageResource(
                if (mDataList[groupIndex].isExpand)
                    R.mipmap.indicator_expanded
                else
                    R.mipmap.indicator_unexpanded
            )
            // The click toggles the group at the position that was bound here.
            holder.itemView.setOnClickListener {
                switchExpand(position)
            }
        } else {
            val itemHolder = holder as SubItemHolder
            val groupIndex: Int = mIndexMap[position]?.groupIndex!!
            val childIndex: Int = mIndexMap[position]?.childIndex!!
            val childList: MutableList<V2TIMFriendInfo> =
                mDataList[groupIndex].childList
            val subEntity: V2TIMFriendInfo = childList[childIndex]
            val profile = subEntity.userProfile

            GlideUtil.loadAvatar(mContext, profile.faceUrl, itemHolder.mIvAvatar)

            // 设置职业等级
            val timUserProfile = EasyReflect.create(profile)
                .getFieldValue("timUserProfile") as TIMUserProfile?
            if (timUserProfile != null) {
                // The role from the reflected profile sets both the name colour and the level
                // badge. Without that profile the name uses the primary text colour and the badge
                // is hidden.
                itemHolder.mTvUserName.roleToColor(timUserProfile.role.toInt())
                itemHolder.mIvVipLevel.roleToImg(timUserProfile.role.toInt())
            } else {
                itemHolder.mTvUserName.setTextColor(mContext.getColor(R.color.colorPrimaryText))
                itemHolder.mIvVipLevel.visibility = View.GONE
            }
            // The mark shows only when this group has an entry that contains this child index; a
            // missing or empty entry hides it.
            if (mSelectedInfoList.isNotEmpty() && mSelectedInfoList[groupIndex]?.isNotEmpty() == true
                && mSelectedInfoList[groupIndex]?.contains(childIndex) == true
            ) {
                itemHolder.mIvSelect.visibility = View.VISIBLE
            } else {
                itemHolder.mIvSelect.visibility = View.GONE
            }

            // A non-blank friend remark is shown in place of the nickname, and an empty signature
            // shows a placeholder string.
            itemHolder.mTvUserName.text =
                if (subEntity.friendRemark.isNullOrBlank()) profile.nickName else subEntity.friendRemark
            itemHolder.mTvUserSignature.text =
                if (profile.selfSignature.isNullOrBlank()) mContext.resources.getString(R.string.str_none_signature) else profile.selfSignature
            // The listener gets the group and child indices, not the adapter position, so it can
            // look up the friend in the grouped data.
            itemHolder.itemView.setOnClickListener {
                onItemChildClickListener?.onItemChildClick(this, itemHolder.itemView, groupIndex, childIndex)
            }
        }
    }
}
