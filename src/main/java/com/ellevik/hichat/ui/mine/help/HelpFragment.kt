/*
 * Shows one help topic out of a shared layout. It reads the title and page_type that
 * HelpFeedBackFragment passes, puts the title on the toolbar and makes only the LinearLayout
 * matching page_type visible. The other sections keep the visibility the layout gives them, and
 * close navigates back up to the menu.
 */
package com.ellevik.hichat.ui.mine.help

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.ellevik.hichat.R
import com.ellevik.hichat.ext.initClose
import com.ellevik.hichat.ui.base.BaseFragment
import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel

class HelpFragment : BaseFragment<BaseViewModel>() {

    override fun layoutId(): Int = R.layout.fragment_help


    override fun initView(savedInstanceState: Bundle?) {
        val title = arguments?.getString("title") ?: "帮助";
        requireView().findViewById<Toolbar>(R.id.toolbar).initClose(title
        ) {
            findNavController().navigateUp()
        }
        // Bundle.getInt returns 0 for a missing key, so the ?: default applies only when arguments
        // is null; a bundle without page_type gives 0, which no branch matches.
        val pageType = arguments?.getInt("page_type") ?: TYPE_HELP_MSG_NOTIFY
        when (pageType) {
            TYPE_HELP_MSG_NOTIFY->requireView().findViewById<LinearLayout>(R.id.ll_help_msg_notify).visibility=View.VISIBLE
            TYPE_HELP_ADD_FRIEND->requireView().findViewById<LinearLayout>(R.id.ll_help_add_friend).visibility=View.VISIBLE
            TYPE_HELP_PUBLISH_COMMUNITY->requireView().findViewById<LinearLayout>(R.id.ll_help_publish_community).visibility=View.VISIBLE
            TYPE_HELP_PUBLISH_MOMENT->requireView().findViewById<LinearLayout>(R.id.ll_help_publish_moment).visibility=View.VISIBLE
            TYPE_HELP_FILTER_COMMUNITY->requireView().findViewById<LinearLayout>(R.id.ll_help_filter_community).visibility=View.VISIBLE
            TYPE_HELP_SEND_GIFT->requireView().findViewById<LinearLayout>(R.id.ll_help_send_gift).visibility=View.VISIBLE
        }

    }

    /**
     * Values 1 to 6 form the contract with HelpFeedBackFragment, and each one needs both a branch
     * in initView's when and a section in fragment_help.
     */
    companion object {
        const val TYPE_HELP_MSG_NOTIFY:Int = 1
        const val TYPE_HELP_ADD_FRIEND:Int = 2
        const val TYPE_HELP_PUBLISH_COMMUNITY:Int = 3
        const val TYPE_HELP_PUBLISH_MOMENT:Int = 4
        const val TYPE_HELP_FILTER_COMMUNITY:Int = 5
        const val TYPE_HELP_SEND_GIFT:Int = 6
    }
}
