// Stand-in for the view accessors kotlin-android-extensions generates for activity_user_moment (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.activity_user_moment

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellevik.hichat.R
import com.google.android.material.appbar.AppBarLayout
import de.hdodenhof.circleimageview.CircleImageView

/**
 * appbar_layout is the material AppBarLayout, so offset listeners can be attached through it
 * without a cast.
 */
val Activity.appbar_layout: AppBarLayout get() = findViewById(R.id.appbar_layout)
val Activity.iv_avatar: CircleImageView get() = findViewById(R.id.iv_avatar)
val Activity.iv_vipLevel: ImageView get() = findViewById(R.id.iv_vipLevel)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
/**
 * status_bar is plain View, so only View members are reachable through it.
 */
val Activity.status_bar: View get() = findViewById(R.id.status_bar)
val Activity.swipe_refresh: SwipeRefreshLayout get() = findViewById(R.id.swipe_refresh)
/**
 * Declared as the appcompat Toolbar here, while several other packages give toolbar the type View
 * under the same id.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tv_toolbar_title: TextView get() = findViewById(R.id.tv_toolbar_title)
/**
 * Each getter looks up its view afresh on every read.
 */
val Activity.tv_userSignature: TextView get() = findViewById(R.id.tv_userSignature)
