/*
 * Exposes nine views of the activity_community layout as fields, among them three TextViews, a
 * RecyclerView, a SwipeRefreshLayout and a Toolbar. Each factory resolves to
 * R.layout.activity_community, either inflating it through inflateInternal or binding an existing
 * view; overloads without a component pass DataBindingUtil's default one. The view references are
 * final and set once by the subclass constructor.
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
 * Typed holder for the activity_community layout. It has no bindable variables.
 */
public abstract class ActivityCommunityBinding extends ViewDataBinding {
  @NonNull
  public final View groupFilter;

  @NonNull
  public final View llFilterCity;

  @NonNull
  public final View llFilterGender;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFilterCity;

  @NonNull
  public final TextView tvFilterGender;

  @NonNull
  public final TextView tvNewReply;

  /**
   * Parameters come in alphabetical field order, which the subclass must match when it casts its
   * slots; a mismatch would put a view into the wrong field or fail the cast.
   */
  protected ActivityCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View groupFilter, View llFilterCity, View llFilterGender, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView tvFilterCity,
      TextView tvFilterGender, TextView tvNewReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupFilter = groupFilter;
    this.llFilterCity = llFilterCity;
    this.llFilterGender = llFilterGender;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvFilterCity = tvFilterCity;
    this.tvFilterGender = tvFilterGender;
    this.tvNewReply = tvNewReply;
  }

  @NonNull
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless the app set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunityBinding>inflateInternal(inflater, R.layout.activity_community, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the layout root's layout_* attributes are ignored and the caller has to
    // attach the view itself.
    return ViewDataBinding.<ActivityCommunityBinding>inflateInternal(inflater, R.layout.activity_community, null, false, component);
  }

  public static ActivityCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // Pass the root of a view inflated from activity_community; the layout id tells the mapper
    // which binding to build, and the cast relies on that.
    return (ActivityCommunityBinding)bind(component, view, R.layout.activity_community);
  }
}
