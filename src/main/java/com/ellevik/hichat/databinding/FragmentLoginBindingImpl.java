/*
 * Binds a login screen's views to a LoginViewModel. It pushes the view model's observable strings
 * and booleans into four text fields, the get-code text view and the confirm button, writes user
 * edits back into those fields, and routes two clicks to view-model calls. Every change source
 * sets a bit in mDirtyFlags and asks for a rebind: bits 0 to 6 stand for the seven observed
 * fields, bit 7 for a new view model and bit 8 for listener setup. executeBindings later snapshots
 * and clears those bits, re-reads only the affected values, re-registers observers for them and
 * applies them to the views. The constructor must call invalidateAll, because only bit 8 attaches
 * the inverse text watchers and click listeners.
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

/**
 * Implements the click callback interface so the two shared listener objects made in the
 * constructor can report back here by source id. The view fields themselves are stored by the
 * superclass constructor.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding implements com.ellevik.hichat.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are bound, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view that has an id but no binding expression to its slot in the bindings
        // array. Slots 0 to 7 hold the views the layout binds, so these run from 8 to 26, which
        // gives the array size of 27 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        // The toolbar id is read from the R class imported from com.luck.picture.lib, while every
        // other id here is qualified with the app's own R.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(com.ellevik.hichat.R.id.cl_frame, 9);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_mobile, 10);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tl_account, 11);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_img_code, 12);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_ver_code, 13);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_inviteCode, 14);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tl_inviteCode, 15);
        sViewsWithIds.put(com.ellevik.hichat.R.id.v_line_invite_code, 16);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_shareTip, 17);
        sViewsWithIds.put(com.ellevik.hichat.R.id.group_divider_other_login, 18);
        sViewsWithIds.put(com.ellevik.hichat.R.id.ll_protocol, 19);
        sViewsWithIds.put(com.ellevik.hichat.R.id.rb_agreement, 20);
        sViewsWithIds.put(com.ellevik.hichat.R.id.iv_wechat_login, 21);
        sViewsWithIds.put(com.ellevik.hichat.R.id.iv_typing_login, 22);
        sViewsWithIds.put(com.ellevik.hichat.R.id.v_line_left, 23);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_other_login, 24);
        sViewsWithIds.put(com.ellevik.hichat.R.id.v_line_right, 25);
        sViewsWithIds.put(com.ellevik.hichat.R.id.group_weChat_login, 26);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the user edits etAccount and copies the current text into vm.mobile, the
        // reverse of the setText done in executeBindings.
        @Override
        public void onChange() {
            // Inverse of vm.mobile.get()
            //         is vm.mobile.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etAccount);
            // vm
            com.ellevik.hichat.ui.login.LoginViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mobile
            com.ellevik.jetpackmvvm.callback.databind.StringObservableField vmMobile = null;
            // vm.mobile != null
            boolean vmMobileJavaLangObjectNull = false;



            // With no view model, or a null mobile field, the edit is dropped and the text lives
            // only in the view.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMobile = vm.getMobile();

                vmMobileJavaLangObjectNull = (vmMobile) != (null);
                if (vmMobileJavaLangObjectNull) {




                    vmMobile.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back as the account listener, from etImgCode into vm.imgCode, and a null vm or
     * field again drops the edit.
     */
    private InverseBindingListener etImgCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.imgCode.get()
            //         is vm.imgCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etImgCode);
            // vm
            com.ellevik.hichat.ui.login.LoginViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.imgCode != null
            boolean vmImgCodeJavaLangObjectNull = false;
            // vm.imgCode
            com.ellevik.jetpackmvvm.callback.databind.StringObservableField vmImgCode = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmImgCode = vm.getImgCode();

                vmImgCodeJavaLangObjectNull = (vmImgCode) != (null);
                if (vmImgCodeJavaLangObjectNull) {




                    vmImgCode.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes etInviteCode's text into vm.inviteCode under the same two null checks.
     */
    private InverseBindingListener etInviteCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.inviteCode.get()
            //         is vm.inviteCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etInviteCode);
            // vm
            com.ellevik.hichat.ui.login.LoginViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.inviteCode != null
            boolean vmInviteCodeJavaLangObjectNull = false;
            // vm.inviteCode
            com.ellevik.jetpackmvvm.callback.databind.StringObservableField vmInviteCode = null;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmInviteCode = vm.getInviteCode();

                vmInviteCodeJavaLangObjectNull = (vmInviteCode) != (null);
                if (vmInviteCodeJavaLangObjectNull) {




                    vmInviteCode.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes etVerCode's text into vm.verCode; the locals are declared in a different order but
     * the checks are the same.
     */
    private InverseBindingListener etVerCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.verCode.get()
            //         is vm.verCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etVerCode);
            // vm.verCode != null
            boolean vmVerCodeJavaLangObjectNull = false;
            // vm
            com.ellevik.hichat.ui.login.LoginViewModel vm = mVm;
            // vm.verCode
            com.ellevik.jetpackmvvm.callback.databind.StringObservableField vmVerCode = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmVerCode = vm.getVerCode();

                vmVerCodeJavaLangObjectNull = (vmVerCode) != (null);
                if (vmVerCodeJavaLangObjectNull) {




                    vmVerCode.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Shared click listeners, each wrapping this binding with a source id (2 or 1) that
     * _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    /**
     * -1L sets every bit, so hasPendingBindings reports true from the start; the constructor's
     * invalidateAll then narrows the flags to 0x100.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects 27 views from root into an array through the id table and hands it to the private
     * constructor.
     */
    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots (0 to 6) used by updateRegistration and
        // onFieldChange. Each cast index must match the view's array position, e.g. index 0 is the
        // root layout and index 7 the confirm Button.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.Button) bindings[7]
            , (android.widget.CheckBox) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[26]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            );
        // Clears the tags on the eight bound views, which mapBindings used to find them, before
        // the root receives its binding tag.
        this.btnConfirm.setTag(null);
        this.etAccount.setTag(null);
        this.etImgCode.setTag(null);
        this.etInviteCode.setTag(null);
        this.etVerCode.setTag(null);
        this.ivImgCode.setTag(null);
        this.rootView.setTag(null);
        this.tvGetCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.ellevik.hichat.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.ellevik.hichat.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass; without it the 0x100 block that attaches text watchers and
        // click listeners would not run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, leaving only bit 8. Every read mask in
                // executeBindings includes 0x100, so all values are still refreshed, e.g. 0x100 &
                // 0x181 is 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the only variable id accepted, the same id passed to notifyPropertyChanged in
        // setVm. Any other id returns false so the caller knows nothing was set.
        if (6 == variableId) {
            setVm((com.ellevik.hichat.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ellevik.hichat.ui.login.LoginViewModel Vm) {
        // The reference is stored before bit 7 is marked, so the rebind that follows reads the new
        // view model. Bit 7 is in every read mask but not in the 0x100 setup block, so click
        // listeners and inverse watchers are not attached again.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, from 0 for
        // mobile to 6 for verCode. Unknown slots return false, meaning the change did not dirty
        // this binding.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMobile((com.ellevik.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 1 :
                return onChangeVmGetCodeEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmGetCodeText((com.ellevik.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 3 :
                return onChangeVmDoLoginEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmImgCode((com.ellevik.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 5 :
                return onChangeVmInviteCode((com.ellevik.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
            case 6 :
                return onChangeVmVerCode((com.ellevik.jetpackmvvm.callback.databind.StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMobile(com.ellevik.jetpackmvvm.callback.databind.StringObservableField VmMobile, int fieldId) {
        // fieldId 0 means the observable's whole value changed. Only that case marks bit 0 and
        // returns true; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGetCodeEnable(androidx.databinding.ObservableBoolean VmGetCodeEnable, int fieldId) {
        // Bit 1 leads to re-reading getCodeEnable and calling tvGetCode.setEnabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGetCodeText(com.ellevik.jetpackmvvm.callback.databind.StringObservableField VmGetCodeText, int fieldId) {
        // Bit 2 leads to re-reading getCodeText and resetting tvGetCode's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDoLoginEnable(androidx.databinding.ObservableBoolean VmDoLoginEnable, int fieldId) {
        // Bit 3 leads to re-reading doLoginEnable and calling btnConfirm.setEnabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmImgCode(com.ellevik.jetpackmvvm.callback.databind.StringObservableField VmImgCode, int fieldId) {
        // Bits 4, 5 and 6 (here and below) refresh the image-code, invite-code and
        // verification-code fields in turn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInviteCode(com.ellevik.jetpackmvvm.callback.databind.StringObservableField VmInviteCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVerCode(com.ellevik.jetpackmvvm.callback.databind.StringObservableField VmVerCode, int fieldId) {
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
        // Takes and clears the flags under the lock, so a change arriving while views are updated
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when vm or a field is null: null text and false for the enabled
        // states, so a missing view model disables the button and the get-code view.
        java.lang.String vmMobileGet = null;
        boolean vmGetCodeEnableGet = false;
        java.lang.String vmGetCodeTextGet = null;
        boolean vmDoLoginEnableGet = false;
        // vm is read once so the whole pass uses one view model, even if setVm runs meanwhile.
        com.ellevik.hichat.ui.login.LoginViewModel vm = mVm;
        com.ellevik.hichat.ui.login.LoginViewModel.FrameTextWatcher vmGetTextWatcher = null;
        java.lang.String vmImgCodeGet = null;
        java.lang.String vmInviteCodeGet = null;
        com.ellevik.jetpackmvvm.callback.databind.StringObservableField vmImgCode = null;
        com.ellevik.jetpackmvvm.callback.databind.StringObservableField vmMobile = null;
        com.ellevik.jetpackmvvm.callback.databind.StringObservableField vmGetCodeText = null;
        com.ellevik.jetpackmvvm.callback.databind.StringObservableField vmInviteCode = null;
        com.ellevik.jetpackmvvm.callback.databind.StringObservableField vmVerCode = null;
        java.lang.String vmVerCodeGet = null;
        androidx.databinding.ObservableBoolean vmGetCodeEnable = null;
        androidx.databinding.ObservableBoolean vmDoLoginEnable = null;

        // 0x1ff covers all nine bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x181 is bit 0 plus bits 7 and 8, so mobile is re-read when it changes, when vm
            // is replaced or after a full invalidate. With flags of 0x8 alone, 0x8 & 0x181 is 0
            // and this block is skipped.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (vm != null) {
                        // read vm.mobile
                        vmMobile = vm.getMobile();
                    }
                    // Registering slot 0 moves the observer to the current field; when vmMobile is
                    // null the slot is cleared, so an old view model's field no longer triggers
                    // rebinds.
                    updateRegistration(0, vmMobile);


                    if (vmMobile != null) {
                        // read vm.mobile.get()
                        vmMobileGet = vmMobile.get();
                    }
            }
            // The following blocks repeat this pattern, each with its own bit combined with 0x180:
            // 0x2 getCodeEnable, 0x4 getCodeText, 0x8 doLoginEnable, 0x10 imgCode, 0x20 inviteCode
            // and 0x40 verCode.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (vm != null) {
                        // read vm.getCodeEnable
                        vmGetCodeEnable = vm.getGetCodeEnable();
                    }
                    updateRegistration(1, vmGetCodeEnable);


                    if (vmGetCodeEnable != null) {
                        // read vm.getCodeEnable.get()
                        vmGetCodeEnableGet = vmGetCodeEnable.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (vm != null) {
                        // read vm.getCodeText
                        vmGetCodeText = vm.getGetCodeText();
                    }
                    updateRegistration(2, vmGetCodeText);


                    if (vmGetCodeText != null) {
                        // read vm.getCodeText.get()
                        vmGetCodeTextGet = vmGetCodeText.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (vm != null) {
                        // read vm.doLoginEnable
                        vmDoLoginEnable = vm.getDoLoginEnable();
                    }
                    updateRegistration(3, vmDoLoginEnable);


                    if (vmDoLoginEnable != null) {
                        // read vm.doLoginEnable.get()
                        vmDoLoginEnableGet = vmDoLoginEnable.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (vm != null) {
                        // read vm.imgCode
                        vmImgCode = vm.getImgCode();
                    }
                    updateRegistration(4, vmImgCode);


                    if (vmImgCode != null) {
                        // read vm.imgCode.get()
                        vmImgCodeGet = vmImgCode.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (vm != null) {
                        // read vm.inviteCode
                        vmInviteCode = vm.getInviteCode();
                    }
                    updateRegistration(5, vmInviteCode);


                    if (vmInviteCode != null) {
                        // read vm.inviteCode.get()
                        vmInviteCodeGet = vmInviteCode.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (vm != null) {
                        // read vm.verCode
                        vmVerCode = vm.getVerCode();
                    }
                    updateRegistration(6, vmVerCode);


                    if (vmVerCode != null) {
                        // read vm.verCode.get()
                        vmVerCodeGet = vmVerCode.get();
                    }
            }
            // The text watcher is not observed, so only a new vm or a full invalidate (0x180)
            // re-reads it.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (vm != null) {
                        // read vm.getTextWatcher
                        vmGetTextWatcher = vm.getTextWatcher();
                    }
            }
        }
        // Views are written only for bits that were read above, so unchanged views are left alone;
        // flags of 0x8, for example, reach only this setEnabled call.
        if ((dirtyFlags & 0x188L) != 0) {

            this.btnConfirm.setEnabled(vmDoLoginEnableGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAccount, vmMobileGet);
        }
        // Adds the view model's watcher to the account, image-code and verification-code fields,
        // but not to the invite-code field.
        if ((dirtyFlags & 0x180L) != 0) {

            this.etAccount.addTextChangedListener(vmGetTextWatcher);
            this.etImgCode.addTextChangedListener(vmGetTextWatcher);
            this.etVerCode.addTextChangedListener(vmGetTextWatcher);
        }
        // Bit 8 only: attaches the four inverse text watchers and the two click listeners,
        // whichever view model is set.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAccount, null, null, null, etAccountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etImgCode, null, null, null, etImgCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInviteCode, null, null, null, etInviteCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerCode, null, null, null, etVerCodeandroidTextAttrChanged);
            // mCallback1 goes on the image-code view and mCallback2 on the get-code view; their
            // ids choose the branch in _internalCallbackOnClick.
            this.ivImgCode.setOnClickListener(mCallback1);
            this.tvGetCode.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etImgCode, vmImgCodeGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInviteCode, vmInviteCodeGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerCode, vmVerCodeGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.tvGetCode.setEnabled(vmGetCodeEnableGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGetCode, vmGetCodeTextGet);
        }
    }

    /**
     * Source id 2 asks vm for a verification code and id 1 for an image code; when no view model
     * is set, the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.ellevik.hichat.ui.login.LoginViewModel vm = mVm;



        switch(sourceId) {
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.doGetVerCode();
                }
                break;
            }
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.getSafeImgCode();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.mobile
        flag 1 (0x2L): vm.getCodeEnable
        flag 2 (0x4L): vm.getCodeText
        flag 3 (0x8L): vm.doLoginEnable
        flag 4 (0x10L): vm.imgCode
        flag 5 (0x20L): vm.inviteCode
        flag 6 (0x40L): vm.verCode
        flag 7 (0x80L): vm
        flag 8 (0x100L): null
    flag mapping end*/
}
