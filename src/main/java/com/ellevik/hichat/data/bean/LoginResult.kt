/*
 * Pairs a member profile with a separate memberIsInc value for parceling. The member's fields are
 * written inline, followed by the int, and the Creator reads them back in that order.
 */
package com.ellevik.hichat.data.bean

import android.os.Parcel
import android.os.Parcelable

class LoginResult(var memberModel: LoginMemberBean, var memberIsInc: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        memberModel.writeToParcel(parcel, 0)
        parcel.writeInt(memberIsInc)
    }

    class Creator : Parcelable.Creator<LoginResult> {
        override fun createFromParcel(source: Parcel): LoginResult {
            // Reading the member first leaves the parcel positioned at the trailing int.
            return LoginResult(LoginMemberBean.CREATOR.createFromParcel(source), source.readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<LoginResult>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginResult> = Creator()
    }
}
