// Stand-in for the view accessors kotlin-android-extensions generates for activity_chat_group_management (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.activity_chat_group_management

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ellevik.hichat.R
import com.ellevik.hichat.widget.SettingItemView
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each getter runs findViewById on every read and caches nothing, and the view found under the id
 * must be of the declared class.
 */
val Activity.btn_quit: Button get() = findViewById(R.id.btn_quit)
val Activity.iv_chat_group_avatar: CircleImageView get() = findViewById(R.id.iv_chat_group_avatar)
/**
 * Other layout packages declare the same name, and all of them look up R.id.recycler_view; the
 * import decides which getter is in scope.
 */
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.siv_chat_group_add_opt: SettingItemView get() = findViewById(R.id.siv_chat_group_add_opt)
val Activity.siv_chat_group_application: SettingItemView get() = findViewById(R.id.siv_chat_group_application)
/**
 * Typed ConstraintLayout rather than SettingItemView despite the siv_ prefix; the declared type,
 * not the prefix, sets what callers can use.
 */
val Activity.siv_chat_group_avatar: ConstraintLayout get() = findViewById(R.id.siv_chat_group_avatar)
val Activity.siv_chat_group_managers: SettingItemView get() = findViewById(R.id.siv_chat_group_managers)
val Activity.siv_chat_group_name: SettingItemView get() = findViewById(R.id.siv_chat_group_name)
val Activity.siv_chat_group_notification: ConstraintLayout get() = findViewById(R.id.siv_chat_group_notification)
val Activity.siv_chat_group_qr_code: ConstraintLayout get() = findViewById(R.id.siv_chat_group_qr_code)
val Activity.siv_chat_group_receive_opt: SettingItemView get() = findViewById(R.id.siv_chat_group_receive_opt)
/**
 * siv_report also appears in the friend-setting package with the same type and id.
 */
val Activity.siv_report: SettingItemView get() = findViewById(R.id.siv_report)
val Activity.siv_self_name_card: SettingItemView get() = findViewById(R.id.siv_self_name_card)
val Activity.siv_top_chat_group: SettingItemView get() = findViewById(R.id.siv_top_chat_group)
/**
 * Any Activity can call these, and the lookup searches that activity's own content, so on another
 * layout it finds no view.
 */
val Activity.tv_notification: TextView get() = findViewById(R.id.tv_notification)
val Activity.tv_notification_sub: TextView get() = findViewById(R.id.tv_notification_sub)
