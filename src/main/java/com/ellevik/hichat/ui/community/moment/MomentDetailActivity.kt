/*
 * Shows one moment followed by its replies, and lets the user like it, reply to it or to a reply,
 * and copy, delete or report the post or a reply. initView reads the post id, like count and liked
 * flag from the intent extras, then wires the list, the load states, the reply panel and the like
 * button. initData, pull-to-refresh and the error view's retry all ask the view model for the
 * details. createObserver turns each view-model result into list changes, counters and
 * LiveEventBus events keyed by the post id. showReply opens the input panel and hideReply closes
 * it; the back key closes the panel before it leaves the screen.
 */
package com.ellevik.hichat.ui.community.moment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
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
import com.ellevik.hichat.databinding.ActivityMomentDetailBinding
import com.ellevik.hichat.ext.*
import com.ellevik.hichat.ui.base.BaseDbActivity
import com.ellevik.hichat.ui.base.ReportActivity
import com.ellevik.hichat.ui.community.CommunityDetailBinder
import com.ellevik.hichat.ui.community.CommunityReplyBinder
import com.ellevik.hichat.ui.information.UserInformationActivity
import com.ellevik.hichat.util.CacheUtil
import com.ellevik.jetpackmvvm.ext.parseState
import com.ellevik.jetpackmvvm.ext.view.*
import com.ellevik.jetpackmvvm.ext.util.*
import com.ellevik.jetpackmvvm.util.*

/**
 * 朋友圈详情: the moment counterpart of CommunityDetailActivity, with the same extras and result.
 */
class MomentDetailActivity : BaseDbActivity<MomentDetailViewModel, ActivityMomentDetailBinding>() {
    // Comes from the extra and becomes empty when the extra is missing; the observers call toInt()
    // on it, so it must hold a decimal number.
    private lateinit var mPostId: String
    // Starts from the extra and only goes up locally after a successful like; the detail response
    // never reloads it.
    private var mPostLikeCount: Int = 0
    private var mIsLiked = false
    // Never reset, so while it is true every detail result scrolls to the first reply, including
    // refreshes and the reload that follows a posted reply.
    private var mShouldScrollReply = false
    private lateinit var mLoadSir: LoadService<Any>
    // Holds the row the user last stopped on, or the row the reply-count button last scrolled to;
    // the button's toggle reads it.
    private var mFirstPosition = 0

    // Null until the first successful load, so the write-reply button does nothing before then.
    private var momentDetailBean: CommomPostDetailBean? = null
    private lateinit var mAdapter: BaseBinderAdapter
    private lateinit var mReplyBinder: CommunityReplyBinder
    private var mEmojiPop: EmojiPopup? = null
    // Id of the post's author; every reply request sends it first, and the reply binder gets it
    // too.
    private var mPostUserId = ""
    // Reused buffer: it is cleared on every detail result, failed ones included, then filled with
    // the post followed by its replies.
    private val mDataList = ArrayList<Any>()

    override fun layoutId(): Int = R.layout.activity_moment_detail

