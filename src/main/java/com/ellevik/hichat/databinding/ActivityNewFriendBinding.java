/*
 * Holds the search field, its container, the list, the refresh layout and the toolbar of the
 * activity_new_friend layout as public final fields, and provides factories for the binding.
 * Overloads without a component add DataBindingUtil's default component. They forward to
 * deprecated overloads that call inflateInternal or bind with this layout id.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.ellevik.hichat.R;

/**
 * Typed holder for the activity_new_friend layout. It has no bindable variables.
 */
public abstract class ActivityNewFriendBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final RelativeLayout flSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as plain View, not Toolbar, so Toolbar methods need a cast.
   */
  @NonNull
  public final View toolbar;

  /**
   * Parameters are alphabetical by field; the subclass must pass etSearch, flSearch, recyclerView,
   * swipeRefreshLayout, toolbar in that order.
   */
  protected ActivityNewFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText etSearch, RelativeLayout flSearch, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.flSearch = flSearch;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Parent and attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewFriendBinding>inflateInternal(inflater, R.layout.activity_new_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the root comes back detached, and its layout_
    // attributes give no layout params.
    return ViewDataBinding.<ActivityNewFriendBinding>inflateInternal(inflater, R.layout.activity_new_friend, null, false, component);
  }

  public static ActivityNewFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // Keyed by R.layout.activity_new_friend, so the view should be the root of that layout.
    return (ActivityNewFriendBinding)bind(component, view, R.layout.activity_new_friend);
  }
}
