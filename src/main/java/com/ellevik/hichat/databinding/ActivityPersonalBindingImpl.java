/*
 * Connects the personal-profile view tree to its typed fields. mapBindings walks the tree once,
 * guided by a static id-to-slot map, and fills an array whose slots the constructor casts and
 * hands to the superclass. The layout declares no variables and no observed fields, so a rebind
 * only resets mDirtyFlags, which is guarded by the instance monitor.
 */
package com.ellevik.hichat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPersonalBindingImpl extends ActivityPersonalBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root takes slot 0, so the seven ids fill slots 1 to 7; the toolbar id is read from
        // com.luck.picture.lib.R.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.luck.picture.lib.R.id.toolbar, 1);
        sViewsWithIds.put(com.ellevik.hichat.R.id.iv_avatar, 2);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_user_name, 3);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_gender, 4);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_age, 5);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_city, 6);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_signature, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 8 holds the root plus the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes its slot from the id map, not from its argument position; sivAge is the
        // second argument and takes bindings[5], the siv_age slot.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[5]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[6]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[4]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[7]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The LinearLayout root's tag is cleared, then setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the scheduled rebind sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending until executeBindings sets it back to 0.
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
            // No variable is kept; every call returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind updates no view and only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
