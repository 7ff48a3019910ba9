/*
 * Shows one community post and its replies in a single list, where the user can like the post,
 * reply to the post or to a reply, and delete, copy or report items. Intent extras supply the post
 * id, like count, liked state and whether to jump to the replies. initView wires the list, menus
 * and reply panel, and initData asks the view model for the details. createObserver turns each
 * view-model result into list, counter and bus-event updates. Every detail result rebuilds the
 * list with the post at index 0 and the replies after it.
 */
package com.ellevik.hichat.ui.community

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.utils.MDUtil.textChanged
import com.chad.library.adapter.base.BaseBinderAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.vanniktech.emoji.EmojiPopup
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.community.CommomPostBean
import com.ellevik.hichat.data.bean.community.CommomPostDetailBean
import com.ellevik.hichat.data.bean.community.CommomPostReplyBean
import com.ellevik.hichat.databinding.ActivityCommunityDetailBinding
import com.ellevik.hichat.ext.*
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.ui.base.ReportActivity
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.jetpackmvvm.ext.parseState
import com.ellevik.jetpackmvvm.ext.view.*
import com.ellevik.jetpackmvvm.ext.util.*
import com.ellevik.jetpackmvvm.util.*
import kotlinx.android.synthetic.main.activity_community_detail.*

class CommunityDetailActivity : BaseDbActivity<CommunityDetailViewModel, ActivityCommunityDetailBinding>() {
    // Read from the "post_id" extra and empty when that extra is absent. It is the id used for
    // loading, liking, replying and deleting the post.
    private lateinit var mPostId: String
    // Starts from the extra and goes up by one on each successful like result.
    private var mPostLikeCount: Int = 0
    // Set to true before the like request is sent. It goes back to false if that request fails.
    private var mIsLiked = false
    // Never reset, so every successful detail load scrolls to index 1, including the reload after
    // a reply is posted.
    private var mShouldScrollReply = false
    // Switches the loading, error and success layouts over swipe_refresh.
    private lateinit var mLoadSir: LoadService<Any>
    // Index of the first visible item, recorded when scrolling stops. The reply-count button uses
    // it to toggle between the top and the replies.
    private var mFirstPosition = 0

