/*
 * Gives typed access to the views of the activity_user_moment layout: an AppBarLayout, an avatar,
 * two other images, a panel, a status-bar view, a SwipeRefreshLayout, a RecyclerView, a Toolbar
 * and two text views. It declares no bindable variable, so callers read the view fields and fill
 * them from their own code. The static inflate overloads build the tree through
 * ViewDataBinding.inflateInternal, and bind attaches to a tree that is already inflated. The
 * overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the ones
 * that take it.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.ellevik.hichat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityUserMomentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivVipLevel;

  @NonNull
  public final ConstraintLayout panelLyt;

  @NonNull
  public final ImageView parallax;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Here toolbar is typed as the androidx Toolbar rather than a plain View, so callers can use
   * Toolbar methods on it without a cast.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvUserSignature;

  protected ActivityUserMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, CircleImageView ivAvatar, ImageView ivVipLevel,
      ConstraintLayout panelLyt, ImageView parallax, RecyclerView recyclerView, View statusBar,
      SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView tvToolbarTitle,
      TextView tvUserSignature) {
    // _localFieldCount is the number of observable fields a subclass watches, and it is passed
    // straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.ivAvatar = ivAvatar;
    this.ivVipLevel = ivVipLevel;
    this.panelLyt = panelLyt;
    this.parallax = parallax;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvUserSignature = tvUserSignature;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityUserMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the overload without a component parameter instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUserMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserMomentBinding>inflateInternal(inflater, R.layout.activity_user_moment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the overload without a component parameter instead.
   */
  @NonNull
  @Deprecated
  public static ActivityUserMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserMomentBinding>inflateInternal(inflater, R.layout.activity_user_moment, null, false, component);
  }

  /**
   * Binds to a view already inflated from activity_user_moment instead of inflating a new one.
   */
  public static ActivityUserMomentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * Use the overload without a component parameter instead.
   */
  @Deprecated
  public static ActivityUserMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a general ViewDataBinding.
    return (ActivityUserMomentBinding)bind(component, view, R.layout.activity_user_moment);
  }
}
