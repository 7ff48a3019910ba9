// Stand-in for the view accessors kotlin-android-extensions generates for fragment_user_label (the plugin can't run under Maven).
package kotlinx.android.synthetic.main.fragment_user_label

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ellevik.hichat.R

val Fragment.btn_attach_label: View get() = view!!.findViewById(R.id.btn_attach_label)
val Fragment.recycler_view: RecyclerView get() = view!!.findViewById(R.id.recycler_view)
