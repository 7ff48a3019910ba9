/*
 * Pushes the group member row state into its views: the avatar loads from the face URL, the name
 * text takes a color based on VIP level, and the user type text hides when empty. Setters other
 * than setUserChecked store their value, OR a bit into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose mask matches. invalidateAll sets bit 0x20, which every mask includes, so the constructor's
 * call refreshes every view once.
 */
package com.ellevik.hichat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ellevik.hichat.R;
import com.ellevik.hichat.util.ImageViewAttrBindings;

public class ItemGroupMemberBindingImpl extends ItemGroupMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only iv_select is mapped by id, into slot 4. Slots 1 to 3 come from tagged views, which
        // the constructor untags after mapping.
        sViewsWithIds.put(R.id.iv_select, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGroupMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in 0, the avatar, name and type views in 1 to 3, and the selection
        // icon in 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGroupMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUserName.setTag(null);
        this.tvUserType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFaceUrl((String) variable);
        }
        else if (3 == variableId) {
            setUserName((String) variable);
        }
        else if (5 == variableId) {
            setVipLevel((int) variable);
        }
        else if (2 == variableId) {
            setUserChecked((Boolean) variable);
        }
        else if (4 == variableId) {
            setUserType((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFaceUrl(@Nullable String FaceUrl) {
        this.mFaceUrl = FaceUrl;
        synchronized(this) {
            // The bit is set under the lock, then observers are told that property 1 changed and a
            // rebind is requested. Bits accumulate until executeBindings runs, so a pass sees the
            // bits of every setter called before it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setUserName(@Nullable String UserName) {
        this.mUserName = UserName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setVipLevel(int VipLevel) {
        this.mVipLevel = VipLevel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setUserChecked(@Nullable Boolean UserChecked) {
        // Stores the value only: it sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings never reads the field.
        this.mUserChecked = UserChecked;
    }
    @Override
    public void setUserType(@Nullable String UserType) {
        this.mUserType = UserType;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags inside the lock means a setter that runs after
            // this point leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String faceUrl = mFaceUrl;
        java.lang.String userName = mUserName;
        int vipLevel = mVipLevel;
        java.lang.String userType = mUserType;

        boolean vipLevelInt1 = false;
        // Mask 0x24 is the VIP level bit or the full refresh bit. Example: setVipLevel(3) sets
        // 0x4, 3 > 1 is true and the name gets colorVip, while a level of 1 or 0 gives
        // colorPrimaryText. Bits 0x80 and 0x40 only record the branch within this pass.
        if ((dirtyFlags & 0x24L) != 0) {
            // read vipLevel > 1
            vipLevelInt1 = (vipLevel) > (1);
            if (vipLevelInt1) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }

        // read vipLevel > 1 ? @color/colorVip : @color/colorPrimaryText
        int vipLevelInt1TvUserNameAndroidColorColorVipTvUserNameAndroidColorColorPrimaryText = 0;

        if ((dirtyFlags & 0x24L) != 0) {
            if(vipLevelInt1) {
                    vipLevelInt1TvUserNameAndroidColorColorVipTvUserNameAndroidColorColorPrimaryText = getColorFromResource(tvUserName, R.color.colorVip);
            }
            else {
                    vipLevelInt1TvUserNameAndroidColorColorVipTvUserNameAndroidColorColorPrimaryText = getColorFromResource(tvUserName, R.color.colorPrimaryText);
            }
        }
        // read TextUtils.isEmpty(userType)
        boolean textUtilsIsEmptyUserType = false;
        // Mask 0x30 is the user type bit or the full refresh bit. A null or empty type yields
        // GONE, so "" hides the label, while "admin" shows it as VISIBLE.
        if ((dirtyFlags & 0x30L) != 0) {
                textUtilsIsEmptyUserType = android.text.TextUtils.isEmpty(userType);
            if((dirtyFlags & 0x30L) != 0) {
                if(textUtilsIsEmptyUserType) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // read TextUtils.isEmpty(userType) ? View.GONE : View.VISIBLE
        int userTypeTvUserTypeAndroidVisibilityGONETvUserTypeAndroidVisibilityVISIBLE = 0;

        if ((dirtyFlags & 0x30L) != 0) {
            if(textUtilsIsEmptyUserType) {
                    userTypeTvUserTypeAndroidVisibilityGONETvUserTypeAndroidVisibilityVISIBLE = View.GONE;
            }
            else {
                    userTypeTvUserTypeAndroidVisibilityGONETvUserTypeAndroidVisibilityVISIBLE = View.VISIBLE;
            }
        }
        // The avatar reloads only when the face URL bit or the full refresh bit is set, even if
        // faceUrl is null; loadAvatar receives the value as is.
        if ((dirtyFlags & 0x21L) != 0) {
            ImageViewAttrBindings.loadAvatar(this.ivAvatar, faceUrl);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, userName);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.tvUserName.setTextColor(vipLevelInt1TvUserNameAndroidColorColorVipTvUserNameAndroidColorColorPrimaryText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Text is set before visibility, so a hidden label still holds the empty or null
            // value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserType, userType);
            this.tvUserType.setVisibility(userTypeTvUserTypeAndroidVisibilityGONETvUserTypeAndroidVisibilityVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): faceUrl
        flag 1 (0x2L): userName
        flag 2 (0x4L): vipLevel
        flag 3 (0x8L): userChecked
        flag 4 (0x10L): userType
        flag 5 (0x20L): null
        flag 6 (0x40L): vipLevel > 1 ? @color/colorVip : @color/colorPrimaryText
        flag 7 (0x80L): vipLevel > 1 ? @color/colorVip : @color/colorPrimaryText
        flag 8 (0x100L): TextUtils.isEmpty(userType) ? View.GONE : View.VISIBLE
        flag 9 (0x200L): TextUtils.isEmpty(userType) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
