/*
 * Hosts a ContactsFragment inside a single-frame layout. It copies the launch intent's page type,
 * group info, group id and business card into the fragment's arguments under the same keys, and
 * then places the fragment in contentFrame.
 */
package com.ellevik.hichat.ui.contacts

import android.os.Bundle
import androidx.core.os.bundleOf
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.BusinessCardBean
import com.ellevik.hichat.ext.replaceFragmentInActivity
import com.ellevik.hichat.ui.base.BaseActivity
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel

class ContactsActivity : BaseActivity<BaseViewModel>() {

    override fun layoutId(): Int = R.layout.activity_parent_frame

    override fun initView(savedInstanceState: Bundle?) {
        // A missing page_type extra falls back to the card-selection mode. The other three extras
        // pass through as null when absent, so the fragment must cope with null values.
        val pageType = intent.getIntExtra("page_type", ContactsFragment.PAGE_TYPE_SELECT_CARD)
        val groupInfo = intent.getSerializableExtra("chat_group_info") as GroupInfo?
        val chatGroupId = intent.getStringExtra("chat_group_id")
        val businessCard = intent.getParcelableExtra<BusinessCardBean>("business_card")
        replaceFragmentInActivity(
            ContactsFragment().apply {
                arguments = bundleOf(
                    "page_type" to pageType,
                    "chat_group_info" to groupInfo,
                    "chat_group_id" to chatGroupId,
                    "business_card" to businessCard
                )
            }, R.id.contentFrame)
    }

}
