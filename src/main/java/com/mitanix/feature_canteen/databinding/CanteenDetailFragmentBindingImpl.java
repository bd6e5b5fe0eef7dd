/*
 * Fills the canteen detail layout from CanteenDetailViewModel and keeps it updated. The inflated
 * tree is read into a 17-slot array, from which the views, the app-bar include and the three
 * action-card includes are taken. Changes are tracked in the long bitmask mDirtyFlags: setters and
 * LiveData callbacks set bits while holding the object's lock, and executeBindings takes a
 * snapshot, clears the mask and recomputes only the groups whose bits are set. Each LiveData is
 * registered in a numbered slot (0, 2, 4, 6 or 7), so a later emission returns through
 * onFieldChange as the matching bit. Nested bindings are invalidated, given the lifecycle owner
 * and executed together with this one.
 */
package com.mitanix.feature_canteen.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.mitanix.baseapp.databinding.LayoutDetailActionBinding;
import com.mitanix.component_canteen.domain.entity.Canteen;
import com.mitanix.component_canteen.ui.view.LunchMenuLayout;
import com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding;
import com.mitanix.feature_canteen.BR;
import com.mitanix.feature_canteen.ui.viewmodel.CanteenDetailViewModel;

public class CanteenDetailFragmentBindingImpl extends CanteenDetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 17 slots are indices 0 to 16 in the array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The app-bar include lives inside the root view (index 0) and is stored at index 8.
        sIncludes.setIncludes(0, 
            new String[] {"appbar_collapsing_gallery_detail"},
            new int[] {8},
            new int[] {com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail});
        // The three action-card includes sit inside cardsLayout (index 6) and land at indices 9,
        // 10 and 11 in that order.
        sIncludes.setIncludes(6, 
            new String[] {"layout_detail_action", "layout_detail_action", "layout_detail_action"},
            new int[] {9, 10, 11},
            new int[] {com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action,
                com.mitanix.baseapp.R.layout.layout_detail_action});
        // Views located by resource id rather than by tag, with their array indices: 7 and 12 to
        // 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_canteen.R.id.layoutAvailableAsset, 7);
        sViewsWithIds.put(com.mitanix.feature_canteen.R.id.mainContent, 12);
        sViewsWithIds.put(com.mitanix.feature_canteen.R.id.nestedScrollView, 13);
        sViewsWithIds.put(com.mitanix.feature_canteen.R.id.lunchMenuView, 14);
        sViewsWithIds.put(com.mitanix.feature_canteen.R.id.mainLayoutBusinessHours, 15);
        sViewsWithIds.put(com.mitanix.feature_canteen.R.id.layoutBusinessHours, 16);
    }
    // views
    @Nullable
    private final AppbarCollapsingGalleryDetailBinding appbarBinding;
    @NonNull
    private final LinearLayout cardsLayout;

    public CanteenDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the root view and returns the 17-entry array the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private CanteenDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 8 is the number of observable slots (0 to 7) handled in onFieldChange. The cards are
        // unpacked as call = 9, web = 10 and email = 11, so the include order in the layout is
        // call, web, email, while the parent constructor takes them in the order call, email, web.
        super(bindingComponent, root, 8
            , (LayoutDetailActionBinding) bindings[9]
            , (LayoutDetailActionBinding) bindings[11]
            , (LayoutDetailActionBinding) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[7]
            , (LinearLayout) bindings[16]
            , (LunchMenuLayout) bindings[14]
            , (ConstraintLayout) bindings[12]
            , (CoordinatorLayout) bindings[0]
            , (LinearLayout) bindings[15]
            , (NestedScrollView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Registers each included binding as a child of this one, so its state follows this
        // binding.
        setContainedBinding(this.cardCall);
        setContainedBinding(this.cardEmail);
        setContainedBinding(this.cardWeb);
        // Clears the tags that identified these views during mapping; the views are then reached
        // through the fields.
        this.containerContent.setTag(null);
        this.mainLayout.setTag(null);
        this.appbarBinding = (AppbarCollapsingGalleryDetailBinding) bindings[8];
        setContainedBinding(this.appbarBinding);
        this.cardsLayout = (LinearLayout) bindings[6];
        this.cardsLayout.setTag(null);
        this.txtContent.setTag(null);
        this.txtContentHeader.setTag(null);
        this.txtLocationName.setTag(null);
        this.txtType.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first full bind; without it nothing would be written until the view model
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough: 0x200 (flag 9) is part of every group mask in
                // executeBindings, so it alone recomputes everything. For example, 0x200 & 0x301 =
                // 0x200, which is not 0, and it also enables the constant card setup.
                mDirtyFlags = 0x200L;
        }
        // Nested bindings keep their own dirty state, so each needs its own invalidation.
        appbarBinding.invalidateAll();
        cardCall.invalidateAll();
        cardWeb.invalidateAll();
        cardEmail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if this binding or any of the four nested bindings has
        // unapplied changes.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id leaves state untouched and returns false.
        // A non-null value of the wrong type fails the cast.
        if (BR.vm == variableId) {
            setVm((CanteenDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CanteenDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x100 is included in every view-model group mask (0x301, 0x304, 0x310, 0x340,
            // 0x380). A new view model therefore rereads and re-registers all five LiveData
            // sources on the next pass.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData registrations need a lifecycle owner to receive updates, so the owner is passed
        // down to every nested binding as well.
        super.setLifecycleOwner(lifecycleOwner);
        appbarBinding.setLifecycleOwner(lifecycleOwner);
        cardCall.setLifecycleOwner(lifecycleOwner);
        cardWeb.setLifecycleOwner(lifecycleOwner);
        cardEmail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the first argument given to updateLiveDataRegistration, and each slot
        // maps to bit 1 << slot; for example, slot 6 (web visibility) sets 0x40.
        switch (localFieldId) {
            case 0 :
                return onAnnotationChange((LiveData<Spanned>) object, fieldId);
            case 1 :
                return onCardCallChange((LayoutDetailActionBinding) object, fieldId);
            case 2 :
                return onEmailVisibleChange((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onCardEmailChange((LayoutDetailActionBinding) object, fieldId);
            case 4 :
                return onCanteenDetailChange((LiveData<Canteen>) object, fieldId);
            case 5 :
                return onCardWebChange((LayoutDetailActionBinding) object, fieldId);
            case 6 :
                return onWebVisibleChange((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onCallVisibleChange((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks its bit only for BR._all, the id for a whole-value change, and
     * reports any other field id as not handled.
     */
    private boolean onAnnotationChange(LiveData<Spanned> Annotation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCardCallChange(LayoutDetailActionBinding CardCall, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmailVisibleChange(LiveData<Boolean> EmailVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onCardEmailChange(LayoutDetailActionBinding CardEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCanteenDetailChange(LiveData<Canteen> CanteenDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onCardWebChange(LayoutDetailActionBinding CardWeb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onWebVisibleChange(LiveData<Boolean> WebVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onCallVisibleChange(LiveData<Boolean> CallVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is read and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so every group in this pass uses the same instance even if
        // setVm runs concurrently.
        CanteenDetailViewModel vm = mVm;
        Spanned annotationValue = null;
        // Visibility defaults of 0 equal View.VISIBLE; each one is replaced before it is written,
        // because the computation and the write use the same mask.
        int contentHeaderVisibility = 0;
        int emailVisibility = 0;
        String canteenName = null;
        String canteenLocation = null;
        String canteenType = null;
        int locationVisibility = 0;
        int typeVisibility = 0;
        int webVisibility = 0;
        int callVisibility = 0;

        // 0x3d5 is the union of the five group masks 0x301, 0x304, 0x310, 0x340 and 0x380, so when
        // only card bits (0x2, 0x8, 0x20) are set, no LiveData is read.
        if ((dirtyFlags & 0x3d5L) != 0) {

            // Annotation group: bit 0x1 (the LiveData emitted), bit 0x100 (new view model) or bit
            // 0x200 (full refresh).
            if ((dirtyFlags & 0x301L) != 0) {
                    LiveData<Spanned> annotation = null;
                    if (vm != null) {
                        // read vm.canteenDetailAnnotation
                        annotation = vm.getCanteenDetailAnnotation();
                    }
                    // Attaches the current annotation LiveData to slot 0, so its next emission
                    // sets bit 0x1 and triggers a rebind.
                    updateLiveDataRegistration(0, annotation);

                    if (annotation != null) {
                        annotationValue = annotation.getValue();
                    }

                    // A missing annotation gives null text, which counts as not empty, so the
                    // header stays visible. Only an actual "" hides it.
                    String annotationText = (annotationValue != null) ? annotationValue.toString() : null;

                    boolean annotationEmpty = false;
                    if (annotationText != null) {
                        annotationEmpty = annotationText.isEmpty();
                    }
                    if ((dirtyFlags & 0x301L) != 0) {
                        if (annotationEmpty) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }

                    // the header is hidden when the annotation text is empty
                    contentHeaderVisibility = annotationEmpty ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x304L) != 0) {
                    LiveData<Boolean> emailVisible = null;
                    if (vm != null) {
                        // read vm.emailVisible
                        emailVisible = vm.getEmailVisible();
                    }
                    updateLiveDataRegistration(2, emailVisible);

                    // safeUnbox turns a null Boolean into false. If there is no view model, no
                    // LiveData or no value yet, the email card is hidden.
                    boolean emailShown = ViewDataBinding.safeUnbox(emailVisible != null ? emailVisible.getValue() : null);
                    if ((dirtyFlags & 0x304L) != 0) {
                        if (emailShown) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }

                    emailVisibility = emailShown ? View.VISIBLE : View.GONE;
            }

            // One Canteen value feeds the app-bar title, the location and the type. With a null
            // canteen all three strings are null, which counts as not empty, so both text views
            // stay visible with no text.
            if ((dirtyFlags & 0x310L) != 0) {
                    LiveData<Canteen> canteenDetail = null;
                    if (vm != null) {
                        // read vm.canteenDetail
                        canteenDetail = vm.getCanteenDetail();
                    }
                    updateLiveDataRegistration(4, canteenDetail);

                    Canteen canteen = null;
                    if (canteenDetail != null) {
                        canteen = canteenDetail.getValue();
                    }

                    if (canteen != null) {
                        canteenName = canteen.getName();
                        canteenLocation = canteen.getLocation();
                        canteenType = canteen.getType();
                    }

                    boolean locationEmpty = false;
                    if (canteenLocation != null) {
                        locationEmpty = canteenLocation.isEmpty();
                    }
                    if ((dirtyFlags & 0x310L) != 0) {
                        if (locationEmpty) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }

                    boolean typeEmpty = false;
                    if (canteenType != null) {
                        typeEmpty = canteenType.isEmpty();
                    }
                    if ((dirtyFlags & 0x310L) != 0) {
                        if (typeEmpty) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }

                    locationVisibility = locationEmpty ? View.GONE : View.VISIBLE;
                    typeVisibility = typeEmpty ? View.GONE : View.VISIBLE;
            }

            // Same pattern as the email card, for the web card and slot 6.
            if ((dirtyFlags & 0x340L) != 0) {
                    LiveData<Boolean> webVisible = null;
                    if (vm != null) {
                        // read vm.webVisible
                        webVisible = vm.getWebVisible();
                    }
                    updateLiveDataRegistration(6, webVisible);

                    boolean webShown = ViewDataBinding.safeUnbox(webVisible != null ? webVisible.getValue() : null);
                    if ((dirtyFlags & 0x340L) != 0) {
                        if (webShown) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }

                    webVisibility = webShown ? View.VISIBLE : View.GONE;
            }

            // Same pattern again, for the call card and slot 7.
            if ((dirtyFlags & 0x380L) != 0) {
                    LiveData<Boolean> callVisible = null;
                    if (vm != null) {
                        // read vm.callVisible
                        callVisible = vm.getCallVisible();
                    }
                    updateLiveDataRegistration(7, callVisible);

                    boolean callShown = ViewDataBinding.safeUnbox(callVisible != null ? callVisible.getValue() : null);
                    if ((dirtyFlags & 0x380L) != 0) {
                        if (callShown) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                    callVisibility = callShown ? View.VISIBLE : View.GONE;
            }
        }
        // Each write uses the same mask as its computation, so a view is only touched when its
        // inputs may have changed.
        if ((dirtyFlags & 0x380L) != 0) {
            this.cardCall.getRoot().setVisibility(callVisibility);
        }
        // Set only on a full refresh (bit 0x200), because the card icons and labels come from
        // fixed resources and do not depend on the view model.
        if ((dirtyFlags & 0x200L) != 0) {
            this.cardCall.setDrawerArrowStyle(AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_canteen.R.drawable.ic_call));
            this.cardCall.setTitle(getRoot().getResources().getString(com.mitanix.feature_canteen.R.string.contact_action_call));
            this.cardEmail.setDrawerArrowStyle(AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_canteen.R.drawable.ic_mail));
            this.cardEmail.setTitle(getRoot().getResources().getString(com.mitanix.feature_canteen.R.string.contact_action_email));
            this.cardWeb.setDrawerArrowStyle(AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_canteen.R.drawable.ic_link));
            this.cardWeb.setTitle(getRoot().getResources().getString(com.mitanix.feature_canteen.R.string.contact_action_web));
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.cardEmail.getRoot().setVisibility(emailVisibility);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.cardWeb.getRoot().setVisibility(webVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The canteen name goes to the included app bar as its title; nothing in this layout
            // shows the name directly.
            this.appbarBinding.setTitle(canteenName);
            TextViewBindingAdapter.setText(this.txtLocationName, canteenLocation);
            this.txtLocationName.setVisibility(locationVisibility);
            TextViewBindingAdapter.setText(this.txtType, canteenType);
            this.txtType.setVisibility(typeVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // The Spanned value itself is passed, not its string form, so any styling it carries
            // reaches txtContent.
            TextViewBindingAdapter.setText(this.txtContent, annotationValue);
            this.txtContentHeader.setVisibility(contentHeaderVisibility);
        }
        // The nested bindings run after this one, so the titles, drawables and values just set on
        // them are applied in the same pass.
        executeBindingsOn(appbarBinding);
        executeBindingsOn(cardCall);
        executeBindingsOn(cardWeb);
        executeBindingsOn(cardEmail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.canteenDetailAnnotation
        flag 1 (0x2L): cardCall
        flag 2 (0x4L): vm.emailVisible
        flag 3 (0x8L): cardEmail
        flag 4 (0x10L): vm.canteenDetail
        flag 5 (0x20L): cardWeb
        flag 6 (0x40L): vm.webVisible
        flag 7 (0x80L): vm.callVisible
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
    flag mapping end*/
}
