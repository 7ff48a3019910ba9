/*
 * Completes the fragment_community binding: it maps the view tree into an eleven-slot array once,
 * casts ten slots into the typed fields and keeps the root slot for itself. After that it only
 * tracks whether a binding pass is due through one dirty bit. invalidateAll sets the bit and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it. Because the
 * layout has no variables or observed fields, setVariable and onFieldChange never set the bit.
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
public class FragmentCommunityBindingImpl extends FragmentCommunityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The number after each id is its slot in the mapped array; for example ll_checkIn goes to
        // slot 8, which the private constructor casts into llCheckIn.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.banner_top, 2);
        sViewsWithIds.put(R.id.ll_hall, 3);
        sViewsWithIds.put(R.id.iv_hall, 4);
        sViewsWithIds.put(R.id.ll_followed, 5);
        sViewsWithIds.put(R.id.iv_followed, 6);
        sViewsWithIds.put(R.id.ll_ranking, 7);
        sViewsWithIds.put(R.id.ll_checkIn, 8);
        sViewsWithIds.put(R.id.swipe_refresh, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }
    // views
    // The layout does not fix its root class, so the root is held as a ViewGroup.
    @NonNull
    private final android.view.ViewGroup mboundView0;

    public FragmentCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots hold the root at 0 and the ten ids at 1 to 10; mapping a new id needs a larger
        // size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order: bindings[2] comes first
        // as the banner and bindings[1] last as the toolbar.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.ellevik.hichat.widget.VerticalSwipeRefreshLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // The layout tag is cleared once mapping is done, and setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the first frame runs one pass, after which hasPendingBindings returns
        // false.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and ignored, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, the pass only clears the dirty bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
