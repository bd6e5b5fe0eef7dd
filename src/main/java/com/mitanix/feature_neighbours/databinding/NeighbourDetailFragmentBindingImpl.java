/*
 * Binds the neighbour detail screen's views to a NeighbourDetailViewModel. It shows the view
 * model's LiveData values (company details, content text, a fetching flag and five contact
 * visibility flags) in a company card, several text views and five included action cards. All
 * pending work is held in one long bit set, mDirtyFlags: setVm, invalidateAll and the onChange
 * handlers only set bits under the object's lock and request a rebind. executeBindings later takes
 * and clears those bits, reads only the values whose bits are set, re-registers the LiveData
 * observers and writes the matching views. The included action cards are invalidated, given the
 * lifecycle owner and executed together with this binding.
 */
package com.mitanix.feature_neighbours.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_neighbours.BR;
import com.mitanix.feature_neighbours.R;

public class NeighbourDetailFragmentBindingImpl extends NeighbourDetailFragmentBinding  {

    /**
     * Describes which binding slots hold included layouts; it is built once in the static block
     * and handed to mapBindings for every instance.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 22 binding slots, the same count the public constructor gives mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // Slot 7, the actions layout, hosts five copies of the same action layout, placed into
        // slots 9 to 13; the private constructor casts exactly those slots to
        // LayoutDetailActionBinding.
        sIncludes.setIncludes(7, 
            new String[] {"layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action"},
            new int[] {9, 10, 11, 12, 13},
            new int[] {com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action});
        // Maps view ids to slot numbers so mapBindings can place these views by id; slots 0 to 6
        // appear neither here nor among the includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txtCategory, 8);
        sViewsWithIds.put(R.id.appbar, 14);
        sViewsWithIds.put(R.id.collapsingToolbar, 15);
        sViewsWithIds.put(R.id.collapsingToolbarGalleryLayout, 16);
        sViewsWithIds.put(R.id.imageGallery, 17);
        sViewsWithIds.put(R.id.dialogOvaHideFrameLayout, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.layoutBackgroundFrameLayout, 20);
        sViewsWithIds.put(R.id.nestedScrollView, 21);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardCompany;
    /**
     * Kept only in this class, not in the superclass: cardCompany (slot 1) takes its visibility
     * from the company image, and actionsLayout (slot 7) hosts the five action cards.
     */
    @NonNull
    private final android.widget.LinearLayout actionsLayout;

