/*
 * Typed holder for the fragment_user_label layout that keeps its FloatingActionButton and
 * RecyclerView as final fields. Its static factories either inflate the layout or bind to a view
 * already inflated from it. Each factory reaches ViewDataBinding.inflateInternal or bind with that
 * layout id. The overloads without a component use DataBindingUtil's default one.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ellevik.hichat.R;

public abstract class FragmentUserLabelBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton btnAttachLabel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes views it has already looked up. _localFieldCount sizes the base class's
   * table of observable listeners.
   */
  protected FragmentUserLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btnAttachLabel, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAttachLabel = btnAttachLabel;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentUserLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only lends layout params unless attachToRoot is true, in which case the inflated view
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentUserLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component arrives typed as Object and may be null; it is handed to inflateInternal along
    // with the layout id.
    return ViewDataBinding.<FragmentUserLabelBinding>inflateInternal(inflater, R.layout.fragment_user_label, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentUserLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no container layout params and nothing is attached.
    return ViewDataBinding.<FragmentUserLabelBinding>inflateInternal(inflater, R.layout.fragment_user_label, null, false, component);
  }

  @NonNull
  public static FragmentUserLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentUserLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a fragment_user_label inflation. The returned binding is cast
    // to this type.
    return (FragmentUserLabelBinding)bind(component, view, R.layout.fragment_user_label);
  }
}
