package com.ellevik.jetpackmvvm.util

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.Serializable

/**
 * Starts activities with extras given as pairs, and hands results to a callback through a
 * [GhostFragment] instead of onActivityResult.
 */
object ActivityMessenger {

    /**
     * The request code of the latest GhostFragment; androidx fragments need it to fit in 16 bits.
     */
    var sRequestCode = 0

    inline fun <reified T : Activity> startActivity(starter: Activity, vararg params: Pair<String, Any?>) =
        starter.startActivity(Intent(starter, T::class.java).putExtras(*params))

    inline fun <reified T : Activity> startActivity(starter: Fragment, vararg params: Pair<String, Any?>) =
        starter.startActivity(Intent(starter.requireContext(), T::class.java).putExtras(*params))

    /**
     * [callback] gets the started activity's result Intent whenever it returns: null when it
     * gave none, as on a plain back.
     */
    inline fun <reified T : Activity> startActivityForResult(
        starter: FragmentActivity,
        vararg params: Pair<String, Any?>,
        noinline callback: (Intent?) -> Unit
    ) {
        val fm = starter.supportFragmentManager
        val fragment = GhostFragment()
        fragment.init(++sRequestCode, Intent(starter, T::class.java).putExtras(*params)) {
            callback(it)
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        fm.beginTransaction().add(fragment, GhostFragment::class.java.simpleName).commitAllowingStateLoss()
    }

    inline fun <reified T : Activity> startActivityForResult(
        starter: Fragment,
        vararg params: Pair<String, Any?>,
        noinline callback: (Intent?) -> Unit
    ) = startActivityForResult<T>(starter.requireActivity(), *params, callback = callback)

    fun finish(src: Activity, vararg params: Pair<String, Any?>) = src.finish(*params)

    fun finish(src: Fragment, vararg params: Pair<String, Any?>) = src.requireActivity().finish(*params)
}

/**
 * Puts each pair into the extras. The Bundle keeps each value as it is, so the typed getters
 * (getIntExtra, getStringExtra ...) read back boxed values, arrays and Bundles alike.
 */
fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent {
    params.forEach { (key, value) ->
        if (value is Parcelable) putExtra(key, value) else putExtra(key, value as Serializable?)
    }
    return this
}

/**
 * Finishes with RESULT_OK and the pairs as the result's extras.
 */
fun Activity.finish(vararg params: Pair<String, Any?>) {
    setResult(Activity.RESULT_OK, Intent().putExtras(*params))
    finish()
}

inline fun <reified T : Activity> Fragment.startActivityForResult(
    vararg params: Pair<String, Any?>,
    noinline callback: (Intent?) -> Unit
) = ActivityMessenger.startActivityForResult<T>(this, *params, callback = callback)
