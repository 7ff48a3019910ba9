/*
 * Exposes a RecyclerView, a Toolbar and a TextView of the activity_friend_group layout as fields,
 * and creates or attaches the binding that holds them. inflate inflates the layout through
 * inflateInternal and bind wraps a view already inflated from it; the overloads without a
 * component use DataBindingUtil's default one. The three references are final and set only by the
 * subclass constructor.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.hichat.R;

/**
 * Typed holder for the activity_friend_group layout. It has no bindable variables.
 */
public abstract class ActivityFriendGroupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddFriendGroup;

  /**
   * The views come in the order recyclerView, toolbar, tvAddFriendGroup, which the subclass
   * constructor follows when it casts its slots.
   */
  protected ActivityFriendGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar, TextView tvAddFriendGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvAddFriendGroup = tvAddFriendGroup;
  }

  @NonNull
  public static ActivityFriendGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, LayoutInflater ignores attachToRoot and returns the view unattached.
    return ViewDataBinding.<ActivityFriendGroupBinding>inflateInternal(inflater, R.layout.activity_friend_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFriendGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFriendGroupBinding>inflateInternal(inflater, R.layout.activity_friend_group, null, false, component);
  }

  public static ActivityFriendGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding the mapper builds, so the cast holds only for a view
    // inflated from activity_friend_group.
    return (ActivityFriendGroupBinding)bind(component, view, R.layout.activity_friend_group);
  }
}
