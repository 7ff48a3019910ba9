// Stand-in for the view accessors kotlin-android-extensions generates for activity_setting (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.view.View
import com.ellevik.hichat.R
import com.ellevik.hichat.widget.SettingItemView

/**
 * The two buttons are typed View, so they offer click listeners but no Button members without a
 * cast.
 */
val Activity.btn_cancellation_account: View get() = findViewById(R.id.btn_cancellation_account)
val Activity.btn_logout: View get() = findViewById(R.id.btn_logout)
/**
 * Seven setting rows share the SettingItemView type; each read calls findViewById again.
 */
val Activity.siv_black_list: SettingItemView get() = findViewById(R.id.siv_black_list)
val Activity.siv_clear_cache: SettingItemView get() = findViewById(R.id.siv_clear_cache)
val Activity.siv_friend_validate: SettingItemView get() = findViewById(R.id.siv_friend_validate)
val Activity.siv_privacy_protocol: SettingItemView get() = findViewById(R.id.siv_privacy_protocol)
val Activity.siv_receive_msg: SettingItemView get() = findViewById(R.id.siv_receive_msg)
val Activity.siv_user_protocol: SettingItemView get() = findViewById(R.id.siv_user_protocol)
/**
 * Any Activity may call these; on one whose content lacks the id, the lookup finds no view.
 */
val Activity.siv_version: SettingItemView get() = findViewById(R.id.siv_version)
