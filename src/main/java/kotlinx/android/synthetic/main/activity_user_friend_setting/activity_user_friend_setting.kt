// Stand-in for the view accessors kotlin-android-extensions generates for activity_user_friend_setting (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.activity_user_friend_setting

import android.app.Activity
import android.view.View
import com.ellevik.hichat.R
import com.ellevik.hichat.widget.SettingItemView

/**
 * btn_del_friend is typed View, so only View members are reachable through it.
 */
val Activity.btn_del_friend: View get() = findViewById(R.id.btn_del_friend)
val Activity.siv_add_black: SettingItemView get() = findViewById(R.id.siv_add_black)
/**
 * siv_report is also declared in the chat-group-management package with the same id and type; the
 * import picks which one is in scope.
 */
val Activity.siv_report: SettingItemView get() = findViewById(R.id.siv_report)
val Activity.siv_select_chat_group: SettingItemView get() = findViewById(R.id.siv_select_chat_group)
val Activity.siv_set_remark: SettingItemView get() = findViewById(R.id.siv_set_remark)
/**
 * Every getter repeats its lookup on each read.
 */
val Activity.siv_share_user: SettingItemView get() = findViewById(R.id.siv_share_user)
