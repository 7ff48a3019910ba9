/*
 * Shows pending chat group join requests and lets the user accept or refuse each one.
 * ChatGroupApplicationViewModel supplies the list through applicationListResult and the outcome of
 * each accept or refuse through operaResult. Tapping a row opens the applicant's profile. The two
 * buttons in a row show a loading indicator and hand the request to the view model. On success the
 * list is reloaded and an event is posted for member-list refreshes.
 */
package com.ellevik.hichat.ui.chatgroup

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.tencent.imsdk.v2.V2TIMGroupApplication
import com.ellevik.hichat.R
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.parseListState
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ui.base.BaseActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.util.GlideUtil
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.util.putExtras
import kotlinx.android.synthetic.main.activity_chat_group_application.*

class ChatGroupApplicationActivity : BaseActivity<ChatGroupApplicationViewModel>() {

    private lateinit var mAdapter: ChatGroupApplicationAdapter

    private lateinit var mLoadSir: LoadService<Any>

    override fun layoutId() = R.layout.activity_chat_group_application

    override fun initView(savedInstanceState: Bundle?) {
        (toolbar as Toolbar).initClose("入群申请列表") { finish() }
        // Retrying from the load-state page shows loading again and re-requests the whole list.
        // mLoadSir is assigned by this statement before any retry can run.
        mLoadSir = recycler_view.loadServiceInit {
            mLoadSir.showLoading()
            initData()
        }
        mAdapter = ChatGroupApplicationAdapter()
        recycler_view.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(this, UserInformationActivity::class.java)
                    .putExtras("user_tim_id" to mAdapter.getItem(position).fromUser)
            )
        }
        // This only fires for views registered through addChildClickViewIds in the adapter's init
        // block, that is, the accept and refuse buttons.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_accept -> {
                    showLoading()
                    mViewModel.acceptGroupApplication(mAdapter.getItem(position))
                }
                R.id.tv_refuse -> {
                    showLoading()
                    mViewModel.refuseGroupApplication(mAdapter.getItem(position))
                }
            }
        }
    }

    override fun initData() {
        mViewModel.getGroupApplicationList()
    }

    override fun createObserver() {
        mViewModel.applicationListResult.observe(this, Observer { st ->
            parseListState(st, mAdapter, mLoadSir)
        })
        // Every operation result first hides the loading indicator that the button handlers
        // showed, so it is cleared on success and failure alike.
        mViewModel.operaResult.observe(this, Observer { st ->
            hideLoading()
            parseState(st, {
                showToast("操作成功")
                initData()
                // Posts true under the "refresh_chat_group_members" key, so any subscriber to that
                // key can reload member lists after an accept or refuse.
                LiveEventBus.get("refresh_chat_group_members", Boolean::class.java).post(true)
            }, {
                showErrMessage(it)
            })
        })
    }

    inner class ChatGroupApplicationAdapter :
        BaseQuickAdapter<V2TIMGroupApplication, BaseViewHolder>(R.layout.item_chat_group_application),
        LoadMoreModule {

        /**
         * Without this registration, taps on the two buttons would not reach the activity's child
         * click listener.
         */
        init {
            addChildClickViewIds(R.id.tv_accept, R.id.tv_refuse)
        }

        /**
         * Each row shows the applicant's avatar, nickname and request message, taken straight from
         * the V2TIMGroupApplication.
         */
        override fun convert(holder: BaseViewHolder, item: V2TIMGroupApplication) {
            GlideUtil.loadAvatar(context, item.fromUserFaceUrl, holder.getView(R.id.iv_avatar))
            holder.setText(R.id.tv_name, item.fromUserNickName)
            holder.setText(R.id.tv_desc, item.requestMsg)
        }
    }
}
