/*
 * Declares typed handles to the views of the settings layout, plus factory methods to build or
 * wrap it. The inflate overloads create views from R.layout.activity_setting through
 * inflateInternal, and the bind overloads wrap a tree that already exists. Each overload without a
 * component argument forwards to the deprecated overload that takes one, passing
 * DataBindingUtil.getDefaultComponent(). A subclass constructor supplies the ten views, and each
 * is kept in a public final field.
 */
package com.ellevik.hichat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivitySettingBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Each field is set once, in the constructor, and then holds the same view for the whole life
     * of the binding.
     */
    @NonNull
    public final android.widget.Button btnCancellationAccount;
    @NonNull
    public final android.widget.Button btnLogout;
    /**
     * The seven SettingItemView fields share one type, so the compiler cannot catch two of them
     * passed in the wrong order.
     */
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivBlackList;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivClearCache;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivFriendValidate;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivPrivacyProtocol;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivReceiveMsg;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivUserProtocol;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivVersion;
    @NonNull
    public final android.view.View toolbar;
    /**
     * Parameters are in a fixed order that the subclass must match exactly, because several of
     * them share a type.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnCancellationAccount
        , android.widget.Button btnLogout
        , com.ellevik.hichat.widget.SettingItemView sivBlackList
        , com.ellevik.hichat.widget.SettingItemView sivClearCache
        , com.ellevik.hichat.widget.SettingItemView sivFriendValidate
        , com.ellevik.hichat.widget.SettingItemView sivPrivacyProtocol
        , com.ellevik.hichat.widget.SettingItemView sivReceiveMsg
        , com.ellevik.hichat.widget.SettingItemView sivUserProtocol
        , com.ellevik.hichat.widget.SettingItemView sivVersion
        , android.view.View toolbar
    ) {
        // The superclass must be built before any field is assigned; the local field count passes
        // straight through.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancellationAccount = btnCancellationAccount;
        this.btnLogout = btnLogout;
        this.sivBlackList = sivBlackList;
        this.sivClearCache = sivClearCache;
        this.sivFriendValidate = sivFriendValidate;
        this.sivPrivacyProtocol = sivPrivacyProtocol;
        this.sivReceiveMsg = sivReceiveMsg;
        this.sivUserProtocol = sivUserProtocol;
        this.sivVersion = sivVersion;
        this.toolbar = toolbar;
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the new tree is not
        // added to it; root may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so every inflate path yields activity_setting views.
        return (ActivitySettingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ellevik.hichat.R.layout.activity_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses no parent and no attach, so the caller must place the returned root view somewhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySettingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ellevik.hichat.R.layout.activity_setting, null, false, component);
    }
    public static ActivitySettingBinding bind(@NonNull android.view.View view) {
        // Wraps a view that is already inflated instead of building a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySettingBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes the activity_setting layout id so the library can choose the matching binding
        // class for the view.
        return (ActivitySettingBinding)bind(component, view, com.ellevik.hichat.R.layout.activity_setting);
    }
}
