/*
 * Binds MetricsDetailViewModel's LiveData values to the detail screen's views and to an included
 * appbar binding whose title follows the detail name. The constructor maps tagged and id-carrying
 * views into a ten-element array, passes them to the parent's fields, clears their tags and calls
 * invalidateAll. Changes reach the views through a long bit mask guarded by synchronized(this).
 * setVm, invalidateAll and the five LiveData change handlers each set a bit and trigger a rebind.
 * executeBindings takes and clears the mask, then recomputes and applies only the sections whose
 * bits are set.
 */
package com.mitanix.feature_metrics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_metrics.BR;

public class MetricsDetailFragmentBindingImpl extends MetricsDetailFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Records the one include: inside the view at index 0 sits
        // appbar_collapsing_gallery_detail, whose binding goes to index 6 of the mapped array.
        sIncludes.setIncludes(0, 
            new String[] {"appbar_collapsing_gallery_detail"},
            new int[] {6},
            new int[] {com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail});
        // Views found by id rather than by binding tag; mainContent, nestedScrollView and
        // container_content fill indices 7, 8 and 9, completing the ten slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_metrics.R.id.mainContent, 7);
        sViewsWithIds.put(com.mitanix.feature_metrics.R.id.nestedScrollView, 8);
        sViewsWithIds.put(com.mitanix.feature_metrics.R.id.container_content, 9);
    }
    /**
     * Binding of the included appbar; it is invalidated, flushed and given the lifecycle owner
     * alongside this binding.
     */
    @Nullable
    private final com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding mboundView6;

    /**
     * mapBindings walks root and fills an array of 10 entries using sIncludes and sViewsWithIds;
     * the private constructor then reads the views out of it by index.
     */
    public MetricsDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed up is the number of LiveData observer slots, matching cases 0 to 4 of
     * onFieldChange; index 0 is the root, mainLayout.
     */
    private MetricsDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.btnWeb.setTag(null);
        this.imgGooglePlay.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView6 = (com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding) bindings[6];
        // Registering the include as a contained binding ties its rebinds to this binding.
        setContainedBinding(this.mboundView6);
        this.txtContent.setTag(null);
        this.txtSubtitle.setTag(null);
        this.txtType.setTag(null);
        // Stores this binding on root, so the root can later be mapped back to it.
        setRootTag(root);
        // Runs last, so the first pass fills every view even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x40 alone. 0x40 is part of every
                // section mask from 0x61 to 0x70, so the next pass recomputes everything.
                mDirtyFlags = 0x40L;
        }
        // The include keeps its own dirty state, so it has to be invalidated separately.
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding is pending if any bit is set here or in the include; the bits are read
            // under the same lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted, and any other id returns false; a value that is not a
        // MetricsDetailViewModel fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_metrics.ui.viewmodel.MetricsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_metrics.ui.viewmodel.MetricsDetailViewModel Vm) {
        // The field is written before the bit is set under the lock, and executeBindings reads mVm
        // after taking the mask. A pass that sees 0x20 therefore also sees this model.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is in every section mask, so a new model makes all five sections re-read
            // their LiveData and move their observers to the new instances.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the include so its LiveData-backed expressions are observed under
        // the same lifecycle.
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // googlePlayVisible, 1 webVisible, 2 metricsDetail, 3 webText, 4 metricsDetailContent. An
        // unknown slot returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeGooglePlayVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeWebVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMetricsDetail((androidx.lifecycle.LiveData<com.mitanix.component_metrics.domain.entity.MetricsDetailItem>) object, fieldId);
            case 3 :
                return onChangeWebText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeMetricsDetailContent((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGooglePlayVisible(androidx.lifecycle.LiveData<java.lang.Boolean> GooglePlayVisible, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1; returning true lets the base class
        // schedule a rebind, and the other four handlers follow the same pattern with bits 0x2 to
        // 0x10.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebVisible(androidx.lifecycle.LiveData<java.lang.Boolean> WebVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMetricsDetail(androidx.lifecycle.LiveData<com.mitanix.component_metrics.domain.entity.MetricsDetailItem> MetricsDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebText(androidx.lifecycle.LiveData<java.lang.String> WebText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMetricsDetailContent(androidx.lifecycle.LiveData<android.text.Spanned> MetricsDetailContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the mask and clears it under the lock, so a change arriving during
        // this pass sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMetricsDetailUnderline = null;
        com.mitanix.feature_metrics.ui.viewmodel.MetricsDetailViewModel vm = mVm;
        int vmWebVisibleViewVISIBLEViewGONE = 0;
        com.mitanix.component_metrics.domain.entity.MetricsDetailItem vmMetricsDetailGetValue = null;
        androidx.lifecycle.LiveData<com.mitanix.component_metrics.domain.entity.MetricsDetailItem> vmMetricsDetail = null;
        java.lang.Boolean vmWebVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmGooglePlayVisible = null;
        java.lang.String vmWebTextGetValue = null;
        java.lang.Boolean vmGooglePlayVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmWebText = null;
        android.text.Spanned vmMetricsDetailContentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmWebVisible = null;
        int vmGooglePlayVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<android.text.Spanned> vmMetricsDetailContent = null;
        java.lang.String vmMetricsDetailOverline = null;
        java.lang.String vmMetricsDetailName = null;
        boolean vmMetricsDetailOverlineIsEmpty = false;
        int vmMetricsDetailOverlineIsEmptyViewGONEViewVISIBLE = 0;

        // 0x7f covers bits 0 to 6; a skipped section leaves its locals at their defaults, and its
        // views are also skipped in the apply phase below.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is invalidate (0x40), new vm (0x20) and googlePlayVisible changed (0x1). After
            // the constructor's invalidateAll and a setVm, the mask is 0x60, so this and every
            // other section runs.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (vm != null) {
                        // read vm.googlePlayVisible
                        vmGooglePlayVisible = vm.getGooglePlayVisible();
                    }
                    // Moves slot 0's observer to the current LiveData; when vm or its LiveData is
                    // null, passing null drops the earlier registration.
                    updateLiveDataRegistration(0, vmGooglePlayVisible);


                    if (vmGooglePlayVisible != null) {
                        // read vm.googlePlayVisible.getValue()
                        vmGooglePlayVisibleGetValue = vmGooglePlayVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.googlePlayVisible.getValue())
                    vmGooglePlayVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmGooglePlayVisibleGetValue);
                // Bits 0x400 and 0x200 record which branch the choice takes, and they are set only
                // on the local copy, not on mDirtyFlags.
                if((dirtyFlags & 0x61L) != 0) {
                    // safeUnbox has already turned a null value into false, so a missing vm,
                    // LiveData or value all give View.GONE.
                    if(vmGooglePlayVisibleGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.googlePlayVisible.getValue()) ? View.VISIBLE : View.GONE
                    vmGooglePlayVisibleViewVISIBLEViewGONE = ((vmGooglePlayVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern with bit 0x2; the result drives btnWeb's visibility.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (vm != null) {
                        // read vm.webVisible
                        vmWebVisible = vm.getWebVisible();
                    }
                    updateLiveDataRegistration(1, vmWebVisible);


                    if (vmWebVisible != null) {
                        // read vm.webVisible.getValue()
                        vmWebVisibleGetValue = vmWebVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue())
                    vmWebVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmWebVisibleGetValue);
                if((dirtyFlags & 0x62L) != 0) {
                    if(vmWebVisibleGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue()) ? View.VISIBLE : View.GONE
                    vmWebVisibleViewVISIBLEViewGONE = ((vmWebVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 0x4: one metricsDetail value feeds the appbar title, txtSubtitle from the
            // underline, txtType from the overline, and txtType's visibility.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (vm != null) {
                        // read vm.metricsDetail
                        vmMetricsDetail = vm.getMetricsDetail();
                    }
                    updateLiveDataRegistration(2, vmMetricsDetail);


                    if (vmMetricsDetail != null) {
                        // read vm.metricsDetail.getValue()
                        vmMetricsDetailGetValue = vmMetricsDetail.getValue();
                    }


                    // With no detail value all three strings stay null, and the views receive null
                    // text.
                    if (vmMetricsDetailGetValue != null) {
                        // read vm.metricsDetail.getValue().getUnderline()
                        vmMetricsDetailUnderline = vmMetricsDetailGetValue.getUnderline();
                        // read vm.metricsDetail.getValue().getOverline()
                        vmMetricsDetailOverline = vmMetricsDetailGetValue.getOverline();
                        // read vm.metricsDetail.getValue().getName()
                        vmMetricsDetailName = vmMetricsDetailGetValue.getName();
                    }


                    // An empty overline hides txtType, while a null overline leaves isEmpty false
                    // and keeps txtType VISIBLE with no text.
                    if (vmMetricsDetailOverline != null) {
                        // read vm.metricsDetail.getValue().getOverline().isEmpty()
                        vmMetricsDetailOverlineIsEmpty = vmMetricsDetailOverline.isEmpty();
                    }
                if((dirtyFlags & 0x64L) != 0) {
                    if(vmMetricsDetailOverlineIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read vm.metricsDetail.getValue().getOverline().isEmpty() ? View.GONE : View.VISIBLE
                    vmMetricsDetailOverlineIsEmptyViewGONEViewVISIBLE = ((vmMetricsDetailOverlineIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // webText has no derived value; its raw string becomes btnWeb's text.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.webText
                        vmWebText = vm.getWebText();
                    }
                    updateLiveDataRegistration(3, vmWebText);


                    if (vmWebText != null) {
                        // read vm.webText.getValue()
                        vmWebTextGetValue = vmWebText.getValue();
                    }
            }
            // The content is a Spanned, so txtContent receives styled text as-is.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (vm != null) {
                        // read vm.metricsDetailContent
                        vmMetricsDetailContent = vm.getMetricsDetailContent();
                    }
                    updateLiveDataRegistration(4, vmMetricsDetailContent);


                    if (vmMetricsDetailContent != null) {
                        // read vm.metricsDetailContent.getValue()
                        vmMetricsDetailContentGetValue = vmMetricsDetailContent.getValue();
                    }
            }
        }
        // The apply phase uses the same masks as the compute phase, so each view is written only
        // when a value it depends on was recomputed. For example, a webText change alone sets 0x8,
        // which matches only 0x68, so only btnWeb's text is written.
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnWeb, vmWebTextGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.btnWeb.setVisibility(vmWebVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.imgGooglePlay.setVisibility(vmGooglePlayVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The name becomes the include's title variable, which the include applies when
            // executeBindingsOn runs below.
            this.mboundView6.setTitle(vmMetricsDetailName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSubtitle, vmMetricsDetailUnderline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtType, vmMetricsDetailOverline);
            this.txtType.setVisibility(vmMetricsDetailOverlineIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmMetricsDetailContentGetValue);
        }
        // Flushes the include's pending bindings on every pass, after setTitle may have marked
        // them.
        executeBindingsOn(mboundView6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.googlePlayVisible
        flag 1 (0x2L): vm.webVisible
        flag 2 (0x4L): vm.metricsDetail
        flag 3 (0x8L): vm.webText
        flag 4 (0x10L): vm.metricsDetailContent
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
        flag 7 (0x80L): vm.metricsDetail.getValue().getOverline().isEmpty() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): vm.metricsDetail.getValue().getOverline().isEmpty() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(vm.googlePlayVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(vm.googlePlayVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue()) ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
