// Stand-in for the view accessors kotlin-android-extensions generates for activity_ranking (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.activity_ranking

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ellevik.hichat.R

/**
 * Ranks 1 to 3 each have an ImageView plus name, hua and huashu TextViews; the digit in each
 * getter name selects the rank.
 */
val Activity.iv_rank_top1: ImageView get() = findViewById(R.id.iv_rank_top1)
val Activity.iv_rank_top2: ImageView get() = findViewById(R.id.iv_rank_top2)
val Activity.iv_rank_top3: ImageView get() = findViewById(R.id.iv_rank_top3)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
/**
 * Each getter repeats findViewById on every read; nothing is held between reads.
 */
val Activity.swipe_refresh: SwipeRefreshLayout get() = findViewById(R.id.swipe_refresh)
/**
 * Typed as the androidx.appcompat Toolbar here, so it can be passed to setSupportActionBar, unlike
 * the View-typed toolbar getters in other packages.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tv_rank_top1_hua: TextView get() = findViewById(R.id.tv_rank_top1_hua)
val Activity.tv_rank_top1_huashu: TextView get() = findViewById(R.id.tv_rank_top1_huashu)
val Activity.tv_rank_top1_name: TextView get() = findViewById(R.id.tv_rank_top1_name)
val Activity.tv_rank_top2_hua: TextView get() = findViewById(R.id.tv_rank_top2_hua)
val Activity.tv_rank_top2_huashu: TextView get() = findViewById(R.id.tv_rank_top2_huashu)
val Activity.tv_rank_top2_name: TextView get() = findViewById(R.id.tv_rank_top2_name)
val Activity.tv_rank_top3_hua: TextView get() = findViewById(R.id.tv_rank_top3_hua)
val Activity.tv_rank_top3_huashu: TextView get() = findViewById(R.id.tv_rank_top3_huashu)
/**
 * A view under any of these ids that is not a TextView fails when the getter's result is cast.
 */
val Activity.tv_rank_top3_name: TextView get() = findViewById(R.id.tv_rank_top3_name)
