/*
 * Drives the user-information rows from a UserInformationViewModel. Four observable fields on the
 * model (isFriend, chatGroupNickName, groupName, friendRemark) decide which rows are visible and
 * fill three TextViews. Changes arrive in two ways: setVm marks the model bit, and onFieldChange
 * marks one bit per observable. Both OR their bit into mDirtyFlags under the instance lock.
 * executeBindings snapshots and clears those bits, re-reads only the observables whose masks are
 * hit and re-registers them with updateRegistration so later changes reach onFieldChange again. It
 * then writes visibility and text only to the views whose masks were hit.
 */
package com.ellevik.hichat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentUserInformationBindingImpl extends FragmentUserInformationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without binding expressions need an id entry here. Expression-bearing views
        // such as tvRemark are found by their binding tags. Those tagged views take slots 0 to 10
        // and these id-bearing views take 11 to 15, giving an array of 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_hqNum, 11);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_gender, 12);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_age, 13);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_city, 14);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_signature, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Plain views whose only binding is visibility; the parent class does not expose them.
     */
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView10;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.view.View mboundView7;

    public FragmentUserInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentUserInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves one listener slot per observable: 0 isFriend, 1 chatGroupNickName, 2
        // groupName, 3 friendRemark. These are the same ids that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            );
        // Clearing the binding tags after mapBindings has read them leaves the views' own tags
        // free.
        this.llFriendGroup.setTag(null);
        this.llRemark.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.tvChatGroupNickName.setTag(null);
        this.tvFriendGroupName.setTag(null);
        this.tvRemark.setTag(null);
        setRootTag(root);
        // Starts with everything pending, so the first executeBindings computes every view even
        // while vm is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask that executeBindings tests (0x31, 0x32, 0x33, 0x34,
                // 0x38), so this one assignment forces every view to refresh.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the binding id of the vm variable
        if (6 == variableId) {
            // The cast throws ClassCastException if a caller passes an object of another type
            // under this id.
            setVm((com.ellevik.hichat.ui.information.UserInformationViewModel) variable);
        }
        else {
            // Unknown ids are reported as not set so the caller can tell the variable was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.ellevik.hichat.ui.information.UserInformationViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The OR keeps any bits already pending. 0x10 sits in every mask, so a new model
            // refreshes all views.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of the vm property that it changed before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot number given to updateRegistration in executeBindings.
        // Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsFriend((com.ellevik.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 1 :
                return onChangeVmChatGroupNickName((com.ellevik.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 2 :
                return onChangeVmGroupName((com.ellevik.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 3 :
                return onChangeVmFriendRemark((com.ellevik.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeVmIsFriend(com.ellevik.jetpackmvvm.callback.databind.BooleanObservableField VmIsFriend, int fieldId) {
        // Any other field id returns false and leaves the flags alone, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmChatGroupNickName(com.ellevik.jetpackmvvm.callback.databind.StringObservableField VmChatGroupNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGroupName(com.ellevik.jetpackmvvm.callback.databind.StringObservableField VmGroupName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFriendRemark(com.ellevik.jetpackmvvm.callback.databind.StringObservableField VmFriendRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The locals start at defaults so that a null vm or null observable flows through as false
        // or null. A null isFriend becomes false via safeUnbox and a null nickname counts as
        // empty. As a result every conditional row hides and the texts are set to null.
        long dirtyFlags = 0;
        com.ellevik.jetpackmvvm.callback.databind.BooleanObservableField vmIsFriend = null;
        java.lang.Boolean vmIsFriendGet = null;
        boolean vmIsFriendGetValue = false;
        int vmIsFriendGetVisibleViewGoneInt = 0;
        com.ellevik.jetpackmvvm.callback.databind.StringObservableField vmChatGroupNickName = null;
        java.lang.String vmChatGroupNickNameGet = null;
        boolean vmChatGroupNickNameIsNotEmpty = false;
        int vmChatGroupNickNameIsNotEmptyVisibleViewGoneInt = 0;
        boolean vmChatGroupNickNameIsNotEmptyOrVmIsFriend = false;
        int vmChatGroupNickNameIsNotEmptyOrVmIsFriendVisibleViewGoneInt = 0;
        com.ellevik.jetpackmvvm.callback.databind.StringObservableField vmGroupName = null;
        com.ellevik.jetpackmvvm.callback.databind.StringObservableField vmFriendRemark = null;
        java.lang.String vmGroupNameGet = null;
        java.lang.String vmFriendRemarkGet = null;

        synchronized(this) {
            // Snapshotting and clearing under the lock means changes that arrive during the rebind
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ellevik.hichat.ui.information.UserInformationViewModel vm = mVm;

        // 0x3f covers the six source bits; the derived bits from 0x40 upward are only set further
        // down.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 combines isFriend, vm and "all". For example, if only isFriend changed (0x1),
            // this block and the 0x33 block run. The four friend rows and mboundView1 then update,
            // while the nickname rows under 0x32 stay untouched.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.isFriend
                        vmIsFriend = vm.isFriend();
                    }
                    // Re-registering on each read keeps the listener on the current observable. If
                    // vm was replaced, the listener moves to the new model's field, and passing
                    // null drops the listener in slot 0.
                    updateRegistration(0, vmIsFriend);


                    if (vmIsFriend != null) {
                        // read vm.isFriend.get()
                        vmIsFriendGet = vmIsFriend.get();
                    }
                    vmIsFriendGetValue = safeUnbox(vmIsFriendGet);

                if((dirtyFlags & 0x31L) != 0) {
                    if(vmIsFriendGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read vm.isFriend.get() ? View.VISIBLE : View.GONE
                    vmIsFriendGetVisibleViewGoneInt = ((vmIsFriendGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The nickname is re-read even when only isFriend changed, because mboundView1's
            // visibility combines both values.
            if ((dirtyFlags & 0x33L) != 0) {

                    if (vm != null) {
                        // read vm.chatGroupNickName
                        vmChatGroupNickName = vm.getChatGroupNickName();
                    }
                    updateRegistration(1, vmChatGroupNickName);


                    if (vmChatGroupNickName != null) {
                        // read vm.chatGroupNickName.get()
                        vmChatGroupNickNameGet = vmChatGroupNickName.get();
                    }


                    // read !TextUtils.isEmpty(vm.chatGroupNickName.get())
                    vmChatGroupNickNameIsNotEmpty = !android.text.TextUtils.isEmpty(vmChatGroupNickNameGet);

                if((dirtyFlags & 0x33L) != 0) {
                    // 0x40 marks an empty nickname, and the block after this section uses that bit
                    // to fetch isFriend.
                    if(vmChatGroupNickNameIsNotEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(vmChatGroupNickNameIsNotEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read !TextUtils.isEmpty(vm.chatGroupNickName.get()) ? View.VISIBLE : View.GONE
                    if ((dirtyFlags & 0x32L) != 0 && !vmChatGroupNickNameIsNotEmpty) {
                        vmChatGroupNickNameIsNotEmptyVisibleViewGoneInt = android.view.View.GONE;
                    }
                    else {
                        vmChatGroupNickNameIsNotEmptyVisibleViewGoneInt = android.view.View.VISIBLE;
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vm != null) {
                        // read vm.groupName
                        vmGroupName = vm.getGroupName();
                    }
                    // groupName and friendRemark feed text only, so no derived flags follow their
                    // reads.
                    updateRegistration(2, vmGroupName);


                    if (vmGroupName != null) {
                        // read vm.groupName.get()
                        vmGroupNameGet = vmGroupName.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (vm != null) {
                        // read vm.friendRemark
                        vmFriendRemark = vm.getFriendRemark();
                    }
                    updateRegistration(3, vmFriendRemark);


                    if (vmFriendRemark != null) {
                        // read vm.friendRemark.get()
                        vmFriendRemarkGet = vmFriendRemark.get();
                    }
            }
        }
        // the nickname is empty, so vm.isFriend decides the header divider
        if ((dirtyFlags & 0x40L) != 0) {

                // Example: only the nickname changed (0x2) and it is now empty. The 0x31 block was
                // skipped, so isFriend is read and registered here; otherwise the OR below would
                // see only its default false.
                if (vm != null) {
                    // read vm.isFriend
                    vmIsFriend = vm.isFriend();
                }
                updateRegistration(0, vmIsFriend);


                if (vmIsFriend != null) {
                    // read vm.isFriend.get()
                    vmIsFriendGet = vmIsFriend.get();
                }
                vmIsFriendGetValue = safeUnbox(vmIsFriendGet);

            if((dirtyFlags & 0x31L) != 0) {
                if(vmIsFriendGetValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        // mboundView1 shows when the nickname is non-empty or the user is a friend. An empty
        // nickname with isFriend true gives VISIBLE, and both false gives GONE.
        if ((dirtyFlags & 0x33L) != 0) {

                // read !TextUtils.isEmpty(vm.chatGroupNickName.get()) ? true : vm.isFriend.get()
                vmChatGroupNickNameIsNotEmptyOrVmIsFriend = ((vmChatGroupNickNameIsNotEmpty) ? (true) : (vmIsFriendGetValue));
            if((dirtyFlags & 0x33L) != 0) {
                if(vmChatGroupNickNameIsNotEmptyOrVmIsFriend) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                vmChatGroupNickNameIsNotEmptyOrVmIsFriendVisibleViewGoneInt = ((vmChatGroupNickNameIsNotEmptyOrVmIsFriend) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // One value drives four views: the friend-group row, the remark row and the plain
            // views in slots 10 and 4.
            this.llFriendGroup.setVisibility(vmIsFriendGetVisibleViewGoneInt);
            this.llRemark.setVisibility(vmIsFriendGetVisibleViewGoneInt);
            this.mboundView10.setVisibility(vmIsFriendGetVisibleViewGoneInt);
            this.mboundView4.setVisibility(vmIsFriendGetVisibleViewGoneInt);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            this.mboundView1.setVisibility(vmChatGroupNickNameIsNotEmptyOrVmIsFriendVisibleViewGoneInt);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView5.setVisibility(vmChatGroupNickNameIsNotEmptyVisibleViewGoneInt);
            this.mboundView7.setVisibility(vmChatGroupNickNameIsNotEmptyVisibleViewGoneInt);
            // The nickname text is written only under 0x32, the same mask that shows or hides its
            // two rows.
            this.tvChatGroupNickName.setText(vmChatGroupNickNameGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // This adapter skips the call when the new text equals what is already shown, unlike
            // the plain setText used for the other two texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFriendGroupName, vmGroupNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.tvRemark.setText(vmFriendRemarkGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isFriend
        flag 1 (0x2L): vm.chatGroupNickName
        flag 2 (0x4L): vm.groupName
        flag 3 (0x8L): vm.friendRemark
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
