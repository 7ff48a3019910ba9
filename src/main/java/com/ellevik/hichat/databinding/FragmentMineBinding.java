/*
 * Declares a binding for the fragment_mine layout that holds final references to its views: the
 * user-info card and header, avatar, gender, VIP and settings images, three counter rows with
 * their text views, and eight setting items. The static inflate and bind methods all route through
 * ViewDataBinding with R.layout.fragment_mine. Overloads without a component argument pass
 * DataBindingUtil's default component. A concrete subclass supplies the view instances to the
 * protected constructor, which stores them. No binding variables or observable state are declared
 * here.
 */
package com.ellevik.hichat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.hichat.R;

/**
 * Abstract, so the objects returned by inflateInternal and bind are subclasses; callers reach
 * views through the public fields instead of looking them up by id.
 */
public abstract class FragmentMineBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Each field is final and marked non-null, and is set exactly once in the constructor from the
     * view supplied for it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clUserInfo;
    @NonNull
    public final androidx.cardview.widget.CardView cvBaseSetting;
    @NonNull
    public final androidx.cardview.widget.CardView cvOtherSetting;
    @NonNull
    public final androidx.cardview.widget.CardView cvUserInfo;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivGender;
    @NonNull
    public final android.widget.ImageView ivSetting;
    @NonNull
    public final android.widget.ImageView ivVipLevel;
    @NonNull
    public final android.widget.LinearLayout llLikeMe;
    @NonNull
    public final android.widget.LinearLayout llMeFollowed;
    @NonNull
    public final android.widget.LinearLayout llMyFans;
    /**
     * rootView is a named ConstraintLayout field, separate from the root View argument handed to
     * the superclass.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivHelp;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivInviteUser;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivKefu;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivLabel;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivMessages;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivMyHall;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivPersonalAlbum;
    @NonNull
    public final com.ellevik.hichat.widget.SettingItemView sivRecharge;
    @NonNull
    public final android.widget.TextView tvLikeMe;
    @NonNull
    public final android.widget.TextView tvMeFollowed;
    @NonNull
    public final android.widget.TextView tvMyFans;
    /**
     * The only field typed as an emoji-capable text view; every other text field is a plain
     * TextView.
     */
    @NonNull
    public final com.vanniktech.emoji.EmojiTextView tvUserName;
    @NonNull
    public final android.widget.TextView tvUserSignature;

    /**
     * _bindingComponent, _root and _localFieldCount go straight to super, which the language
     * requires to run before any view field is assigned.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clUserInfo
        , androidx.cardview.widget.CardView cvBaseSetting
        , androidx.cardview.widget.CardView cvOtherSetting
        , androidx.cardview.widget.CardView cvUserInfo
        , de.hdodenhof.circleimageview.CircleImageView ivAvatar
        , android.widget.ImageView ivGender
        , android.widget.ImageView ivSetting
        , android.widget.ImageView ivVipLevel
        , android.widget.LinearLayout llLikeMe
        , android.widget.LinearLayout llMeFollowed
        , android.widget.LinearLayout llMyFans
        , androidx.constraintlayout.widget.ConstraintLayout rootView
        , com.ellevik.hichat.widget.SettingItemView sivHelp
        , com.ellevik.hichat.widget.SettingItemView sivInviteUser
        , com.ellevik.hichat.widget.SettingItemView sivKefu
        , com.ellevik.hichat.widget.SettingItemView sivLabel
        , com.ellevik.hichat.widget.SettingItemView sivMessages
        , com.ellevik.hichat.widget.SettingItemView sivMyHall
        , com.ellevik.hichat.widget.SettingItemView sivPersonalAlbum
        , com.ellevik.hichat.widget.SettingItemView sivRecharge
        , android.widget.TextView tvLikeMe
        , android.widget.TextView tvMeFollowed
        , android.widget.TextView tvMyFans
        , com.vanniktech.emoji.EmojiTextView tvUserName
        , android.widget.TextView tvUserSignature
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clUserInfo = clUserInfo;
        this.cvBaseSetting = cvBaseSetting;
        this.cvOtherSetting = cvOtherSetting;
        this.cvUserInfo = cvUserInfo;
        this.ivAvatar = ivAvatar;
        this.ivGender = ivGender;
        this.ivSetting = ivSetting;
        this.ivVipLevel = ivVipLevel;
        this.llLikeMe = llLikeMe;
        this.llMeFollowed = llMeFollowed;
        this.llMyFans = llMyFans;
        this.rootView = rootView;
        this.sivHelp = sivHelp;
        this.sivInviteUser = sivInviteUser;
        this.sivKefu = sivKefu;
        this.sivLabel = sivLabel;
        this.sivMessages = sivMessages;
        this.sivMyHall = sivMyHall;
        this.sivPersonalAlbum = sivPersonalAlbum;
        this.sivRecharge = sivRecharge;
        this.tvLikeMe = tvLikeMe;
        this.tvMeFollowed = tvMeFollowed;
        this.tvMyFans = tvMyFans;
        this.tvUserName = tvUserName;
        this.tvUserSignature = tvUserSignature;
    }

    /**
     * Uses the default component; attachToRoot decides whether the inflated view is added to root,
     * and root may be null.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent as type Object; cast it to the
     * matching data binding component to use a custom bindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates fragment_mine and returns the binding the library builds for it; the type
        // argument fixes the return type, so no cast is written here.
        return androidx.databinding.ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }


    /**
     * Inflates with no parent, so the root view is neither attached nor given layout params from a
     * container.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent as type Object; cast it to the
     * matching data binding component to use a custom bindingComponent.
     */
    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null and false for parent and attach, the same as inflating without a parent.
        return androidx.databinding.ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, bindingComponent);
    }


    /**
     * Binds a view that is already inflated instead of inflating a new one, using the default
     * component.
     */
    public static FragmentMineBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent as type Object; cast it to the
     * matching data binding component to use a custom bindingComponent.
     */
    @Deprecated
    public static FragmentMineBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The library looks up a ViewDataBinding for the view and the fragment_mine layout id, and
        // the result is cast to this type.
        return (FragmentMineBinding)bind(bindingComponent, view, R.layout.fragment_mine);
    }
}
