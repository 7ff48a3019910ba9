/*
 * Holds typed references to the 24 views of the chat group management layout: a quit button, a
 * RecyclerView, a toolbar, eight SettingItemView rows, three ConstraintLayout rows, two
 * CircleImageView images, three plain image views and five text views. No data variables are
 * declared, so callers fill these views themselves. Static inflate and bind methods create the
 * concrete subclass through ViewDataBinding using the activity_chat_group_management layout id.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.hichat.R;
import com.ellevik.hichat.widget.SettingItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityChatGroupManagementBinding extends ViewDataBinding {
  @NonNull
  public final Button btnQuit;

  @NonNull
  public final ImageView ivAvatarMenu;

  /**
   * ivChatGroupAvatar and ivChatGroupQrCode are CircleImageView instances, so they draw their
   * image clipped to a circle.
   */
  @NonNull
  public final CircleImageView ivChatGroupAvatar;

  @NonNull
  public final CircleImageView ivChatGroupQrCode;

  @NonNull
  public final ImageView ivCodeMenu;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SettingItemView sivChatGroupAddOpt;

  @NonNull
  public final SettingItemView sivChatGroupApplication;

  /**
   * Typed as ConstraintLayout rather than SettingItemView, so SettingItemView methods are not
   * available on it; the same holds for sivChatGroupNotification and sivChatGroupQrCode.
   */
  @NonNull
  public final ConstraintLayout sivChatGroupAvatar;

  @NonNull
  public final SettingItemView sivChatGroupManagers;

  @NonNull
  public final SettingItemView sivChatGroupName;

  @NonNull
  public final ConstraintLayout sivChatGroupNotification;

  @NonNull
  public final ConstraintLayout sivChatGroupQrCode;

  @NonNull
  public final SettingItemView sivChatGroupReceiveOpt;

  @NonNull
  public final SettingItemView sivReport;

  @NonNull
  public final SettingItemView sivSelfNameCard;

  @NonNull
  public final SettingItemView sivTopChatGroup;

  /**
   * Declared as a plain View; any more specific use needs a cast by the caller.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvChatGroupAvatar;

  @NonNull
  public final TextView tvChatGroupQrCode;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final TextView tvNotificationSub;

  @NonNull
  public final TextView tvNotificationTitle;

  /**
   * Parameters are in alphabetical order of field name, which the subclass must follow when
   * passing views; several share a type, so a swapped argument would still compile.
   */
  protected ActivityChatGroupManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnQuit, ImageView ivAvatarMenu,
      CircleImageView ivChatGroupAvatar, CircleImageView ivChatGroupQrCode, ImageView ivCodeMenu,
      ImageView ivMore, RecyclerView recyclerView, SettingItemView sivChatGroupAddOpt,
      SettingItemView sivChatGroupApplication, ConstraintLayout sivChatGroupAvatar,
      SettingItemView sivChatGroupManagers, SettingItemView sivChatGroupName,
      ConstraintLayout sivChatGroupNotification, ConstraintLayout sivChatGroupQrCode,
      SettingItemView sivChatGroupReceiveOpt, SettingItemView sivReport,
      SettingItemView sivSelfNameCard, SettingItemView sivTopChatGroup, View toolbar,
      TextView tvChatGroupAvatar, TextView tvChatGroupQrCode, TextView tvNotification,
      TextView tvNotificationSub, TextView tvNotificationTitle) {
    // The subclass passes 0 for _localFieldCount, as no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuit = btnQuit;
    this.ivAvatarMenu = ivAvatarMenu;
    this.ivChatGroupAvatar = ivChatGroupAvatar;
    this.ivChatGroupQrCode = ivChatGroupQrCode;
    this.ivCodeMenu = ivCodeMenu;
    this.ivMore = ivMore;
    this.recyclerView = recyclerView;
    this.sivChatGroupAddOpt = sivChatGroupAddOpt;
    this.sivChatGroupApplication = sivChatGroupApplication;
    this.sivChatGroupAvatar = sivChatGroupAvatar;
    this.sivChatGroupManagers = sivChatGroupManagers;
    this.sivChatGroupName = sivChatGroupName;
    this.sivChatGroupNotification = sivChatGroupNotification;
    this.sivChatGroupQrCode = sivChatGroupQrCode;
    this.sivChatGroupReceiveOpt = sivChatGroupReceiveOpt;
    this.sivReport = sivReport;
    this.sivSelfNameCard = sivSelfNameCard;
    this.sivTopChatGroup = sivTopChatGroup;
    this.toolbar = toolbar;
    this.tvChatGroupAvatar = tvChatGroupAvatar;
    this.tvChatGroupQrCode = tvChatGroupQrCode;
    this.tvNotification = tvNotification;
    this.tvNotificationSub = tvNotificationSub;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @NonNull
  public static ActivityChatGroupManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component; with attachToParent true the inflated root is also added
    // to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatGroupManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Overload taking an explicit component; inflateInternal inflates
    // activity_chat_group_management and returns its binding.
    return ViewDataBinding.<ActivityChatGroupManagementBinding>inflateInternal(inflater, R.layout.activity_chat_group_management, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityChatGroupManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatGroupManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root's layout parameters are not resolved against a
    // container.
    return ViewDataBinding.<ActivityChatGroupManagementBinding>inflateInternal(inflater, R.layout.activity_chat_group_management, null, false, component);
  }

  public static ActivityChatGroupManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatGroupManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_chat_group_management.
    return (ActivityChatGroupManagementBinding)bind(component, view, R.layout.activity_chat_group_management);
  }
}
