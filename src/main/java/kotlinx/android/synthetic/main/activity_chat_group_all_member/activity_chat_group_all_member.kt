// Stand-in for the view accessors kotlin-android-extensions generates for activity_chat_group_all_member (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.activity_chat_group_all_member

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellevik.hichat.R

val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.swipe_refresh: SwipeRefreshLayout get() = findViewById(R.id.swipe_refresh)
val Activity.toolbar: View get() = findViewById(R.id.toolbar)
