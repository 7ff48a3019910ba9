// Stand-in for the view accessors kotlin-android-extensions generates for fragment_contacts (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.fragment_contacts

import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellevik.hichat.R
import com.ellevik.hichat.widget.SettingItemView
import com.ellevik.hichat.widget.pinnedheader.PinnedHeaderRecyclerView

/**
 * These read the fragment's view and throw NullPointerException through the !! while it has none,
 * before onCreateView returns one or after onDestroyView.
 */
val Fragment.group_menu: View get() = view!!.findViewById(R.id.group_menu)
/**
 * Typed PinnedHeaderRecyclerView, unlike the RecyclerView-typed recycler_view getters for
 * activities.
 */
val Fragment.recycler_view: PinnedHeaderRecyclerView get() = view!!.findViewById(R.id.recycler_view)
val Fragment.siv_chat_group: View get() = view!!.findViewById(R.id.siv_chat_group)
val Fragment.siv_new_friend: SettingItemView get() = view!!.findViewById(R.id.siv_new_friend)
val Fragment.swipe_refresh: SwipeRefreshLayout get() = view!!.findViewById(R.id.swipe_refresh)
/**
 * Each getter runs findViewById from the fragment's root view on every read.
 */
val Fragment.toolbar: View get() = view!!.findViewById(R.id.toolbar)
