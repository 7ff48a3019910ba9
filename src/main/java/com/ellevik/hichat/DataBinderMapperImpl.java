/*
 * Maps this app's data-binding layouts to binding classes, and maps layout tags and variable ids
 * back to layouts and names. A static table turns each R.layout id into a private number from 1 to
 * 30. getDataBinder uses that number to pick a case, checks the root view's tag against the one
 * expected string, and constructs the matching binding; layouts outside the table get null.
 * getLayoutId runs the reverse path from a tag string to an R.layout id, and convertBrIdToString
 * turns a variable id into its name. collectDependencies returns three further mappers, and all
 * tables are static and filled once when their class initialises.
 */
package com.ellevik.hichat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ellevik.hichat.databinding.ActivityAddFriendBindingImpl;
import com.ellevik.hichat.databinding.ActivityAttachLabelBindingImpl;
import com.ellevik.hichat.databinding.ActivityChatGroupManagementBindingImpl;
import com.ellevik.hichat.databinding.ActivityChatGroupMemberBindingImpl;
import com.ellevik.hichat.databinding.ActivityCommunityBindingImpl;
import com.ellevik.hichat.databinding.ActivityCommunityDetailBindingImpl;
import com.ellevik.hichat.databinding.ActivityFriendGroupBindingImpl;
import com.ellevik.hichat.databinding.ActivityMomentAddBindingImpl;
import com.ellevik.hichat.databinding.ActivityMomentDetailBindingImpl;
import com.ellevik.hichat.databinding.ActivityMomentFollowedBindingImpl;
import com.ellevik.hichat.databinding.ActivityMyChatGroupBindingImpl;
import com.ellevik.hichat.databinding.ActivityNewChatGroupBindingImpl;
import com.ellevik.hichat.databinding.ActivityNewFriendBindingImpl;
import com.ellevik.hichat.databinding.ActivityPersonalBindingImpl;
import com.ellevik.hichat.databinding.ActivityRechargeBindingImpl;
import com.ellevik.hichat.databinding.ActivitySettingBindingImpl;
import com.ellevik.hichat.databinding.ActivityUserFriendSettingBindingImpl;
import com.ellevik.hichat.databinding.ActivityUserInformationBindingImpl;
import com.ellevik.hichat.databinding.ActivityUserMomentBindingImpl;
import com.ellevik.hichat.databinding.FragmentCommomRepliesBindingImpl;
import com.ellevik.hichat.databinding.FragmentCommunityBindingImpl;
import com.ellevik.hichat.databinding.FragmentContactsBindingImpl;
import com.ellevik.hichat.databinding.FragmentConversationBindingImpl;
import com.ellevik.hichat.databinding.FragmentFillUserInfoBindingImpl;
import com.ellevik.hichat.databinding.FragmentLoginBindingImpl;
import com.ellevik.hichat.databinding.FragmentMineBindingImpl;
import com.ellevik.hichat.databinding.FragmentUserAlbumBindingImpl;
import com.ellevik.hichat.databinding.FragmentUserInformationBindingImpl;
import com.ellevik.hichat.databinding.FragmentUserLabelBindingImpl;
import com.ellevik.hichat.databinding.ItemGroupMemberBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper so the binding runtime can ask it for bindings. It holds no instance
 * state, so every instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private numbers for the 30 layouts run from 1 to 30 with no gaps and no zero, because
   * SparseIntArray.get returns 0 for an absent key; 0 therefore always means the layout is not one
   * of these. Each constant is used twice, once in the static block and once as a switch case, so
   * adding a layout needs a new constant, a put and a case.
   */
  private static final int LAYOUT_ACTIVITYADDFRIEND = 1;

  private static final int LAYOUT_ACTIVITYATTACHLABEL = 2;

  private static final int LAYOUT_ACTIVITYCHATGROUPMANAGEMENT = 3;

  private static final int LAYOUT_ACTIVITYCHATGROUPMEMBER = 4;

  private static final int LAYOUT_ACTIVITYCOMMUNITY = 5;

  private static final int LAYOUT_ACTIVITYCOMMUNITYDETAIL = 6;

  private static final int LAYOUT_ACTIVITYFRIENDGROUP = 7;

  private static final int LAYOUT_ACTIVITYMOMENTADD = 8;

  private static final int LAYOUT_ACTIVITYMOMENTDETAIL = 9;

  private static final int LAYOUT_ACTIVITYMOMENTFOLLOWED = 10;

  private static final int LAYOUT_ACTIVITYMYCHATGROUP = 11;

  private static final int LAYOUT_ACTIVITYNEWCHATGROUP = 12;

  private static final int LAYOUT_ACTIVITYNEWFRIEND = 13;

  private static final int LAYOUT_ACTIVITYPERSONAL = 14;

  private static final int LAYOUT_ACTIVITYRECHARGE = 15;

  private static final int LAYOUT_ACTIVITYSETTING = 16;

  private static final int LAYOUT_ACTIVITYUSERFRIENDSETTING = 17;

  private static final int LAYOUT_ACTIVITYUSERINFORMATION = 18;

  private static final int LAYOUT_ACTIVITYUSERMOMENT = 19;

  private static final int LAYOUT_FRAGMENTCOMMOMREPLIES = 20;

  private static final int LAYOUT_FRAGMENTCOMMUNITY = 21;

  private static final int LAYOUT_FRAGMENTCONTACTS = 22;

  private static final int LAYOUT_FRAGMENTCONVERSATION = 23;

  private static final int LAYOUT_FRAGMENTFILLUSERINFO = 24;

  private static final int LAYOUT_FRAGMENTLOGIN = 25;

  private static final int LAYOUT_FRAGMENTMINE = 26;

  private static final int LAYOUT_FRAGMENTUSERALBUM = 27;

  private static final int LAYOUT_FRAGMENTUSERINFORMATION = 28;

  private static final int LAYOUT_FRAGMENTUSERLABEL = 29;

  private static final int LAYOUT_ITEMGROUPMEMBER = 30;

  /**
   * Keyed by R.layout id and valued by the private numbers above. The initial capacity of 30
   * equals the number of put calls below, so filling it needs no regrowth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each R.layout id is registered once. A duplicate key would overwrite the earlier value, so
    // two layouts cannot share an id in this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_friend, LAYOUT_ACTIVITYADDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attach_label, LAYOUT_ACTIVITYATTACHLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_group_management, LAYOUT_ACTIVITYCHATGROUPMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat_group_member, LAYOUT_ACTIVITYCHATGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community, LAYOUT_ACTIVITYCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_community_detail, LAYOUT_ACTIVITYCOMMUNITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_group, LAYOUT_ACTIVITYFRIENDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moment_add, LAYOUT_ACTIVITYMOMENTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moment_detail, LAYOUT_ACTIVITYMOMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moment_followed, LAYOUT_ACTIVITYMOMENTFOLLOWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_chat_group, LAYOUT_ACTIVITYMYCHATGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_chat_group, LAYOUT_ACTIVITYNEWCHATGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_friend, LAYOUT_ACTIVITYNEWFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_friend_setting, LAYOUT_ACTIVITYUSERFRIENDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_information, LAYOUT_ACTIVITYUSERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_moment, LAYOUT_ACTIVITYUSERMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_commom_replies, LAYOUT_FRAGMENTCOMMOMREPLIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community, LAYOUT_FRAGMENTCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contacts, LAYOUT_FRAGMENTCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation, LAYOUT_FRAGMENTCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fill_user_info, LAYOUT_FRAGMENTFILLUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_album, LAYOUT_FRAGMENTUSERALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_information, LAYOUT_FRAGMENTUSERINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_label, LAYOUT_FRAGMENTUSERLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_member, LAYOUT_ITEMGROUPMEMBER);
  }

  /**
   * Builds the binding for one root view. For example, layoutId R.layout.activity_setting looks up
   * as 16, the view's tag must then be the string layout/activity_setting_0, and the result is a
   * new ActivitySettingBindingImpl for that component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table yields 0, which fails the check below and falls through to the
    // null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A null tag throws before any case runs, so an
      // untagged view of a listed layout is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has one shape: compare the tag with its single accepted string, build the
      // binding on a match, and otherwise throw with the received tag in the message. No case
      // falls through, since each one either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDFRIEND: {
          // equals is called on the string literal, so the comparison still works when the tag is
          // not a String; any other object simply fails to match and leads to the throw.
          if ("layout/activity_add_friend_0".equals(tag)) {
            return new ActivityAddFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYATTACHLABEL: {
          if ("layout/activity_attach_label_0".equals(tag)) {
            return new ActivityAttachLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_attach_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATGROUPMANAGEMENT: {
          if ("layout/activity_chat_group_management_0".equals(tag)) {
            return new ActivityChatGroupManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_group_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATGROUPMEMBER: {
          if ("layout/activity_chat_group_member_0".equals(tag)) {
            return new ActivityChatGroupMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_group_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMUNITY: {
          if ("layout/activity_community_0".equals(tag)) {
            return new ActivityCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMUNITYDETAIL: {
          if ("layout/activity_community_detail_0".equals(tag)) {
            return new ActivityCommunityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_community_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIENDGROUP: {
          if ("layout/activity_friend_group_0".equals(tag)) {
            return new ActivityFriendGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOMENTADD: {
          if ("layout/activity_moment_add_0".equals(tag)) {
            return new ActivityMomentAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_moment_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOMENTDETAIL: {
          if ("layout/activity_moment_detail_0".equals(tag)) {
            return new ActivityMomentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_moment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOMENTFOLLOWED: {
          if ("layout/activity_moment_followed_0".equals(tag)) {
            return new ActivityMomentFollowedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_moment_followed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCHATGROUP: {
          if ("layout/activity_my_chat_group_0".equals(tag)) {
            return new ActivityMyChatGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_chat_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWCHATGROUP: {
          if ("layout/activity_new_chat_group_0".equals(tag)) {
            return new ActivityNewChatGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_chat_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWFRIEND: {
          if ("layout/activity_new_friend_0".equals(tag)) {
            return new ActivityNewFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONAL: {
          if ("layout/activity_personal_0".equals(tag)) {
            return new ActivityPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGE: {
          if ("layout/activity_recharge_0".equals(tag)) {
            return new ActivityRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERFRIENDSETTING: {
          if ("layout/activity_user_friend_setting_0".equals(tag)) {
            return new ActivityUserFriendSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_friend_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFORMATION: {
          if ("layout/activity_user_information_0".equals(tag)) {
            return new ActivityUserInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERMOMENT: {
          if ("layout/activity_user_moment_0".equals(tag)) {
            return new ActivityUserMomentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_moment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMOMREPLIES: {
          if ("layout/fragment_commom_replies_0".equals(tag)) {
            return new FragmentCommomRepliesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_commom_replies is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMUNITY: {
          if ("layout/fragment_community_0".equals(tag)) {
            return new FragmentCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTS: {
          if ("layout/fragment_contacts_0".equals(tag)) {
            return new FragmentContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERSATION: {
          if ("layout/fragment_conversation_0".equals(tag)) {
            return new FragmentConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILLUSERINFO: {
          if ("layout/fragment_fill_user_info_0".equals(tag)) {
            return new FragmentFillUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fill_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERALBUM: {
          if ("layout/fragment_user_album_0".equals(tag)) {
            return new FragmentUserAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINFORMATION: {
          if ("layout/fragment_user_information_0".equals(tag)) {
            return new FragmentUserInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_information is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERLABEL: {
          if ("layout/fragment_user_label_0".equals(tag)) {
            return new FragmentUserLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_label is invalid. Received: " + tag);
        }
        // This is the last of the 30 cases. The table above stores only values 1 to 30, so every
        // positive lookup reaches one of the cases, and the switch has no default branch.
        case  LAYOUT_ITEMGROUPMEMBER: {
          if ("layout/item_group_member_0".equals(tag)) {
            return new ItemGroupMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_member is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table. The null tells the caller that this
    // mapper has no binding for that layout.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. It returns null for every layout, because
   * none of the 30 has a case here; a known layout only throws first if its first view lacks a
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the lookup, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected, and a missing tag throws just as it does in the
      // single-view variant.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check above: a tag such as layout/fragment_login_0 becomes
   * R.layout.fragment_login. A null tag, or one absent from the map, gives 0, the same "not found"
   * value the layout table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The null test guards the unboxing, so an unknown tag cannot cause a NullPointerException
    // here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id into its name; for example, 3 gives userName. SparseArray.get returns null
   * for ids outside 0 to 6, and that null is passed straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists three further mappers: one from the base adapters library, one from com.chad.library and
   * one from com.ellevik.jetpackmvvm. The capacity of 3 matches the three adds, and each call
   * creates new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ellevik.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-name table in a nested class, so it is filled only when first used. A Java
   * class initialises on the first access to its static field.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is reserved for _all. Ids 1 to 6 hold variable names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "faceUrl");
      sKeys.put(2, "userChecked");
      sKeys.put(3, "userName");
      sKeys.put(4, "userType");
      sKeys.put(5, "vipLevel");
      sKeys.put(6, "vm");
    }
  }

  /**
   * The tag-to-layout table used by getLayoutId, also filled on first use. Its 30 keys are the
   * same strings the switch in getDataBinder accepts, so a tag that getLayoutId resolves is also
   * accepted there for the same layout. Changing one list without the other breaks that agreement.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key is layout/ followed by the layout name and a trailing _0. It maps to the same
      // R.layout id that INTERNAL_LAYOUT_ID_LOOKUP registers for that layout.
      sKeys.put("layout/activity_add_friend_0", com.ellevik.hichat.R.layout.activity_add_friend);
      sKeys.put("layout/activity_attach_label_0", com.ellevik.hichat.R.layout.activity_attach_label);
      sKeys.put("layout/activity_chat_group_management_0", com.ellevik.hichat.R.layout.activity_chat_group_management);
      sKeys.put("layout/activity_chat_group_member_0", com.ellevik.hichat.R.layout.activity_chat_group_member);
      sKeys.put("layout/activity_community_0", com.ellevik.hichat.R.layout.activity_community);
      sKeys.put("layout/activity_community_detail_0", com.ellevik.hichat.R.layout.activity_community_detail);
      sKeys.put("layout/activity_friend_group_0", com.ellevik.hichat.R.layout.activity_friend_group);
      sKeys.put("layout/activity_moment_add_0", com.ellevik.hichat.R.layout.activity_moment_add);
      sKeys.put("layout/activity_moment_detail_0", com.ellevik.hichat.R.layout.activity_moment_detail);
      sKeys.put("layout/activity_moment_followed_0", com.ellevik.hichat.R.layout.activity_moment_followed);
      sKeys.put("layout/activity_my_chat_group_0", com.ellevik.hichat.R.layout.activity_my_chat_group);
      sKeys.put("layout/activity_new_chat_group_0", com.ellevik.hichat.R.layout.activity_new_chat_group);
      sKeys.put("layout/activity_new_friend_0", com.ellevik.hichat.R.layout.activity_new_friend);
      sKeys.put("layout/activity_personal_0", com.ellevik.hichat.R.layout.activity_personal);
      sKeys.put("layout/activity_recharge_0", com.ellevik.hichat.R.layout.activity_recharge);
      sKeys.put("layout/activity_setting_0", com.ellevik.hichat.R.layout.activity_setting);
      sKeys.put("layout/activity_user_friend_setting_0", com.ellevik.hichat.R.layout.activity_user_friend_setting);
      sKeys.put("layout/activity_user_information_0", com.ellevik.hichat.R.layout.activity_user_information);
      sKeys.put("layout/activity_user_moment_0", com.ellevik.hichat.R.layout.activity_user_moment);
      sKeys.put("layout/fragment_commom_replies_0", com.ellevik.hichat.R.layout.fragment_commom_replies);
      sKeys.put("layout/fragment_community_0", com.ellevik.hichat.R.layout.fragment_community);
      sKeys.put("layout/fragment_contacts_0", com.ellevik.hichat.R.layout.fragment_contacts);
      sKeys.put("layout/fragment_conversation_0", com.ellevik.hichat.R.layout.fragment_conversation);
      sKeys.put("layout/fragment_fill_user_info_0", com.ellevik.hichat.R.layout.fragment_fill_user_info);
      sKeys.put("layout/fragment_login_0", com.ellevik.hichat.R.layout.fragment_login);
      sKeys.put("layout/fragment_mine_0", com.ellevik.hichat.R.layout.fragment_mine);
      sKeys.put("layout/fragment_user_album_0", com.ellevik.hichat.R.layout.fragment_user_album);
      sKeys.put("layout/fragment_user_information_0", com.ellevik.hichat.R.layout.fragment_user_information);
      sKeys.put("layout/fragment_user_label_0", com.ellevik.hichat.R.layout.fragment_user_label);
      sKeys.put("layout/item_group_member_0", com.ellevik.hichat.R.layout.item_group_member);
    }
  }
}
