/*
 * Concrete binding for the friend-setting layout. The constructor gathers the layout's views into
 * an array, passes them to the abstract parent and schedules one binding pass. The layout has no
 * variables and no expressions, so its dirty-flag handling only sets and clears a single bit, and
 * executeBindings writes no view properties.
 */
package com.ellevik.hichat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.R;

@SuppressWarnings("unchecked")
public class ActivityUserFriendSettingBindingImpl extends ActivityUserFriendSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root layout,
        // which is why the numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_add_black, 2);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_set_remark, 3);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_select_chat_group, 4);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_share_user, 5);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_report, 6);
        sViewsWithIds.put(com.ellevik.hichat.R.id.btn_del_friend, 7);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityUserFriendSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots, the root plus the seven ids above, from the
        // inflated tree. The private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUserFriendSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are watched. The positional casts must match the slots in
        // sViewsWithIds; for example, btnDelFriend comes from slot 7 and toolbar from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[2]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[6]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[4]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[3]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view, and invalidateAll then schedules the
        // first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has. Any nonzero value makes hasPendingBindings
                // report true until executeBindings clears it.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
