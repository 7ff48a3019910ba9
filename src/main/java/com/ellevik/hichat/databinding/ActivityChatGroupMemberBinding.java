/*
 * Exposes four views of the activity_chat_group_member layout as fields and turns that layout into
 * a binding object. The inflate overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated ones, which inflate R.layout.activity_chat_group_member
 * through inflateInternal; bind wraps a view already inflated from that layout. The fields are
 * final and set once by a subclass constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellevik.hichat.R;

/**
 * Typed holder for the activity_chat_group_member layout. It has no bindable variables.
 */
public abstract class ActivityChatGroupMemberBinding extends ViewDataBinding {
  @NonNull
  public final View clAtAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the views arrive
   * already looked up, so this constructor only stores them.
   */
  protected ActivityChatGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clAtAll, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAtAll = clAtAll;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityChatGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root given and attachToRoot false, root only supplies layout parameters and the view
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatGroupMemberBinding>inflateInternal(inflater, R.layout.activity_chat_group_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatGroupMemberBinding>inflateInternal(inflater, R.layout.activity_chat_group_member, null, false, component);
  }

  public static ActivityChatGroupMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatGroupMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of activity_chat_group_member, since the layout
    // id picks which binding class is built.
    return (ActivityChatGroupMemberBinding)bind(component, view, R.layout.activity_chat_group_member);
  }
}
