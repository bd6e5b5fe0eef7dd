/*
 * Binds the event detail screen's views to an EventDetailViewModel. It maps the inflated layout
 * into a fixed 14-slot array, keeps the included app bar and five action-card bindings as
 * children, and observes six LiveData values of the view model. Changes arrive through setVm or
 * onFieldChange, which only set bits in mDirtyFlags under the object lock. requestRebind later
 * runs executeBindings, which takes and clears those bits and updates only the views whose bits
 * are set. Invalidation, the pending check, the lifecycle owner and each binding pass are all
 * passed on to the six child bindings, so they stay in step with this one.
 */
package com.mitanix.feature_event.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.mitanix.feature_event.BR;

/**
 * Dirty bits: 0x8 map, 0x40 web, 0x80 description, 0x100 event, 0x200 call and 0x400 Facebook
 * LiveData; 0x800 the vm variable; 0x1000 full invalidation. The bits 0x1, 0x2, 0x4, 0x10 and 0x20
 * come from the child action bindings.
 */
public class EventDetailFragmentBindingImpl extends EventDetailFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The fourteen slots match the count passed to mapBindings. Slot 0 is the root, slots 1 to
        // 3 are tagged views, slots 4 to 9 are the included layouts and slots 10 to 13 are views
        // found only by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The root in slot 0 hosts the collapsing gallery app bar, whose binding goes into slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"appbar_collapsing_gallery_detail"},
            new int[] {4},
            new int[] {com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail});
        // The LinearLayout in slot 3 hosts five copies of the same action layout. Each copy gets
        // its own slot, 5 to 9, and so its own binding.
        sIncludes.setIncludes(3, 
            new String[] {"layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action"},
            new int[] {5, 6, 7, 8, 9},
            new int[] {com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action});
        // These views have plain ids and no binding expression, so they are located by id and
        // stored in slots 10 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_event.R.id.mainContent, 10);
        sViewsWithIds.put(com.mitanix.feature_event.R.id.nestedScrollView, 11);
        sViewsWithIds.put(com.mitanix.feature_event.R.id.container_content, 12);
        sViewsWithIds.put(com.mitanix.feature_event.R.id.txtSubtitle, 13);
    }
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding mboundView01;

    /**
     * mapBindings walks the view tree once and fills the 14 slots. The private constructor then
     * casts each slot to its view or binding type.
     */
    public EventDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private EventDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local observable fields, ids 0 to 10, which onFieldChange dispatches
        // on.
        super(bindingComponent, root, 11
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[9]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[5]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[7]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[8]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            );
        // Registering the five cards as contained bindings links them to this parent, so a rebind
        // they request goes through this binding.
        setContainedBinding(this.cardCalendar);
        setContainedBinding(this.cardCall);
        setContainedBinding(this.cardFacebook);
        setContainedBinding(this.cardMap);
        setContainedBinding(this.cardWeb);
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.mainLayout.setTag(null);
        // Slot 4 holds the app bar binding created from the include declared for the root.
        this.mboundView01 = (com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.txtContent.setTag(null);
        this.txtType.setTag(null);
        // Associates the root view with this binding so it can be looked up from the view, for
        // example by DataBindingUtil.getBinding.
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass applies every binding, including the
        // fixed card icons and titles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The bits are assigned rather than ORed. 0x1000 is part of every mask that
        // executeBindings tests, so it alone makes the next pass run every block, and any other
        // pending bits add nothing.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // The children are invalidated too, so their own bindings are reapplied when
        // executeBindings calls executeBindingsOn for each of them.
        mboundView01.invalidateAll();
        cardCall.invalidateAll();
        cardWeb.invalidateAll();
        cardFacebook.invalidateAll();
        cardMap.invalidateAll();
        cardCalendar.invalidateAll();
        // Schedules a binding pass rather than running executeBindings right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first, under the lock. Then each child is asked
            // in turn, stopping at the first one that has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (cardCall.hasPendingBindings()) {
            return true;
        }
        if (cardWeb.hasPendingBindings()) {
            return true;
        }
        if (cardFacebook.hasPendingBindings()) {
            return true;
        }
        if (cardMap.hasPendingBindings()) {
            return true;
        }
        if (cardCalendar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm is accepted. Any other id returns false, which tells the caller that this
        // layout has no such variable. A value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_event.ui.viewmodel.EventDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_event.ui.viewmodel.EventDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x800 is in every view-model mask, so the next pass rereads all six LiveData from
            // the new view model and moves the observers onto them. The 0x1000 block with the
            // fixed titles is not rerun.
            mDirtyFlags |= 0x800L;
        }
        // Notifies anything observing this binding's vm property before the rebind is scheduled.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData is only observed while a lifecycle owner is set, so the owner is also handed to
        // the app bar and to each card binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        cardCall.setLifecycleOwner(lifecycleOwner);
        cardWeb.setLifecycleOwner(lifecycleOwner);
        cardFacebook.setLifecycleOwner(lifecycleOwner);
        cardMap.setLifecycleOwner(lifecycleOwner);
        cardCalendar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 3 and 6 to 10 match the updateLiveDataRegistration calls in executeBindings; the
        // other five ids belong to child action bindings. Each case sets one dirty bit. Returning
        // true tells the base class that a rebind is needed; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onActionBinding0Changed((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 1 :
                return onActionBinding5Changed((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 2 :
                return onActionBinding2Changed((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 3 :
                return onMapVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onActionBinding4Changed((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 5 :
                return onActionBinding3Changed((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 6 :
                return onWebVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onEventDescriptionChanged((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 8 :
                return onEventChanged((androidx.lifecycle.MutableLiveData<com.mitanix.component_event.domain.entity.Event>) object, fieldId);
            case 9 :
                return onCallVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onFacebookVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onActionBinding0Changed(com.mitanix.baseapp.databinding.LayoutDetailActionBinding ActionBinding0, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a notice about a single property
        // returns false. executeBindings tests no mask that contains 0x1, so this bit only affects
        // hasPendingBindings until the next pass clears it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same BR._all rule applies here, for bit 0x2.
     */
    private boolean onActionBinding5Changed(com.mitanix.baseapp.databinding.LayoutDetailActionBinding ActionBinding5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same BR._all rule applies here, for bit 0x4.
     */
    private boolean onActionBinding2Changed(com.mitanix.baseapp.databinding.LayoutDetailActionBinding ActionBinding2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A LiveData change arrives as BR._all and sets 0x8. In the next pass this recomputes only the
     * map card's visibility.
     */
    private boolean onMapVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> MapVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same BR._all rule applies here, for bit 0x10.
     */
    private boolean onActionBinding4Changed(com.mitanix.baseapp.databinding.LayoutDetailActionBinding ActionBinding4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same BR._all rule applies here, for bit 0x20.
     */
    private boolean onActionBinding3Changed(com.mitanix.baseapp.databinding.LayoutDetailActionBinding ActionBinding3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 makes the next pass recompute only the web card's visibility.
     */
    private boolean onWebVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> WebVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 makes the next pass reread only the description text.
     */
    private boolean onEventDescriptionChanged(androidx.lifecycle.LiveData<android.text.Spanned> EventDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 makes the next pass reread the event's name and place name, and the place name's
     * visibility.
     */
    private boolean onEventChanged(androidx.lifecycle.MutableLiveData<com.mitanix.component_event.domain.entity.Event> Event, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 makes the next pass recompute only the call card's visibility.
     */
    private boolean onCallVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> CallVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 makes the next pass recompute only the Facebook card's visibility.
     */
    private boolean onFacebookVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> FacebookVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits in one locked step means a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean mVmWebVisibleGetValue = null;
        // The view model is read once into a local, so the whole pass uses the same instance even
        // if setVm runs meanwhile.
        com.mitanix.feature_event.ui.viewmodel.EventDetailViewModel mVm = this.mVm;
        boolean mVmIsEmptyVmEventPlaceName = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> mVmMapVisible = null;
        java.lang.String mVmEventName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> mVmFacebookVisible = null;
        boolean mVmWebVisibleGetValueBoolean = false;
        int mboundView1VISIBLEViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<android.text.Spanned> mVmEventDescription = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> mVmCallVisible = null;
        boolean mVmIsEmptyVmEventPlaceNameBoolean = false;
        int mboundView2VISIBLEViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> mVmWebVisible = null;
        java.lang.String mVmEventPlaceName = null;
        boolean mVmMapVisibleGetValueBoolean = false;
        java.lang.Boolean mVmMapVisibleGetValue = null;
        boolean mVmCallVisibleGetValueBoolean = false;
        boolean mVmFacebookVisibleGetValueBoolean = false;
        java.lang.Boolean mVmFacebookVisibleGetValue = null;
        androidx.lifecycle.LiveData<com.mitanix.component_event.domain.entity.Event> mVmEvent = null;
        java.lang.Boolean mVmCallVisibleGetValue = null;
        android.text.Spanned mVmEventDescriptionGetValue = null;
        com.mitanix.component_event.domain.entity.Event mVmEventGetValue = null;
        int mboundView4VISIBLEViewGONEViewVISIBLE = 0;
        int mboundView3VISIBLEViewGONEViewVISIBLE = 0;
        int mboundView0VISIBLEViewGONEViewVISIBLE = 0;

        // 0x1fc8 combines every bit that needs the view model: full invalidation, vm, and the six
        // LiveData bits. For example, if only webVisible changed, dirtyFlags is 0x40: this test
        // passes, the 0x1840 block runs, and every other block sees zero after masking.
        if ((dirtyFlags & 0x1fc8L) != 0) {


            // Map card visibility is recomputed on full invalidation, a vm change or a mapVisible
            // change (0x1000 | 0x800 | 0x8).
            if ((dirtyFlags & 0x1808L) != 0) {
                    // read vm.mapVisible
                    mVmMapVisible = null;
                    if (mVm != null) {
                        // read vm.mapVisible
                        mVmMapVisible = mVm.getMapVisible();
                    }
                    // Registering on every run moves the observer for id 3 to whatever LiveData
                    // the current view model returns. A null view model or LiveData unregisters id
                    // 3, so it stops observing.
                    updateLiveDataRegistration(3, mVmMapVisible);


                    if (mVmMapVisible != null) {
                        // read vm.mapVisible.getValue()
                        mVmMapVisibleGetValue = mVmMapVisible.getValue();
                    }

                if((dirtyFlags & 0x1808L) != 0) {
                    // These bits go only into the local copy and record which branch was taken;
                    // they never reach mDirtyFlags.
                    if(androidx.databinding.ViewDataBinding.safeUnbox(mVmMapVisibleGetValue)) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.mapVisible.getValue())
                    mVmMapVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(mVmMapVisibleGetValue);
                    // safeUnbox turns a null Boolean into false. So a LiveData with no value yet,
                    // or a missing view model, hides the card with GONE.
                    mboundView4VISIBLEViewGONEViewVISIBLE = ((mVmMapVisibleGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The web card follows the same pattern, with LiveData id 6 and bit 0x40.
            if ((dirtyFlags & 0x1840L) != 0) {
                    // read vm.webVisible
                    mVmWebVisible = null;
                    if (mVm != null) {
                        // read vm.webVisible
                        mVmWebVisible = mVm.getWebVisible();
                    }
                    updateLiveDataRegistration(6, mVmWebVisible);


                    if (mVmWebVisible != null) {
                        // read vm.webVisible.getValue()
                        mVmWebVisibleGetValue = mVmWebVisible.getValue();
                    }

                if((dirtyFlags & 0x1840L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(mVmWebVisibleGetValue)) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue())
                    mVmWebVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(mVmWebVisibleGetValue);
                    mboundView3VISIBLEViewGONEViewVISIBLE = ((mVmWebVisibleGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Description text uses LiveData id 7. A null view model or an unset value leaves the
            // Spanned null, which clears txtContent.
            if ((dirtyFlags & 0x1880L) != 0) {


                    // read vm.eventDescription
                    mVmEventDescription = null;
                    if (mVm != null) {
                        // read vm.eventDescription
                        mVmEventDescription = mVm.getEventDescription();
                    }
                    updateLiveDataRegistration(7, mVmEventDescription);


                    if (mVmEventDescription != null) {
                        // read vm.eventDescription.getValue()
                        mVmEventDescriptionGetValue = mVmEventDescription.getValue();
                    }
            }
            // One LiveData (id 8) supplies the app bar title, the place text and the place text's
            // visibility.
            if ((dirtyFlags & 0x1900L) != 0) {


                    // read vm.event
                    mVmEvent = null;
                    if (mVm != null) {
                        // read vm.event
                        mVmEvent = mVm.getEvent();
                    }
                    updateLiveDataRegistration(8, mVmEvent);


                    if (mVmEvent != null) {
                        // read vm.event.getValue()
                        mVmEventGetValue = mVmEvent.getValue();
                    }


                    // Name and place name stay null when the LiveData holds no event.
                    if (mVmEventGetValue != null) {
                        // read vm.event.getValue().getName()
                        mVmEventName = mVmEventGetValue.getName();
                        // read vm.event.getValue().getPlaceName()
                        mVmEventPlaceName = mVmEventGetValue.getPlaceName();
                    }


                    // read vm.event.getValue().getPlaceName().isEmpty()
                    mVmIsEmptyVmEventPlaceName = false;
                    // Only a non-null, empty place name hides txtType with GONE. A null place name
                    // leaves the flag false, so txtType stays VISIBLE with no text.
                    if (mVmEventPlaceName != null) {
                        mVmIsEmptyVmEventPlaceName = mVmEventPlaceName.isEmpty();
                    }
                if((dirtyFlags & 0x1900L) != 0) {
                    if(mVmIsEmptyVmEventPlaceName) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read vm.event.getValue().getPlaceName().isEmpty() ? View.GONE : View.VISIBLE
                    mVmIsEmptyVmEventPlaceNameBoolean = mVmIsEmptyVmEventPlaceName;
                    mboundView2VISIBLEViewGONEViewVISIBLE = ((mVmIsEmptyVmEventPlaceNameBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The call card follows the same pattern, with LiveData id 9 and bit 0x200.
            if ((dirtyFlags & 0x1a00L) != 0) {
                    // read vm.callVisible
                    mVmCallVisible = null;
                    if (mVm != null) {
                        // read vm.callVisible
                        mVmCallVisible = mVm.getCallVisible();
                    }
                    updateLiveDataRegistration(9, mVmCallVisible);


                    if (mVmCallVisible != null) {
                        // read vm.callVisible.getValue()
                        mVmCallVisibleGetValue = mVmCallVisible.getValue();
                    }

                if((dirtyFlags & 0x1a00L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(mVmCallVisibleGetValue)) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.callVisible.getValue())
                    mVmCallVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(mVmCallVisibleGetValue);
                    mboundView1VISIBLEViewGONEViewVISIBLE = ((mVmCallVisibleGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The Facebook card follows the same pattern, with LiveData id 10 and bit 0x400.
            if ((dirtyFlags & 0x1c00L) != 0) {
                    // read vm.facebookVisible
                    mVmFacebookVisible = null;
                    if (mVm != null) {
                        // read vm.facebookVisible
                        mVmFacebookVisible = mVm.getFacebookVisible();
                    }
                    updateLiveDataRegistration(10, mVmFacebookVisible);


                    if (mVmFacebookVisible != null) {
                        // read vm.facebookVisible.getValue()
                        mVmFacebookVisibleGetValue = mVmFacebookVisible.getValue();
                    }

                if((dirtyFlags & 0x1c00L) != 0) {
                    if(androidx.databinding.ViewDataBinding.safeUnbox(mVmFacebookVisibleGetValue)) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.facebookVisible.getValue())
                    mVmFacebookVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(mVmFacebookVisibleGetValue);
                    mboundView0VISIBLEViewGONEViewVISIBLE = ((mVmFacebookVisibleGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // A view is touched only when its bits are set, so an unrelated change leaves it alone.
        // The values come from the blocks above, which ran under the same masks.
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.cardCall.getRoot().setVisibility(mboundView1VISIBLEViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            this.cardFacebook.getRoot().setVisibility(mboundView0VISIBLEViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.cardMap.getRoot().setVisibility(mboundView4VISIBLEViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.cardWeb.getRoot().setVisibility(mboundView3VISIBLEViewGONEViewVISIBLE);
        }
        // Only full invalidation sets 0x1000, as happens when the constructor calls invalidateAll.
        // So these resources are loaded once per invalidation and not on each view-model change.
        if ((dirtyFlags & 0x1000L) != 0) {
            // static icons and titles of the action cards
            this.cardCalendar.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_event.R.drawable.ic_calendar));
            this.cardCalendar.setTitle(getRoot().getResources().getString(com.mitanix.feature_event.R.string.contact_action_calendar));
            this.cardCall.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_event.R.drawable.ic_call));
            this.cardCall.setTitle(getRoot().getResources().getString(com.mitanix.feature_event.R.string.contact_action_call));
            this.cardFacebook.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_event.R.drawable.ic_facebook));
            this.cardFacebook.setTitle(getRoot().getResources().getString(com.mitanix.feature_event.R.string.contact_action_facebook));
            this.cardMap.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_event.R.drawable.ic_map));
            this.cardMap.setTitle(getRoot().getResources().getString(com.mitanix.feature_event.R.string.contact_action_navigate));
            this.cardWeb.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_event.R.drawable.ic_link));
            this.cardWeb.setTitle(getRoot().getResources().getString(com.mitanix.feature_event.R.string.contact_action_web));
        }
        // An event change updates three things together: the app bar title in the included gallery
        // binding, the place text and its visibility.
        if ((dirtyFlags & 0x1900L) != 0) {
            this.mboundView01.setTitle(mVmEventName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtType, mVmEventPlaceName);
            this.txtType.setVisibility(mboundView2VISIBLEViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, mVmEventDescriptionGetValue);
        }
        // The children run after this binding has pushed titles and icons into them, so those
        // values take effect in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mboundView01);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.cardCall);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.cardWeb);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.cardFacebook);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.cardMap);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.cardCalendar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
