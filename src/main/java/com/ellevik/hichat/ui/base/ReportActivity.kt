/*
 * Report form for a post, user or chat group. The target's id and model type come from intent
 * extras, and the reason list is built from a string array. Tapping a row picks one reason, and
 * the submit button sends the id, type, reason and description through the view model. The
 * observer in createObserver closes the screen on success.
 */
package com.ellevik.hichat.ui.base

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ellevik.hichat.R
import com.ellevik.hichat.data.bean.ReportTypeBean
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.parseState
import com.ellevik.hichat.ext.showErrMessage
import com.ellevik.jetpackmvvm.ext.util.showToast
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat

class ReportActivity : BaseActivity<ReportViewModel>() {
    private lateinit var mPostId: String
    private var mPostType: Int = MODEL_TYPE_MOMENT        // 默认是动态
    /**
     * Reason code sent with the report; it equals the first list entry's type even though no row
     * starts out selected.
     */
    private var mReportType: Int = 1      // 默认是第1个

    override fun layoutId(): Int = R.layout.activity_report

    override fun initView(savedInstanceState: Bundle?) {
        // A missing post_id extra becomes an empty string, so the lateinit field is always set.
        mPostId = intent.getStringExtra("post_id") ?: ""
        mPostType = intent.getIntExtra(EXTRA_POST_MODEL_TYPE, MODEL_TYPE_MOMENT)
        findViewById<Toolbar>(R.id.toolbar).initClose("举报投诉") {
            finish()
        }
        // 根据不同场景修改提示信息
        when (mPostType) {
            // Only user and chat group reports change the prompt; others keep the layout's text.
            MODEL_TYPE_USER -> findViewById<TextView>(R.id.tv_tip).text = "请选择举报该帐号的原因："
            MODEL_TYPE_CHAT_GROUP -> findViewById<TextView>(R.id.tv_tip).text = "请选择举报该群（成员）的原因："
        }

        // 填充列表数据
        val data = mutableListOf<ReportTypeBean>()
        var index = 0
        // Reason types are 1-based positions in report_desc, so three strings give types 1, 2 and
        // 3.
        resources.getStringArray(R.array.report_desc).forEach {
            index += 1
            data.add(ReportTypeBean(index, it, false))
        }

        // 创建列表Adapter
        val adapter = object : BaseQuickAdapter<ReportTypeBean, BaseViewHolder>(
            R.layout.item_report_type,
            data
        ) {
            override fun convert(holder: BaseViewHolder, item: ReportTypeBean) {
                holder.setText(R.id.tv_title, item.title)
                    .setVisible(R.id.iv_select, item.selected)
            }
        }

        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Tapping the row that is already selected changes nothing, so a choice can be switched
        // but never cleared; any other tap marks only that row and stores its type.
        adapter.setOnItemClickListener { _, _, position ->
            val selected = adapter.getItem(position).selected
            // 点击当前选项
            adapter.data.forEachIndexed { index, reportTypeBean ->
                if (!selected) {
                    adapter.data[index].selected = index == position
                    if (index == position) mReportType = reportTypeBean.type
                }
            }
            // Rebinds every row, so the old checkmark is hidden and the new one shown.
            adapter.notifyDataSetChanged()
        }

        findViewById<Button>(R.id.btn_report).clickNoRepeat {
            // A blank or whitespace-only description stops submission with a toast before anything
            // reaches the view model.
            if (findViewById<EditText>(R.id.et_report_content).text.isBlank()) {
                showToast("请填写描述")
                return@clickNoRepeat
            }
            // 提交内容
            mViewModel.publishReport(mPostId, mPostType, mReportType, findViewById<EditText>(R.id.et_report_content).text.toString())
        }
    }

    override fun createObserver() {
        // On success the user is thanked and the screen closes; on failure the error is shown and
        // the form stays open for another try.
        mViewModel.reportResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                showToast("感谢您的监督与支持，我们会尽快核实并处理。")
                finish()
            }, {
                showErrMessage(it)
            })
        })
    }

    /**
     * Model type codes read from EXTRA_POST_MODEL_TYPE and passed to publishReport as the post
     * type.
     */
    companion object {
        const val EXTRA_POST_MODEL_TYPE = "post_model_type"
        const val MODEL_TYPE_MOMENT = 1
        const val MODEL_TYPE_COMMUNITY = 2
        const val MODEL_TYPE_MOMENT_REPLY = 3
        const val MODEL_TYPE_COMMUNITY_REPLY = 4
        const val MODEL_TYPE_USER = 5
        const val MODEL_TYPE_CHAT_GROUP = 6
    }

}
