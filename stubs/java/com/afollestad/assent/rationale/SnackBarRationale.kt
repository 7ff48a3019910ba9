// Stand-in for assent's rationales module (not served): each rationale is a Material Snackbar on root whose button
// confirms it.
package com.afollestad.assent.rationale

import android.app.Activity
import android.view.View
import com.afollestad.assent.Permission
import com.afollestad.assent.askForPermissions
import com.google.android.material.snackbar.Snackbar

/**
 * Shows each rationale as an indefinite Snackbar on root whose OK button confirms it; onDestroy
 * dismisses the latest one.
 */
fun Activity.createSnackBarRationale(root: View, block: RationaleHandler.() -> Unit): RationaleHandler =
    SnackBarRationaleHandler(this, root).apply(block)

internal class SnackBarRationaleHandler(activity: Activity, private val root: View) :
    RationaleHandler(activity, activity::askForPermissions) {
    private var snackBar: Snackbar? = null

    override fun showRationale(permission: Permission, message: CharSequence, confirm: ConfirmCallback) {
        snackBar = Snackbar.make(root, message, Snackbar.LENGTH_INDEFINITE)
            .setAction(android.R.string.ok) { confirm(true) }
            .apply { show() }
    }

    override fun onDestroy() {
        snackBar?.dismiss()
    }
}
