/*
 * Shows one member's album, whose data is pushed in from outside: the host activity assigns
 * albumList, and the setter drives the loading overlay and the adapter. Retry asks the host to
 * load again. Taps open a moment's detail, or the member's moment list.
 */
package com.ellevik.hichat.ui.information

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.kingja.loadsir.core.LoadService
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.member.MemberAlbumBean
import com.ellevik.hichat.databinding.FragmentUserAlbumBinding
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.showEmpty
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ui.base.BaseDbFragment
import com.ellevik.hichat.ui.community.moment.MomentDetailActivity
import com.ellevik.hichat.ui.mine.UserMomentActivity
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.putExtras

class UserInformationAlbumFragment() :
    BaseDbFragment<BaseViewModel, FragmentUserAlbumBinding>() {

    // The id rides in the arguments, which the system hands back to a fragment it recreates.
    constructor(timId: String) : this() {
        arguments = bundleOf("user_tim_id" to timId)
    }

    /**
     * Throws if the fragment has no arguments or the id key is absent, which is the case when it
     * is built with the no-argument constructor alone.
     */
    val timId: String get() = requireArguments().getString("user_tim_id")!!

    private lateinit var mAdapter: UserInformationAlbumAdapter

    /**
     * Assign only after initView has run, since this uses the lateinit adapter and load service.
     * Success is shown first so that an empty list then swaps in the empty view, while a non-empty
     * list stays on content.
     */
    var albumList: MutableList<MemberAlbumBean> = mutableListOf()
        set(value) {
            field = value
            mLoadSir.showSuccess()
            if (value.isEmpty()) {
                mLoadSir.showEmpty()
            }
            mAdapter.setList(value)
        }

    private lateinit var mLoadSir : LoadService<Any>

    override fun initView(savedInstanceState: Bundle?) {
        // The retry callback shows loading and calls loadData on the host, which must be a
        // UserInformationActivity for the cast to hold.
        mLoadSir = requireView().findViewById<RecyclerView>(R.id.recycler_view).loadServiceInit {
            mLoadSir.showLoading()
            (mActivity as UserInformationActivity).loadData()
        }
        mAdapter = UserInformationAlbumAdapter(albumList)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        // The liked flag becomes a Boolean by the same "1" rule the adapter uses for its icon.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position).run {
                startActivity(
                    Intent(context, MomentDetailActivity::class.java).putExtras(
                        "post_id" to friendcId.toString(),
                        "like_count" to admireNum,
                        "me_is_liked" to (ownIsAdmired == "1"),
                        "should_scroll_reply" to false
                    )
                )
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.cl_all_moment).clickNoRepeat {
            startActivity(
                Intent(context, UserMomentActivity::class.java).putExtras(
                    "user_tim_id" to timId
                )
            )
        }
    }

    override fun layoutId(): Int = R.layout.fragment_user_album

}
