// Stand-in for the view accessors kotlin-android-extensions generates for activity_recharge (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.activity_recharge

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellevik.hichat.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Every getter searches the view tree again on each read and must find a view of its declared
 * class under that id.
 */
val Activity.btn_do_pay: Button get() = findViewById(R.id.btn_do_pay)
val Activity.iv_avatar: CircleImageView get() = findViewById(R.id.iv_avatar)
val Activity.ll_aliPay: View get() = findViewById(R.id.ll_aliPay)
val Activity.ll_wxPay: View get() = findViewById(R.id.ll_wxPay)
/**
 * The two RadioButtons are separate getters from rg_buyType, so checked state can be read through
 * either the buttons or the group.
 */
val Activity.rb_advancedVip: RadioButton get() = findViewById(R.id.rb_advancedVip)
val Activity.rb_superVip: RadioButton get() = findViewById(R.id.rb_superVip)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.rg_buyType: RadioGroup get() = findViewById(R.id.rg_buyType)
/**
 * status_bar and toolbar are plain View, so only View members are reachable without a cast.
 */
val Activity.status_bar: View get() = findViewById(R.id.status_bar)
val Activity.toolbar: View get() = findViewById(R.id.toolbar)
val Activity.tv_bianbian: TextView get() = findViewById(R.id.tv_bianbian)
/**
 * tv_bianbian, tv_hua and tv_huashu also exist in the user-information package under the same ids.
 */
val Activity.tv_hua: TextView get() = findViewById(R.id.tv_hua)
val Activity.tv_huashu: TextView get() = findViewById(R.id.tv_huashu)
val Activity.tv_user_name: TextView get() = findViewById(R.id.tv_user_name)
val Activity.tv_valid_period: TextView get() = findViewById(R.id.tv_valid_period)
