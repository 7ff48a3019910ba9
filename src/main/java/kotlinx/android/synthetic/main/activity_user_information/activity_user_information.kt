// Stand-in for the view accessors kotlin-android-extensions generates for activity_user_information (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.activity_user_information

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewpager2.widget.ViewPager2
import com.ellevik.hichat.R
import com.google.android.material.tabs.TabLayout
import de.hdodenhof.circleimageview.CircleImageView

val Activity.cl_attention: ConstraintLayout get() = findViewById(R.id.cl_attention)
/**
 * group_attention is a ConstraintLayout Group, which sets visibility for the views it references
 * rather than holding them as children.
 */
val Activity.group_attention: Group get() = findViewById(R.id.group_attention)
/**
 * iv_avatar appears under the same id in the recharge and user-moment packages, also typed
 * CircleImageView.
 */
val Activity.iv_avatar: CircleImageView get() = findViewById(R.id.iv_avatar)
val Activity.iv_gender: ImageView get() = findViewById(R.id.iv_gender)
val Activity.iv_vipLevel: ImageView get() = findViewById(R.id.iv_vipLevel)
/**
 * tab_layout and view_pager are separate lookups, and these getters do not link the tabs to the
 * pager.
 */
val Activity.tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
val Activity.tv_attention: TextView get() = findViewById(R.id.tv_attention)
val Activity.tv_bianbian: TextView get() = findViewById(R.id.tv_bianbian)
val Activity.tv_hua: TextView get() = findViewById(R.id.tv_hua)
val Activity.tv_huashu: TextView get() = findViewById(R.id.tv_huashu)
val Activity.tv_to_chat: TextView get() = findViewById(R.id.tv_to_chat)
val Activity.tv_user_name: TextView get() = findViewById(R.id.tv_user_name)
/**
 * ViewPager2 from androidx takes a RecyclerView.Adapter, not the older PagerAdapter.
 */
val Activity.view_pager: ViewPager2 get() = findViewById(R.id.view_pager)
