/*
 * Drives the activity_user_information views from a UserInformationViewModel, whose avatar, VIP
 * level, friend flag and four counters are observable fields. Each change to one of them becomes a
 * bit in a dirty-flag word. setVm, the field-change callbacks and invalidateAll each set bits and
 * request a rebind. executeBindings later takes and clears the word under a lock, rereads only the
 * fields whose bits are set, re-registers listeners on them and writes the results into the
 * matching views. Bit 7 (a new model) and bit 8 (full invalidation) are part of every mask, so
 * either one refreshes every bound view.
 */
package com.ellevik.hichat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.R;

@SuppressWarnings("unchecked")
public class ActivityUserInformationBindingImpl extends ActivityUserInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 19 are views found by id. Slots 1 to 7 hold the views whose properties are
        // set from the model, and slot 0 holds the root, so the array built from this map needs 20
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(com.ellevik.hichat.R.id.cl_show_info, 9);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_user_name, 10);
        sViewsWithIds.put(com.ellevik.hichat.R.id.iv_gender, 11);
        sViewsWithIds.put(com.ellevik.hichat.R.id.cl_attention, 12);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_attention, 13);
        sViewsWithIds.put(com.ellevik.hichat.R.id.v_attention_divider, 14);
        sViewsWithIds.put(com.ellevik.hichat.R.id.group_attention, 15);
        sViewsWithIds.put(com.ellevik.hichat.R.id.cl_gifts, 16);
        sViewsWithIds.put(com.ellevik.hichat.R.id.v_gift_divider, 17);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tabLayout, 18);
        sViewsWithIds.put(com.ellevik.hichat.R.id.viewPager, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityUserInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 20-slot array from the inflated tree. The private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityUserInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable fields watched, one for each registration slot 0 to 6 used
        // in executeBindings. The positional casts must match the slot numbers; for example,
        // tvToChat is slot 7 and viewPager is slot 19.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[18]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (androidx.viewpager2.widget.ViewPager2) bindings[19]
            );
        // These are the root and the seven views that executeBindings writes to, and their tags
        // are reset to null here. Views found through sViewsWithIds are left as they are.
        this.ivAvatar.setTag(null);
        this.ivVipLevel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBianbian.setTag(null);
        this.tvFansCount.setTag(null);
        this.tvHua.setTag(null);
        this.tvHuashu.setTag(null);
        this.tvToChat.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll then schedules the first
        // pass, which reads every field because 0x100 is in every mask.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the current flags rather than adding to them. Because every mask
                // in executeBindings includes 0x100, the next pass recomputes all seven values.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the one for a new model, until
            // executeBindings zeroes the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the same property id that setVm reports through notifyPropertyChanged. Any other id
        // leaves the binding unchanged and returns false, so the caller knows the variable was not
        // taken.
        if (6 == variableId) {
            setVm((com.ellevik.hichat.ui.information.UserInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.ellevik.hichat.ui.information.UserInformationViewModel Vm) {
        // The model is stored before the flag is set, so the pass started by requestRebind sees
        // the new reference. 0x80 is in every mask, so all views are refreshed and the listeners
        // move to the new model's fields.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so the cases
        // must keep that order: 0 userAvatar, 1 vipLevel, 2 fansCount, 3 huaCount, 4 isFriend, 5
        // bbCount, 6 huaShuCount.
        switch (localFieldId) {
            case 0 :
                return onChangeVmUserAvatar((com.ellevik.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeVmVipLevel((com.ellevik.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 2 :
                return onChangeVmFansCount((com.ellevik.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 3 :
                return onChangeVmHuaCount((com.ellevik.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 4 :
                return onChangeVmIsFriend((com.ellevik.jetpackmvvm.callback.databind.BooleanObservableField) object, fieldId);
            case 5 :
                return onChangeVmBbCount((com.ellevik.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
            case 6 :
                return onChangeVmHuaShuCount((com.ellevik.jetpackmvvm.callback.databind.IntObservableField) object, fieldId);
        }
        // An unknown slot reports no change and causes no rebind.
        return false;
    }
    /**
     * Each onChangeVm helper follows the same pattern. fieldId 0 is what an observable field
     * reports when its whole value changes; it sets that field's bit and returns true so
     * ViewDataBinding schedules a rebind. Any other fieldId is ignored.
     */
    private boolean onChangeVmUserAvatar(com.ellevik.jetpackmvvm.callback.databind.StringObservableField VmUserAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which only the vipLevel read and the ivVipLevel write test for.
     */
    private boolean onChangeVmVipLevel(com.ellevik.jetpackmvvm.callback.databind.IntObservableField VmVipLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFansCount(com.ellevik.jetpackmvvm.callback.databind.IntObservableField VmFansCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHuaCount(com.ellevik.jetpackmvvm.callback.databind.IntObservableField VmHuaCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which selects both the friend-flag read and the tvToChat text.
     */
    private boolean onChangeVmIsFriend(com.ellevik.jetpackmvvm.callback.databind.BooleanObservableField VmIsFriend, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBbCount(com.ellevik.jetpackmvvm.callback.databind.IntObservableField VmBbCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmHuaShuCount(com.ellevik.jetpackmvvm.callback.databind.IntObservableField VmHuaShuCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means that a change arriving while views
        // are being written sets a fresh bit and leads to another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when vm or a field is null: null strings, VIP
        // level 0 and a false friend flag.
        boolean androidxDatabindingViewDataBindingSafeUnboxVmIsFriendGet = false;
        java.lang.String vmIsFriendGetTvToChatAndroidStringStrSendMsg = null;
        java.lang.String vmFansCountGetToString = null;
        java.lang.String vmBbCountGetToString = null;
        int vmVipLevelGet = 0;
        java.lang.String vmHuaCountGetToString = null;
        java.lang.String vmUserAvatarGet = null;
        java.lang.String vmHuaShuCountGetToString = null;
        java.lang.Integer vmFansCountGet = null;
        java.lang.Boolean vmIsFriendGet = null;
        com.ellevik.jetpackmvvm.callback.databind.BooleanObservableField vmIsFriend = null;
        com.ellevik.jetpackmvvm.callback.databind.StringObservableField vmUserAvatar = null;
        // mVm is read once, so the whole pass works against a single model reference.
        com.ellevik.hichat.ui.information.UserInformationViewModel vm = mVm;
        com.ellevik.jetpackmvvm.callback.databind.IntObservableField vmFansCount = null;
        com.ellevik.jetpackmvvm.callback.databind.IntObservableField vmHuaCount = null;
        java.lang.Integer vmHuaShuCountGet = null;
        java.lang.Integer vmBbCountGet = null;
        com.ellevik.jetpackmvvm.callback.databind.IntObservableField vmHuaShuCount = null;
        java.lang.Integer vmHuaCountGet = null;
        com.ellevik.jetpackmvvm.callback.databind.IntObservableField vmVipLevel = null;
        com.ellevik.jetpackmvvm.callback.databind.IntObservableField vmBbCount = null;

        // 0x1ff covers bits 0 to 8, and each inner mask is one field's bit plus 0x80 and 0x100.
        // For example, a fansCount change leaves dirtyFlags at 0x4, which matches only 0x184, so
        // only fansCount is reread and only tvFansCount is rewritten.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (vm != null) {
                        // read vm.userAvatar
                        vmUserAvatar = vm.getUserAvatar();
                    }
                    // updateRegistration attaches slot 0 to whichever field the current model
                    // returns and drops the listener on any earlier field. With a null model the
                    // slot is cleared and the avatar value stays null.
                    updateRegistration(0, vmUserAvatar);


                    if (vmUserAvatar != null) {
                        // read vm.userAvatar.get()
                        vmUserAvatarGet = vmUserAvatar.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (vm != null) {
                        // read vm.vipLevel
                        vmVipLevel = vm.getVipLevel();
                    }
                    updateRegistration(1, vmVipLevel);


                    if (vmVipLevel != null) {
                        // read vm.vipLevel.get()
                        vmVipLevelGet = androidx.databinding.ViewDataBinding.safeUnbox(vmVipLevel.get());
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (vm != null) {
                        // read vm.fansCount
                        vmFansCount = vm.getFansCount();
                    }
                    updateRegistration(2, vmFansCount);


                    if (vmFansCount != null) {
                        // read vm.fansCount.get()
                        vmFansCountGet = vmFansCount.get();
                    }


                    // The count is shown as its decimal string, so 12 becomes "12". A null Integer
                    // leaves the text null instead of throwing.
                    if (vmFansCountGet != null) {
                        // read vm.fansCount.get().toString()
                        vmFansCountGetToString = vmFansCountGet.toString();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (vm != null) {
                        // read vm.huaCount
                        vmHuaCount = vm.getHuaCount();
                    }
                    updateRegistration(3, vmHuaCount);


                    if (vmHuaCount != null) {
                        // read vm.huaCount.get()
                        vmHuaCountGet = vmHuaCount.get();
                    }


                    if (vmHuaCountGet != null) {
                        // read vm.huaCount.get().toString()
                        vmHuaCountGetToString = vmHuaCountGet.toString();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (vm != null) {
                        // read vm.isFriend
                        vmIsFriend = vm.isFriend();
                    }
                    updateRegistration(4, vmIsFriend);


                    if (vmIsFriend != null) {
                        // read vm.isFriend.get()
                        vmIsFriendGet = vmIsFriend.get();
                    }


                    // safeUnbox maps a null Boolean to false, so a missing friend state produces
                    // the str_add_friend text below.
                    if (vmIsFriendGet != null) {
                        // read vm.isFriend.get()
                        androidxDatabindingViewDataBindingSafeUnboxVmIsFriendGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsFriendGet);
                    }
                if((dirtyFlags & 0x190L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmIsFriendGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }



                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isFriend.get()) ? @string/str_send_msg : @string/str_add_friend
                        vmIsFriendGetTvToChatAndroidStringStrSendMsg = androidxDatabindingViewDataBindingSafeUnboxVmIsFriendGet ? tvToChat.getResources().getString(com.ellevik.hichat.R.string.str_send_msg) : tvToChat.getResources().getString(com.ellevik.hichat.R.string.str_add_friend);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (vm != null) {
                        // read vm.bbCount
                        vmBbCount = vm.getBbCount();
                    }
                    updateRegistration(5, vmBbCount);


                    if (vmBbCount != null) {
                        // read vm.bbCount.get()
                        vmBbCountGet = vmBbCount.get();
                    }


                    if (vmBbCountGet != null) {
                        // read vm.bbCount.get().toString()
                        vmBbCountGetToString = vmBbCountGet.toString();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (vm != null) {
                        // read vm.huaShuCount
                        vmHuaShuCount = vm.getHuaShuCount();
                    }
                    updateRegistration(6, vmHuaShuCount);


                    if (vmHuaShuCount != null) {
                        // read vm.huaShuCount.get()
                        vmHuaShuCountGet = vmHuaShuCount.get();
                    }


                    if (vmHuaShuCountGet != null) {
                        // read vm.huaShuCount.get().toString()
                        vmHuaShuCountGetToString = vmHuaShuCountGet.toString();
                    }
            }
        }
        // A view is written only when its value's mask matched above, so the masks here have to
        // stay equal to the ones used for reading.
        if ((dirtyFlags & 0x181L) != 0) {

            // loadAvatar receives the string read from userAvatar, or null when the model or the
            // field is missing.
            com.ellevik.hichat.util.ImageViewAttrBindings.loadAvatar(this.ivAvatar, vmUserAvatarGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            com.ellevik.hichat.util.ImageViewAttrBindings.loadVipImg(this.ivVipLevel, vmVipLevelGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // tvBianbian shows bbCount, unlike the other counters, whose view names follow their
            // field names.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBianbian, vmBbCountGetToString);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFansCount, vmFansCountGetToString);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHua, vmHuaCountGetToString);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHuashu, vmHuaShuCountGetToString);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // tvToChat shows the str_send_msg resource when isFriend is true and str_add_friend
            // otherwise.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvToChat, vmIsFriendGetTvToChatAndroidStringStrSendMsg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.userAvatar
        flag 1 (0x2L): vm.vipLevel
        flag 2 (0x4L): vm.fansCount
        flag 3 (0x8L): vm.huaCount
        flag 4 (0x10L): vm.isFriend
        flag 5 (0x20L): vm.bbCount
        flag 6 (0x40L): vm.huaShuCount
        flag 7 (0x80L): vm
        flag 8 (0x100L): null
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isFriend.get()) ? @string/str_send_msg : @string/str_add_friend
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isFriend.get()) ? @string/str_send_msg : @string/str_add_friend
    flag mapping end*/
}
