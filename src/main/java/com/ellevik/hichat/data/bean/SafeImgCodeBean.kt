package com.ellevik.hichat.data.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//安全验证码
@Parcelize
data class SafeImgCodeBean(
    var img: String = "",
    var thisTime: String = ""
    ,
    var sessionId: String = ""
) : Parcelable
