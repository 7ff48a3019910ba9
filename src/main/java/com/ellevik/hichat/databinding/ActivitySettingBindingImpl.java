/*
 * Connects the settings screen's view tree to its typed fields. A static id-to-slot map guides
 * mapBindings through the tree once, and the private constructor casts the filled slots into
 * superclass arguments. The layout declares no variables and no observed fields, so rebinding only
 * resets mDirtyFlags, which is guarded by the instance monitor.
 */
package com.ellevik.hichat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the ten ids take slots 1 to 10; the toolbar id is read
        // from com.luck.picture.lib.R.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.luck.picture.lib.R.id.toolbar, 1);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_receive_msg, 2);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_friend_validate, 3);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_black_list, 4);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_version, 5);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_clear_cache, 6);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_user_protocol, 7);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_privacy_protocol, 8);
        sViewsWithIds.put(com.ellevik.hichat.R.id.btn_logout, 9);
        sViewsWithIds.put(com.ellevik.hichat.R.id.btn_cancellation_account, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick slots by the id map, not by argument position. The first argument takes
        // bindings[10], the btn_cancellation_account slot, and the second takes bindings[9], the
        // btn_logout slot.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[4]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[6]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[3]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[8]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[2]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[7]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The LinearLayout root's tag is cleared, then setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending until executeBindings sets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable is stored; every call returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind touches no view and only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
