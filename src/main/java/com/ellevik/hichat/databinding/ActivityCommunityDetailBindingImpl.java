/*
 * Builds the activity_community_detail binding from an inflated tree: mapBindings fills seventeen
 * slots, slot 0 for the root and slots 1 to 16 from the ids in sViewsWithIds, and the private
 * constructor casts each slot into the matching parent field. The layout binds no expressions, so
 * invalidateAll only raises one dirty bit and requests a rebind, and executeBindings only clears
 * it. The methods read and write mDirtyFlags under the object's lock.
 */
package com.ellevik.hichat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ellevik.hichat.R;

/**
 * Has no variables or observed fields, so the dirty flag only tracks whether a pass is due.
 */
public class ActivityCommunityDetailBindingImpl extends ActivityCommunityDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Stays empty when root_view is the root itself, which takes slot 0.
        sViewsWithIds.put(R.id.root_view, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.cl_reply_menu, 5);
        sViewsWithIds.put(R.id.tv_write_reply, 6);
        sViewsWithIds.put(R.id.ll_reply_count, 7);
        sViewsWithIds.put(R.id.tv_reply_count, 8);
        sViewsWithIds.put(R.id.ll_like_count, 9);
        sViewsWithIds.put(R.id.lv_like, 10);
        sViewsWithIds.put(R.id.tv_like_count, 11);
        sViewsWithIds.put(R.id.cl_fast_reply, 12);
        sViewsWithIds.put(R.id.v_strut, 13);
        sViewsWithIds.put(R.id.et_reply_content, 14);
        sViewsWithIds.put(R.id.iv_open_emoji, 15);
        sViewsWithIds.put(R.id.tv_publish_reply, 16);
    }
    // views
    // The layout does not fix its root class, so the root is held as a ViewGroup.
    @NonNull
    private final android.view.ViewGroup mboundView0;

    public ActivityCommunityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is slot 0 for the root plus sixteen ids; the count must be the largest slot index
        // plus one, or mapBindings would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityCommunityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: etReplyContent, the third parameter, comes from slot 14, which sViewsWithIds
        // gives to et_reply_content; a view at that id that is not an EmojiEditText fails this
        // cast.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[5]
            , (com.vanniktech.emoji.EmojiEditText) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[7]
            , (com.jaren.lib.view.LikeView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[13]
            );
        // The root fills slot 0; casting it to ViewGroup fails if the layout's root is a plain
        // View.
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first pass is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means invalidateAll has run since the last executeBindings.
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
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
