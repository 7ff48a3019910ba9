// Stand-in for the view accessors kotlin-android-extensions generates for activity_community (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.activity_community

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellevik.hichat.R

/**
 * Each read repeats the findViewById lookup, so keep the result in a local when it is used several
 * times.
 */
val Activity.group_filter: View get() = findViewById(R.id.group_filter)
val Activity.ll_filter_city: View get() = findViewById(R.id.ll_filter_city)
val Activity.ll_filter_gender: View get() = findViewById(R.id.ll_filter_gender)
/**
 * recycler_view and swipe_refresh share their names and ids with getters in other layout packages;
 * the import selects one.
 */
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.swipe_refresh: SwipeRefreshLayout get() = findViewById(R.id.swipe_refresh)
val Activity.tv_filter_city: TextView get() = findViewById(R.id.tv_filter_city)
val Activity.tv_filter_gender: TextView get() = findViewById(R.id.tv_filter_gender)
/**
 * Declared TextView, so its text can be set directly.
 */
val Activity.tv_new_reply: TextView get() = findViewById(R.id.tv_new_reply)