    override fun initView(savedInstanceState: Bundle?) {
        mPostId = intent.getStringExtra("post_id") ?: ""
        mPostLikeCount = intent.getIntExtra(EXTRA_LIKE_COUNT, 0)
        mIsLiked = intent.getBooleanExtra(EXTRA_IS_LIKED, false)
        mShouldScrollReply = intent.getBooleanExtra(EXTRA_SCROLL_REPLY, false)
        (toolbar as Toolbar).initClose("动态详情") {
            ActivityMessenger.finish(this, "read_count_changed" to 0)
        }
        // This lambda runs on retry from the loading or error layout: it shows loading again and
        // re-requests the details.
        mLoadSir = swipe_refresh.loadServiceInit {
            mLoadSir.showLoading()
            mViewModel.getCommunityDetails(mPostId)
        }
        // Pull-to-refresh only re-requests the details. The detail observer clears the spinner.
        swipe_refresh.init {
            mViewModel.getCommunityDetails(mPostId)
        }
        // Rows are bound by bean class. The reply binder is kept in a field so the detail observer
        // can pass it the post author's id.
        mAdapter = BaseBinderAdapter()
        mReplyBinder = CommunityReplyBinder()
        mAdapter.addItemBinder(CommomPostDetailBean::class.java, CommunityDetailBinder())
        mAdapter.addItemBinder(CommomPostReplyBean::class.java, mReplyBinder)
        recycler_view.adapter = mAdapter
        // Only taps on these child ids reach the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.iv_contend, R.id.tv_menu_del, R.id.iv_reply, R.id.tv_reply_tip)
        mAdapter.setOnItemLongClickListener { _, _, position ->
            val data = mAdapter.getItem(position)
            when (data) {
                is CommomPostDetailBean -> {
                    // The delete label is that text only when the logged-in user's timId equals
                    // the post's memberId. A missing user or a different author gives an empty
                    // string.
                    showPostMenu(CacheUtil.getUser()?.run { if (data.memberId == timId) "删除动态" else "" } ?: "",
                        copyAction = {
                            copyToClipboard(data.contentText)
                            showToast("复制成功~")
                        },
                        deleteAction = {
                            showMessage(message = "确定要删除此条动态吗？", positiveAction = {
                                mViewModel.delCommunity(data.saloonId.toString())
                            })
                        },
                        reportAction = {
                            startActivity(
                                Intent(this, ReportActivity::class.java)
                                    .putExtras("post_id" to data.saloonId.toString(), "post_model_type" to ReportActivity.MODEL_TYPE_COMMUNITY)
                            )
                        }
                    )
                }
                is CommomPostReplyBean -> {
                    // The same author check uses the reply's fromMemberId. Delete passes the
                    // adapter position through the view model so the result handler can remove
                    // that exact row.
                    showPostMenu(CacheUtil.getUser()?.run { if (data.fromMemberId == timId) "删除回复" else "" } ?: "",
                        copyAction = {
                            copyToClipboard(data.replyText)
                            showToast("复制成功~")
                        },
                        deleteAction = {
                            showMessage(message = "确定要删除此条回复吗？", positiveAction = {
                                mViewModel.delCommunityReply(data.saloonReplyId.toString(), position)
                            })
                        },
                        reportAction = {
                            startActivity(
                                Intent(this, ReportActivity::class.java)
                                    .putExtras("post_id" to data.saloonReplyId.toString(), "post_model_type" to ReportActivity.MODEL_TYPE_COMMUNITY_REPLY)
                            )
                        }
                    )
                }
            }
            // Returning true consumes the long press.
            true
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val data = mAdapter.getItem(position)
            when (view.id) {
                // Deletes by mPostId rather than by the tapped row's own id.
                R.id.tv_menu_del -> {
                    showMessage(message = "确定要删除此条动态吗？", positiveAction = {
                        mViewModel.delCommunity(mPostId)
                    })
                }
                // Replying to a reply addresses that reply's sender.
                R.id.iv_reply -> {
                    if (data is CommomPostReplyBean) {
                        showReply(data.fromMemberId.toString(), data.fromNickName)
                    }
                }
                // Opens the profile of the member the reply was addressed to (toMemberId).
                R.id.tv_reply_tip -> {
                    if (data is CommomPostReplyBean) {
                        startActivity(
                            Intent(this, UserInformationActivity::class.java)
                                .putExtras("user_tim_id" to data.toMemberId.toString())
                        )
                    }
                }
                // The avatar opens the post author for the detail row and the sender for a reply
                // row. Any other row type passes an empty id.
                R.id.iv_contend -> {
                    startActivity(
                        Intent(this, UserInformationActivity::class.java).putExtras("user_tim_id" to
                                (if (data is CommomPostDetailBean) data.memberId.toString() else if (data is CommomPostReplyBean) data.fromMemberId.toString() else ""))
                    )
                }
            }
        }
        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the resting position is stored, so positions seen mid-scroll are ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    recyclerView.layoutManager is LinearLayoutManager) {
                    mFirstPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                }
            }
        })
        // The popup is anchored to the root view and types into the reply field.
        mEmojiPop = EmojiPopup.Builder.fromRootView(root_view)
            .build(et_reply_content)
        tv_like_count.text = mPostLikeCount.toString()
        // The initial state is shown without animation. Only a user tap animates.
        lv_like.setCheckedWithoutAnimator(mIsLiked)
        tv_write_reply.setOnClickListener {
            // Null until the first successful detail result, so tapping before then does nothing.
            communityDetailBean?.run {
                showReply(memberId.toString(), nickName)
            }
        }
        ll_reply_count.setOnClickListener {
            // Toggle example: with the top showing (0) it scrolls to 1, the first reply. After it
            // rests at, say, 3 it scrolls back to 0. The scroll listener overwrites the value once
            // scrolling stops.
            mFirstPosition = if (mFirstPosition > 0) 0 else 1
            recycler_view.smoothScrollTop(mFirstPosition)
        }
        ll_like_count.setOnClickListener {
            // There is no unlike path. The heart is checked before the request returns, and a
            // repeat tap does nothing unless the request failed.
            if (!mIsLiked) {
                // Set before the request so the heart updates at once.
                mIsLiked = true
                lv_like.setChecked(mIsLiked)
                mViewModel.likeCommunity(mPostId)
            }
        }
    }

    override fun onBackPressed() {
        // An open reply panel is closed first. Only a back press without the panel open leaves the
        // screen.
        if (cl_fast_reply.visibility == View.VISIBLE) {
            hideReply()
        } else {
            ActivityMessenger.finish(this, "read_count_changed" to 0)
        }
    }

    // Null until a detail result arrives. It is the target for replies to the post itself.
    private var communityDetailBean: CommomPostDetailBean? = null
    private lateinit var mAdapter: BaseBinderAdapter
    private lateinit var mReplyBinder: CommunityReplyBinder
    private var mEmojiPop: EmojiPopup? = null

    /**
     * 逻辑请求主方法
     */
    override fun initData() {
        // Also called after a reply succeeds, to reload the post and its replies.
        mViewModel.getCommunityDetails(mPostId)
    }

    // The post author's id, refreshed on each detail result. It is sent with every reply and
    // handed to the reply binder.
    private var mPostUserId = ""
    override fun createObserver() {
        mViewModel.communityDetailResult.observe(this, {
            // Cleared on every result, success or error, before the new rows are added.
            mDataList.clear()
            // Stops the refresh spinner for both outcomes.
            swipe_refresh.isRefreshing = false
            parseState(it, { result ->
                communityDetailBean = result.saloonDynAloneModel
                // The reply counter is the size of the reply list the server returned.
                tv_reply_count.text = result.saloonDynReplyInfoModels.size.toString()
                mPostUserId = result.saloonDynAloneModel.memberId.toString()
                mReplyBinder.postUserId = mPostUserId
                mDataList.add(result.saloonDynAloneModel)
                mDataList.addAll(result.saloonDynReplyInfoModels)
                mAdapter.setList(mDataList)
                mLoadSir.showSuccess()
                // The empty-reply footer is removed when replies exist, so a refresh after the
                // first reply does not keep it.
                if (result.saloonDynReplyInfoModels.isEmpty()) {
                    mAdapter.setFooterView(showNoReply())
                } else {
                    mAdapter.removeAllFooterView()
                }
                if (mShouldScrollReply) {
                    mFirstPosition = 1
                    recycler_view.smoothScrollTop(mFirstPosition)
                }
            }, {
                mLoadSir.showError(this, it)
            })
        })
        mViewModel.likeCommunityResult.observe(this, {
            parseState(it, {
                // Pre-increment: a count of 5 becomes 6 and is shown. The bus event carries the
                // post id and the new count.
                tv_like_count.text = (++mPostLikeCount).toString()
                LiveEventBus.get("like_count_changed", CommomPostBean::class.java)
                    .post(CommomPostBean(saloonId = mPostId.toInt(), admireNum = mPostLikeCount))
            }, {
                // Failure undoes the optimistic check without animation.
                mIsLiked = false
                lv_like.setCheckedWithoutAnimator(mIsLiked)
                showErrMessage(it)
            })
        })
        mViewModel.replyCommunityResult.observe(this, {
            parseState(it, {
                // The event carries only the post id. The reload then brings in the new reply.
                LiveEventBus.get("reply_count_changed", CommomPostBean::class.java)
                    .post(CommomPostBean(saloonId = mPostId.toInt()))
                initData()
            }, { msg ->
                showErrMessage(msg)
            })
        })
        mViewModel.deleteCommunityResult.observe(this, {
            parseState(it, {
                // After the post is deleted, listeners are told and the screen closes.
                showToast("删除成功")
                LiveEventBus.get("delete_community", CommomPostBean::class.java)
                    .post(CommomPostBean(saloonId = mPostId.toInt()))
                finish()
            }, { msg ->
                showErrMessage(msg)
            })
        })
        mViewModel.deleteCommunityReplyResult.observe(this, { response ->
            parseState(response, { position ->
                showToast("删除成功")
                mAdapter.removeAt(position)
                // The counter is the remaining rows minus the post. Example: post plus 3 replies
                // is 4 rows; removing one leaves 3, so it shows 2.
                tv_reply_count.text = (mAdapter.data.size - 1).toString()
                // Index 0 always holds the post and replies start at 1. This adds the empty-reply
                // footer only when no reply is left.
                if (mAdapter.data.size == 1) mAdapter.addFooterView(showNoReply())
            }, { msg ->
                showErrMessage(msg)
            })
        })
    }

    // The handlers are set again on each call, so the publish handler built here sends this call's
    // fromTimId.
    private fun showReply(fromTimId: String, userName: String) {
        cl_fast_reply.visibility = View.VISIBLE
        cl_reply_menu.visibility = View.GONE
        // The hint names the person being replied to.
        et_reply_content.hint = "回复：$userName"
        et_reply_content.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(et_reply_content, InputMethodManager.SHOW_IMPLICIT)
        // Publishing is enabled only while the text is not blank.
        et_reply_content.textChanged { text ->
            tv_publish_reply.isEnabled = text.isNotBlank()
        }
        iv_open_emoji.clickNoRepeat {
            mEmojiPop?.toggle()
        }
        v_strut.clickNoRepeat {
            hideReply()
        }
        tv_publish_reply.clickNoRepeat {
            // The panel closes before sending, and the text is read before the field is cleared.
            hideReply()
            mViewModel.replyCommunity(mPostUserId, fromTimId, mPostId, et_reply_content.text.toString())
            et_reply_content.setText("")
        }
    }

    private fun hideReply() {
        // Hiding the panel brings back the bottom menu bar.
        cl_fast_reply.visibility = View.GONE
        cl_reply_menu.visibility = View.VISIBLE
        et_reply_content.clearFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(et_reply_content.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private fun showNoReply(): View {
        // Inflated without a parent, giving a new footer view on each call.
        return layoutInflater.inflate(R.layout.layout_no_reply, null, false)
    }

    // Backing list that the detail observer rebuilds and hands to the adapter.
    var mDataList = ArrayList<Any>()

    override fun layoutId(): Int = R.layout.activity_community_detail

    companion object {
        /**
         * Extra keys that callers use to start this screen.
         */
        const val EXTRA_LIKE_COUNT = "like_count"
        const val EXTRA_IS_LIKED = "me_is_liked"
        const val EXTRA_SCROLL_REPLY = "should_scroll_reply"
    }
}
