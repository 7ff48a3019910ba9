/*
 * Builds the help menu from rows found by ID in the inflated view, each wired with clickNoRepeat
 * to one of three actions. The feedback row starts FeedbackActivity. Three rows only show a path
 * hint through showMessage. The other six navigate to HelpFragment through one shared navigation
 * action, passing a page_type constant and the row's own title. All wiring happens in initView
 * through requireView, so it depends on the fragment's view already being created.
 */
package com.ellevik.hichat.ui.mine.help

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.ellevik.hichat.R
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ext.showMessage
import com.ellevik.hichat.ui.base.BaseFragment
import com.ellevik.hichat.ui.mine.FeedbackActivity
import com.ellevik.hichat.widget.SettingItemView
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ellevik.jetpackmvvm.ext.navigateAction
import com.ellevik.jetpackmvvm.ext.view.clickNoRepeat
import com.ellevik.jetpackmvvm.util.putExtras

class HelpFeedBackFragment : BaseFragment<BaseViewModel>() {
    override fun layoutId(): Int = R.layout.fragment_help_feed_back


    override fun initView(savedInstanceState: Bundle?) {
        // Closing here finishes the whole host activity and so leaves the help section, whereas
        // HelpFragment's close only navigates up back to this menu.
        requireView().findViewById<Toolbar>(R.id.toolbar).initClose("帮助与反馈/建议") {
            mActivity.finish()

        }
        // Feedback opens a separate activity rather than a destination in the help navigation
        // graph, so it is reached with startActivity instead of the nav controller.
        requireView().findViewById<SettingItemView>(R.id.siv_help_feedback).clickNoRepeat {
            startActivity(Intent(context, FeedbackActivity::class.java).putExtras())
        }

        // The title is read from the row when it is clicked, so the detail toolbar always shows
        // the row's current text; HelpFragment only falls back to its own default when no "title"
        // string arrives.
        requireView().findViewById<SettingItemView>(R.id.siv_help_msg_notify).clickNoRepeat {
            findNavController().navigateAction(
                R.id.action_helpFeedBackFragment_to_helpFragment, bundleOf(
                    "page_type" to HelpFragment.TYPE_HELP_MSG_NOTIFY,
                    "title" to requireView().findViewById<SettingItemView>(R.id.siv_help_msg_notify).title
                )
            )
        }
        requireView().findViewById<SettingItemView>(R.id.siv_help_add_friend).clickNoRepeat {
            findNavController().navigateAction(
                R.id.action_helpFeedBackFragment_to_helpFragment, bundleOf(
                    "page_type" to HelpFragment.TYPE_HELP_ADD_FRIEND,
                    "title" to requireView().findViewById<SettingItemView>(R.id.siv_help_add_friend).title
                )
            )
        }
        // These hint rows have no HelpFragment type or layout section, so to give one a detail
        // page, add a constant, a when branch and a section in fragment_help.
        requireView().findViewById<SettingItemView>(R.id.siv_help_edit_profile).clickNoRepeat {
            showMessage("【我的】 --- 点击【个人头像区域】 --- 【个人资料】 --- 点击【编辑个人资料】")
        }
        requireView().findViewById<SettingItemView>(R.id.siv_help_friend_grop).clickNoRepeat {
            showMessage("【通讯录】 --- 点击【右上角+图标】 --- 【分组管理】")
        }
        requireView().findViewById<SettingItemView>(R.id.siv_help_publish_community).clickNoRepeat {
            findNavController().navigateAction(
                R.id.action_helpFeedBackFragment_to_helpFragment, bundleOf(
                    "page_type" to HelpFragment.TYPE_HELP_PUBLISH_COMMUNITY,
                    "title" to requireView().findViewById<SettingItemView>(R.id.siv_help_publish_community).title
                )
            )
        }
        requireView().findViewById<SettingItemView>(R.id.siv_help_publish_moment).clickNoRepeat {
            findNavController().navigateAction(
                R.id.action_helpFeedBackFragment_to_helpFragment, bundleOf(
                    "page_type" to HelpFragment.TYPE_HELP_PUBLISH_MOMENT,
                    "title" to requireView().findViewById<SettingItemView>(R.id.siv_help_publish_moment).title
                )
            )
        }
        // The keys "page_type" and "title" must match what HelpFragment reads: a misspelled
        // page_type key makes getInt there return 0, which matches no branch and shows no topic
        // section.
        requireView().findViewById<SettingItemView>(R.id.siv_help_filter_community)
            .clickNoRepeat {
                findNavController().navigateAction(
                    R.id.action_helpFeedBackFragment_to_helpFragment, bundleOf(
                        "page_type" to HelpFragment.TYPE_HELP_FILTER_COMMUNITY,
                        "title" to requireView().findViewById<SettingItemView>(R.id.siv_help_filter_community).title
                    )
                )
            }
        requireView().findViewById<SettingItemView>(R.id.siv_help_delete_post).clickNoRepeat {
            showMessage("【我的】 --- 点击【个人空间/我的大厅】 --- 【长按想删除的动态/点击动态右上角...图标】 --- 【删除动态】")
        }
        // TYPE_HELP_SEND_GIFT (6) selects the ll_help_send_gift section in HelpFragment's when.
        requireView().findViewById<SettingItemView>(R.id.siv_help_send_gift).clickNoRepeat {
            findNavController().navigateAction(R.id.action_helpFeedBackFragment_to_helpFragment, bundleOf(
                "page_type" to HelpFragment.TYPE_HELP_SEND_GIFT,
                "title" to requireView().findViewById<SettingItemView>(R.id.siv_help_send_gift).title
            ))
        }


    }
}
