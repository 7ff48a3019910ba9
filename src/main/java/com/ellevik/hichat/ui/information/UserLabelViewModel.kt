/*
 * A BaseViewModel subclass whose only method, getAllUserLabels, takes no arguments.
 */
package com.ellevik.hichat.ui.information

import com.ellevik.jetpackmvvm.base.viewmodel.BaseViewModel

class UserLabelViewModel : BaseViewModel() {
    fun getAllUserLabels() {

    }
}
