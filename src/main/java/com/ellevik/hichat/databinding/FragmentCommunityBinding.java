/*
 * Gives typed access to the ten id-carrying views of the fragment_community layout, from the
 * toolbar and top banner through four row containers to the refresh container and its list, plus
 * the static ways to get that access. Inflate creates the tree and the binding in one step, and
 * bind wraps a tree that is already inflated. Each overload without a component uses
 * DataBindingUtil's default and passes it to a deprecated overload that takes one. The subclass
 * looks up every view and hands them to the constructor, which stores them in final fields that
 * stay fixed for the life of the binding.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.ellevik.hichat.R;
import com.ellevik.hichat.widget.VerticalSwipeRefreshLayout;

/**
 * Typed holder for the fragment_community layout. It has no bindable variables.
 */
public abstract class FragmentCommunityBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerTop;

  /**
   * Only the base View type is promised here, whatever class the layout uses for this view.
   */
  @NonNull
  public final View ivFollowed;

  @NonNull
  public final View ivHall;

  @NonNull
  public final LinearLayout llCheckIn;

  @NonNull
  public final LinearLayout llFollowed;

  @NonNull
  public final LinearLayout llHall;

  @NonNull
  public final LinearLayout llRanking;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the project's VerticalSwipeRefreshLayout, so its own methods are reachable without a
   * cast.
   */
  @NonNull
  public final VerticalSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameters run in alphabetical field order, not in layout order; the subclass must cast
   * each slot into the matching position.
   */
  protected FragmentCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner bannerTop, View ivFollowed, View ivHall, LinearLayout llCheckIn,
      LinearLayout llFollowed, LinearLayout llHall, LinearLayout llRanking,
      RecyclerView recyclerView, VerticalSwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerTop = bannerTop;
    this.ivFollowed = ivFollowed;
    this.ivHall = ivHall;
    this.llCheckIn = llCheckIn;
    this.llFollowed = llFollowed;
    this.llHall = llHall;
    this.llRanking = llRanking;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommunityBinding>inflateInternal(inflater, R.layout.fragment_community, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot return a root that is not yet attached to any
    // container.
    return ViewDataBinding.<FragmentCommunityBinding>inflateInternal(inflater, R.layout.fragment_community, null, false, component);
  }

  public static FragmentCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // Matches the view against the fragment_community layout id and casts the result to this type.
    return (FragmentCommunityBinding)bind(component, view, R.layout.fragment_community);
  }
}
