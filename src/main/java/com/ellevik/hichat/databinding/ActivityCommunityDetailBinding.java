/*
 * Exposes sixteen views of the activity_community_detail layout as fields, among them an
 * EmojiEditText, a LikeView, a RecyclerView, a SwipeRefreshLayout and a Toolbar, and turns that
 * layout into a binding object. The inflate overloads resolve to inflateInternal with
 * R.layout.activity_community_detail, the bind overloads bind a view already inflated from it, and
 * the ones without a component pass DataBindingUtil's default component. Every field is final and
 * set once by the subclass constructor.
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

import com.jaren.lib.view.LikeView;
import com.vanniktech.emoji.EmojiEditText;
import com.ellevik.hichat.R;

/**
 * Typed holder for the activity_community_detail layout. It has no bindable variables.
 */
public abstract class ActivityCommunityDetailBinding extends ViewDataBinding {
  @NonNull
  public final View clFastReply;

  @NonNull
  public final View clReplyMenu;

  @NonNull
  public final EmojiEditText etReplyContent;

  @NonNull
  public final View ivOpenEmoji;

  @NonNull
  public final View llLikeCount;

  @NonNull
  public final View llReplyCount;

  @NonNull
  public final LikeView lvLike;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the view found under id root_view, a separate slot from the root that getRoot() returns.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvPublishReply;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvWriteReply;

  @NonNull
  public final View vStrut;

  /**
   * Takes the sixteen views in alphabetical field order; the subclass must pass its slots in the
   * same order, since several share the View type and a mix-up would not fail.
   */
  protected ActivityCommunityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clFastReply, View clReplyMenu, EmojiEditText etReplyContent, View ivOpenEmoji,
      View llLikeCount, View llReplyCount, LikeView lvLike, RecyclerView recyclerView,
      View rootView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView tvLikeCount,
      TextView tvPublishReply, TextView tvReplyCount, TextView tvWriteReply, View vStrut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFastReply = clFastReply;
    this.clReplyMenu = clReplyMenu;
    this.etReplyContent = etReplyContent;
    this.ivOpenEmoji = ivOpenEmoji;
    this.llLikeCount = llLikeCount;
    this.llReplyCount = llReplyCount;
    this.lvLike = lvLike;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvLikeCount = tvLikeCount;
    this.tvPublishReply = tvPublishReply;
    this.tvReplyCount = tvReplyCount;
    this.tvWriteReply = tvWriteReply;
    this.vStrut = vStrut;
  }

  @NonNull
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false with a non-null root only borrows
    // its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommunityDetailBinding>inflateInternal(inflater, R.layout.activity_community_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater ignores the layout_* attributes of the layout's root view.
    return ViewDataBinding.<ActivityCommunityDetailBinding>inflateInternal(inflater, R.layout.activity_community_detail, null, false, component);
  }

  public static ActivityCommunityDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_community_detail view tree; the returned binding is
    // cast to this type on that basis.
    return (ActivityCommunityDetailBinding)bind(component, view, R.layout.activity_community_detail);
  }
}
