// Stand-in for the view accessors kotlin-android-extensions generates for activity_map_location (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.activity_map_location

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.ellevik.hichat.R

/**
 * Several controls here are typed View, so only View members reach callers without a cast.
 */
val Activity.btn_sendPosition: View get() = findViewById(R.id.btn_sendPosition)
val Activity.fbtn_position: View get() = findViewById(R.id.fbtn_position)
val Activity.iv_navigation: View get() = findViewById(R.id.iv_navigation)
/**
 * Has the same name and id as recycler_view in other layout packages; the import picks the one in
 * scope.
 */
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.rl_navigation: View get() = findViewById(R.id.rl_navigation)
val Activity.tv_address: TextView get() = findViewById(R.id.tv_address)
val Activity.tv_detailAddress: TextView get() = findViewById(R.id.tv_detailAddress)
/**
 * This is the androidx.appcompat SearchView, not android.widget.SearchView, so its listeners use
 * the appcompat interfaces.
 */
val Activity.view_search: SearchView get() = findViewById(R.id.view_search)
