// Stand-in for the Tencent IM SDK's old friendship manager (native code talking to a cloud that can't be had here).
package com.tencent.imsdk;

import com.tencent.imsdk.v2.IMCloud;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager sInstance = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return sInstance;
    }

    /** The profile held for the user, or null for an unknown user. */
    public TIMUserProfile queryUserProfile(String identifier) {
        return IMCloud.userProfile(identifier);
    }
}
