/*
 * Wraps the WeChat OpenSDK for login and web-page sharing through one process-wide instance. Each
 * start method first stores the listener, re-creates and registers IWXAPI with the given app id,
 * then checks that WeChat is installed and supports the required API level before sending a
 * request. The result arrives later through onResp, which maps the SDK error code to a listener
 * callback and clears the listener so each request is reported at most once.
 */
package com.ellevik.hichat.util.pay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ellevik.hichat.R;
import com.ellevik.hichat.util.AppUtil;

import java.util.List;

public class WeiXinHelper {
    private final static int WX_RES_ERROR = 3;
    private final static int WEIXIN_VERSION_LOW = 1;
    /**
     * Created on the first getInstance call; the context from that call is kept, and contexts
     * passed later are ignored.
     */
    private static WeiXinHelper sMWeiXinHelper;
    private Context mContext;
    private IWXAPI mIWXAPI;

    /**
     * Belongs to the latest request only: a new start call replaces it, so overlapping requests
     * report to the last caller.
     */
    private OnWxHelperListener mOnWxHelperListener;

    private WeiXinHelper(Context context) {
        this.mContext = context;
    }

    public static WeiXinHelper getInstance(Context context) {
        if (sMWeiXinHelper == null) {
            synchronized (WeiXinHelper.class) {
                if (sMWeiXinHelper == null) {
                    sMWeiXinHelper = new WeiXinHelper(context);
                }
            }
        }
        return sMWeiXinHelper;
    }

    /**
     * 初始化IWXAPI
     *
     * @param weiXinKey 微信appid
     */
    public void init(String weiXinKey) {
        // The app id is supplied by registerApp rather than at creation; each call replaces the
        // previous IWXAPI.
        mIWXAPI = WXAPIFactory.createWXAPI(mContext, null);
        mIWXAPI.registerApp(weiXinKey);
    }

    public IWXAPI getWXApi() {
        return mIWXAPI;
    }

    /**
     * 开始微信登录
     *
     * @param listener  未安装微信或版本过低时回调WEIXIN_VERSION_LOW错误，不会发送登录请求
     */
    public void startWXLogin(String key,String value,
                             OnWxHelperListener listener) {
        mOnWxHelperListener = listener;

        // Must run before checkWx, which reads mIWXAPI for the install and API-level checks.
        init(key);

        if (!checkWx()) {
            if (listener != null) {
                listener.onWxError(WEIXIN_VERSION_LOW, "未安装微信或者微信版本过低");
            }
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat echoes the state back; for value "abc" it is "abc_app".
        req.state = value+"_app";
        mIWXAPI.sendReq(req);
    }

    /**
     * 微信分享
     *
     * @param webpageUrl 要分享到的url地址
     * @param title 分享标题
     * @param description 分享内容
     * @param isAddToTimeline true 分享到微信朋友圈，false 发送给微信好友
     */
    public void startWXShare(String weiXinKey, String webpageUrl, String title, String description,
                             boolean isAddToTimeline, OnWxHelperListener listener) {
        mOnWxHelperListener = listener;
        init(weiXinKey);

        if (!checkWx()) {
            if (listener != null) {
                listener.onWxError(WEIXIN_VERSION_LOW, "未安装微信或者微信版本过低");
            }
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage wxMediaMessage = new WXMediaMessage(webpage);
        wxMediaMessage.title = title;
        wxMediaMessage.description = description;
        // The thumbnail is always the launcher icon, whatever page is shared.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        wxMediaMessage.thumbData = AppUtil.INSTANCE.bmpToByteArray(AppUtil.INSTANCE.changeColor(bitmap),true);
        SendMessageToWX.Req sendMessageToWXReq = new SendMessageToWX.Req();
        sendMessageToWXReq.message = wxMediaMessage;
        sendMessageToWXReq.transaction = buildTransaction();
        sendMessageToWXReq.scene = isAddToTimeline ? SendMessageToWX.Req.WXSceneTimeline :
                SendMessageToWX.Req.WXSceneSession;
        mIWXAPI.sendReq(sendMessageToWXReq);
    }

    private String buildTransaction() {
        // Two shares in the same millisecond would get the same transaction id.
        return "webpage" + System.currentTimeMillis();
    }

    /**
     * 回调处理
     * @param resultCode 结果码，SendAuth.Resp下的错误码 ，0 成功，-1 错误，- 2 用户取消
     * @param errorMsg 结果信息
     */
    public void onResp(int resultCode, String errorMsg, String code) {
        if (mOnWxHelperListener == null) {
            return;
        }
        // Codes other than these three trigger no callback, but the listener is still cleared
        // below.
        if (resultCode == BaseResp.ErrCode.ERR_OK) {
            mOnWxHelperListener.onWxSuccess(code);
        } else if (resultCode == BaseResp.ErrCode.ERR_COMM) {
            mOnWxHelperListener.onWxError(WX_RES_ERROR, errorMsg);
        } else if (resultCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mOnWxHelperListener.onWxCancel();
        }

        //防止多次调用onWxXXX方法
        mOnWxHelperListener = null;
    }

    /**
     * 判断是否安装微信以及版本是否匹配
     */
    private boolean checkWx() {
        // The package scan runs first; if it fails, the SDK checks are skipped.
        if (!isWeiXinAvailable()) {
            //未安装微信
            return false;
        }

        // Both conditions must hold: WeChat reports itself installed and its API level is at least
        // PAY_SUPPORTED_SDK_INT.
        if (mIWXAPI.isWXAppInstalled() && mIWXAPI.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            return true;
        }
        return false;
    }

    /**
     * 检测微信是否安装
     */
    public boolean isWeiXinAvailable() {
        return appIsAvailable("com.tencent.mm");
    }

    /**
     * 判断指定包名对应的App是否安装
     */
    private boolean appIsAvailable(String uri) {
        // Linear search over all installed packages by exact name; a null list yields false.
        List<PackageInfo> packageInfoList = mContext.getPackageManager().getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                if (packageInfoList.get(i).packageName.equals(uri)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Errors carry WEIXIN_VERSION_LOW (1) when a request is refused before sending, or
     * WX_RES_ERROR (3) for ERR_COMM replies; onWxSuccess receives the code passed to onResp.
     */
    public interface OnWxHelperListener {
        void onWxSuccess(String code);

        void onWxError(int code, String message);

        void onWxCancel();
    }
}
