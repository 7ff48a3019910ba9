/*
 * Holds four views of the activity_moment_followed layout as public final fields, set once by the
 * constructor. The factory overloads without a component add DataBindingUtil's default component.
 * They forward to deprecated overloads that call inflateInternal or bind with this layout id.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellevik.hichat.R;

/**
 * Typed holder for the activity_moment_followed layout. It has no bindable variables.
 */
public abstract class ActivityMomentFollowedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNewReply;

  /**
   * Parameter order is alphabetical by field and must match the subclass's call order:
   * recyclerView, swipeRefresh, toolbar, tvNewReply.
   */
  protected ActivityMomentFollowedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar,
      TextView tvNewReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvNewReply = tvNewReply;
  }

  @NonNull
  public static ActivityMomentFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag; only the component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMomentFollowedBinding>inflateInternal(inflater, R.layout.activity_moment_followed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMomentFollowedBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with no parent and attachToRoot false, so the caller attaches the
    // root and the root's layout_ attributes give no layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentFollowedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMomentFollowedBinding>inflateInternal(inflater, R.layout.activity_moment_followed, null, false, component);
  }

  public static ActivityMomentFollowedBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_moment_followed, as the lookup is keyed by that layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMomentFollowedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding for this layout id being of this type.
    return (ActivityMomentFollowedBinding)bind(component, view, R.layout.activity_moment_followed);
  }
}
