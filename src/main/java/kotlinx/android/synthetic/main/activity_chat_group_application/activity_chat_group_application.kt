// Stand-in for the view accessors kotlin-android-extensions generates for activity_chat_group_application (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.activity_chat_group_application

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ellevik.hichat.R

val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.toolbar: View get() = findViewById(R.id.toolbar)
