/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: each method is a suspend function
 * that maps one relative path to a typed ApiResponse, so callers invoke it from a coroutine and
 * get the decoded body back. Almost every call is a POST taking a ready RequestBody, so the caller
 * builds and serializes the JSON itself; the one GET, getSafeImgCode, takes no arguments. Uploads
 * are multipart, sending files together with a part named json. NetworkApiKt passes this interface
 * and SERVER_URL to NetworkApi.INSTANCE.getApi to get the implementation, and replies are parsed
 * by the Gson converter that NetworkApi registers.
 */
package com.ellevik.hichat.network

import com.google.gson.JsonObject
import com.ellevik.hichat.data.bean.AllRemindBean
import com.ellevik.hichat.data.bean.ApiResponse
import com.ellevik.hichat.data.bean.Code2TokenResult
import com.ellevik.hichat.data.bean.DataCommon
import com.ellevik.hichat.data.bean.LoginMemberBean
import com.ellevik.hichat.data.bean.LoginResult
import com.ellevik.hichat.data.bean.RankInfoBean
import com.ellevik.hichat.data.bean.RotationImgBean
import com.ellevik.hichat.data.bean.SafeImgCodeBean
import com.ellevik.hichat.data.bean.community.CommunityDetailResult
import com.ellevik.hichat.data.bean.community.CommunityListResult
import com.ellevik.hichat.data.bean.community.MyCommunityReplyListResult
import com.ellevik.hichat.data.bean.invitemember.InviteMemberResult
import com.ellevik.hichat.data.bean.member.MemberData
import com.ellevik.hichat.data.bean.member.MemberLabelBean
import com.ellevik.hichat.data.bean.moment.MomentDetailResult
import com.ellevik.hichat.data.bean.moment.MomentFollowedListResult
import com.ellevik.hichat.data.bean.moment.MomentListResult
import com.ellevik.hichat.data.bean.moment.MyMomentReplyListResult
import com.ellevik.hichat.data.bean.pay.GiftNumResult
import com.ellevik.hichat.data.bean.pay.OrderResult
import com.ellevik.hichat.data.bean.pay.PayRoleInfoResult

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * State-changing calls such as follow, like, delete and report return ApiResponse<DataCommon>,
 * while list and detail queries return their own result beans or a List, and the two nine-image
 * uploads return a raw JsonObject for the caller to read. Because the return type is the body
 * rather than Response, Retrofit throws HttpException for non-2xx replies and passes I/O errors
 * on, so callers must catch them. Only uploadMoment9Img and uploadCommunity9Img get longer
 * timeouts from HoloHeadInterceptor, which matches their paths as substrings; renaming either path
 * would put it back on the 6-second read and write limits.
 */
interface ApiService {
    companion object {
        /**
         * Every path below is resolved against this value. Retrofit requires a base URL that ends
         * in a slash, and paths without a leading slash are appended after it, so hq/auth/V2/login
         * is requested as this URL followed by that path.
         */
        const val SERVER_URL = "https://app.service.example/"
    }

    //获取验证码
    @POST("hq/smsValidate/V1")
    suspend fun getVerCode(@Body body: RequestBody): ApiResponse<DataCommon>

    //注册账号
    @POST("hq/auth/V2/register")
    suspend fun doRegister(@Body body: RequestBody): ApiResponse<LoginResult>

    //账号登录
    @POST("hq/auth/V2/login")
    suspend fun login(@Body body: RequestBody): ApiResponse<LoginResult>

    //微信登录-获取token
    @POST("hq//auth/code2token")
    suspend fun wxCode2Token(@Body body: RequestBody): ApiResponse<Code2TokenResult>

    //微信登录
    @POST("hq//auth/wxlogin")
    suspend fun doWxLogin(@Body body: RequestBody): ApiResponse<LoginResult>

    //注销账号
    @POST("hq/auth/logout")
    suspend fun doLogout(@Body body: RequestBody): ApiResponse<DataCommon>

    //注销账号申请
    @POST("hq/auth/applyLogout")
    suspend fun deleteAccount(@Body body: RequestBody): ApiResponse<DataCommon>

