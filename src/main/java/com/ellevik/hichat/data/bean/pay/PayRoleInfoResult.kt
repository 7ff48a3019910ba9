/*
 * Carries the member's current role id and time, with role and gift purchase info, as a
 * Parcelable.
 */
package com.ellevik.hichat.data.bean.pay

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PayRoleInfoResult(
    var thisMemberRoleId: Int,
    var thisMemberRoleTime: String,
    var buyRoleInfo: BuyRoleInfoBean,
    var buyGiftInfo: BuyGiftInfoBean
) : Parcelable
