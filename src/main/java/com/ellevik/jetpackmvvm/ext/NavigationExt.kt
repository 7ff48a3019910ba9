package com.ellevik.jetpackmvvm.ext

import android.os.Bundle
import androidx.navigation.NavController

/**
 * Navigates along the action [resId], with [bundle] as its arguments.
 */
fun NavController.navigateAction(resId: Int, bundle: Bundle? = null) = navigate(resId, bundle)
