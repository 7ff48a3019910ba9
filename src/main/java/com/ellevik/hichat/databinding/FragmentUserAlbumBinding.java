/*
 * Typed holder for the fragment_user_album layout that keeps its ConstraintLayout and RecyclerView
 * as final fields. Its static factories either inflate the layout or attach to a view already
 * inflated from it. Every factory funnels into ViewDataBinding.inflateInternal or bind with the
 * layout id. The overloads without a component supply DataBindingUtil's default one. The view
 * lookup itself happens in the subclass constructor, which passes the resolved views up.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.hichat.R;

public abstract class FragmentUserAlbumBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAllMoment;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount tells the base class how many observable listener slots to reserve. The views
   * arrive already resolved by the subclass.
   */
  protected FragmentUserAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAllMoment, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAllMoment = clAllMoment;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentUserAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params when attachToRoot is false. When attachToRoot is true, the
    // inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentUserAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserAlbumBinding>inflateInternal(inflater, R.layout.fragment_user_album, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentUserAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container and is not attached
    // anywhere.
    return ViewDataBinding.<FragmentUserAlbumBinding>inflateInternal(inflater, R.layout.fragment_user_album, null, false, component);
  }

  @NonNull
  public static FragmentUserAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentUserAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of a fragment_user_album inflation. The binding found or
    // created for it is cast to this type.
    return (FragmentUserAlbumBinding)bind(component, view, R.layout.fragment_user_album);
  }
}
