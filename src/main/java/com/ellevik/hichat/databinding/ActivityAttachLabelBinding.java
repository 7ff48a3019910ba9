/*
 * Exposes the label-attaching layout's RecyclerView and toolbar as typed fields and offers static
 * factories that inflate activity_attach_label or bind an existing view of it. It declares no data
 * variables, so the concrete subclass has nothing to refresh.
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

import com.ellevik.hichat.R;

public abstract class ActivityAttachLabelBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View toolbar;

  /**
   * Stores views the subclass has already located; no variable or observable field is declared
   * here.
   */
  protected ActivityAttachLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityAttachLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component; with attachToParent true the root is also added to
    // parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAttachLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityAttachLabelBinding>inflateInternal(inflater, R.layout.activity_attach_label, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityAttachLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAttachLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the root.
    return ViewDataBinding.<ActivityAttachLabelBinding>inflateInternal(inflater, R.layout.activity_attach_label, null, false, component);
  }

  public static ActivityAttachLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAttachLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_attach_label.
    return (ActivityAttachLabelBinding)bind(component, view, R.layout.activity_attach_label);
  }
}
