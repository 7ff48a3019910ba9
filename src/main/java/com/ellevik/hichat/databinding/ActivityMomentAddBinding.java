/*
 * Exposes seven views of the activity_moment_add layout as fields, among them an EmojiEditText, an
 * ImageView, a RecyclerView, a RelativeLayout and a Toolbar. Its inflate overloads build the
 * binding through inflateInternal with R.layout.activity_moment_add, and its bind overloads attach
 * one to a view already inflated from it; those without a component take DataBindingUtil's default
 * component. The fields are final and filled once by a subclass constructor.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vanniktech.emoji.EmojiEditText;
import com.ellevik.hichat.R;

/**
 * Typed holder for the activity_moment_add layout. It has no bindable variables.
 */
public abstract class ActivityMomentAddBinding extends ViewDataBinding {
  @NonNull
  public final EmojiEditText etContent;

  @NonNull
  public final ImageView ivOpenEmoji;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlSelectLocation;

  @NonNull
  public final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLocation;

  /**
   * _localFieldCount tells ViewDataBinding how many observables to track; the seven views follow
   * in alphabetical field order.
   */
  protected ActivityMomentAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmojiEditText etContent, ImageView ivOpenEmoji, RecyclerView recyclerView,
      RelativeLayout rlSelectLocation, View rootView, Toolbar toolbar, TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivOpenEmoji = ivOpenEmoji;
    this.recyclerView = recyclerView;
    this.rlSelectLocation = rlSelectLocation;
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvLocation = tvLocation;
  }

  @NonNull
  public static ActivityMomentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated overload with the default component, which is null unless set
    // on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMomentAddBinding>inflateInternal(inflater, R.layout.activity_moment_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMomentAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout root's layout_* attributes give no layout
    // parameters.
    return ViewDataBinding.<ActivityMomentAddBinding>inflateInternal(inflater, R.layout.activity_moment_add, null, false, component);
  }

  public static ActivityMomentAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMomentAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an activity_moment_add tree, since that layout
    // id picks the binding built.
    return (ActivityMomentAddBinding)bind(component, view, R.layout.activity_moment_add);
  }
}
