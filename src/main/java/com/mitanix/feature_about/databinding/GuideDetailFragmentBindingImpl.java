/*
 * Binds a GuideDetailViewModel to the guide detail views by observing two of its LiveData sources,
 * guideContent and guide, as local fields 0 and 1. A call to setVm, a call to invalidateAll or a
 * LiveData emission sets a bit in mDirtyFlags and leads to a rebind. executeBindings then takes
 * and clears those bits under a lock and refreshes only the views tied to them. The bits are 0x1
 * for content, 0x2 for guide, 0x4 for a new model and 0x8 for a full refresh. The guide name
 * becomes the title of an included collapsing app bar, whose binding is invalidated and rebound,
 * and given the lifecycle owner, together with this one.
 */
package com.mitanix.feature_about.databinding;

import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_about.BR;

public class GuideDetailFragmentBindingImpl extends GuideDetailFragmentBinding {

    /**
     * Describes the one included layout. Inside the root at bindings index 0, the app bar layout's
     * binding occupies index 5 of the 10-slot bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"appbar_collapsing_gallery_detail"},
            new int[] {5},
            new int[] {com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail});
        // Maps views that have ids but no binding expression to slots 6 through 9, so mapBindings
        // can still hand them to the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_about.R.id.mainContent, 6);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.nestedScrollView, 7);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.container_content, 8);
        sViewsWithIds.put(com.mitanix.feature_about.R.id.txtDocumentHeader, 9);
    }
    // views
    @Nullable
    private final com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding mboundView5;

    /**
     * mapBindings walks the inflated tree once and fills a 10-entry array, using the indices set
     * up in the static block. The private constructor then picks the views out of that array by
     * index.
     */
    public GuideDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GuideDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields and matches the two ids handled in
        // onFieldChange. The array indices must follow the parameter order of the abstract
        // constructor.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        // Resets the tags of the views that have binding expressions, since mapBindings has
        // already read them. setRootTag then ties the root view back to this binding.
        this.mainLayout.setTag(null);
        this.mboundView5 = (com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding) bindings[5];
        // The included app bar binding is kept so it can be invalidated, rebound and given the
        // lifecycle owner along with this one.
        setContainedBinding(this.mboundView5);
        this.recyclerViewGuideAttachmentList.setTag(null);
        this.txtCompany.setTag(null);
        this.txtContent.setTag(null);
        this.txtType.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set. This call narrows it to 0x8 and schedules the
        // first bind.
        invalidateAll();
    }

    /**
     * 0x8 alone is enough for a full refresh, because both masks checked in executeBindings, 0xd
     * and 0xe, include it. The app bar is invalidated too, so its views are rebound.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        mboundView5.invalidateAll();
        requestRebind();
    }

    /**
     * Work is pending if any local bit is set or the included binding has pending work of its own.
     * The lock is released before the child is asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on ids from the BR class. Only vm is known here, so any other id returns false
     * and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_about.ui.viewmodel.GuideDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x4, so both the content path and the guide path run again. Observers on the new
     * model's LiveData are registered later, in executeBindings, not here.
     */
    @Override
    public void setVm(@Nullable com.mitanix.feature_about.ui.viewmodel.GuideDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * LiveData observation depends on the lifecycle owner, so the owner is passed to the included
     * app bar as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered LiveData emits. localFieldId is the index given to
     * updateLiveDataRegistration: 0 for guideContent and 1 for guide. Returning true requests a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmGuideContent((androidx.lifecycle.LiveData<Spanned>) object, fieldId);
            case 1 :
                return onChangeVmGuide((androidx.lifecycle.MutableLiveData<com.mitanix.component_about.domain.entity.Guide>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData reports its change as BR._all, meaning the whole value. The 0x1 bit makes
     * executeBindings read the content again.
     */
    private boolean onChangeVmGuideContent(androidx.lifecycle.LiveData<Spanned> VmGuideContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as for content, but for the guide value, marking 0x2.
     */
    private boolean onChangeVmGuide(androidx.lifecycle.MutableLiveData<com.mitanix.component_about.domain.entity.Guide> VmGuide, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: a guide emission sets 0x2. That value passes the 0xe mask but not 0xd, so the guide
     * views are refreshed and txtContent is left untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxVmGuideSubtitleIsEmpty = false;
        int vmGuideAttachmentsIsEmptyViewGONEViewVISIBLE = 0;
        int vmGuideSubtitleIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String vmGuideCompany = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmGuideAttachmentsIsEmpty = false;
        // The model is read once into a local, so every read in this pass uses the same model.
        com.mitanix.feature_about.ui.viewmodel.GuideDetailViewModel vm = mVm;
        java.lang.String vmGuideName = null;
        java.util.List<com.mitanix.component_about.domain.entity.GuideAttachment> vmGuideAttachments = null;
        java.lang.String vmGuideSubtitle = null;
        androidx.lifecycle.MutableLiveData<com.mitanix.component_about.domain.entity.Guide> vmGuide = null;
        java.lang.CharSequence vmGuideContentGetValue = null;
        androidx.lifecycle.LiveData<Spanned> vmGuideContent = null;
        com.mitanix.component_about.domain.entity.Guide vmGuideGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.guideContent
                        vmGuideContent = vm.getGuideContent();
                    }
                    // Runs even when vm is null. Registering null drops the old observer, so a
                    // removed model stops triggering rebinds.
                    updateLiveDataRegistration(0, vmGuideContent);


                    // If the LiveData or its value is null, the content text is set to null.
                    if (vmGuideContent != null) {
                        // read vm.guideContent.getValue()
                        vmGuideContentGetValue = vmGuideContent.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.guide
                        vmGuide = vm.getGuide();
                    }
                    // Registers an observer on the guide LiveData under local field 1, replacing
                    // any earlier one.
                    updateLiveDataRegistration(1, vmGuide);


                    if (vmGuide != null) {
                        // read vm.guide.getValue()
                        vmGuideGetValue = vmGuide.getValue();
                    }


                    // If the guide value is null, all four fields stay null and the title and
                    // texts are cleared. A null attachment list or subtitle counts as not empty,
                    // so its view stays VISIBLE.
                    if (vmGuideGetValue != null) {
                        // read vm.guide.getValue().company
                        vmGuideCompany = vmGuideGetValue.getCompany();
                        // read vm.guide.getValue().name
                        vmGuideName = vmGuideGetValue.getName();
                        // read vm.guide.getValue().attachments
                        vmGuideAttachments = vmGuideGetValue.getAttachments();
                        // read vm.guide.getValue().subtitle
                        vmGuideSubtitle = vmGuideGetValue.getSubtitle();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.guide.getValue().attachments.isEmpty())
                    androidxDatabindingViewDataBindingSafeUnboxVmGuideAttachmentsIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(vmGuideAttachments != null ? vmGuideAttachments.isEmpty() : false);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.guide.getValue().subtitle.isEmpty())
                    androidxDatabindingViewDataBindingSafeUnboxVmGuideSubtitleIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(vmGuideSubtitle != null ? vmGuideSubtitle.isEmpty() : false);
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmGuideAttachmentsIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmGuideSubtitleIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.guide.getValue().attachments.isEmpty()) ? View.GONE : View.VISIBLE
                    vmGuideAttachmentsIsEmptyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmGuideAttachmentsIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.guide.getValue().subtitle.isEmpty()) ? View.GONE : View.VISIBLE
                    vmGuideSubtitleIsEmptyViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxVmGuideSubtitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Views fed by the guide are all written together whenever the guide bit, the model bit or
        // the full-refresh bit is set.
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView5.setTitle(vmGuideName);
            // Example: a guide with zero attachments hides the list with GONE. A guide with one or
            // more attachments shows it.
            this.recyclerViewGuideAttachmentList.setVisibility(vmGuideAttachmentsIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCompany, vmGuideCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtType, vmGuideSubtitle);
            // An empty subtitle hides txtType. A null subtitle leaves it visible with no text.
            this.txtType.setVisibility(vmGuideSubtitleIsEmptyViewGONEViewVISIBLE);
        }
        // Content is written only for bits inside 0xd, so a change to the guide alone never
        // rewrites it.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmGuideContentGetValue);
        }
        // Runs the included app bar's pending bindings now, so the title set above appears in this
        // same pass.
        executeBindingsOn(mboundView5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
