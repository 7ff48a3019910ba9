/*
 * Concrete binding for the fill-user-info layout. It walks the view tree once into an array of 20
 * slots, hands those slots to the parent's final fields, and then tracks a single dirty flag. The
 * binding holds no variables and observes no fields, so a rebind only clears that flag. The order
 * of events is construction, then invalidateAll to schedule a pass, then executeBindings to reset
 * mDirtyFlags to 0.
 */
package com.ellevik.hichat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.R;

public class FragmentFillUserInfoBindingImpl extends FragmentFillUserInfoBinding {

    /**
     * Null because no included layouts have to be mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is absent because mapBindings
     * places the root there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.tencent.qcloud.tim.uikit.R.id.tv_tip, 2);
        sViewsWithIds.put(com.ellevik.hichat.R.id.iv_avatar, 3);
        sViewsWithIds.put(com.ellevik.hichat.R.id.cl_boy, 4);
        sViewsWithIds.put(com.ellevik.hichat.R.id.iv_boy, 5);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_boy, 6);
        sViewsWithIds.put(com.ellevik.hichat.R.id.cl_girl, 7);
        sViewsWithIds.put(com.ellevik.hichat.R.id.iv_girl, 8);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_girl, 9);
        sViewsWithIds.put(com.ellevik.hichat.R.id.cl_information, 10);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tl_nick_name, 11);
        sViewsWithIds.put(com.ellevik.hichat.R.id.et_nick_name, 12);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_age, 13);
        sViewsWithIds.put(com.ellevik.hichat.R.id.v_strut_city, 14);
        sViewsWithIds.put(com.ellevik.hichat.R.id.rl_city, 15);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_city, 16);
        sViewsWithIds.put(com.ellevik.hichat.R.id.iv_right_arrow_city, 17);
        sViewsWithIds.put(com.ellevik.hichat.R.id.group_city, 18);
        sViewsWithIds.put(com.ellevik.hichat.R.id.btn_confirm, 19);
    }

    public FragmentFillUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the highest slot, 19, plus one. Adding a view with an id means raising this count
        // and extending sViewsWithIds together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentFillUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot set in sViewsWithIds, for example btn_confirm goes to 19
        // and becomes btnConfirm. A mismatch throws ClassCastException here or binds the wrong
        // view. The 0 is the local field count.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[14]
            );
        // Clears the tag mapBindings used to recognise the root. setRootTag then stores this
        // binding on the root, so it can be found from the view later.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the one bit this binding uses. The lock
                // is the same one executeBindings takes.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as accepted and nothing is stored, since this binding has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so there is never a change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view receives a value here. Clearing the flag is the only work, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
