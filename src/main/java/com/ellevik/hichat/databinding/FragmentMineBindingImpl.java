/*
 * Resolves the root plus twenty-four views that carry ids into a 25-slot array, then hands each
 * view, cast to its widget type, to the FragmentMineBinding constructor so callers can reach them
 * as fields. The layout has no binding expressions or variables. Because of that, the dirty-flag
 * logic tracks a single "rebind everything" bit. invalidateAll sets the bit, requestRebind
 * schedules executeBindings, and executeBindings only clears it. Every read and write of the flag
 * happens under the instance lock.
 */
package com.ellevik.hichat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.hichat.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    /**
     * Null because this layout includes no other layouts whose bindings must be created alongside
     * this one.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so the
        // slots run from 1 to 24 and the size passed to mapBindings must be 25. Adding an
        // id-bearing view means adding an entry here, raising that size and passing the new slot
        // to the super constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_setting, 1);
        sViewsWithIds.put(R.id.cv_user_info, 2);
        sViewsWithIds.put(R.id.cl_user_info, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.tv_user_name, 5);
        sViewsWithIds.put(R.id.iv_gender, 6);
        sViewsWithIds.put(R.id.tv_userSignature, 7);
        sViewsWithIds.put(R.id.iv_vipLevel, 8);
        sViewsWithIds.put(R.id.ll_like_me, 9);
        sViewsWithIds.put(R.id.tv_like_me, 10);
        sViewsWithIds.put(R.id.ll_me_followed, 11);
        sViewsWithIds.put(R.id.tv_me_followed, 12);
        sViewsWithIds.put(R.id.ll_my_fans, 13);
        sViewsWithIds.put(R.id.tv_my_fans, 14);
        sViewsWithIds.put(R.id.cv_base_setting, 15);
        sViewsWithIds.put(R.id.siv_personal_album, 16);
        sViewsWithIds.put(R.id.siv_my_hall, 17);
        sViewsWithIds.put(R.id.siv_messages, 18);
        sViewsWithIds.put(R.id.siv_label, 19);
        sViewsWithIds.put(R.id.siv_recharge, 20);
        sViewsWithIds.put(R.id.cv_other_setting, 21);
        sViewsWithIds.put(R.id.siv_inviteUser, 22);
        sViewsWithIds.put(R.id.siv_help, 23);
        sViewsWithIds.put(R.id.siv_kefu, 24);
    }

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 25-element array with the views
        // it finds, putting the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable is ever registered. Each cast must
        // match the slot given in sViewsWithIds; for example, bindings[3] is cl_user_info. A wrong
        // index yields a ClassCastException or hands the wrong view to a field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[23]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[22]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[24]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[19]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[18]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[17]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[16]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (com.vanniktech.emoji.EmojiTextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's plain tag, then setRootTag attaches this binding to root so the
        // binding can be found again from the view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Starts with a full rebind pending, replacing the all-ones initial value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier value collapses to the single rebind
                // bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings runs, because
            // invalidateAll leaves the bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind consists only of clearing the
            // pending bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
