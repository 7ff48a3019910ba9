/*
 * Declares the view references and bindable row state for the item_group_member layout: an avatar,
 * a selection icon and two text views, plus a face URL, user name, VIP level, checked flag and
 * user type. Getters return the stored fields, while the setters are left to the concrete binding,
 * which decides how each value reaches the views. The static inflate and bind overloads all funnel
 * into ViewDataBinding with this layout id and cast the result.
 */
package com.ellevik.hichat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ellevik.hichat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemGroupMemberBinding extends ViewDataBinding {

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivAvatar;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvUserType;
    /**
     * These fields are written by the subclass setters and returned unchanged by the getters; the
     * object-typed ones read as null until set.
     */
    @Bindable
    protected String mFaceUrl;
    @Bindable
    protected String mUserName;
    @Bindable
    protected int mVipLevel;
    @Bindable
    protected Boolean mUserChecked;
    @Bindable
    protected String mUserType;

    /**
     * Stores the view references passed in by the concrete binding; _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected ItemGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView ivAvatar, ImageView ivSelect, TextView tvUserName
        , TextView tvUserType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivSelect = ivSelect;
        this.tvUserName = tvUserName;
        this.tvUserType = tvUserType;
    }

    public abstract void setFaceUrl(@Nullable String faceUrl);
    @Nullable
    public String getFaceUrl() {
        return mFaceUrl;
    }

    public abstract void setUserName(@Nullable String userName);
    @Nullable
    public String getUserName() {
        return mUserName;
    }

    /**
     * Until set, the level reads as 0, the int default.
     */
    public abstract void setVipLevel(int vipLevel);
    public int getVipLevel() {
        return mVipLevel;
    }

    public abstract void setUserChecked(@Nullable Boolean userChecked);
    @Nullable
    public Boolean getUserChecked() {
        return mUserChecked;
    }

    public abstract void setUserType(@Nullable String userType);
    @Nullable
    public String getUserType() {
        return mUserType;
    }

    @NonNull
    public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemGroupMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_group_member, root, attachToRoot, component);
    }
    @NonNull
    public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemGroupMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemGroupMemberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_group_member, null, false, component);
    }
    /**
     * Wraps an already inflated item_group_member view; the overload below casts whatever binding
     * ViewDataBinding returns for that layout to this type.
     */
    public static ItemGroupMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGroupMemberBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGroupMemberBinding)bind(component, view, R.layout.item_group_member);
    }
}
