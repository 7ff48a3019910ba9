// Stand-in for the view accessors kotlin-android-extensions generates for activity_community_detail (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.activity_community_detail

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellevik.hichat.R
import com.jaren.lib.view.LikeView
import com.vanniktech.emoji.EmojiEditText

/**
 * Views typed as plain View here give only View members; callers needing more must cast or use a
 * getter with a narrower type.
 */
val Activity.cl_fast_reply: View get() = findViewById(R.id.cl_fast_reply)
val Activity.cl_reply_menu: View get() = findViewById(R.id.cl_reply_menu)
/**
 * Typed EmojiEditText from com.vanniktech.emoji, so members of that class are reachable without a
 * cast.
 */
val Activity.et_reply_content: EmojiEditText get() = findViewById(R.id.et_reply_content)
val Activity.iv_open_emoji: View get() = findViewById(R.id.iv_open_emoji)
val Activity.ll_like_count: View get() = findViewById(R.id.ll_like_count)
val Activity.ll_reply_count: View get() = findViewById(R.id.ll_reply_count)
/**
 * LikeView comes from com.jaren.lib.view; like the rest, it is found afresh on every access.
 */
val Activity.lv_like: LikeView get() = findViewById(R.id.lv_like)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.root_view: View get() = findViewById(R.id.root_view)
val Activity.swipe_refresh: SwipeRefreshLayout get() = findViewById(R.id.swipe_refresh)
/**
 * toolbar is typed View here, while the ranking and user-moment packages declare a Toolbar under
 * the same name and id.
 */
val Activity.toolbar: View get() = findViewById(R.id.toolbar)
val Activity.tv_like_count: TextView get() = findViewById(R.id.tv_like_count)
val Activity.tv_publish_reply: TextView get() = findViewById(R.id.tv_publish_reply)
val Activity.tv_reply_count: TextView get() = findViewById(R.id.tv_reply_count)
val Activity.tv_write_reply: TextView get() = findViewById(R.id.tv_write_reply)
val Activity.v_strut: View get() = findViewById(R.id.v_strut)