    override fun initView(savedInstanceState: Bundle?) {
        mPostId = intent.getStringExtra(EXTRA_POST_ID) ?: ""
        mPostLikeCount = intent.getIntExtra(EXTRA_LIKE_COUNT, 0)
        mIsLiked = intent.getBooleanExtra(EXTRA_IS_LIKED, false)
        mShouldScrollReply = intent.getBooleanExtra(EXTRA_SCROLL_REPLY, false)
        mDatabind.toolbar.initClose("朋友圈详情") {
            // The close button and the back key both finish with the same result extra,
            // read_count_changed = 0.
            ActivityMessenger.finish(this, "read_count_changed" to 0)
        }
        // A retry from the error view shows the loading view before it asks again.
        mLoadSir = mDatabind.swipeRefresh.loadServiceInit {
            mLoadSir.showLoading()
            mViewModel.getMomentDetails(mPostId)
        }
        mDatabind.swipeRefresh.init {
            mViewModel.getMomentDetails(mPostId)
        }
        mAdapter = BaseBinderAdapter()
        mReplyBinder = CommunityReplyBinder()
        // Items are matched to binders by class: the post bean goes to the detail binder and each
        // reply bean to the shared reply binder.
        mAdapter.addItemBinder(CommomPostDetailBean::class.java, CommunityDetailBinder())
        mAdapter.addItemBinder(CommomPostReplyBean::class.java, mReplyBinder)
        mDatabind.recyclerView.adapter = mAdapter
        // Only these four child views send clicks to the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.iv_contend, R.id.tv_menu_del, R.id.iv_reply, R.id.tv_reply_tip)
        mAdapter.setOnItemLongClickListener { _, _, position ->
            when (val data = mAdapter.getItem(position)) {
                is CommomPostDetailBean -> {
                    // The menu gets a delete label only when the signed-in user wrote the post;
                    // otherwise, or when no user is cached, the label is empty.
                    showPostMenu(CacheUtil.getUser()?.run { if (data.memberId == timId) "删除动态" else "" } ?: "",
                        copyAction = {
                            copyToClipboard(data.contentText)
                            showToast("复制成功~")
                        },
                        deleteAction = {
                            showMessage(message = "确定要删除此条动态吗？", positiveAction = {
                                mViewModel.deleteMoment(mPostId)
                            })
                        },
                        reportAction = {
                            startActivity(
                                Intent(this, ReportActivity::class.java)
                                    .putExtras("post_id" to data.friendcId.toString(), "post_model_type" to ReportActivity.MODEL_TYPE_MOMENT)
                            )
                        }
                    )
                }
                is CommomPostReplyBean -> {
                    // Same check against the reply's author. The adapter position goes out with
                    // the delete request and comes back in deleteMomentReplyResult, where it is
                    // used for the removal.
                    showPostMenu(CacheUtil.getUser()?.run { if (data.fromMemberId == timId) "删除回复" else "" } ?: "",
                        copyAction = {
                            copyToClipboard(data.replyText)
                            showToast("复制成功~")
                        },
                        deleteAction = {
                            showMessage(message = "确定要删除此条回复吗？", positiveAction = {
                                mViewModel.deleteMomentReply(data.friendcReplyId.toString(), position)
                            })
                        },
                        reportAction = {
                            startActivity(
                                Intent(this, ReportActivity::class.java)
                                    .putExtras("post_id" to data.friendcReplyId.toString(), "post_model_type" to ReportActivity.MODEL_TYPE_MOMENT_REPLY)
                            )
                        }
                    )
                }
            }
            // Returning true marks the long press as handled.
            true
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val data = mAdapter.getItem(position)
            when (view.id) {
                // The delete entry asks for confirmation and then removes the whole moment,
                // whatever row position was clicked.
                R.id.tv_menu_del -> {
                    showMessage(message = "确定要删除此条动态吗？", positiveAction = {
                        mViewModel.deleteMoment(mPostId)
                    })
                }
                // A reply to a reply is addressed to that reply's author; the post row is ignored
                // here.
                R.id.iv_reply -> {
                    if (data is CommomPostReplyBean) {
                        showReply(data.fromMemberId.toString(), data.fromNickName)
                    }
                }
                // The reply tip opens the profile of the user the reply was addressed to.
                R.id.tv_reply_tip -> {
                    if (data is CommomPostReplyBean) {
                        startActivity(
                            Intent(this, UserInformationActivity::class.java)
                                .putExtras("user_tim_id" to data.toMemberId.toString())
                        )
                    }
                }
                // The avatar opens the profile of the post's author or the reply's author; any
                // other item type passes an empty id.
                R.id.iv_contend -> {
                    startActivity(
                        Intent(this, UserInformationActivity::class.java).putExtras("user_tim_id" to
                                (if (data is CommomPostDetailBean) data.memberId.toString() else if (data is CommomPostReplyBean) data.fromMemberId.toString() else ""))
                    )
                }
            }
        }
        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The first visible row is recorded only once scrolling stops, so the toggle below
                // starts from where the user came to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    recyclerView.layoutManager is LinearLayoutManager) {
                    mFirstPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                }
            }
        })
        // The emoji popup is anchored to the root view and types into the reply field.
        mEmojiPop = EmojiPopup.Builder.fromRootView(mDatabind.rootView)
            .build(mDatabind.etReplyContent)
        // The like count and like state come from the extras until a like succeeds.
        mDatabind.tvLikeCount.text = mPostLikeCount.toString()
        mDatabind.lvLike.setCheckedWithoutAnimator(mIsLiked)
        mDatabind.tvWriteReply.setOnClickListener {
            // A reply written here is addressed to the post's author.
            momentDetailBean?.run {
                showReply(memberId.toString(), nickName)
            }
        }
        mDatabind.llReplyCount.setOnClickListener {
            // Toggles between the post (0) and the first reply (1).
            mFirstPosition = if (mFirstPosition > 0) 0 else 1
            // Example: if the user came to rest on row 3, mFirstPosition is 3 and the tap scrolls
            // to 0; the next tap scrolls to 1, and the one after goes back to 0.
            mDatabind.recyclerView.smoothScrollTop(mFirstPosition)
        }
        mDatabind.llLikeCount.setOnClickListener {
            // Liking happens once per screen; there is no unlike.
            if (!mIsLiked) {
                // The flag and the checkmark change before the server answers, and they stay set
                // if the request fails.
                mIsLiked = true
                mDatabind.lvLike.setChecked(mIsLiked)
                mViewModel.likeMoment(mPostId)
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes an open reply panel; only a second press leaves the screen.
        if (mDatabind.clFastReply.visibility == View.VISIBLE) {
            hideReply()
        } else {
            ActivityMessenger.finish(this, "read_count_changed" to 0)
        }
    }

    override fun initData() {
        mViewModel.getMomentDetails(mPostId)
    }

    override fun createObserver() {
        mViewModel.momentDetailResult.observe(this, {
            mDataList.clear()
            // The refresh spinner stops on every result, whether it succeeded or failed.
            mDatabind.swipeRefresh.isRefreshing = false
            parseState(it, { result ->
                momentDetailBean = result.friendCircleAloneInfoModel
                // The reply count shown is the size of the returned reply list.
                mDatabind.tvReplyCount.text = result.friendCircleReplyInfoModelList.size.toString()
                mPostUserId = result.friendCircleAloneInfoModel.memberId.toString()
                // Set before setList, so the reply rows are bound with the current author id
                // already in place.
                mReplyBinder.postUserId = mPostUserId
                // The post goes first and replies follow.
                mDataList.add(result.friendCircleAloneInfoModel)
                mDataList.addAll(result.friendCircleReplyInfoModelList)
                mAdapter.setList(mDataList)
                mLoadSir.showSuccess()
                // An empty reply list gets a no-reply footer; otherwise any footer left from an
                // earlier load is removed.
                if (result.friendCircleReplyInfoModelList.isEmpty()) {
                    mAdapter.setFooterView(showNoReply())
                } else {
                    mAdapter.removeAllFooterView()
                }
                if (mShouldScrollReply) {
                    mFirstPosition = 1
                    mDatabind.recyclerView.smoothScrollTop(mFirstPosition)
                }
            }, {
                // A failed load replaces the list with the error view, and its retry loads again.
                mLoadSir.showError(this, it)
            })
        })
        mViewModel.likeMomentResult.observe(this, {
            parseState(it, {
                // Goes up once for each successful like, and the new value is posted on
                // like_count_changed together with the post id.
                mDatabind.tvLikeCount.text = (++mPostLikeCount).toString()
                LiveEventBus.get("like_count_changed", CommomPostBean::class.java)
                    .post(CommomPostBean(friendcId = mPostId.toInt(), admireNum = mPostLikeCount))
            }, {
                showErrMessage(it)
            })
        })
        mViewModel.replyMomentResult.observe(this, {
            parseState(it, {
                // After a reply is posted, other screens are told and the whole detail is
                // reloaded, which also refreshes the reply count.
                LiveEventBus.get("reply_count_changed", CommomPostBean::class.java)
                    .post(CommomPostBean(friendcId = mPostId.toInt()))
                initData()
            }, { msg ->
                showErrMessage(msg)
            })
        })
        mViewModel.deleteMomentResult.observe(this, {
            parseState(it, {
                showToast("删除成功")
                // After a delete, other screens are told on delete_community, and this screen
                // closes with a plain finish that carries no read_count_changed result.
                LiveEventBus.get("delete_community", CommomPostBean::class.java)
                    .post(CommomPostBean(friendcId = mPostId.toInt()))
                finish()
            }, { msg ->
                showErrMessage(msg)
            })
        })
        mViewModel.deleteMomentReplyResult.observe(this, { response ->
            parseState(response, { position ->
                showToast("删除成功")
                // The position is the one captured at long-press time. Row 0 is the post, so the
                // reply count is the size left minus one: a post with 2 replies keeps 2 rows after
                // one removal and shows 1.
                mAdapter.removeAt(position)
                mDatabind.tvReplyCount.text = (mAdapter.data.size - 1).toString()
                // When only the post is left, the no-reply footer goes back on.
                if (mAdapter.data.size == 1) mAdapter.addFooterView(showNoReply())
            }, { msg ->
                showErrMessage(msg)
            })
        })
    }

    private fun showReply(fromTimId: String, userName: String) {
        // The input panel replaces the reply menu, and the field takes focus with the soft
        // keyboard shown.
        mDatabind.clFastReply.visibility = View.VISIBLE
        mDatabind.clReplyMenu.visibility = View.GONE
        mDatabind.etReplyContent.hint = "回复：$userName"
        mDatabind.etReplyContent.requestFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(mDatabind.etReplyContent, InputMethodManager.SHOW_IMPLICIT)
        // Publish is enabled only while the text is not blank.
        mDatabind.etReplyContent.textChanged { text ->
            mDatabind.tvPublishReply.isEnabled = text.isNotBlank()
        }
        mDatabind.ivOpenEmoji.clickNoRepeat {
            mEmojiPop?.toggle()
        }
        mDatabind.vStrut.clickNoRepeat {
            hideReply()
        }
        // Each showReply call replaces this listener, so the reply goes to the addressee from the
        // latest call. It closes the panel, sends the post author, that addressee, the post id and
        // the text, then clears the field.
        mDatabind.tvPublishReply.clickNoRepeat {
            hideReply()
            mViewModel.replyMoment(mPostUserId, fromTimId, mPostId, mDatabind.etReplyContent.text.toString())
            mDatabind.etReplyContent.setText("")
        }
    }

    // Brings the menu bar back and hides the keyboard; the text typed so far stays in the field.
    private fun hideReply() {
        mDatabind.clFastReply.visibility = View.GONE
        mDatabind.clReplyMenu.visibility = View.VISIBLE
        mDatabind.etReplyContent.clearFocus()
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(mDatabind.etReplyContent.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    // A new footer view is inflated on every call.
    private fun showNoReply(): View = layoutInflater.inflate(R.layout.layout_no_reply, null, false)

    companion object {
        // Extra keys that the screens opening this one fill in; a missing like count reads as 0,
        // and a missing liked or scroll flag reads as false.
        const val EXTRA_POST_ID = "post_id"
        const val EXTRA_LIKE_COUNT = "like_count"
        const val EXTRA_IS_LIKED = "me_is_liked"
        const val EXTRA_SCROLL_REPLY = "should_scroll_reply"
    }
}
