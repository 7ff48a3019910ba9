// Stand-in for the Tencent IM SDK's friendship manager (native code talking to a cloud that can't be had here): friendships are always both-way.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Consumer;

public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager sInstance = new V2TIMFriendshipManager();
    // Codes the cloud answers with.
    private static final int ERR_ADD_FRIEND_PENDING = 30539;
    private static final int ERR_IN_SELF_BLACKLIST = 30515;
    private static final int ERR_IN_OTHER_BLACKLIST = 30525;
    private static final int ERR_DENY_ANY = 30516;
    private static final int ERR_NO_SUCH_APPLICATION = 30614;
    private static final int ERR_RELATION = 30001;

    private static volatile V2TIMFriendshipListener sListener;

    private V2TIMFriendshipManager() {
    }

    public void setFriendListener(V2TIMFriendshipListener listener) {
        sListener = listener;
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        V2TIMManager.call(callback, self -> {
            List<V2TIMFriendInfo> list = new ArrayList<>();
            for (String id : self.friends.keySet()) {
                list.add(new V2TIMFriendInfo(self, IMCloud.accounts.get(id)));
            }
            return list;
        });
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        V2TIMManager.call(callback, self -> {
            List<V2TIMFriendInfoResult> list = new ArrayList<>();
            for (String id : userIDList) {
                list.add(new V2TIMFriendInfoResult(new V2TIMFriendInfo(self, IMCloud.user(id))));
            }
            return list;
        });
    }

    /** Changes the remark the logged-in user keeps for the friend. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        V2TIMManager.call(callback, self -> {
            friend(self, info.getUserID()).remark = info.getFriendRemark();
            List<V2TIMFriendInfo> changed = Collections.singletonList(new V2TIMFriendInfo(self, IMCloud.accounts.get(info.getUserID())));
            notify(self, l -> l.onFriendInfoChanged(changed));
            return null;
        });
    }

    /**
     * The target's allow type decides: added at once, an application left for it (30539), or refused. A refusal, as
     * the SDK gives it, is the result's code, not an error.
     */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        // The application's add type is never read, so every add made here is both-way, whereas
        // the SDK can put the friend on the caller's list only.
        V2TIMManager.call(callback, self -> {
            IMCloud.Account target = IMCloud.user(application.getUserID());
            if (self.blackList.contains(target.userID)) {
                return new V2TIMFriendOperationResult(target.userID, ERR_IN_SELF_BLACKLIST);
            }
            if (target.blackList.contains(self.userID)) {
                return new V2TIMFriendOperationResult(target.userID, ERR_IN_OTHER_BLACKLIST);
            }
            if (self.friends.containsKey(target.userID)) {
                return new V2TIMFriendOperationResult(target.userID, 0);
            }
            if (target.allowType == V2TIMUserFullInfo.V2TIM_FRIEND_DENY_ANY) {
                return new V2TIMFriendOperationResult(target.userID, ERR_DENY_ANY);
            }
            if (target.allowType == V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY) {
                makeFriends(self, target, application.getFriendRemark(), application.getFriendGroup());
                return new V2TIMFriendOperationResult(target.userID, 0);
            }
            IMCloud.friendApps.removeIf(a -> a.from == self && a.to == target);
            IMCloud.FriendApp app = new IMCloud.FriendApp(self, target, application.getAddWording(),
                    application.getFriendRemark(), application.getFriendGroup());
            IMCloud.friendApps.add(app);
            List<V2TIMFriendApplication> in = Collections.singletonList(new V2TIMFriendApplication(app, true));
            List<V2TIMFriendApplication> out = Collections.singletonList(new V2TIMFriendApplication(app, false));
            notify(target, l -> l.onFriendApplicationListAdded(in));
            notify(self, l -> l.onFriendApplicationListAdded(out));
            return new V2TIMFriendOperationResult(target.userID, ERR_ADD_FRIEND_PENDING);
        });
    }

    /** Ends the friendships on both sides, whatever deleteType says. */
    public void deleteFromFriendList(List<String> userIDList, int deleteType, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        V2TIMManager.call(callback, self -> {
            List<V2TIMFriendOperationResult> list = new ArrayList<>();
            for (String id : userIDList) {
                list.add(new V2TIMFriendOperationResult(id, unfriend(self, id) ? 0 : ERR_RELATION));
            }
            return list;
        });
    }

    public void checkFriend(String userID, int checkType, V2TIMValueCallback<V2TIMFriendCheckResult> callback) {
        // checkType is ignored, and only NONE or BOTH_WAY can come back because this store keeps
        // every friendship on both sides; the SDK can also report a one-way relation.
        V2TIMManager.call(callback, self -> new V2TIMFriendCheckResult(userID, self.friends.containsKey(userID)
                ? V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY
                : V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_NONE));
    }

    /** The applications to and from the logged-in user. */
    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        V2TIMManager.call(callback, self -> {
            List<V2TIMFriendApplication> list = new ArrayList<>();
            for (IMCloud.FriendApp a : IMCloud.friendApps) {
                if (a.to == self || a.from == self) {
                    list.add(new V2TIMFriendApplication(a, a.to == self));
                }
            }
            return new V2TIMFriendApplicationResult(list);
        });
    }

    /** Accepts an incoming application: the two become friends. */
    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType,
                                        V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        // responseType is ignored: accepting always makes both sides friends, as
        // V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD does, while the SDK's plain agree adds the friendship
        // one way only.
        V2TIMManager.call(callback, self -> {
            for (IMCloud.FriendApp a : IMCloud.friendApps) {
                if (a.to == self && a.from.userID.equals(application.getUserID())) {
                    makeFriends(a.from, self, a.remark, a.group);
                    return new V2TIMFriendOperationResult(application.getUserID(), 0);
                }
            }
            throw new IMCloud.Fail(ERR_NO_SUCH_APPLICATION, "the application does not exist");
        });
    }

    public void setFriendApplicationRead(V2TIMCallback callback) {
        // No read state is kept, so this only fires the read event, whereas the SDK also clears
        // the unread count of the friend applications.
        V2TIMManager.call(callback, self -> {
            notify(self, V2TIMFriendshipListener::onFriendApplicationListRead);
            return null;
        });
    }

    /** Blacklisting also ends the friendship. */
    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        V2TIMManager.call(callback, self -> {
            List<V2TIMFriendOperationResult> list = new ArrayList<>();
            for (String id : userIDList) {
                unfriend(self, IMCloud.user(id).userID);
                self.blackList.add(id);
                list.add(new V2TIMFriendOperationResult(id, 0));
            }
            return list;
        });
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        V2TIMManager.call(callback, self -> {
            List<V2TIMFriendOperationResult> list = new ArrayList<>();
            for (String id : userIDList) {
                list.add(new V2TIMFriendOperationResult(id, self.blackList.remove(id) ? 0 : ERR_RELATION));
            }
            return list;
        });
    }

    public void getBlackList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        V2TIMManager.call(callback, self -> {
            List<V2TIMFriendInfo> list = new ArrayList<>();
            for (String id : self.blackList) {
                list.add(new V2TIMFriendInfo(self, IMCloud.accounts.get(id)));
            }
            return list;
        });
    }

    public void createFriendGroup(String groupName, List<String> userIDList,
                                  V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        V2TIMManager.call(callback, self -> {
            if (!self.friendGroups.add(groupName)) {
                throw new IMCloud.Fail(ERR_RELATION, "the friend group already exists");
            }
            return addToGroup(self, groupName, userIDList == null ? Collections.emptyList() : userIDList);
        });
    }

    /** The named groups, or all of them for null. */
    public void getFriendGroups(List<String> groupNameList, V2TIMValueCallback<List<V2TIMFriendGroup>> callback) {
        V2TIMManager.call(callback, self -> {
            List<V2TIMFriendGroup> list = new ArrayList<>();
            for (String name : self.friendGroups) {
                if (groupNameList == null || groupNameList.contains(name)) {
                    List<String> ids = new ArrayList<>();
                    self.friends.forEach((id, f) -> {
                        if (f.groups.contains(name)) {
                            ids.add(id);
                        }
                    });
                    list.add(new V2TIMFriendGroup(name, ids));
                }
            }
            return list;
        });
    }

    public void deleteFriendGroup(List<String> groupNameList, V2TIMCallback callback) {
        V2TIMManager.call(callback, self -> {
            self.friendGroups.removeAll(groupNameList);
            for (IMCloud.Friend f : self.friends.values()) {
                f.groups.removeAll(groupNameList);
            }
            return null;
        });
    }

    public void renameFriendGroup(String oldName, String newName, V2TIMCallback callback) {
        V2TIMManager.call(callback, self -> {
            if (!self.friendGroups.contains(oldName)) {
                throw new IMCloud.Fail(ERR_RELATION, "the friend group does not exist");
            }
            // Keeps the group's place in the order.
            List<String> names = new ArrayList<>(self.friendGroups);
            names.set(names.indexOf(oldName), newName);
            self.friendGroups.clear();
            self.friendGroups.addAll(new LinkedHashSet<>(names));
            for (IMCloud.Friend f : self.friends.values()) {
                f.groups.replaceAll(g -> g.equals(oldName) ? newName : g);
            }
            return null;
        });
    }

    /** Adds the friends to the group, which is made if absent. */
    public void addFriendsToFriendGroup(String groupName, List<String> userIDList,
                                        V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        V2TIMManager.call(callback, self -> {
            self.friendGroups.add(groupName);
            return addToGroup(self, groupName, userIDList);
        });
    }

    public void deleteFriendsFromFriendGroup(String groupName, List<String> userIDList,
                                             V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        V2TIMManager.call(callback, self -> {
            List<V2TIMFriendOperationResult> list = new ArrayList<>();
            for (String id : userIDList) {
                IMCloud.Friend f = self.friends.get(id);
                list.add(new V2TIMFriendOperationResult(id, f != null && f.groups.remove(groupName) ? 0 : ERR_RELATION));
            }
            return list;
        });
    }

    private static IMCloud.Friend friend(IMCloud.Account self, String userID) throws IMCloud.Fail {
        IMCloud.Friend f = self.friends.get(userID);
        if (f == null) {
            throw new IMCloud.Fail(ERR_RELATION, "not a friend");
        }
        return f;
    }

    private static List<V2TIMFriendOperationResult> addToGroup(IMCloud.Account self, String groupName, List<String> userIDList) {
        List<V2TIMFriendOperationResult> list = new ArrayList<>();
        for (String id : userIDList) {
            IMCloud.Friend f = self.friends.get(id);
            if (f != null && !f.groups.contains(groupName)) {
                f.groups.add(groupName);
            }
            list.add(new V2TIMFriendOperationResult(id, f != null ? 0 : ERR_RELATION));
        }
        return list;
    }

    /** a adds b: a keeps the remark and group a asked for; the applications between them are done with. */
    private static void makeFriends(IMCloud.Account a, IMCloud.Account b, String remark, String group) {
        IMCloud.Friend f = new IMCloud.Friend();
        if (remark != null) {
            f.remark = remark;
        }
        if (group != null && !group.isEmpty()) {
            f.groups.add(group);
            a.friendGroups.add(group);
        }
        a.friends.put(b.userID, f);
        b.friends.put(a.userID, new IMCloud.Friend());
        for (Iterator<IMCloud.FriendApp> it = IMCloud.friendApps.iterator(); it.hasNext(); ) {
            IMCloud.FriendApp app = it.next();
            if ((app.from == a && app.to == b) || (app.from == b && app.to == a)) {
                it.remove();
                List<String> from = Collections.singletonList(app.from.userID);
                List<String> to = Collections.singletonList(app.to.userID);
                notify(app.from, l -> l.onFriendApplicationListDeleted(to));
                notify(app.to, l -> l.onFriendApplicationListDeleted(from));
            }
        }
        List<V2TIMFriendInfo> forA = Collections.singletonList(new V2TIMFriendInfo(a, b));
        List<V2TIMFriendInfo> forB = Collections.singletonList(new V2TIMFriendInfo(b, a));
        notify(a, l -> l.onFriendListAdded(forA));
        notify(b, l -> l.onFriendListAdded(forB));
    }

    /** Ends a's friendship with the user on both sides; false if they were not friends. */
    private static boolean unfriend(IMCloud.Account a, String userID) {
        if (a.friends.remove(userID) == null) {
            return false;
        }
        IMCloud.Account b = IMCloud.accounts.get(userID);
        b.friends.remove(a.userID);
        List<String> forA = Collections.singletonList(userID);
        List<String> forB = Collections.singletonList(a.userID);
        notify(a, l -> l.onFriendListDeleted(forA));
        notify(b, l -> l.onFriendListDeleted(forB));
        return true;
    }

    /** Fires a listener event on the main thread when it concerns the logged-in user. */
    private static void notify(IMCloud.Account a, Consumer<V2TIMFriendshipListener> event) {
        V2TIMFriendshipListener l = sListener;
        if (l != null && V2TIMManager.isLogin(a)) {
            V2TIMManager.post(() -> event.accept(l));
        }
    }
}
