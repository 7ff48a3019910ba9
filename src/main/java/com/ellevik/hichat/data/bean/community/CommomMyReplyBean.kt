package com.ellevik.hichat.data.bean.community

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 我的回复对象
 */
@Parcelize
data class CommomMyReplyBean(var nickName: String ,
                             var headImgUrl: String ,
                             var replyText:String ,
                             var saloonId:Int ,
                             var friendcId:Int ,
                             var contentImg01:String ,
                             var contentText:String,
                             var createTime:String,
                             var ownIsAdmired: String = "") : Parcelable
