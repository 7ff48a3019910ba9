/*
 * Typed holder for the fragment_user_information layout. It exposes two LinearLayout rows and
 * eight TextViews as final fields and holds the UserInformationViewModel that drives the layout's
 * expressions. setVm is abstract: the implementing subclass stores the model, flags it dirty and
 * schedules a rebind, while getVm returns whatever was last stored. Static factories either
 * inflate the layout or bind to an existing view from it. All of them reach ViewDataBinding with
 * the layout id and, unless one is given, DataBindingUtil's default component.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ellevik.hichat.R;
import com.ellevik.hichat.ui.information.UserInformationViewModel;

public abstract class FragmentUserInformationBinding extends ViewDataBinding {
  @Bindable
  protected UserInformationViewModel mVm;

  @NonNull
  public final LinearLayout llFriendGroup;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvChatGroupNickName;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvFriendGroupName;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHqNum;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSignature;

  /**
   * The view arguments come in alphabetical field order, not layout order. A subclass passing
   * array slots must therefore match this list position by position.
   */
  protected FragmentUserInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llFriendGroup, LinearLayout llRemark, TextView tvAge,
      TextView tvChatGroupNickName, TextView tvCity, TextView tvFriendGroupName, TextView tvGender,
      TextView tvHqNum, TextView tvRemark, TextView tvSignature) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFriendGroup = llFriendGroup;
    this.llRemark = llRemark;
    this.tvAge = tvAge;
    this.tvChatGroupNickName = tvChatGroupNickName;
    this.tvCity = tvCity;
    this.tvFriendGroupName = tvFriendGroupName;
    this.tvGender = tvGender;
    this.tvHqNum = tvHqNum;
    this.tvRemark = tvRemark;
    this.tvSignature = tvSignature;
  }

  /**
   * An implementation must store the model in mVm and request a rebind for the views to reflect
   * the new model.
   */
  public abstract void setVm(@Nullable UserInformationViewModel vm);

  @Nullable
  public UserInformationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout params and the inflated view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserInformationBinding>inflateInternal(inflater, R.layout.fragment_user_information, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root gets no container layout params and is not attached.
    return ViewDataBinding.<FragmentUserInformationBinding>inflateInternal(inflater, R.layout.fragment_user_information, null, false, component);
  }

  @NonNull
  public static FragmentUserInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentUserInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to come from fragment_user_information. The binding found or created for it
    // is cast to this type.
    return (FragmentUserInformationBinding)bind(component, view, R.layout.fragment_user_information);
  }
}