    /**
     * mapBindings walks the root view once and returns the 22-slot array that the private
     * constructor unpacks by index.
     */
    public NeighbourDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private NeighbourDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 13 is the number of local field ids, 0 to 12, that onFieldChange handles;
        // every slot is cast without checks, so the argument order must match the superclass
        // constructor's parameters, with the cards taken from slots 10, 11, 12, 13 and 9.
        super(bindingComponent, root, 13
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[10]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[11]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[12]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[13]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout) bindings[18]
            , (com.mitanix.component_gallery.ui.view.ImageGalleryView) bindings[17]
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Registers each included card as a child binding of this one before the first
        // invalidateAll reaches them.
        setContainedBinding(this.cardCall);
        setContainedBinding(this.cardEmail);
        setContainedBinding(this.cardFacebook);
        setContainedBinding(this.cardLinkedin);
        setContainedBinding(this.cardWeb);
        // Each view whose data this binding writes has its tag reset to null once it is captured
        // in a field.
        this.containerContent.setTag(null);
        this.mainLayout.setTag(null);
        this.cardCompany = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.cardCompany.setTag(null);
        this.actionsLayout = (android.widget.LinearLayout) bindings[7];
        this.actionsLayout.setTag(null);
        this.txtAnnotation.setTag(null);
        this.txtCompanyTitle.setTag(null);
        this.txtContent.setTag(null);
        this.txtSubtitle.setTag(null);
        // Associates this binding with the root view so it can later be looked up from that view.
        setRootTag(root);
        // Starts from the full-refresh bit, so the first executeBindings writes every view,
        // including the card icons and titles that are only set on that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4000 is in every view mask of
                // executeBindings and alone forces every value to be re-read and the static card
                // icons and titles to be set. mDirtyFlags starts with all bits set, and this
                // overwrite narrows it to that one bit.
                mDirtyFlags = 0x4000L;
        }
        // Each included card keeps its own dirty state, so each one is invalidated separately
        // before the single rebind request.
        cardWeb.invalidateAll();
        cardCall.invalidateAll();
        cardEmail.invalidateAll();
        cardFacebook.invalidateAll();
        cardLinkedin.invalidateAll();
        // Schedules a later executeBindings pass instead of binding now, so several changes made
        // before it runs are applied together.
        requestRebind();
    }

    /**
     * Returns true if this binding or any of the five cards has changes not yet applied, stopping
     * at the first one found.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardWeb.hasPendingBindings()) {
            return true;
        }
        if (cardCall.hasPendingBindings()) {
            return true;
        }
        if (cardEmail.hasPendingBindings()) {
            return true;
        }
        if (cardFacebook.hasPendingBindings()) {
            return true;
        }
        if (cardLinkedin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only the vm variable belongs to this layout; any other id leaves the binding unchanged and
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x2000, which is part of every value mask, so the next pass re-reads every LiveData
     * from the new view model and moves the observers to it. It does not reapply the static icons
     * and titles. With a null vm, every LiveData reads as null: the texts are set to null, and the
     * contact cards and the company card become GONE.
     */
    @Override
    public void setVm(@Nullable com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies listeners of the bindable vm property before the rebind is scheduled.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Forwarded to each card, so the LiveData observers inside the cards follow the same lifecycle
     * owner as this binding's own.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cardWeb.setLifecycleOwner(lifecycleOwner);
        cardCall.setLifecycleOwner(lifecycleOwner);
        cardEmail.setLifecycleOwner(lifecycleOwner);
        cardFacebook.setLifecycleOwner(lifecycleOwner);
        cardLinkedin.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration or to a tracked card binding, and
     * each case sets bit 1 << localFieldId; for example, id 10 (callVisible) sets 0x400. A true
     * result asks for a rebind, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCompanyDetailFetching((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCompanyDetailContent((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 2 :
                return onChangeCardTwoBinding((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 3 :
                return onChangeCardThreeBinding((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 4 :
                return onChangeEmailVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeCardFiveBinding((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 6 :
                return onChangeCardSixBinding((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 7 :
                return onChangeCardSevenBinding((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 8 :
                return onChangeWebVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeLinkedInVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeCallVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeCompanyDetail((androidx.lifecycle.LiveData<com.mitanix.baseapp.domain.entity.Company>) object, fieldId);
            case 12 :
                return onChangeFacebookVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the id reported when the whole observed value changes; any other
     * field id is ignored and returns false.
     */
    private boolean onChangeCompanyDetailFetching(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CompanyDetailFetching, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompanyDetailContent(androidx.lifecycle.LiveData<android.text.Spanned> CompanyDetailContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardTwoBinding(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardTwoBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardThreeBinding(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardThreeBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailVisible(androidx.lifecycle.LiveData<java.lang.Boolean> EmailVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardFiveBinding(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardFiveBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardSixBinding(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardSixBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardSevenBinding(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardSevenBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWebVisible(androidx.lifecycle.LiveData<java.lang.Boolean> WebVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLinkedInVisible(androidx.lifecycle.LiveData<java.lang.Boolean> LinkedInVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallVisible(androidx.lifecycle.LiveData<java.lang.Boolean> CallVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompanyDetail(androidx.lifecycle.LiveData<com.mitanix.baseapp.domain.entity.Company> CompanyDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFacebookVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FacebookVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first computes the values selected by the set bits, then writes the
     * views under the same masks, so each view is written at most once per pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step; changes arriving during the pass set
        // fresh bits and lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmCallVisibleViewVISIBLEViewGONE = 0;
        int companyDetailViewGONEViewVISIBLE = 0;
        boolean vmCompanyDetailGetImageNull = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmEmailVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmWebVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmLinkedInVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmFacebookVisible = null;
        androidx.lifecycle.LiveData<com.mitanix.baseapp.domain.entity.Company> vmCompanyDetail = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmCallVisible = null;
        java.lang.String vmCompanyDetailGetLocation = null;
        int vmWebVisibleViewVISIBLEViewGONE = 0;
        java.lang.String vmCompanyDetailGetAnnotation = null;
        android.text.Spanned vmCompanyDetailContentValue = null;
        int vmLinkedInVisibleViewVISIBLEViewGONE = 0;
        com.mitanix.baseapp.domain.entity.Company vmCompanyDetailValue = null;
        int vmEmailVisibleViewVISIBLEViewGONE = 0;
        java.lang.String vmCompanyDetailGetName = null;
        com.mitanix.baseapp.domain.entity.Image vmCompanyDetailGetImage = null;
        java.lang.String vmCompanyDetailGetCategory = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmCompanyDetailFetching = null;
        java.lang.Boolean vmCompanyDetailFetchingGetValue = null;
        androidx.lifecycle.LiveData<android.text.Spanned> vmCompanyDetailContent = null;
        int companyDetailGetCategoryTxtCategoryViewVISIBLEViewGONE = 0;
        int vmFacebookVisibleViewVISIBLEViewGONE = 0;
        boolean vmCompanyDetailFetchingSafeUnbox = false;
        boolean companyDetailGetCategoryEmpty = false;
        boolean companyDetailGetCategoryEmptyOrFetching = false;
        // Reads mVm once, so a whole pass uses one view model even if setVm runs in the meantime.
        com.mitanix.feature_neighbours.ui.viewmodel.NeighbourDetailViewModel vm = mVm;
        boolean vmEmailVisibleBooleanTrue = false;
        boolean vmCallVisibleBooleanTrue = false;
        boolean vmLinkedInVisibleBooleanTrue = false;
        boolean vmWebVisibleBooleanTrue = false;
        boolean vmFacebookVisibleBooleanTrue = false;
        java.lang.Boolean vmEmailVisibleGetValue = null;
        java.lang.Boolean vmCallVisibleGetValue = null;
        java.lang.Boolean vmLinkedInVisibleGetValue = null;
        java.lang.Boolean vmWebVisibleGetValue = null;
        java.lang.Boolean vmFacebookVisibleGetValue = null;

        // 0x7f13 is the union of all value masks below, and each mask is one change bit ORed with
        // 0x2000 (vm set) and 0x4000 (full refresh). For example, an emailVisible change sets
        // 0x10, which passes this test and the 0x6010 mask but no other, so only the email card's
        // visibility is recomputed.
        if ((dirtyFlags & 0x7f13L) != 0) {


                if ((dirtyFlags & 0x6002L) != 0) {

                        if (vm != null) {
                            // read vm.companyDetailContent
                            vmCompanyDetailContent = vm.getCompanyDetailContent();
                        }
                        // Points observer id 1 at the current LiveData, replacing the previous one
                        // when the view model changed, so later content changes come back through
                        // case 1 of onFieldChange.
                        updateLiveDataRegistration(1, vmCompanyDetailContent);


                        if (vmCompanyDetailContent != null) {
                            // read vm.companyDetailContent.getValue()
                            vmCompanyDetailContentValue = vmCompanyDetailContent.getValue();
                        }
                }
                if ((dirtyFlags & 0x6010L) != 0) {

                        if (vm != null) {
                            // read vm.emailVisible
                            vmEmailVisible = vm.getEmailVisible();
                        }
                        updateLiveDataRegistration(4, vmEmailVisible);


                        if (vmEmailVisible != null) {
                            // read vm.emailVisible.getValue()
                            vmEmailVisibleGetValue = vmEmailVisible.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.emailVisible.getValue())
                        vmEmailVisibleBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(vmEmailVisibleGetValue);
                    // Records the branch taken in high bits of the local dirtyFlags; of these
                    // branch bits, only 0x20000 is tested again later in this method. A null
                    // LiveData or null value unboxes to false and gives GONE.
                    if((dirtyFlags & 0x6010L) != 0) {
                        if(vmEmailVisibleBooleanTrue) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }


                        // read (vm.emailVisible.getValue()) ? (View.VISIBLE) : (View.GONE)
                        vmEmailVisibleViewVISIBLEViewGONE = ((vmEmailVisibleBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x6100L) != 0) {

                        if (vm != null) {
                            // read vm.webVisible
                            vmWebVisible = vm.getWebVisible();
                        }
                        updateLiveDataRegistration(8, vmWebVisible);


                        if (vmWebVisible != null) {
                            // read vm.webVisible.getValue()
                            vmWebVisibleGetValue = vmWebVisible.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue())
                        vmWebVisibleBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(vmWebVisibleGetValue);
                    if((dirtyFlags & 0x6100L) != 0) {
                        if(vmWebVisibleBooleanTrue) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }


                        // read (vm.webVisible.getValue()) ? (View.VISIBLE) : (View.GONE)
                        vmWebVisibleViewVISIBLEViewGONE = ((vmWebVisibleBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x6200L) != 0) {

                        if (vm != null) {
                            // read vm.linkedInVisible
                            vmLinkedInVisible = vm.getLinkedInVisible();
                        }
                        updateLiveDataRegistration(9, vmLinkedInVisible);


                        if (vmLinkedInVisible != null) {
                            // read vm.linkedInVisible.getValue()
                            vmLinkedInVisibleGetValue = vmLinkedInVisible.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.linkedInVisible.getValue())
                        vmLinkedInVisibleBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(vmLinkedInVisibleGetValue);
                    if((dirtyFlags & 0x6200L) != 0) {
                        if(vmLinkedInVisibleBooleanTrue) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }


                        // read (vm.linkedInVisible.getValue()) ? (View.VISIBLE) : (View.GONE)
                        vmLinkedInVisibleViewVISIBLEViewGONE = ((vmLinkedInVisibleBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x6400L) != 0) {

                        if (vm != null) {
                            // read vm.callVisible
                            vmCallVisible = vm.getCallVisible();
                        }
                        updateLiveDataRegistration(10, vmCallVisible);


                        if (vmCallVisible != null) {
                            // read vm.callVisible.getValue()
                            vmCallVisibleGetValue = vmCallVisible.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.callVisible.getValue())
                        vmCallVisibleBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(vmCallVisibleGetValue);
                    if((dirtyFlags & 0x6400L) != 0) {
                        if(vmCallVisibleBooleanTrue) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


                        // read (vm.callVisible.getValue()) ? (View.VISIBLE) : (View.GONE)
                        vmCallVisibleViewVISIBLEViewGONE = ((vmCallVisibleBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The company detail is read both for its own change (0x800) and for a fetching
                // change (0x1), because the category's visibility depends on both.
                if ((dirtyFlags & 0x6801L) != 0) {

                        if (vm != null) {
                            // read vm.companyDetail
                            vmCompanyDetail = vm.getCompanyDetail();
                        }
                        updateLiveDataRegistration(11, vmCompanyDetail);


                        if (vmCompanyDetail != null) {
                            // read vm.companyDetail.getValue()
                            vmCompanyDetailValue = vmCompanyDetail.getValue();
                        }
                        // Image, name, annotation and location are refreshed only for the
                        // company's own change, not for a fetching change. A null company leaves
                        // them all null, so the company card is hidden and the three texts are set
                        // to null.
                        if ((dirtyFlags & 0x6800L) != 0) {

                                if (vmCompanyDetailValue != null) {
                                    // read vm.companyDetail.getValue().getImage()
                                    vmCompanyDetailGetImage = vmCompanyDetailValue.getImage();
                                    // read vm.companyDetail.getValue().getName()
                                    vmCompanyDetailGetName = vmCompanyDetailValue.getName();
                                    // read vm.companyDetail.getValue().getAnnotation()
                                    vmCompanyDetailGetAnnotation = vmCompanyDetailValue.getAnnotation();
                                    // read vm.companyDetail.getValue().getLocation()
                                    vmCompanyDetailGetLocation = vmCompanyDetailValue.getLocation();
                                }



                            // read (vm.companyDetail.getValue().getImage()) == (null)
                            vmCompanyDetailGetImageNull = (vmCompanyDetailGetImage) == (null);
                        // A null image hides the whole company card: GONE when the image is null,
                        // VISIBLE otherwise.
                        if((dirtyFlags & 0x6800L) != 0) {
                            if(vmCompanyDetailGetImageNull) {
                                    dirtyFlags |= 0x40000000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000000L;
                            }
                        }


                            // read ((vm.companyDetail.getValue().getImage()) == (null)) ? (View.GONE) : (View.VISIBLE)
                            companyDetailViewGONEViewVISIBLE = ((vmCompanyDetailGetImageNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        }

                        // The category is read under 0x6801, so a fetching change re-evaluates it
                        // without re-reading the other company fields.
                        if (vmCompanyDetailValue != null) {
                            // read vm.companyDetail.getValue().getCategory()
                            vmCompanyDetailGetCategory = vmCompanyDetailValue.getCategory();
                        }


                        // A null category, or a null company, counts as not empty here, so the
                        // fetching flag decides its visibility.
                        if (vmCompanyDetailGetCategory != null) {
                            // read vm.companyDetail.getValue().getCategory().isEmpty()
                            companyDetailGetCategoryEmpty = vmCompanyDetailGetCategory.isEmpty();
                        }
                    // Bit 0x20000 (category not empty) is the one branch bit that gates a later
                    // step: reading the fetching LiveData.
                    if((dirtyFlags & 0x6801L) != 0) {
                        if(companyDetailGetCategoryEmpty) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                }
                // 0x7000 combines the facebook bit 0x1000 with the vm and full-refresh bits.
                if ((dirtyFlags & 0x7000L) != 0) {

                        if (vm != null) {
                            // read vm.facebookVisible
                            vmFacebookVisible = vm.getFacebookVisible();
                        }
                        updateLiveDataRegistration(12, vmFacebookVisible);


                        if (vmFacebookVisible != null) {
                            // read vm.facebookVisible.getValue()
                            vmFacebookVisibleGetValue = vmFacebookVisible.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.facebookVisible.getValue())
                        vmFacebookVisibleBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(vmFacebookVisibleGetValue);
                    if((dirtyFlags & 0x7000L) != 0) {
                        if(vmFacebookVisibleBooleanTrue) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                        // read (vm.facebookVisible.getValue()) ? (View.VISIBLE) : (View.GONE)
                        vmFacebookVisibleViewVISIBLEViewGONE = ((vmFacebookVisibleBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // the fetching state is only read when the category is not empty
        if ((dirtyFlags & 0x20000L) != 0) {

                if (vm != null) {
                    // read vm.companyDetailFetching
                    vmCompanyDetailFetching = vm.getCompanyDetailFetching();
                }
                // Observer id 0 is registered only on this path, so in a pass where the category
                // is empty it is not moved to a new view model, and the fetching value stays
                // false.
                updateLiveDataRegistration(0, vmCompanyDetailFetching);


                if (vmCompanyDetailFetching != null) {
                    // read vm.companyDetailFetching.getValue()
                    vmCompanyDetailFetchingGetValue = vmCompanyDetailFetching.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.companyDetailFetching.getValue())
                vmCompanyDetailFetchingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmCompanyDetailFetchingGetValue);
        }
        // Worked cases: category "" gives GONE whatever the fetching flag; category "abc" gives
        // GONE while fetching is true and VISIBLE when it is false; a null category behaves like a
        // non-empty one.
        if ((dirtyFlags & 0x6801L) != 0) {

                // read vm.companyDetail.getValue().getCategory().isEmpty() ? true : safeUnbox(vm.companyDetailFetching.getValue())
                companyDetailGetCategoryEmptyOrFetching = ((companyDetailGetCategoryEmpty) ? (true) : (vmCompanyDetailFetchingSafeUnbox));
            if((dirtyFlags & 0x6801L) != 0) {
                if(companyDetailGetCategoryEmptyOrFetching) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // the category is hidden while empty or while the detail is being fetched
                companyDetailGetCategoryTxtCategoryViewVISIBLEViewGONE = ((companyDetailGetCategoryEmptyOrFetching) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            this.cardCall.getRoot().setVisibility(vmCallVisibleViewVISIBLEViewGONE);
        }
        // Icons and titles do not depend on data, so they are written only on a full refresh
        // (0x4000), not when the view model changes.
        if ((dirtyFlags & 0x4000L) != 0) {

                // Each card gets its drawable through setDrawerArrowStyle and its title from this
                // module's string resources, both resolved through the root view's context.
                this.cardCall.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_neighbours.R.drawable.ic_call));
                this.cardCall.setTitle(getRoot().getResources().getString(R.string.contact_action_call));
                this.cardEmail.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_neighbours.R.drawable.ic_mail));
                this.cardEmail.setTitle(getRoot().getResources().getString(R.string.contact_action_email));
                this.cardFacebook.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_neighbours.R.drawable.ic_facebook));
                this.cardFacebook.setTitle(getRoot().getResources().getString(R.string.contact_action_facebook));
                this.cardLinkedin.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_neighbours.R.drawable.ic_linkedin));
                this.cardLinkedin.setTitle(getRoot().getResources().getString(R.string.contact_action_linkedin));
                this.cardWeb.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_neighbours.R.drawable.ic_link));
                this.cardWeb.setTitle(getRoot().getResources().getString(R.string.contact_action_web));
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            this.cardEmail.getRoot().setVisibility(vmEmailVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7000L) != 0) {

            this.cardFacebook.getRoot().setVisibility(vmFacebookVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            this.cardLinkedin.getRoot().setVisibility(vmLinkedInVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            this.cardWeb.getRoot().setVisibility(vmWebVisibleViewVISIBLEViewGONE);
        }
        // Shares the 0x6800 mask with the reads above, so the company card and its three texts are
        // written only in passes where those values were read.
        if ((dirtyFlags & 0x6800L) != 0) {

            this.cardCompany.setVisibility(companyDetailViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAnnotation, vmCompanyDetailGetAnnotation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCompanyTitle, vmCompanyDetailGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSubtitle, vmCompanyDetailGetLocation);
        }
        if ((dirtyFlags & 0x6801L) != 0) {

            this.txtCategory.setVisibility(companyDetailGetCategoryTxtCategoryViewVISIBLEViewGONE);
        }
        // txtContent receives the Spanned value as it is, so its spans are kept.
        if ((dirtyFlags & 0x6002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, vmCompanyDetailContentValue);
        }
        // Runs the cards' own pending bindings after this binding's writes, in the same card order
        // as invalidateAll.
        executeBindingsOn(cardWeb);
        executeBindingsOn(cardCall);
        executeBindingsOn(cardEmail);
        executeBindingsOn(cardFacebook);
        executeBindingsOn(cardLinkedin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
