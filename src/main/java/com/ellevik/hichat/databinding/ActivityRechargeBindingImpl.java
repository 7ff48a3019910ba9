/*
 * Connects the recharge screen's view tree to its typed fields. A static map assigns each of
 * twenty-three view ids an array slot, mapBindings fills those slots by walking the tree once, and
 * the private constructor casts each slot into the superclass constructor's argument list. The
 * layout declares no variables and no observed fields, so a rebind only resets mDirtyFlags, which
 * is read and written under the instance monitor.
 */
package com.ellevik.hichat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRechargeBindingImpl extends ActivityRechargeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so the ids run from 1 to 23; a new id must take the next
        // free slot, and the array count must grow with it. The toolbar id comes from
        // com.luck.picture.lib.R.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.luck.picture.lib.R.id.toolbar, 1);
        sViewsWithIds.put(com.ellevik.hichat.R.id.gl_banner_top, 2);
        sViewsWithIds.put(com.ellevik.hichat.R.id.cl_banner, 3);
        sViewsWithIds.put(com.ellevik.hichat.R.id.gl_banner_middle, 4);
        sViewsWithIds.put(com.ellevik.hichat.R.id.status_bar, 5);
        sViewsWithIds.put(com.ellevik.hichat.R.id.iv_avatar, 6);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_user_name, 7);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_valid_period, 8);
        sViewsWithIds.put(com.ellevik.hichat.R.id.cv_gifts, 9);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_gift_title, 10);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_huashu, 11);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_hua, 12);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_bianbian, 13);
        sViewsWithIds.put(com.ellevik.hichat.R.id.rl_pay_info, 14);
        sViewsWithIds.put(com.ellevik.hichat.R.id.rg_buy_type, 15);
        sViewsWithIds.put(com.ellevik.hichat.R.id.rb_advanced_vip, 16);
        sViewsWithIds.put(com.ellevik.hichat.R.id.rb_super_vip, 17);
        sViewsWithIds.put(com.ellevik.hichat.R.id.rb_gift, 18);
        sViewsWithIds.put(com.ellevik.hichat.R.id.recycler_view, 19);
        sViewsWithIds.put(com.ellevik.hichat.R.id.ll_pay_type, 20);
        sViewsWithIds.put(com.ellevik.hichat.R.id.ll_ali_pay, 21);
        sViewsWithIds.put(com.ellevik.hichat.R.id.ll_wx_pay, 22);
        sViewsWithIds.put(com.ellevik.hichat.R.id.btn_do_pay, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 24 is the root slot plus the 23 mapped ids; any slot at or above this count
        // would not fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. btnDoPay comes first
        // and takes bindings[23], the btn_do_pay slot. statusBar takes bindings[5] and toolbar
        // takes bindings[1]; both are cast only to View. Local field count 0 means no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The root is a ConstraintLayout, held here rather than in a public field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once every field is set, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, and hasPendingBindings stays true until
                // executeBindings clears it.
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
            // No variable is stored; every id and value returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written; a rebind only sets the flag to 0, which makes hasPendingBindings
            // report false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
