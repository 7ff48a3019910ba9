/*
 * Holds typed references to the views of the fragment_fill_user_info layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * short factory forwards to a longer form with DataBindingUtil's default component. The longer
 * form calls into ViewDataBinding, which creates the concrete subclass and passes the looked-up
 * views into this constructor. The fields are final and set once there, so callers can read them
 * for the binding's whole lifetime without null checks.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ellevik.hichat.R;
import com.ellevik.hichat.widget.SettingItemView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract so callers depend on this set of views while a subclass maps the view tree and supplies
 * the constructor arguments.
 */
public abstract class FragmentFillUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout clBoy;

  @NonNull
  public final ConstraintLayout clGirl;

  @NonNull
  public final ConstraintLayout clInformation;

  @NonNull
  public final TextInputEditText etNickName;

  @NonNull
  public final Group groupCity;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBoy;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final ImageView ivRightArrowCity;

  @NonNull
  public final RelativeLayout rlCity;

  /**
   * The subclass fills this from slot 0 of its bindings array, which holds the layout root itself
   * rather than a child view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SettingItemView sivAge;

  @NonNull
  public final TextInputLayout tlNickName;

  /**
   * Typed as plain View, so whatever view type carries this id in the layout fits here without a
   * cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vStrutCity;

  /**
   * _localFieldCount tells the superclass how many observable fields to track, and the subclass
   * passes 0. The views are stored in parameter order with no checks, and many neighbours share a
   * type, so two swapped arguments still compile but bind the wrong view.
   */
  protected FragmentFillUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, ConstraintLayout clBoy, ConstraintLayout clGirl,
      ConstraintLayout clInformation, TextInputEditText etNickName, Group groupCity,
      CircleImageView ivAvatar, ImageView ivBoy, ImageView ivGirl, ImageView ivRightArrowCity,
      RelativeLayout rlCity, ConstraintLayout rootView, SettingItemView sivAge,
      TextInputLayout tlNickName, View toolbar, TextView tvBoy, TextView tvCity, TextView tvGirl,
      TextView tvTip, View vStrutCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.clBoy = clBoy;
    this.clGirl = clGirl;
    this.clInformation = clInformation;
    this.etNickName = etNickName;
    this.groupCity = groupCity;
    this.ivAvatar = ivAvatar;
    this.ivBoy = ivBoy;
    this.ivGirl = ivGirl;
    this.ivRightArrowCity = ivRightArrowCity;
    this.rlCity = rlCity;
    this.rootView = rootView;
    this.sivAge = sivAge;
    this.tlNickName = tlNickName;
    this.toolbar = toolbar;
    this.tvBoy = tvBoy;
    this.tvCity = tvCity;
    this.tvGirl = tvGirl;
    this.tvTip = tvTip;
    this.vStrutCity = vStrutCity;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout params. The default component may be null when none was ever set.
   */
  @NonNull
  public static FragmentFillUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * An explicit component bypasses the default, and the result is the subclass instance created
   * for R.layout.fragment_fill_user_info.
   */
  @NonNull
  @Deprecated
  public static FragmentFillUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFillUserInfoBinding>inflateInternal(inflater, R.layout.fragment_fill_user_info, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view has no layout params until it is added to a container.
   */
  @NonNull
  public static FragmentFillUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFillUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFillUserInfoBinding>inflateInternal(inflater, R.layout.fragment_fill_user_info, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it must be that layout's root, because the
   * binding is looked up by the layout id.
   */
  public static FragmentFillUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFillUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the superclass bind returns a plain ViewDataBinding.
    return (FragmentFillUserInfoBinding)bind(component, view, R.layout.fragment_fill_user_info);
  }
}
