// Stand-in for the Tencent IM cloud (a server that can't be had here): one in-memory store shared by every user who logs in in this JVM, and the admin side the backend calls.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.TIMUserProfile;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** All state lives here and is only touched under this class's lock (the SDK managers take it too). */
public final class IMCloud {
    // The app's secret key, which signs every userSig.
    private static final byte[] SECRET_KEY = "hichat-im-secret-key".getBytes(StandardCharsets.UTF_8);

    static final Map<String, Account> accounts = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    static final List<FriendApp> friendApps = new ArrayList<>();
    static final List<GroupApp> groupApps = new ArrayList<>();
    private static long lastGroupNum = 10000;

    private IMCloud() {
    }

    /** The userSig that login accepts for this user: an HMAC of the userID under the cloud's key. */
    public static String userSig(String userID) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET_KEY, "HmacSHA256"));
            byte[] sig = mac.doFinal(userID.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(sig);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the account or updates its profile; role is the member role 1/2/3. */
    public static synchronized void importAccount(String userID, String nickName, String faceUrl, int role) {
        Account a = account(userID);
        a.nickName = nickName;
        a.faceUrl = faceUrl;
        a.role = role;
    }

    /** Sets how the account takes friend requests (V2TIMUserFullInfo.V2TIM_FRIEND_*), as the admin profile API does. */
    public static synchronized void setAllowType(String userID, int allowType) {
        account(userID).allowType = allowType;
    }

    /** Adds the users to the group as ordinary members, as an invite through the admin API does. */
    public static synchronized void addGroupMembers(String groupID, List<String> userIDs) {
        Group g = groups.get(groupID);
        if (g == null) {
            return;
        }
        for (String userID : userIDs) {
            if (!g.members.containsKey(userID)) {
                join(g, userID, V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
            }
        }
    }

    /** The profile held for the user (the old SDK's profile cache reads it), or null for an unknown user. */
    public static synchronized TIMUserProfile userProfile(String userID) {
        Account a = accounts.get(userID);
        return a == null ? null : new TIMUserProfile(a.nickName, a.role);
    }

    static Account account(String userID) {
        return accounts.computeIfAbsent(userID, Account::new);
    }

    /** The logged-in user's account. */
    static Account self() throws Fail {
        String userID = V2TIMManager.sLoginUser;
        if (userID == null) {
            throw new Fail(6014, "not logged in");
        }
        return account(userID);
    }

    static Account user(String userID) throws Fail {
        Account a = accounts.get(userID);
        if (a == null) {
            throw new Fail(30003, "user does not exist");
        }
        return a;
    }

    static Group group(String groupID) throws Fail {
        Group g = groups.get(groupID);
        if (g == null) {
            throw new Fail(10010, "group does not exist");
        }
        return g;
    }

    static Member member(Group g, String userID) throws Fail {
        Member m = g.members.get(userID);
        if (m == null) {
            throw new Fail(10007, "not a group member");
        }
        return m;
    }

    /** The member, who must be the group's owner or an admin. */
    static Member manager(Group g, String userID) throws Fail {
        Member m = member(g, userID);
        if (m.role < V2TIMGroupMemberInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
            throw new Fail(10007, "permission denied");
        }
        return m;
    }

    static void join(Group g, String userID, int role) {
        g.members.put(userID, new Member(role));
        Account a = account(userID);
        if (!a.convs.containsKey(convID(V2TIMConversation.V2TIM_GROUP, g.groupID))) {
            V2TIMConversationManager.changed(a, bump(a, V2TIMConversation.V2TIM_GROUP, g.groupID), true);
        }
    }

    static String newGroupID() {
        return "@TGS#" + ++lastGroupNum;
    }

    static String convID(int type, String peer) {
        return (type == V2TIMConversation.V2TIM_C2C ? "c2c_" : "group_") + peer;
    }

    /** The user's conversation with the peer, made if absent, moved to the most recent place. */
    static Conv bump(Account a, int type, String peer) {
        String id = convID(type, peer);
        Conv c = a.convs.remove(id);
        if (c == null) {
            c = new Conv(id, type, peer);
        }
        a.convs.put(id, c);
        return c;
    }

    static final class Fail extends Exception {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static final class Account {
        final String userID;
        String nickName = "";
        String faceUrl = "";
        long role;
        int allowType = V2TIMUserFullInfo.V2TIM_FRIEND_NEED_CONFIRM;
        final Map<String, Friend> friends = new LinkedHashMap<>();
        final Set<String> friendGroups = new LinkedHashSet<>();
        final Set<String> blackList = new LinkedHashSet<>();
        // Least recent first.
        final Map<String, Conv> convs = new LinkedHashMap<>();

        Account(String userID) {
            this.userID = userID;
        }
    }

    /** One side of a friendship: what its owner keeps about the friend. */
    static final class Friend {
        String remark = "";
        final List<String> groups = new ArrayList<>();
    }

    static final class Conv {
        final String id;
        final int type;
        final String peer;
        final List<V2TIMMessage> msgs = new ArrayList<>();
        int unread;
        boolean pinned;

        Conv(String id, int type, String peer) {
            this.id = id;
            this.type = type;
            this.peer = peer;
        }
    }

    static final class Group {
        final String groupID;
        final String groupType;
        String name;
        String faceUrl;
        String notification = "";
        int addOpt = V2TIMGroupInfo.V2TIM_GROUP_ADD_AUTH;
        final Map<String, Member> members = new LinkedHashMap<>();

        Group(String groupID, String groupType) {
            this.groupID = groupID;
            this.groupType = groupType;
        }
    }

    static final class Member {
        int role;
        String nameCard = "";
        final long joinTime = System.currentTimeMillis() / 1000;
        int recvOpt;

        Member(int role) {
            this.role = role;
        }
    }

    static final class FriendApp {
        final Account from;
        final Account to;
        final String wording;
        // What the applicant wants for the friend once added.
        final String remark;
        final String group;

        FriendApp(Account from, Account to, String wording, String remark, String group) {
            this.from = from;
            this.to = to;
            this.wording = wording;
            this.remark = remark;
            this.group = group;
        }
    }

    static final class GroupApp {
        final String groupID;
        final Account from;
        final String requestMsg;
        int handleStatus = V2TIMGroupApplication.V2TIM_GROUP_APPLICATION_HANDLE_STATUS_UNHANDLED;

        GroupApp(String groupID, Account from, String requestMsg) {
            this.groupID = groupID;
            this.from = from;
            this.requestMsg = requestMsg;
        }
    }
}