    //取消注销账号申请
    @POST("hq/auth/offLogout")
    suspend fun cancelDeleteAccount(@Body body: RequestBody): ApiResponse<DataCommon>

    //获取排行榜信息
    @POST("hq/V1/ranking/getRankList")
    suspend fun getRankList(@Body body: RequestBody): ApiResponse<List<RankInfoBean>>

    //添加好友，关注
    @POST("hq/checkin/addFriendsAndFollow")
    suspend fun addFriendAndFollow(@Body body: RequestBody): ApiResponse<DataCommon>

    //校验添加好友信息
    @POST("hq/checkin/addFriends")
    suspend fun checkAddFriend(@Body body: RequestBody): ApiResponse<DataCommon>

    //获取图形安全验证码
    @GET("hq/haoqiuSafeCode/outer")
    suspend fun getSafeImgCode(): ApiResponse<SafeImgCodeBean>

    //获取会员信息
    @POST("hq/V1/member/getMemberInfo")
    suspend fun getMemberInfo(@Body body: RequestBody): ApiResponse<MemberData>

    //获取标签配置信息
    @POST("hq/V1/member/getLableConfList")
    suspend fun getAllLabels(@Body body: RequestBody): ApiResponse<List<MemberLabelBean>>

    //添加标签信息
    @POST("hq/V1/member/addMemberLable")
    suspend fun attachLabel(@Body body: RequestBody): ApiResponse<DataCommon>

    //编辑会员信息
    @POST("hq/V1/member/editMemberInfo")
    suspend fun editMemberInfo(@Body body: RequestBody): ApiResponse<DataCommon>

    //会员上传头像
    @Multipart
    @POST("upload/V1/uploadHeadImg")
    suspend fun uploadAvatar(
        @Part file: MultipartBody.Part, @Part("json") body: RequestBody
    ): ApiResponse<LoginMemberBean>

    //会员上传动态
    @Multipart
    @POST("upload/V1/uploadFriendCircleImg")
    suspend fun uploadMoment9Img(
        @PartMap maps: Map<String, @JvmSuppressWildcards RequestBody>, @Part("json") body: RequestBody
    ): ApiResponse<JsonObject>

    //会员上传俱乐部图片
    @Multipart
    @POST("upload/V1/uploadSaloonImg")
    suspend fun uploadCommunity9Img(
        @PartMap maps: Map<String, @JvmSuppressWildcards RequestBody>, @Part("json") body: RequestBody
    ): ApiResponse<JsonObject>

    //发布朋友圈
    @POST("hq/V1/fcAlone/releFriendCircle")
    suspend fun publishMoment(@Body body: RequestBody): ApiResponse<DataCommon>

    //获取朋友圈数据列表
    @POST("hq/V1/fcAlone/getFriendCircleAll")
    suspend fun getMomentList(@Body body: RequestBody): ApiResponse<MomentListResult>

    //朋友圈点赞/取消点赞
    @POST("hq/V1/fcAlone/admireFriendCircle")
    suspend fun likeMoment(@Body body: RequestBody): ApiResponse<DataCommon>

    //朋友圈回复
    @POST("hq/V1/fcAlone/replyFriendCircle")
    suspend fun replyMoment(@Body body: RequestBody): ApiResponse<DataCommon>

    //获取朋友圈回复列表
    @POST("hq/V1/fcAlone/getMyReplyList")
    suspend fun getMyMomentReplyList(@Body body: RequestBody): ApiResponse<MyMomentReplyListResult>

    //获取朋友圈详情
    @POST("hq/V1/fcAlone/getFriendCircleInfo")
    suspend fun getMomentDetails(@Body body: RequestBody): ApiResponse<MomentDetailResult>

    //删除朋友圈动态
    @POST("hq/V1/fcAlone/delFriendCircle")
    suspend fun deleteMoment(@Body body: RequestBody): ApiResponse<DataCommon>

    //删除朋友圈评论
    @POST("hq/V1/fcAlone/delFriendcReply")
    suspend fun deleteMomentReply(@Body body: RequestBody): ApiResponse<DataCommon>

