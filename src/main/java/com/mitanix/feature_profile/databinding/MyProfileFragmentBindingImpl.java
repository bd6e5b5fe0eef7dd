/*
 * Builds the binding for the my-profile layout and keeps the photo card's corner radius in step
 * with the view model. The constructor collects the layout's views into a 13-slot array, passes
 * them to the superclass fields and schedules a first bind. Changes are tracked as bits in
 * mDirtyFlags under a lock on this object. setVm and invalidateAll set bits and request a rebind,
 * and executeBindings later snapshots and clears them. The only bound value is the radius of
 * cardUserPhoto, chosen from two dimension resources by the view model's isSlGreenVisualStyle.
 */
package com.mitanix.feature_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_profile.BR;
import com.mitanix.feature_profile.R;

public class MyProfileFragmentBindingImpl extends MyProfileFragmentBinding  {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root and slot 1 is
     * cardUserPhoto; both are found by tag rather than id, so neither appears here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsingToolbar, 3);
        sViewsWithIds.put(R.id.collapsingToolbarGalleryLayout, 4);
        sViewsWithIds.put(R.id.imgUser, 5);
        sViewsWithIds.put(R.id.imgPhotoPlaceholder, 6);
        sViewsWithIds.put(R.id.txtTakePicture, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.roundedCornerFrameLayout, 9);
        sViewsWithIds.put(R.id.roundedCornerCardLayout, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
        sViewsWithIds.put(R.id.dialogFrameLayout, 12);
    }

    public MyProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 13 is the highest slot, 12, plus one. mapBindings fills the array before the
        // private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MyProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked. Each cast must match the view type
        // at that slot in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.mitanix.baseapp.ui.view.view.SwpDiagonalLayout) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        // Clears the tags that mapBindings used to locate these two views.
        this.cardUserPhoto.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings applies the radius even if setVm is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so earlier bits are replaced. Bit 0x2 on its
                // own still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, starting from the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm is accepted; any other id returns false. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_profile.ui.viewmodel.MyProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_profile.ui.viewmodel.MyProfileViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding first, then schedules executeBindings through
        // requestRebind.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so nothing here marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setVm that races this pass leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        com.mitanix.feature_profile.ui.viewmodel.MyProfileViewModel vm = mVm;
        // vm.slGreenVisualStyle
        boolean vmSlGreenVisualStyle = false;
        // vm.slGreenVisualStyle ? @dimen/dimen_230 : @dimen/dimen_24
        float vmSlGreenVisualStyleDimen230Dimen24 = 0f;

        // Mask 0x3 covers the vm bit and the invalidate-all bit, so either one triggers the radius
        // update.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vm the style stays false, so the radius falls back to dimen_24.
                if (vm != null) {
                    // read vm.slGreenVisualStyle
                    vmSlGreenVisualStyle = vm.isSlGreenVisualStyle();
                }
            // Bits 0x4 and 0x8 go only into the local copy and are not read again below.
            if((dirtyFlags & 0x3L) != 0) {
                if(vmSlGreenVisualStyle) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read vm.slGreenVisualStyle ? @dimen/dimen_230 : @dimen/dimen_24
                vmSlGreenVisualStyleDimen230Dimen24 = ((vmSlGreenVisualStyle) ? (cardUserPhoto.getResources().getDimension(R.dimen.dimen_230)) : (cardUserPhoto.getResources().getDimension(R.dimen.dimen_24)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setVm the snapshot holds 0x1. If isSlGreenVisualStyle returns true,
            // the radius becomes dimen_230 in pixels from getDimension; otherwise it becomes
            // dimen_24.
            this.cardUserPhoto.setRadius(vmSlGreenVisualStyleDimen230Dimen24);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): vm.slGreenVisualStyle ? @dimen/dimen_230 : @dimen/dimen_24 == false
        flag 3 (0x8L): vm.slGreenVisualStyle ? @dimen/dimen_230 : @dimen/dimen_24 == true
    flag mapping end*/
}
