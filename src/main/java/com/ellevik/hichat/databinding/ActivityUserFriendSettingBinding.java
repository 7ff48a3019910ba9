/*
 * Gives typed access to the views of the activity_user_friend_setting layout: a delete button,
 * five SettingItemView rows and a toolbar view, so callers can reach them without looking each one
 * up. The static inflate overloads create the view tree through ViewDataBinding.inflateInternal,
 * and bind wraps a tree that is already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it. The constructor is protected, so
 * instances come from a concrete subclass that locates each view and passes it in.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ellevik.hichat.R;
import com.ellevik.hichat.widget.SettingItemView;

public abstract class ActivityUserFriendSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnDelFriend;

  @NonNull
  public final SettingItemView sivAddBlack;

  @NonNull
  public final SettingItemView sivReport;

  @NonNull
  public final SettingItemView sivSelectChatGroup;

  @NonNull
  public final SettingItemView sivSetRemark;

  @NonNull
  public final SettingItemView sivShareUser;

  @NonNull
  public final View toolbar;

  protected ActivityUserFriendSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnDelFriend, SettingItemView sivAddBlack, SettingItemView sivReport,
      SettingItemView sivSelectChatGroup, SettingItemView sivSetRemark, SettingItemView sivShareUser,
      View toolbar) {
    // _localFieldCount is the number of observable fields the subclass watches, and it is handed
    // straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelFriend = btnDelFriend;
    this.sivAddBlack = sivAddBlack;
    this.sivReport = sivReport;
    this.sivSelectChatGroup = sivSelectChatGroup;
    this.sivSetRemark = sivSetRemark;
    this.sivShareUser = sivShareUser;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityUserFriendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the overload without a component parameter instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUserFriendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserFriendSettingBinding>inflateInternal(inflater, R.layout.activity_user_friend_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserFriendSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the overload without a component parameter instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUserFriendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserFriendSettingBinding>inflateInternal(inflater, R.layout.activity_user_friend_setting, null, false, component);
  }

  /**
   * Binds to a view already inflated from activity_user_friend_setting instead of inflating a new
   * one.
   */
  public static ActivityUserFriendSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the overload without a component parameter instead.
   */
  @Deprecated
  public static ActivityUserFriendSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general ViewDataBinding.
    return (ActivityUserFriendSettingBinding)bind(component, view, R.layout.activity_user_friend_setting);
  }
}
