/*
 * Declares typed handles to the views of the activity_personal layout, plus the factory methods
 * that produce them. The inflate overloads build a new view tree through inflateInternal, and the
 * bind overloads wrap a tree that already exists. Each overload without a component argument
 * fetches DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes
 * one, so every path ends in one of two library calls. A subclass constructor, supplied by the
 * library, passes in the looked-up views, and each one is stored once in a public final field.
 */
package com.ellevik.hichat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityPersonalBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Each field is set only in the constructor and keeps the same view for the whole life of the
     * binding.
     */
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivAvatar;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivAge;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivCity;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivGender;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivSignature;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivUserName;
    @NonNull
    public final android.view.View toolbar;
    protected ActivityPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView ivAvatar
        , com.ellevik.hichat.widget.SettingItemView sivAge
        , com.ellevik.hichat.widget.SettingItemView sivCity
        , com.ellevik.hichat.widget.SettingItemView sivGender
        , com.ellevik.hichat.widget.SettingItemView sivSignature
        , com.ellevik.hichat.widget.SettingItemView sivUserName
        , android.view.View toolbar
    ) {
        // The superclass must be built before any field can be assigned; the local field count is
        // passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.sivAge = sivAge;
        this.sivCity = sivCity;
        this.sivGender = sivGender;
        this.sivSignature = sivSignature;
        this.sivUserName = sivUserName;
        this.toolbar = toolbar;
    }
    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root is used only for layout parameters and the new tree is
        // not added to it; root may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so the returned object always wraps activity_personal
        // views.
        return (ActivityPersonalBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ellevik.hichat.R.layout.activity_personal, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPersonalBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the result stands alone until the caller
        // places its root view somewhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ActivityPersonalBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ellevik.hichat.R.layout.activity_personal, null, false, component);
    }
    public static ActivityPersonalBinding bind(@NonNull android.view.View view) {
        // Wraps a view that is already inflated instead of building a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPersonalBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes the activity_personal layout id so the library can choose the binding class that
        // matches the view.
        return (ActivityPersonalBinding)bind(component, view, com.ellevik.hichat.R.layout.activity_personal);
    }
}
