/*
 * Binds a content-block detail screen to its view model: the block's title, perex, category and
 * styled body text go into an app bar and text views, and four contact cards are shown or hidden
 * from boolean LiveData. Views are located once by slot index in the constructor. Each source of
 * change sets one bit in mDirtyFlags, through setVm, invalidateAll or an onChange handler.
 * executeBindings later takes and clears those bits, re-reads only the view-model parts whose bits
 * are set, re-registers their LiveData observers and writes only the views that depend on them.
 * The included app bar and card bindings get every invalidate, lifecycle owner and execute call
 * after this binding does.
 */
package com.mitanix.feature_dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding;
import com.mitanix.feature_dashboard.BR;

/**
 * Keeps the app bar and card container itself and passes every other view to the superclass,
 * turning view-model changes into view updates through the dirty-bit scheme listed at the end of
 * the class.
 */
public class ContentBlockDetailFragmentBindingImpl extends ContentBlockDetailFragmentBinding  {

    /**
     * Tells mapBindings which layouts are included under which parent slot, and which slots the
     * included bindings fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views reached by id rather than by binding tag, each paired with the slot it fills in the
     * array mapBindings returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 is the total slot count, 0 to 13, and must match the count passed to mapBindings in
        // the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Slot 0 is the root; its one include, the collapsing app bar, fills slot 6.
        sIncludes.setIncludes(0, 
            new String[] {"appbar_collapsing_gallery_detail"},
            new int[] {6},
            new int[] {com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail});
        // The same action layout is included four times under slot 5, and only the slot numbers 7
        // to 10 tell the copies apart.
        sIncludes.setIncludes(5, 
            new String[] {"layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action"},
            new int[] {7, 8, 9, 10},
            new int[] {com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action});
        // The three id-only views take the last slots, 11 to 13, after every tagged view and
        // include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_dashboard.R.id.mainContent, 11);
        sViewsWithIds.put(com.mitanix.feature_dashboard.R.id.nestedScrollView, 12);
        sViewsWithIds.put(com.mitanix.feature_dashboard.R.id.container_content, 13);
    }
    /**
     * Declared here rather than in the superclass and filled from slot 6; like the cards, it is
     * invalidated, given the lifecycle owner and executed together with this binding.
     */
    @Nullable
    private final AppbarCollapsingGalleryDetailBinding appbarBinding;
    /**
     * The container from slot 5 that hosts the four card includes; it is held only so its tag can
     * be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ContentBlockDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array indexed by slot, so every
        // cast in the private constructor depends on the slot numbers set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ContentBlockDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable fields, ids 0 to 9, that onFieldChange switches on
        // and updateLiveDataRegistration uses. The four card bindings are passed from slots 7, 9,
        // 10 and 8 in that order, so the superclass parameter order decides which slot becomes
        // which card.
        super(bindingComponent, root, 10
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[7]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[9]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[10]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Links each card to this binding so that a rebind requested by a card is routed through
        // this one instead of running on its own.
        setContainedBinding(this.cardCall);
        setContainedBinding(this.cardEmail);
        setContainedBinding(this.cardFacebook);
        setContainedBinding(this.cardWeb);
        // These tags were the markers mapBindings used to find the views; once the array is built
        // they are no longer needed.
        this.mainLayout.setTag(null);
        // Assigned after super because the field belongs to this class; setContainedBinding must
        // follow so the app bar takes part in rebinds like the cards.
        this.appbarBinding = (AppbarCollapsingGalleryDetailBinding) bindings[6];
        setContainedBinding(this.appbarBinding);
        this.mboundView1 = (android.widget.LinearLayout) bindings[5];
        this.mboundView1.setTag(null);
        this.recyclerViewContentBlockAttachmentList.setTag(null);
        this.txtContent.setTag(null);
        this.txtSubtitle.setTag(null);
        this.txtType.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can later find it from that
        // view.
        setRootTag(root);
        // Schedules the first full bind; invalidateAll replaces the all-ones starting value of
        // mDirtyFlags with the single invalidateAll bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x800 alone is enough because every mask tested in
                // executeBindings contains it. It is also the only bit that opens the block
                // setting card icons and titles.
                mDirtyFlags = 0x800L;
        }
        // The includes are invalidated too, so one requestRebind below refreshes this binding and
        // all five children together.
        appbarBinding.invalidateAll();
        cardCall.invalidateAll();
        cardWeb.invalidateAll();
        cardEmail.invalidateAll();
        cardFacebook.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if any bit is still set here or if any of the five includes has
        // its own; checking stops at the first one found.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appbarBinding.hasPendingBindings()) {
            return true;
        }
        if (cardCall.hasPendingBindings()) {
            return true;
        }
        if (cardWeb.hasPendingBindings()) {
            return true;
        }
        if (cardEmail.hasPendingBindings()) {
            return true;
        }
        if (cardFacebook.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; for any other id the value is ignored and false is returned,
        // telling the caller this layout has no such variable.
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_dashboard.ui.viewmodel.ContentBlockDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_dashboard.ui.viewmodel.ContentBlockDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Sets 0x400 rather than the LiveData bits because a new view model means every
            // LiveData must be fetched again, and 0x400 is in every view-model mask in
            // executeBindings. Example: after setVm the flags are 0x400, so all six re-read
            // branches run, but the icon-and-title block, gated by 0x800 alone, does not.
            mDirtyFlags |= 0x400L;
        }
        // Observers of this binding's vm property are told first, then a rebind is scheduled to
        // apply the new model.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner, so LiveData bound inside it is observed for the same
        // lifecycle as this binding's own.
        appbarBinding.setLifecycleOwner(lifecycleOwner);
        cardCall.setLifecycleOwner(lifecycleOwner);
        cardWeb.setLifecycleOwner(lifecycleOwner);
        cardEmail.setLifecycleOwner(lifecycleOwner);
        cardFacebook.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids are those passed to updateLiveDataRegistration: 0, 1, 3, 7, 8 and 9 are
        // view-model LiveData, and 2, 4, 5 and 6 go to the card handlers. A true result makes the
        // library schedule a rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmContentBlockDetailContent((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 1 :
                return onChangeVmContentBlock((androidx.lifecycle.LiveData<com.mitanix.feature_dashboard.domain.entity.ContentBlock>) object, fieldId);
            case 2 :
                return onChangeCardCall((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 3 :
                return onChangeVmEmailVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCardEmail((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 5 :
                return onChangeCardFacebook((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 6 :
                return onChangeCardWeb((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 7 :
                return onChangeVmWebVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmCallVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmFacebookVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmContentBlockDetailContent(androidx.lifecycle.LiveData<android.text.Spanned> VmContentBlockDetailContent, int fieldId) {
        // Every handler keeps one rule: only a change reported as BR._all sets its bit, here 0x1
        // for the body text, and returns true; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmContentBlock(androidx.lifecycle.LiveData<com.mitanix.feature_dashboard.domain.entity.ContentBlock> VmContentBlock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 covers the whole content block, so one change re-reads title, perex,
                    // attachments and category together.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardCall(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardCall, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEmailVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmEmailVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bits follow the local field id: field n sets 1 << n, so id 3 sets 0x8 and id
                    // 9 sets 0x200.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardEmail(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardFacebook(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardFacebook, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardWeb(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardWeb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmWebVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmWebVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCallVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmCallVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFacebookVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmFacebookVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being written sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Results start as null, 0 or false; a skipped branch leaves its value unused, because the
        // matching write below is gated by the same mask.
        java.lang.String vmContentBlockTitle = null;
        com.mitanix.feature_dashboard.domain.entity.ContentBlock vmContentBlockGetValue = null;
        java.lang.String vmContentBlockPerex = null;
        java.lang.Boolean vmWebVisibleGetValue = null;
        androidx.lifecycle.LiveData<android.text.Spanned> vmContentBlockDetailContent = null;
        int vmContentBlockGetAttachmentsIsEmptyViewVISIBLEViewGONE = 0;
        int vmWebVisibleInt0ViewGONEViewVISIBLE = 0;
        android.text.Spanned vmContentBlockDetailContentGetValue = null;
        java.lang.String vmContentBlockCategory = null;
        // The view model is read once into a local, so every branch in this pass uses the same
        // instance even if setVm runs meanwhile.
        com.mitanix.feature_dashboard.ui.viewmodel.ContentBlockDetailViewModel vm = mVm;
        java.lang.Boolean vmCallVisibleGetValue = null;
        int vmCallVisibleInt0ViewGONEViewVISIBLE = 0;
        java.util.List<com.mitanix.feature_dashboard.domain.entity.ContentBlockAttachment> vmContentBlockAttachments = null;
        int vmContentBlockCategoryIsEmptyViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmWebVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmCallVisible = null;
        int vmFacebookVisibleInt0ViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<com.mitanix.feature_dashboard.domain.entity.ContentBlock> vmContentBlock = null;
        java.lang.Boolean vmFacebookVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEmailVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmFacebookVisible = null;
        java.lang.Boolean vmEmailVisibleGetValue = null;
        int vmEmailVisibleInt0ViewGONEViewVISIBLE = 0;

        // 0xf8b is the union of the masks below, bits 0, 1, 3, 7, 8, 9, 10 and 11. When only card
        // bits are set, nothing here runs and only the include passes at the end do work.
        if ((dirtyFlags & 0xf8bL) != 0) {


            // Each mask is the source bit plus 0x400 for a new view model and 0x800 for
            // invalidateAll; here 0xc01 = 0x800 | 0x400 | 0x1 for the body text.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (vm != null) {
                        // read vm.contentBlockDetailContent
                        vmContentBlockDetailContent = vm.getContentBlockDetailContent();
                    }
                    // Re-registering under id 0 replaces whatever LiveData that slot observed
                    // before, so after a view-model swap the old LiveData is dropped and the new
                    // one watched. A null vm passes null.
                    updateLiveDataRegistration(0, vmContentBlockDetailContent);


                    // With a null vm or null LiveData the body text stays null.
                    if (vmContentBlockDetailContent != null) {
                        // read vm.contentBlockDetailContent.getValue()
                        vmContentBlockDetailContentGetValue = vmContentBlockDetailContent.getValue();
                    }
            }
            // 0xc02 = 0x800 | 0x400 | 0x2 gates the content block, whose values feed the app bar
            // title, perex, category and attachment list.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (vm != null) {
                        // read vm.contentBlock
                        vmContentBlock = vm.getContentBlock();
                    }
                    updateLiveDataRegistration(1, vmContentBlock);


                    if (vmContentBlock != null) {
                        // read vm.contentBlock.getValue()
                        vmContentBlockGetValue = vmContentBlock.getValue();
                    }


                    // A null block leaves title, perex, attachments and category all null.
                    if (vmContentBlockGetValue != null) {
                        // read vm.contentBlock.getValue().title
                        vmContentBlockTitle = vmContentBlockGetValue.getTitle();
                        // read vm.contentBlock.getValue().perex
                        vmContentBlockPerex = vmContentBlockGetValue.getPerex();
                        // read vm.contentBlock.getValue().attachments
                        vmContentBlockAttachments = vmContentBlockGetValue.getAttachments();
                        // read vm.contentBlock.getValue().category
                        vmContentBlockCategory = vmContentBlockGetValue.getCategory();
                    }


                    // A null category counts as not empty, so txtType stays VISIBLE; only an empty
                    // string gives GONE.
                    boolean vmContentBlockCategoryIsEmpty = false;
                    if (vmContentBlockCategory != null) {
                        // read vm.contentBlock.getValue().category.isEmpty()
                        vmContentBlockCategoryIsEmpty = vmContentBlockCategory.isEmpty();
                    }
                // Records the outcome in the local copy only, bit 19 for empty and bit 18 for not
                // empty, as in the mapping at the end of the class.
                if((dirtyFlags & 0xc02L) != 0) {
                    if(vmContentBlockCategoryIsEmpty) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read vm.contentBlock.getValue().category.isEmpty() ? View.GONE : View.VISIBLE
                    vmContentBlockCategoryIsEmptyViewGONEViewVISIBLE = (vmContentBlockCategoryIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);


                    // Null attachments count as not empty, so the list is shown; only an empty
                    // list gives GONE.
                    boolean vmContentBlockAttachmentsIsEmpty = false;
                    if (vmContentBlockAttachments != null) {
                        // read vm.contentBlock.getValue().attachments.isEmpty()
                        vmContentBlockAttachmentsIsEmpty = vmContentBlockAttachments.isEmpty();
                    }
                if((dirtyFlags & 0xc02L) != 0) {
                    if(!vmContentBlockAttachmentsIsEmpty) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read !vm.contentBlock.getValue().attachments.isEmpty() ? View.VISIBLE : View.GONE
                    vmContentBlockGetAttachmentsIsEmptyViewVISIBLEViewGONE = (!vmContentBlockAttachmentsIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Email card visibility: a null vm, null LiveData or null value all end as false
            // through safeUnbox, which maps to GONE.
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (vm != null) {
                        // read vm.emailVisible
                        vmEmailVisible = vm.getEmailVisible();
                    }
                    updateLiveDataRegistration(3, vmEmailVisible);


                    if (vmEmailVisible != null) {
                        // read vm.emailVisible.getValue()
                        vmEmailVisibleGetValue = vmEmailVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.emailVisible.getValue())
                    boolean vmEmailVisibleJavaLangObjectNullBooleanFalseVmEmailVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEmailVisibleGetValue);
                if((dirtyFlags & 0xc08L) != 0) {
                    if(vmEmailVisibleJavaLangObjectNullBooleanFalseVmEmailVisibleGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.emailVisible.getValue()) ? View.VISIBLE : View.GONE
                    vmEmailVisibleInt0ViewGONEViewVISIBLE = ((vmEmailVisibleJavaLangObjectNullBooleanFalseVmEmailVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same shape as the email branch, with web on local field 7 and mask 0xc80.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (vm != null) {
                        // read vm.webVisible
                        vmWebVisible = vm.getWebVisible();
                    }
                    updateLiveDataRegistration(7, vmWebVisible);


                    if (vmWebVisible != null) {
                        // read vm.webVisible.getValue()
                        vmWebVisibleGetValue = vmWebVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue())
                    boolean vmWebVisibleJavaLangObjectNullBooleanFalseVmWebVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmWebVisibleGetValue);
                if((dirtyFlags & 0xc80L) != 0) {
                    if(vmWebVisibleJavaLangObjectNullBooleanFalseVmWebVisibleGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue()) ? View.VISIBLE : View.GONE
                    vmWebVisibleInt0ViewGONEViewVISIBLE = ((vmWebVisibleJavaLangObjectNullBooleanFalseVmWebVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xd00 = 0x800 | 0x400 | 0x100. A change only in callVisible sets 0x100, so of all
            // branches only this one runs and only the cardCall visibility write below follows.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (vm != null) {
                        // read vm.callVisible
                        vmCallVisible = vm.getCallVisible();
                    }
                    updateLiveDataRegistration(8, vmCallVisible);


                    if (vmCallVisible != null) {
                        // read vm.callVisible.getValue()
                        vmCallVisibleGetValue = vmCallVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.callVisible.getValue())
                    boolean vmCallVisibleJavaLangObjectNullBooleanFalseVmCallVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmCallVisibleGetValue);
                if((dirtyFlags & 0xd00L) != 0) {
                    if(vmCallVisibleJavaLangObjectNullBooleanFalseVmCallVisibleGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.callVisible.getValue()) ? View.VISIBLE : View.GONE
                    vmCallVisibleInt0ViewGONEViewVISIBLE = ((vmCallVisibleJavaLangObjectNullBooleanFalseVmCallVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Facebook visibility on local field 9 with mask 0xe00, following the same
            // null-to-GONE rule.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (vm != null) {
                        // read vm.facebookVisible
                        vmFacebookVisible = vm.getFacebookVisible();
                    }
                    updateLiveDataRegistration(9, vmFacebookVisible);


                    if (vmFacebookVisible != null) {
                        // read vm.facebookVisible.getValue()
                        vmFacebookVisibleGetValue = vmFacebookVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.facebookVisible.getValue())
                    boolean vmFacebookVisibleJavaLangObjectNullBooleanFalseVmFacebookVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmFacebookVisibleGetValue);
                if((dirtyFlags & 0xe00L) != 0) {
                    if(vmFacebookVisibleJavaLangObjectNullBooleanFalseVmFacebookVisibleGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.facebookVisible.getValue()) ? View.VISIBLE : View.GONE
                    vmFacebookVisibleInt0ViewGONEViewVISIBLE = ((vmFacebookVisibleJavaLangObjectNullBooleanFalseVmFacebookVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd00L) != 0) {

            // Visibility is set on the root of the included card, so the whole card appears or
            // disappears.
            this.cardCall.getRoot().setVisibility(vmCallVisibleInt0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x800L) != 0) {

            // Icons and titles come from fixed resources, so they are written only on
            // invalidateAll; setVm and LiveData changes never reach this block. Each card gets one
            // drawable and one string resource, read through the root view's context.
            this.cardCall.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_dashboard.R.drawable.ic_call));
            this.cardCall.setTitle(getRoot().getResources().getString(com.mitanix.feature_dashboard.R.string.contact_action_call));
            this.cardEmail.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_dashboard.R.drawable.ic_mail));
            this.cardEmail.setTitle(getRoot().getResources().getString(com.mitanix.feature_dashboard.R.string.contact_action_email));
            this.cardFacebook.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_dashboard.R.drawable.ic_facebook));
            this.cardFacebook.setTitle(getRoot().getResources().getString(com.mitanix.feature_dashboard.R.string.contact_action_facebook));
            this.cardWeb.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_dashboard.R.drawable.ic_link));
            this.cardWeb.setTitle(getRoot().getResources().getString(com.mitanix.feature_dashboard.R.string.contact_action_web));
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            this.cardEmail.getRoot().setVisibility(vmEmailVisibleInt0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            this.cardFacebook.getRoot().setVisibility(vmFacebookVisibleInt0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            this.cardWeb.getRoot().setVisibility(vmWebVisibleInt0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            // All five writes depend on the single content-block bit, so they always change
            // together.
            this.appbarBinding.setTitle(vmContentBlockTitle);
            this.recyclerViewContentBlockAttachmentList.setVisibility(vmContentBlockGetAttachmentsIsEmptyViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSubtitle, vmContentBlockPerex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtType, vmContentBlockCategory);
            this.txtType.setVisibility(vmContentBlockCategoryIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Set from the LiveData's current value, which is null when vm or the LiveData is
            // null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmContentBlockDetailContentGetValue);
        }
        // The includes run after the values above were pushed into them, so card titles, icons,
        // visibility and the app bar title all show in this same pass.
        executeBindingsOn(appbarBinding);
        executeBindingsOn(cardCall);
        executeBindingsOn(cardWeb);
        executeBindingsOn(cardEmail);
        executeBindingsOn(cardFacebook);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.contentBlockDetailContent
        flag 1 (0x2L): vm.contentBlock
        flag 2 (0x4L): cardCall
        flag 3 (0x8L): vm.emailVisible
        flag 4 (0x10L): cardEmail
        flag 5 (0x20L): cardFacebook
        flag 6 (0x40L): cardWeb
        flag 7 (0x80L): vm.webVisible
        flag 8 (0x100L): vm.callVisible
        flag 9 (0x200L): vm.facebookVisible
        flag 10 (0x400L): vm
        flag 11 (0x800L): invalidateAll
        flag 12 (0x1000L): vm.callVisible is false
        flag 13 (0x2000L): vm.callVisible is true
        flag 14 (0x4000L): vm.facebookVisible is false
        flag 15 (0x8000L): vm.facebookVisible is true
        flag 16 (0x10000L): vm.emailVisible is false
        flag 17 (0x20000L): vm.emailVisible is true
        flag 18 (0x40000L): vm.contentBlock.getValue().category is not empty
        flag 19 (0x80000L): vm.contentBlock.getValue().category is empty
        flag 20 (0x100000L): vm.webVisible is false
        flag 21 (0x200000L): vm.webVisible is true
        flag 22 (0x400000L): vm.contentBlock.getValue().attachments is empty
        flag 23 (0x800000L): vm.contentBlock.getValue().attachments is not empty
    flag mapping end*/
}
