/*
 * Exposes the toolbar, avatar image, name field and confirm button of the activity_new_chat_group
 * layout as public final fields, set once in the constructor. Overloads without a component add
 * DataBindingUtil's default component. They delegate to deprecated overloads that inflate or bind
 * with this layout id.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ellevik.hichat.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed holder for the activity_new_chat_group layout. It has no bindable variables.
 */
public abstract class ActivityNewChatGroupBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextInputEditText etChatGroupName;

  @NonNull
  public final CircleImageView ivChatGroupAvatar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are in alphabetical field order, btnConfirm, etChatGroupName, ivChatGroupAvatar,
   * toolbar, which the subclass's call has to follow.
   */
  protected ActivityNewChatGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, TextInputEditText etChatGroupName, CircleImageView ivChatGroupAvatar,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etChatGroupName = etChatGroupName;
    this.ivChatGroupAvatar = ivChatGroupAvatar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityNewChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the component is added; parent and attach flag go through as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewChatGroupBinding>inflateInternal(inflater, R.layout.activity_new_chat_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewChatGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewChatGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the root is returned unattached and its layout_
    // attributes produce no layout params.
    return ViewDataBinding.<ActivityNewChatGroupBinding>inflateInternal(inflater, R.layout.activity_new_chat_group, null, false, component);
  }

  public static ActivityNewChatGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewChatGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a tree inflated from activity_new_chat_group, since the lookup uses that
    // layout id.
    return (ActivityNewChatGroupBinding)bind(component, view, R.layout.activity_new_chat_group);
  }
}
