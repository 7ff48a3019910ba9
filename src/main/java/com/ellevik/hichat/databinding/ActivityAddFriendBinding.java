/*
 * Holds typed references to the add-friend screen's views (two text inputs, a container, a
 * settings row and a toolbar) plus the AddFriendViewModel variable. Static inflate and bind
 * methods build an instance by handing the activity_add_friend layout id to ViewDataBinding, which
 * returns the concrete subclass. That subclass implements setVm and keeps the views in step with
 * the view model.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ellevik.hichat.R;
import com.ellevik.hichat.ui.information.AddFriendViewModel;
import com.ellevik.hichat.widget.SettingItemView;

public abstract class ActivityAddFriendBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etAddWording;

  @NonNull
  public final TextInputEditText etRemark;

  @NonNull
  public final LinearLayout llAddWording;

  @NonNull
  public final SettingItemView sivFriendGroup;

  @NonNull
  public final View toolbar;

  /**
   * Written only through the subclass's setVm, so getVm returns null until a view model is
   * assigned.
   */
  @Bindable
  protected AddFriendViewModel mVm;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base class how
   * many observable slots to track.
   */
  protected ActivityAddFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etAddWording, TextInputEditText etRemark, LinearLayout llAddWording,
      SettingItemView sivFriendGroup, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAddWording = etAddWording;
    this.etRemark = etRemark;
    this.llAddWording = llAddWording;
    this.sivFriendGroup = sivFriendGroup;
    this.toolbar = toolbar;
  }

  public abstract void setVm(@Nullable AddFriendViewModel vm);

  @Nullable
  public AddFriendViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component; with attachToParent true the inflated root is also added
    // to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddFriendBinding>inflateInternal(inflater, R.layout.activity_add_friend, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddFriendBinding>inflateInternal(inflater, R.layout.activity_add_friend, null, false, component);
  }

  public static ActivityAddFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_add_friend, so the base lookup
    // yields this binding type.
    return (ActivityAddFriendBinding)bind(component, view, R.layout.activity_add_friend);
  }
}
