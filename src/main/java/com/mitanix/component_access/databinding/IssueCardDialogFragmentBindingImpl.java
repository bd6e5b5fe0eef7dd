/*
 * Concrete binding for the issue card dialog layout. It maps the inflated view tree into an array
 * by index and hands those views to the base constructor. It keeps the two icons that depend on
 * the view model up to date. State lives in the dirtyFlags bit set: 0x1 marks a changed vm and 0x2
 * marks a full refresh. setVm and invalidateAll set bits and request a rebind, and executeBindings
 * later takes and clears them under the same lock. Each pass reads vm.isSlGreenVisualStyle and
 * picks the green or plain drawable for imgDownloadCardArrow and imgNfc.
 */
package com.mitanix.component_access.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.mitanix.component_access.BR;
import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel;

public class IssueCardDialogFragmentBindingImpl extends IssueCardDialogFragmentBinding {

    /**
     * The layout includes no other binding layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view resource ids to their slots in the bindings array. Slots 0, 1 and 2 (root,
        // imgDownloadCardArrow, imgNfc) are absent from this table, yet the constructor still
        // reads them from the same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.mainContent, 4);
        sViewsWithIds.put(R.id.imgDownloadCard, 5);
        sViewsWithIds.put(R.id.imgDownloadCardCheck, 6);
        sViewsWithIds.put(R.id.layoutViewPager, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
        sViewsWithIds.put(R.id.layoutBleNfcActivity, 9);
        sViewsWithIds.put(R.id.imgBle, 10);
        sViewsWithIds.put(R.id.imgBleIndicator, 11);
        sViewsWithIds.put(R.id.imgNfcIndicator, 12);
        sViewsWithIds.put(R.id.imgLocation, 13);
        sViewsWithIds.put(R.id.imgLocationIndicator, 14);
        sViewsWithIds.put(R.id.accessCardView, 15);
        sViewsWithIds.put(R.id.txtTipHeader, 16);
        sViewsWithIds.put(R.id.txtTipContent, 17);
        sViewsWithIds.put(R.id.segmentedProgressBar, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    public IssueCardDialogFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 19 slots, indices 0 to 18, which the
        // private constructor then casts view by view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private IssueCardDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers line up with sViewsWithIds, plus 1 for imgDownloadCardArrow and 2 for
        // imgNfc. A local field count of 0 means no observable fields are registered.
        super(bindingComponent, root, 0
            , (com.mitanix.component_access.ui.view.AccessCardView) bindings[15]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.mitanix.component_access.ui.view.SegmentedProgressBar) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        // Resets the tags of the two icons the binding writes to, after the mapping pass that
        // produced the array.
        this.imgDownloadCardArrow.setTag(null);
        this.imgNfc.setTag(null);
        // The root ConstraintLayout is kept privately and given a fixed string tag, replacing
        // whatever tag it carried.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag("access_card_issuing_dialog");
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings applies the icons even if setVm
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone is enough, because executeBindings tests the
                // mask 0x3, which covers both bits.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable AccessCardDialogViewModel Vm) {
        // mVm is written before the dirty bit is set and the change is announced, so any rebind
        // those trigger reads the new view model.
        this.mVm = Vm;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll instead of overwriting it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        // Schedules executeBindings rather than running it now, so several setVm calls before the
        // pass collapse into one binding pass.
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a field change never marks anything dirty or
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears dirtyFlags under the lock, so bits set while this pass runs are kept
        // for the next one. Example: setVm with a green-style vm leaves 0x1, which passes the 0x3
        // mask, and both icons receive the slg drawables.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads mVm once into a local, so the whole pass works with one view model even if setVm
        // runs meanwhile.
        com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel vm = mVm;
        android.graphics.drawable.Drawable vmIsSlGreenVisualStyleImgDownloadCardArrowAndroidDrawableIcDownloadCardArrowImgDownloadCardArrowAndroidDrawableIcDownloadCardSlgArrowImgDownloadCardArrowAndroidDrawableIcAccessSlgNfcImgNfcAndroidDrawableIcAccessNfc = null;
        // Stays false when vm is null, so a missing view model shows the plain NFC and arrow
        // icons.
        boolean vmIsSlGreenVisualStyle = false;
        android.graphics.drawable.Drawable vmIsSlGreenVisualStyleImgDownloadCardArrowAndroidDrawableIcDownloadCardArrowImgDownloadCardArrowAndroidDrawableIcDownloadCardSlgArrowImgDownloadCardArrowAndroidDrawableIcAccessSlgNfcImgNfcAndroidDrawableIcAccessNfc1 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (vm != null) {
                    // read vm.isSlGreenVisualStyle
                    vmIsSlGreenVisualStyle = vm.isSlGreenVisualStyle();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(vmIsSlGreenVisualStyle) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // NFC icon: green style variant when vm.isSlGreenVisualStyle
                vmIsSlGreenVisualStyleImgDownloadCardArrowAndroidDrawableIcDownloadCardArrowImgDownloadCardArrowAndroidDrawableIcDownloadCardSlgArrowImgDownloadCardArrowAndroidDrawableIcAccessSlgNfcImgNfcAndroidDrawableIcAccessNfc = AppCompatResources.getDrawable(imgNfc.getContext(), (vmIsSlGreenVisualStyle) ? R.drawable.ic_access_slg_nfc : R.drawable.ic_access_nfc);
                // download card arrow: green style variant when vm.isSlGreenVisualStyle
                vmIsSlGreenVisualStyleImgDownloadCardArrowAndroidDrawableIcDownloadCardArrowImgDownloadCardArrowAndroidDrawableIcDownloadCardSlgArrowImgDownloadCardArrowAndroidDrawableIcAccessSlgNfcImgNfcAndroidDrawableIcAccessNfc1 = ((vmIsSlGreenVisualStyle) ? (AppCompatResources.getDrawable(imgDownloadCardArrow.getContext(), R.drawable.ic_download_card_slg_arrow)) : (AppCompatResources.getDrawable(imgDownloadCardArrow.getContext(), R.drawable.ic_download_card_arrow)));
        }
        // Drawables are set only when bit 0x1 or 0x2 was pending; otherwise the icons keep their
        // current images.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imgDownloadCardArrow, vmIsSlGreenVisualStyleImgDownloadCardArrowAndroidDrawableIcDownloadCardArrowImgDownloadCardArrowAndroidDrawableIcDownloadCardSlgArrowImgDownloadCardArrowAndroidDrawableIcAccessSlgNfcImgNfcAndroidDrawableIcAccessNfc1);
            ImageViewBindingAdapter.setImageDrawable(this.imgNfc, vmIsSlGreenVisualStyleImgDownloadCardArrowAndroidDrawableIcDownloadCardArrowImgDownloadCardArrowAndroidDrawableIcDownloadCardSlgArrowImgDownloadCardArrowAndroidDrawableIcAccessSlgNfcImgNfcAndroidDrawableIcAccessNfc);
        }
    }
}
