/*
 * Declares typed handles to every view of the recharge layout, plus the factory methods that build
 * or wrap that layout. The inflate overloads produce a new tree from R.layout.activity_recharge
 * through inflateInternal, and the bind overloads wrap a view that already exists. Each overload
 * without a component argument uses DataBindingUtil.getDefaultComponent() and forwards to the
 * deprecated overload that takes one. A subclass supplies all twenty-three views in one
 * constructor call, and each view is stored in a public final field that never changes after that.
 */
package com.ellevik.hichat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityRechargeBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Fields are assigned only in the constructor; a layout change that adds or removes an id must
     * also change this list, the constructor parameters and their assignments.
     */
    @NonNull
    public final android.widget.Button btnDoPay;
    @NonNull
    public final android.widget.ImageView clBanner;
    @NonNull
    public final androidx.cardview.widget.CardView cvGifts;
    /**
     * Both guidelines are held as ConstraintLayout Guideline objects, so their positions can be
     * read or moved from code.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline glBannerMiddle;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline glBannerTop;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivAvatar;
    /**
     * The three LinearLayout fields are separate handles; nothing here links them to each other or
     * to the radio buttons.
     */
    @NonNull
    public final android.widget.LinearLayout llAliPay;
    @NonNull
    public final android.widget.LinearLayout llPayType;
    @NonNull
    public final android.widget.LinearLayout llWxPay;
    /**
     * The three RadioButton fields and rgBuyType are independent references, and this class sets
     * no listener or checked state on them.
     */
    @NonNull
    public final android.widget.RadioButton rbAdvancedVip;
    @NonNull
    public final android.widget.RadioButton rbGift;
    @NonNull
    public final android.widget.RadioButton rbSuperVip;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RadioGroup rgBuyType;
    @NonNull
    public final android.widget.RelativeLayout rlPayInfo;
    /**
     * statusBar and toolbar are typed only as View, so callers must cast them before using any
     * subtype method.
     */
    @NonNull
    public final android.view.View statusBar;
    @NonNull
    public final android.view.View toolbar;
    @NonNull
    public final android.widget.TextView tvBianbian;
    @NonNull
    public final android.widget.TextView tvGiftTitle;
    @NonNull
    public final android.widget.TextView tvHua;
    @NonNull
    public final android.widget.TextView tvHuashu;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final android.widget.TextView tvValidPeriod;
    /**
     * Twenty-three views arrive in a fixed parameter order, and the subclass must pass them in
     * exactly that order. Two arguments of the same type swapped by mistake would still compile,
     * but each field would then hold the wrong view.
     */
    protected ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnDoPay
        , android.widget.ImageView clBanner
        , androidx.cardview.widget.CardView cvGifts
        , androidx.constraintlayout.widget.Guideline glBannerMiddle
        , androidx.constraintlayout.widget.Guideline glBannerTop
        , de.hdodenhof.circleimageview.CircleImageView ivAvatar
        , android.widget.LinearLayout llAliPay
        , android.widget.LinearLayout llPayType
        , android.widget.LinearLayout llWxPay
        , android.widget.RadioButton rbAdvancedVip
        , android.widget.RadioButton rbGift
        , android.widget.RadioButton rbSuperVip
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RadioGroup rgBuyType
        , android.widget.RelativeLayout rlPayInfo
        , android.view.View statusBar
        , android.view.View toolbar
        , android.widget.TextView tvBianbian
        , android.widget.TextView tvGiftTitle
        , android.widget.TextView tvHua
        , android.widget.TextView tvHuashu
        , android.widget.TextView tvUserName
        , android.widget.TextView tvValidPeriod
    ) {
        // The superclass is built first, with the root and the local field count, before any view
        // field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDoPay = btnDoPay;
        this.clBanner = clBanner;
        this.cvGifts = cvGifts;
        this.glBannerMiddle = glBannerMiddle;
        this.glBannerTop = glBannerTop;
        this.ivAvatar = ivAvatar;
        this.llAliPay = llAliPay;
        this.llPayType = llPayType;
        this.llWxPay = llWxPay;
        this.rbAdvancedVip = rbAdvancedVip;
        this.rbGift = rbGift;
        this.rbSuperVip = rbSuperVip;
        this.recyclerView = recyclerView;
        this.rgBuyType = rgBuyType;
        this.rlPayInfo = rlPayInfo;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvBianbian = tvBianbian;
        this.tvGiftTitle = tvGiftTitle;
        this.tvHua = tvHua;
        this.tvHuashu = tvHuashu;
        this.tvUserName = tvUserName;
        this.tvValidPeriod = tvValidPeriod;
    }
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root is used only for layout parameters and the new tree is
        // not added to it; root may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRechargeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so every inflate path returns a wrapper around activity_recharge
        // views.
        return (ActivityRechargeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ellevik.hichat.R.layout.activity_recharge, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root view belongs to no parent until the
        // caller places it.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRechargeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, the same values the one-argument inflate path needs.
        return (ActivityRechargeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.ellevik.hichat.R.layout.activity_recharge, null, false, component);
    }
    public static ActivityRechargeBinding bind(@NonNull android.view.View view) {
        // Wraps an existing view instead of inflating one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRechargeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The activity_recharge layout id lets the library pick the binding class that matches
        // this view.
        return (ActivityRechargeBinding)bind(component, view, com.ellevik.hichat.R.layout.activity_recharge);
    }
}