    //朋友圈添加关注
    @POST("hq/V1/fcFollow/addFriendCircleFollow")
    suspend fun addAttention(@Body body: RequestBody): ApiResponse<DataCommon>

    //朋友圈关注列表
    @POST("hq/V1/fcFollow/getFriendCircleFollowList")
    suspend fun getMomentFollowedList(@Body body: RequestBody): ApiResponse<MomentFollowedListResult>

    //朋友圈取消关注
    @POST("hq/V1/fcFollow/delFriendCircleFollow")
    suspend fun delAttention(@Body body: RequestBody): ApiResponse<DataCommon>

    //获取提醒信息
    @POST("hq/V1/remind/getMemberReminds")
    suspend fun getAllReminds(@Body body: RequestBody): ApiResponse<AllRemindBean>

    //发布俱乐部动态
    @POST("hq/V1/saloon/releSaloonDyn")
    suspend fun publishCommunity(@Body body: RequestBody): ApiResponse<DataCommon>

    //获取俱乐部动态列表
    @POST("hq/V1/saloon/getSaloonDynList")
    suspend fun getCommunityList(@Body body: RequestBody): ApiResponse<CommunityListResult>

    //点赞/取消点赞俱乐部动态
    @POST("hq/V1/saloon/admireSaloonDyn")
    suspend fun likeCommunity(@Body body: RequestBody): ApiResponse<DataCommon>

    //回复俱乐部动态
    @POST("hq/V1/saloon/replySaloonDyn")
    suspend fun replyCommunity(@Body body: RequestBody): ApiResponse<DataCommon>

    //获取俱乐部回复列表
    @POST("hq/V1/saloon/getSaloonReplyList")
    suspend fun getMyCommunityReplyList(@Body body: RequestBody): ApiResponse<MyCommunityReplyListResult>

    //获取俱乐部动态详情
    @POST("hq/V1/saloon/getSaloonDynInfo")
    suspend fun getCommunityDetails(@Body body: RequestBody): ApiResponse<CommunityDetailResult>

    //获取轮播图片
    @POST("hq/V1/saloon/getRotationImg")
    suspend fun getRotationImg(@Body body: RequestBody): ApiResponse<List<RotationImgBean>>

    //删除俱乐部动态
    @POST("hq/V1/saloon/delSaloonDyn")
    suspend fun deleteCommunity(@Body body: RequestBody): ApiResponse<DataCommon>

    //删除俱乐部评论
    @POST("hq/V1/saloon/delSaloonDynReply")
    suspend fun deleteCommunityReply(@Body body: RequestBody): ApiResponse<DataCommon>

    //获取俱乐部-我的动态列表
    @POST("hq/V1/saloon/mySaloonDynList")
    suspend fun getMyComunityList(@Body body: RequestBody): ApiResponse<CommunityListResult>

    //发布举报
    @POST("hq/V1/report/add")
    suspend fun publishReport(@Body body: RequestBody): ApiResponse<DataCommon>

    //微信支付-充值角色
    @POST("hq/V1/goPay/goPayMemberRole")
    suspend fun goWxPayRole(@Body body: RequestBody): ApiResponse<OrderResult>

    //微信支付-赠送礼物
    @POST("hq/V1/goPay/goPayGift")
    suspend fun goWxPayGift(@Body body: RequestBody): ApiResponse<OrderResult>

    //获取支付角色信息
    @POST("hq/V1/goPay/getPayRoleGiftPriceConf")
    suspend fun getPayRoleInfo(@Body body: RequestBody): ApiResponse<PayRoleInfoResult>

    //获取礼物剩余数量
    @POST("hq/V1/goPay/getGiftSurplus")
    suspend fun getGiftNums(@Body body: RequestBody): ApiResponse<List<GiftNumResult>>

    //邀请群成员
    @POST("hq/tx/V1/group/addGroupMmember")
    suspend fun inviteGroupMember(@Body body: RequestBody): ApiResponse<InviteMemberResult>

    //赠送礼物
    @POST("hq/V1/member/giveMemberGift")
    suspend fun sendGifts(@Body body: RequestBody): ApiResponse<DataCommon>

}
