// Stand-in for the Tencent IM SDK's entry point (native code talking to a cloud that can't be had here): works on IMCloud's store.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

public class V2TIMManager {
    private static final V2TIMManager sInstance = new V2TIMManager();
    // One device: one user logged in at a time.
    static volatile String sLoginUser;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return sInstance;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.sInstance;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.sInstance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.sInstance;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.sInstance;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return V2TIMOfflinePushManager.sInstance;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        // No initSDK call is required before login here, unlike the SDK, which rejects a login
        // made before it is initialized.
        if (!IMCloud.userSig(userID).equals(userSig)) {
            post(() -> callback.onError(70001, "userSig is invalid or expired"));
            return;
        }
        synchronized (IMCloud.class) {
            IMCloud.account(userID);
            sLoginUser = userID;
        }
        post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        sLoginUser = null;
        post(callback::onSuccess);
    }

    public String getLoginUser() {
        return sLoginUser;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        call(callback, self -> {
            // Only the allow type is stored in this stub; the SDK's setSelfInfo also updates the
            // other profile fields that were set, such as nickname and avatar.
            if (info.allowType != null) {
                self.allowType = info.allowType;
            }
            return null;
        });
    }

    /** Joins at once when the group lets anyone in, otherwise leaves an application for its owner and admins. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        call(callback, self -> {
            IMCloud.Group g = IMCloud.group(groupID);
            if (g.members.containsKey(self.userID)) {
                throw new IMCloud.Fail(10013, "already a group member");
            }
            if (g.addOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY) {
                IMCloud.join(g, self.userID, V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
            } else {
                IMCloud.groupApps.removeIf(a -> a.groupID.equals(groupID) && a.from == self
                        && a.handleStatus == V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED);
                IMCloud.groupApps.add(new IMCloud.GroupApp(groupID, self, message));
            }
            return null;
        });
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        call(callback, self -> {
            IMCloud.Group g = IMCloud.group(groupID);
            if (IMCloud.member(g, self.userID).role == V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                throw new IMCloud.Fail(10009, "the owner cannot quit the group");
            }
            g.members.remove(self.userID);
            return null;
        });
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        call(callback, self -> {
            IMCloud.Group g = IMCloud.group(groupID);
            if (IMCloud.member(g, self.userID).role != V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER) {
                throw new IMCloud.Fail(10007, "only the owner can dismiss the group");
            }
            IMCloud.groups.remove(groupID);
            IMCloud.groupApps.removeIf(a -> a.groupID.equals(groupID));
            return null;
        });
    }

    /** Work on the store as the logged-in user. */
    interface Op<T> {
        T run(IMCloud.Account self) throws IMCloud.Fail;
    }

    /** Runs op under the store's lock, then answers on the main thread, as the SDK does. */
    static <T> void call(V2TIMValueCallback<T> callback, Op<T> op) {
        T result;
        try {
            synchronized (IMCloud.class) {
                result = op.run(IMCloud.self());
            }
        } catch (IMCloud.Fail f) {
            post(() -> callback.onError(f.code, f.getMessage()));
            return;
        }
        post(() -> callback.onSuccess(result));
    }

    static void call(V2TIMCallback callback, Op<?> op) {
        try {
            synchronized (IMCloud.class) {
                op.run(IMCloud.self());
            }
        } catch (IMCloud.Fail f) {
            post(() -> callback.onError(f.code, f.getMessage()));
            return;
        }
        post(callback::onSuccess);
    }

    static boolean isLogin(IMCloud.Account a) {
        return a.userID.equals(sLoginUser);
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
