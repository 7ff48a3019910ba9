/*
 * Locates all 24 child views of the chat group management layout in one pass and hands them to the
 * superclass, then tags the root and schedules a first rebind. There are no variables or
 * observable fields. invalidateAll sets flag 0x1, hasPendingBindings reports it and
 * executeBindings only clears it, so after inflation the views keep whatever state the layout or
 * the caller gives them.
 */
package com.ellevik.hichat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.lib.R;

public class ActivityChatGroupManagementBindingImpl extends ActivityChatGroupManagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array; slot numbers must match the
        // indices cast in the constructor, e.g. btn_quit at slot 24 becomes btnQuit.
        sViewsWithIds = new SparseIntArray();
        // The toolbar id comes from the imported R class, while every other id uses the app's own
        // R class.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.ellevik.hichat.R.id.recycler_view, 2);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_chat_group_avatar, 3);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_chat_group_avatar, 4);
        sViewsWithIds.put(com.ellevik.hichat.R.id.iv_chat_group_avatar, 5);
        sViewsWithIds.put(com.ellevik.hichat.R.id.iv_avatar_menu, 6);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_chat_group_qr_code, 7);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_chat_group_qr_code, 8);
        sViewsWithIds.put(com.ellevik.hichat.R.id.iv_chat_group_qr_code, 9);
        sViewsWithIds.put(com.ellevik.hichat.R.id.iv_code_menu, 10);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_chat_group_name, 11);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_self_name_card, 12);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_chat_group_notification, 13);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_notification_title, 14);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_notification_sub, 15);
        sViewsWithIds.put(com.ellevik.hichat.R.id.iv_more, 16);
        sViewsWithIds.put(com.ellevik.hichat.R.id.tv_notification, 17);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_chat_group_managers, 18);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_chat_group_add_opt, 19);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_chat_group_application, 20);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_chat_group_receive_opt, 21);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_top_chat_group, 22);
        sViewsWithIds.put(com.ellevik.hichat.R.id.siv_report, 23);
        sViewsWithIds.put(com.ellevik.hichat.R.id.btn_quit, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChatGroupManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root at slot 0 plus the 24 id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityChatGroupManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; e.g. the first argument
        // is btnQuit from slot 24 and the last is tvNotificationTitle from slot 14. Views of the
        // same type could be swapped here without any compile error.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[19]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[18]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[21]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[23]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[12]
            , (com.ellevik.hichat.widget.SettingItemView) bindings[22]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 is the root, which has no id entry above and is kept privately rather than
        // exposed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses.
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
        // Accepts any id without storing it, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all the pass does, so hasPendingBindings then returns false until
        // invalidateAll runs again.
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
