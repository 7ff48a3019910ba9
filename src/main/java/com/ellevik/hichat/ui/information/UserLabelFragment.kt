/*
 * Shows a member's labels in a list, with LoadSir switching between loading, empty and list pages.
 * Results arrive by assigning labelList, which needs initView to have run first, since both
 * lateinit fields are set there. On one's own profile the attach button is hidden and the reload
 * callback does nothing.
 */
package com.ellevik.hichat.ui.information

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.kingja.loadsir.core.LoadService
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.member.MemberLabelBean
import com.ellevik.hichat.databinding.FragmentUserLabelBinding
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.showEmpty
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ui.base.BaseDbFragment
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.putExtras
import kotlinx.android.synthetic.main.fragment_user_label.*

class UserLabelFragment() : BaseDbFragment<BaseViewModel, FragmentUserLabelBinding>() {
    // Both ride in the arguments, which the system hands back to a fragment it recreates.
    constructor(timId: String, isMine: Boolean = false) : this() {
        arguments = bundleOf("user_tim_id" to timId, "is_mine" to isMine)
    }

    // Throws when arguments are missing or hold no id, as with the bare constructor.
    val timId: String get() = requireArguments().getString("user_tim_id")!!
    val isMine: Boolean get() = requireArguments().getBoolean("is_mine")
    private lateinit var mAdapter: UserLabelAdapter
    private lateinit var mLoadSir: LoadService<Any>
    override fun layoutId(): Int = R.layout.fragment_user_label
    var labelList: List<MemberLabelBean> = mutableListOf()
        set(value) {
            field = value
            // showSuccess comes first so an empty list ends on the empty page and a non-empty one
            // on the list.
            mLoadSir.showSuccess()
            if (field.isEmpty()) mLoadSir.showEmpty()
            mAdapter.setList(value)
        }


    override fun initView(savedInstanceState: Bundle?) {
        mLoadSir = recycler_view.loadServiceInit {
            if (!isMine) {
                mLoadSir.showLoading()
                (mActivity as UserInformationActivity).loadData()
            }
        }
        btn_attach_label.isVisible = !isMine
        mAdapter = UserLabelAdapter()
        recycler_view.adapter = mAdapter
        btn_attach_label.clickNoRepeat {
            // Passes the same member id on under the same key.
            startActivity(Intent(context, AttachLabelActivity::class.java).putExtras("user_tim_id" to timId))
        }
    }
}
