package com.ellevik.jetpackmvvm.util

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * A fragment without a view that starts an activity for a result once it is added, and hands the
 * result Intent (null if none) to the callback. Whoever adds it removes it.
 */
class GhostFragment : Fragment() {

    private var requestCode = 0
    private var intent: Intent? = null
    private var callback: ((Intent?) -> Unit)? = null

    fun init(requestCode: Int, intent: Intent, callback: (Intent?) -> Unit) {
        this.requestCode = requestCode
        this.intent = intent
        this.callback = callback
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        intent?.let { startActivityForResult(it, requestCode) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) callback?.invoke(data)
    }
}
