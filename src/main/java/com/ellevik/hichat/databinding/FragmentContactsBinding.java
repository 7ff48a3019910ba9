/*
 * Gives typed access to the six id-carrying views of the fragment_contacts layout: a toolbar, a
 * refresh container, a menu group, two setting rows and a list with pinned headers. Inflate builds
 * the tree and the binding together, and bind wraps a tree that is already inflated. The overloads
 * without a component take the default from DataBindingUtil and forward to deprecated overloads
 * that accept one. The subclass passes every looked-up view to the constructor, which stores them
 * once in final fields.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellevik.hichat.R;
import com.ellevik.hichat.widget.SettingItemView;
import com.ellevik.hichat.widget.pinnedheader.PinnedHeaderRecyclerView;

/**
 * Typed holder for the fragment_contacts layout. It has no bindable variables.
 */
public abstract class FragmentContactsBinding extends ViewDataBinding {
  @NonNull
  public final View groupMenu;

  @NonNull
  public final PinnedHeaderRecyclerView recyclerView;

  /**
   * Held as a plain View, unlike sivNewFriend, so only View methods are available without a cast.
   */
  @NonNull
  public final View sivChatGroup;

  @NonNull
  public final SettingItemView sivNewFriend;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters arrive in alphabetical field order; the subclass casts array slots to fit this
   * order.
   */
  protected FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View groupMenu, PinnedHeaderRecyclerView recyclerView, View sivChatGroup,
      SettingItemView sivNewFriend, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupMenu = groupMenu;
    this.recyclerView = recyclerView;
    this.sivChatGroup = sivChatGroup;
    this.sivNewFriend = sivNewFriend;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is returned unattached, because no parent is given and attachToRoot is false.
    return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, null, false, component);
  }

  public static FragmentContactsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id ties the view to fragment_contacts before the result is cast to this type.
    return (FragmentContactsBinding)bind(component, view, R.layout.fragment_contacts);
  }
}
