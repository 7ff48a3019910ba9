/*
 * Gives typed access to the two views of the fragment_commom_replies layout, a swipe-refresh
 * container and a recycler list, and the static ways to get that access. The inflate overloads
 * build the view tree and the binding together, while bind wraps a tree that is already inflated.
 * The overloads without a component fill in the default from DataBindingUtil and then call the
 * deprecated forms that take one. The concrete subclass passes both views to the constructor,
 * which stores them once, so the fields never change afterwards.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellevik.hichat.R;

/**
 * Typed holder for the fragment_commom_replies layout. It has no bindable variables.
 */
public abstract class FragmentCommomRepliesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Subclasses pass the root, the count of observed local fields and each view already found in
   * the tree; nothing here checks them for null.
   */
  protected FragmentCommomRepliesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentCommomRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommomRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommomRepliesBinding>inflateInternal(inflater, R.layout.fragment_commom_replies, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommomRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommomRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root stays detached until the caller
    // adds it to a container.
    return ViewDataBinding.<FragmentCommomRepliesBinding>inflateInternal(inflater, R.layout.fragment_commom_replies, null, false, component);
  }

  public static FragmentCommomRepliesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommomRepliesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library match the view to this layout before casting the result to
    // this type.
    return (FragmentCommomRepliesBinding)bind(component, view, R.layout.fragment_commom_replies);
  }
}
