/*
 * Lists labels for the user named by the "user_tim_id" extra and lets one label be attached per
 * tap, up to three. A tap marks the item at once, records it in mCurrentCheckedList, and asks the
 * view model to attach it, passing the list position. The result observer uses that position to
 * undo the mark on failure. On success it posts a bus event for UserInformationActivity. The load
 * service's retry reloads through initData.
 */
package com.ellevik.hichat.ui.information

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.kingja.loadsir.core.LoadService
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.member.MemberLabelBean
import com.ellevik.hichat.databinding.ActivityAttachLabelBinding
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.loadServiceInit
import com.ellevik.hichat.ext.parseListState
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.hichat.ext.showLoading
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.util.Bus
import com.ellevik.jetpackmvvm.ext.util.showToast

class AttachLabelActivity : BaseDbActivity<AttachLabelViewModel, ActivityAttachLabelBinding>() {

    /**
     * These are labels attached while this screen is open; further taps on them are ignored.
     */
    val mCurrentCheckedList = mutableListOf<MemberLabelBean>()
    lateinit var mAdapter: UserLabelAdapter

    lateinit var mLoadSir: LoadService<Any>

    override fun layoutId(): Int {
        return R.layout.activity_attach_label
    }

    lateinit var mTimId: String

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra leaves an empty id, which is still sent to the view model.
        mTimId = intent.getStringExtra("user_tim_id") ?: ""
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.initClose("给好友贴一个") {
            finish()
        }
        // This retry lambda runs only later, after mLoadSir has been assigned, so it can use the
        // field.
        mLoadSir = findViewById<RecyclerView>(R.id.recycler_view).loadServiceInit {
            mLoadSir.showLoading()
            initData()
        }

        mAdapter = UserLabelAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mCurrentCheckedList.contains(mAdapter.data[position])) return@setOnItemClickListener
            // The limit of three is counted on the adapter's mCheckList, not on
            // mCurrentCheckedList.
            if (mAdapter.mCheckList.size >= 3){
                showToast("最多只能给好友贴3个标签哦")
                return@setOnItemClickListener
            }
            if (!mAdapter.mCheckList.contains(mAdapter.data[position])) {
                mAdapter.data[position].isLabled = true
                //更新列表
                mCurrentCheckedList.add(mAdapter.data[position])
                mAdapter.notifyItemChanged(position)
                // The position travels with the request so the failure branch can find which item
                // to roll back.
                mViewModel.attachLabel(mTimId, mAdapter.data[position].lableId.toString(), position)
            }
        }

    }

    override fun initData() {
        mViewModel.getAllLabels(mTimId)
    }

    override fun createObserver() {
        mViewModel.allLabelsResult.observe(this, Observer { res ->
            parseListState(res, mAdapter, mLoadSir)
        })
        mViewModel.attachLabelResult.observe(this, Observer { res ->
            parseState(res, {
                Bus.post(UserInformationActivity.BUS_USER_LABEL_CHANGED, "")
                showToast("贴标签成功^_^")
            }, {
                // res.data holds the tapped position. The rollback clears the flag, drops the
                // label from both lists and redraws that row. With no position, only the error is
                // shown.
                res.data?.let {
                    mAdapter.data[it].isLabled = false
                    mAdapter.mCheckList.remove(mAdapter.data[it])
                    mCurrentCheckedList.remove(mAdapter.data[it])
                    mAdapter.notifyItemChanged(it)
                }
                showErrMessage(it)
            })
        })
    }

}
