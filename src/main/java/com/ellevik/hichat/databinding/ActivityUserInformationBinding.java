/*
 * Holds typed references to the views of the activity_user_information layout, plus a bindable
 * UserInformationViewModel that a generated subclass reads when it refreshes those views. Callers
 * get an instance from inflate or bind and then call setVm. The subclass stores the model in mVm,
 * marks it dirty and schedules a rebind, and getVm returns what was stored. The inflate overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent() to the ones that take
 * it.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ellevik.hichat.R;
import com.ellevik.hichat.ui.information.UserInformationViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityUserInformationBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned once in the constructor from the views the subclass
   * located in the inflated tree.
   */
  @NonNull
  public final ConstraintLayout clAttention;

  @NonNull
  public final ConstraintLayout clGifts;

  @NonNull
  public final ConstraintLayout clShowInfo;

  @NonNull
  public final Group groupAttention;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvBianbian;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvHua;

  @NonNull
  public final TextView tvHuashu;

  @NonNull
  public final TextView tvToChat;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vAttentionDivider;

  @NonNull
  public final View vGiftDivider;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected UserInformationViewModel mVm;

  protected ActivityUserInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAttention, ConstraintLayout clGifts, ConstraintLayout clShowInfo,
      Group groupAttention, CircleImageView ivAvatar, ImageView ivGender, ImageView ivVipLevel,
      TabLayout tabLayout, View toolbar, TextView tvAttention, TextView tvBianbian,
      TextView tvFansCount, TextView tvHua, TextView tvHuashu, TextView tvToChat,
      TextView tvUserName, View vAttentionDivider, View vGiftDivider, ViewPager2 viewPager) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass registers
    // listeners on.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAttention = clAttention;
    this.clGifts = clGifts;
    this.clShowInfo = clShowInfo;
    this.groupAttention = groupAttention;
    this.ivAvatar = ivAvatar;
    this.ivGender = ivGender;
    this.ivVipLevel = ivVipLevel;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvAttention = tvAttention;
    this.tvBianbian = tvBianbian;
    this.tvFansCount = tvFansCount;
    this.tvHua = tvHua;
    this.tvHuashu = tvHuashu;
    this.tvToChat = tvToChat;
    this.tvUserName = tvUserName;
    this.vAttentionDivider = vAttentionDivider;
    this.vGiftDivider = vGiftDivider;
    this.viewPager = viewPager;
  }

  /**
   * Left abstract so the subclass can do more than store the model: it also flags it dirty and
   * requests a rebind. Null is accepted.
   */
  public abstract void setVm(@Nullable UserInformationViewModel vm);

  @Nullable
  public UserInformationViewModel getVm() {
    // May return null if setVm has not been called or was called with null.
    return mVm;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the overload without a component parameter instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInformationBinding>inflateInternal(inflater, R.layout.activity_user_information, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the overload without a component parameter instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserInformationBinding>inflateInternal(inflater, R.layout.activity_user_information, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_user_information instead of inflating a new one.
   */
  public static ActivityUserInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the overload without a component parameter instead.
   */
  @Deprecated
  public static ActivityUserInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general ViewDataBinding.
    return (ActivityUserInformationBinding)bind(component, view, R.layout.activity_user_information);
  }
}
