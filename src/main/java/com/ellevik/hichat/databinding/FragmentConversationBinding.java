/*
 * Gives typed access to the three id-carrying views of the fragment_conversation layout, a
 * toolbar, a refresh container and a conversation list layout, plus the static ways to get that
 * access. Inflate builds the tree and the binding together, and bind wraps a tree that is already
 * inflated. Overloads without a component pass DataBindingUtil's default to the deprecated
 * overloads that take one. The subclass looks up the three views and hands them to the
 * constructor, which keeps them in final fields.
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

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.ellevik.hichat.R;

/**
 * Typed holder for the fragment_conversation layout. It has no bindable variables.
 */
public abstract class FragmentConversationBinding extends ViewDataBinding {
  /**
   * Typed as the library's ConversationListLayout, so its own methods can be called without a
   * cast.
   */
  @NonNull
  public final ConversationListLayout conversationList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order is conversationList, swipeRefresh, toolbar, and the subclass casts its
   * slots to fit that order.
   */
  protected FragmentConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConversationListLayout conversationList, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conversationList = conversationList;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConversationBinding>inflateInternal(inflater, R.layout.fragment_conversation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached, because no parent is given and attachToRoot is false.
    return ViewDataBinding.<FragmentConversationBinding>inflateInternal(inflater, R.layout.fragment_conversation, null, false, component);
  }

  public static FragmentConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConversationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is checked against the view before the result is cast to this type.
    return (FragmentConversationBinding)bind(component, view, R.layout.fragment_conversation);
  }
}
