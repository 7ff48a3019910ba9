/*
 * Keeps the add-friend text inputs and the view model's addWording and remark fields in two-way
 * sync. setVm and field-change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, re-reads only the affected fields, moves its
 * change registrations to them and pushes their text into the inputs. In the other direction, each
 * text watcher calls an inverse listener that writes the edited text back into the matching field
 * of whatever vm is current.
 */
package com.ellevik.hichat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.luck.picture.lib.R;
import com.ellevik.hichat.ui.information.AddFriendViewModel;
import com.ellevik.jetpackmvvm.callback.databind.StringObservableField;

public class ActivityAddFriendBindingImpl extends ActivityAddFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array from mapBindings; slots 0, 1 and 2 have no entry
        // here and are located another way, and the constructor clears their tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(com.ellevik.hichat.R.id.ll_add_wording, 4);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_friend_group, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAddWordingandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into vm.addWording
            java.lang.String textString = TextViewBindingAdapter.getTextString(etAddWording);
            // mVm is read when the text changes, so edits made while no vm is set are not stored
            // anywhere.
            AddFriendViewModel vm = mVm;
            if (vm != null) {
                StringObservableField vmAddWording = vm.getAddWording();
                if (vmAddWording != null) {
                    vmAddWording.set(textString);
                }
            }
        }
    };
    private InverseBindingListener etRemarkandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write the edited text back into vm.remark
            java.lang.String textString = TextViewBindingAdapter.getTextString(etRemark);
            AddFriendViewModel vm = mVm;
            if (vm != null) {
                StringObservableField vmRemark = vm.getRemark();
                if (vmRemark != null) {
                    vmRemark.set(textString);
                }
            }
        }
    };

    public ActivityAddFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, two text inputs, toolbar, container and settings row, matching the
        // indices cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAddFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: slot 0 watches vm.addWording and slot 1 watches vm.remark, the same
        // ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.etAddWording.setTag(null);
        this.etRemark.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only flag 0x8; since that bit lies in both 0xd and 0xe, the first pass reads both
        // fields, sets both texts and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // 6 is the binding id of the vm variable
        if (6 == variableId) {
            setVm((com.ellevik.hichat.ui.information.AddFriendViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.ellevik.hichat.ui.information.AddFriendViewModel Vm) {
        // Flag 0x4 falls in both 0xd and 0xe, so the next pass re-reads both fields from the new
        // vm; with a null vm both registrations are dropped and both inputs receive null text.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; true means the change was
        // recognised and a flag was set.
        switch (localFieldId) {
            case 0 :
                return onChangeVmAddWording((com.ellevik.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeVmRemark((com.ellevik.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmAddWording(com.ellevik.jetpackmvvm.callback.databind.StringObservableField VmAddWording, int fieldId) {
        // field id 0 means the whole field changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRemark(com.ellevik.jetpackmvvm.callback.databind.StringObservableField VmRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits and is handled by the following pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmAddWordingGet = null;
        com.ellevik.hichat.ui.information.AddFriendViewModel vm = mVm;
        java.lang.String vmRemarkGet = null;
        com.ellevik.jetpackmvvm.callback.databind.StringObservableField vmAddWording = null;
        com.ellevik.jetpackmvvm.callback.databind.StringObservableField vmRemark = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8: addWording is re-read when that field fires, when vm is
            // replaced or on full invalidation; a remark edit sets only 0x2 and skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.addWording
                        vmAddWording = vm.getAddWording();
                    }
                    // Moves slot 0's listener onto the current field, so a field from a previous
                    // vm stops triggering rebinds; null only unregisters.
                    updateRegistration(0, vmAddWording);


                    if (vmAddWording != null) {
                        // read vm.addWording.get()
                        vmAddWordingGet = vmAddWording.get();
                    }
            }
            // 0xe = 0x2 | 0x4 | 0x8, the same rule applied to remark.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.remark
                        vmRemark = vm.getRemark();
                    }
                    updateRegistration(1, vmRemark);


                    if (vmRemark != null) {
                        // read vm.remark.get()
                        vmRemarkGet = vmRemark.get();
                    }
            }
        }
        // Same mask as the read above, so setText never runs with the null default for a field
        // that was not re-read.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAddWording, vmAddWordingGet);
        }
        // Only full invalidation reaches this, so the watchers are set once per invalidateAll
        // rather than on every vm or text change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAddWording, null, null, null, etAddWordingandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRemark, null, null, null, etRemarkandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRemark, vmRemarkGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.addWording
        flag 1 (0x2L): vm.remark
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
