/*
 * Holds typed references to the views of the fragment_login layout plus one bindable
 * LoginViewModel. It offers the same inflate and bind factories as the fill-user-info binding. The
 * factories pass R.layout.fragment_login to ViewDataBinding, which creates the concrete subclass.
 * That subclass fills the final view fields through the constructor and implements setVm. Callers
 * obtain a binding first and then hand it a model through setVm. mVm starts as null, so getVm
 * returns null until a model is set.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ellevik.hichat.R;
import com.ellevik.hichat.ui.login.LoginViewModel;

/**
 * Unlike the fill-user-info binding, this one carries a variable, so every subclass must implement
 * setVm.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityRegisterClauseLayout;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbAgreeProtocol;

  @NonNull
  public final ConstraintLayout clFrame;

  @NonNull
  public final TextInputEditText etAccount;

  @NonNull
  public final EditText etImgCode;

  @NonNull
  public final TextInputEditText etInviteCode;

  @NonNull
  public final EditText etVerCode;

  /**
   * A constraint-layout Group changes the visibility of all its referenced children at once, so
   * this one and groupWeChatLogin each show or hide a whole block with one call.
   */
  @NonNull
  public final Group groupInvite;

  @NonNull
  public final Group groupWeChatLogin;

  @NonNull
  public final ImageView ivImgCode;

  @NonNull
  public final ImageView ivWeChatLogin;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout tlAccount;

  @NonNull
  public final TextInputLayout tlInviteCode;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView tvClause;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvImgCode;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvShareTip;

  @NonNull
  public final TextView tvVerCode;

  @NonNull
  public final View vLineInviteCode;

  @NonNull
  public final View vLineLeft;

  @NonNull
  public final View vLineRight;

  @Bindable
  protected LoginViewModel mVm;

  /**
   * Takes twenty-seven views in a fixed order. Several neighbours share a type, such as TextView,
   * View, TextInputLayout and Group, so swapping two arguments still compiles but wires the wrong
   * view.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityRegisterClauseLayout, Button btnConfirm, CheckBox cbAgreeProtocol,
      ConstraintLayout clFrame, TextInputEditText etAccount, EditText etImgCode,
      TextInputEditText etInviteCode, EditText etVerCode, Group groupInvite, Group groupWeChatLogin,
      ImageView ivImgCode, ImageView ivWeChatLogin, ConstraintLayout rootView,
      TextInputLayout tlAccount, TextInputLayout tlInviteCode, View toolbar, TextView tvClause,
      TextView tvGetCode, TextView tvImgCode, TextView tvInviteCode, TextView tvMobile,
      TextView tvOtherLogin, TextView tvShareTip, TextView tvVerCode, View vLineInviteCode,
      View vLineLeft, View vLineRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityRegisterClauseLayout = activityRegisterClauseLayout;
    this.btnConfirm = btnConfirm;
    this.cbAgreeProtocol = cbAgreeProtocol;
    this.clFrame = clFrame;
    this.etAccount = etAccount;
    this.etImgCode = etImgCode;
    this.etInviteCode = etInviteCode;
    this.etVerCode = etVerCode;
    this.groupInvite = groupInvite;
    this.groupWeChatLogin = groupWeChatLogin;
    this.ivImgCode = ivImgCode;
    this.ivWeChatLogin = ivWeChatLogin;
    this.rootView = rootView;
    this.tlAccount = tlAccount;
    this.tlInviteCode = tlInviteCode;
    this.toolbar = toolbar;
    this.tvClause = tvClause;
    this.tvGetCode = tvGetCode;
    this.tvImgCode = tvImgCode;
    this.tvInviteCode = tvInviteCode;
    this.tvMobile = tvMobile;
    this.tvOtherLogin = tvOtherLogin;
    this.tvShareTip = tvShareTip;
    this.tvVerCode = tvVerCode;
    this.vLineInviteCode = vLineInviteCode;
    this.vLineLeft = vLineLeft;
    this.vLineRight = vLineRight;
  }

  /**
   * Abstract because storing the model and scheduling a rebind depend on the subclass's dirty-flag
   * tracking. The annotation allows null, which clears the model.
   */
  public abstract void setVm(@Nullable LoginViewModel vm);

  /**
   * Returns the model last stored in mVm, or null when none has been set.
   */
  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the process-wide default component, which may be null. With attachToRoot false, root only
   * supplies layout params.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * An explicit component overrides the default, and the layout id decides which subclass
   * ViewDataBinding builds.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root has no layout params until it is added to a
   * container.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * For a view already inflated from fragment_login, which must be that layout's root, since the
   * lookup is keyed by the layout id.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the superclass result to this type. setVm still has to be called afterwards
    // before a model is available.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
