/*
 * Fills the retailer detail screen from a RetailerDetailViewModel. setVm and setVariable set bit
 * 0x1, invalidateAll sets 0x2, and a change in an observed LiveData sets 0x4; each of these asks
 * for a rebind. executeBindings then rereads all seven LiveData values, writes the texts and row
 * visibility, and last runs the five included bindings. Those are the app bar and the four action
 * rows, and they follow this binding for lifecycle owner, invalidation and pending state.
 */
package com.mitanix.feature_about.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.mitanix.baseapp.databinding.LayoutDetailActionBinding;
import com.mitanix.component_about.domain.entity.Place;
import com.mitanix.component_gallery.databinding.AppbarCollapsingGalleryDetailBinding;
import com.mitanix.feature_about.BR;
import com.mitanix.feature_about.R;
import com.mitanix.feature_about.ui.viewmodel.RetailerDetailViewModel;

/**
 * Shows the place's name, categories, street, annotation and content, and each contact row (web,
 * call, e-mail, Facebook) only where the place has that contact. Local fields 0 to 6 are the
 * observed LiveData values.
 */
public class RetailerDetailFragmentBindingImpl extends RetailerDetailFragmentBinding {

    /**
     * Holds, for each parent slot, the layouts included there. The 13 equals the slot count passed
     * to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root hosts the gallery app bar at slot 12; slot 1 (the contacts column) hosts the
        // four included rows at slots 7 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"appbar_collapsing_gallery_detail"},
            new int[] {12},
            new int[] {com.mitanix.component_gallery.R.layout.appbar_collapsing_gallery_detail});
        sIncludes.setIncludes(1,
            new String[] {"layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action"},
            new int[] {7, 8, 9, 10},
            new int[] {com.mitanix.baseapp.R.layout.layout_detail_action, com.mitanix.baseapp.R.layout.layout_detail_action, com.mitanix.baseapp.R.layout.layout_detail_action, com.mitanix.baseapp.R.layout.layout_detail_action});
        // These views are found by resource id rather than by binding tag. The constructor reads
        // them back as slot 2 (skeleton placeholder) and slot 3 (txtTitle).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.skeletonViewPlaceholder, 2);
        sViewsWithIds.put(R.id.txtTitle, 3);
    }

    /**
     * Gets the same place name that executeBindings also passes to the app bar as its title.
     */
    @NonNull
    private final TextView txtTitle;
    @NonNull
    private final AppbarCollapsingGalleryDetailBinding appbar;
    /**
     * The four card fields are separate bindings of one row layout. Their order must match slots 7
     * to 10 in sIncludes, or a row would get another row's title and visibility.
     */
    @NonNull
    private final LayoutDetailActionBinding cardWeb;
    @NonNull
    private final LayoutDetailActionBinding cardCall;
    @NonNull
    private final LayoutDetailActionBinding cardEmail;
    @NonNull
    private final LayoutDetailActionBinding cardFacebook;

    public RetailerDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RetailerDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the local field count: one observable slot for each value() id, 0 to 6.
        super(bindingComponent, root, 7
            , (View) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        this.txtTitle = (TextView) bindings[3];
        this.txtType.setTag(null);
        this.txtSubtitle.setTag(null);
        this.txtAnnotation.setTag(null);
        this.txtContent.setTag(null);
        this.cardWeb = (LayoutDetailActionBinding) bindings[7];
        this.cardCall = (LayoutDetailActionBinding) bindings[8];
        this.cardEmail = (LayoutDetailActionBinding) bindings[9];
        this.cardFacebook = (LayoutDetailActionBinding) bindings[10];
        this.appbar = (AppbarCollapsingGalleryDetailBinding) bindings[12];
        // Makes each included binding a child of this one, so their rebinds run inside this
        // binding's passes.
        setContainedBinding(appbar);
        setContainedBinding(cardWeb);
        setContainedBinding(cardCall);
        setContainedBinding(cardEmail);
        setContainedBinding(cardFacebook);
        setRootTag(root);
        // Comes last because invalidateAll calls into appbar and the cards, which must be assigned
        // first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it leaves only 0x2. That is the one bit
                // executeBindings tests, for the card titles.
                mDirtyFlags = 0x2L;
        }
        // Children are invalidated too, so the next pass redraws their content as well.
        appbar.invalidateAll();
        cardWeb.invalidateAll();
        cardCall.invalidateAll();
        cardEmail.invalidateAll();
        cardFacebook.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any of the five children still has dirty flags.
        return appbar.hasPendingBindings() || cardWeb.hasPendingBindings() || cardCall.hasPendingBindings()
            || cardEmail.hasPendingBindings() || cardFacebook.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the vm variable is accepted; any other id returns false. A value that is not a
        // RetailerDetailViewModel fails the cast.
        if (BR.vm == variableId) {
            setVm((RetailerDetailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable RetailerDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the @Bindable vm property, then schedules a pass.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so any LiveData they observe follows the same
        // lifecycle.
        appbar.setLifecycleOwner(lifecycleOwner);
        cardWeb.setLifecycleOwner(lifecycleOwner);
        cardCall.setLifecycleOwner(lifecycleOwner);
        cardEmail.setLifecycleOwner(lifecycleOwner);
        cardFacebook.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every LiveData change arrives with BR._all. Returning true asks for a rebind, and which
        // slot fired doesn't matter because executeBindings rereads all seven.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change during this pass sets
            // fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final RetailerDetailViewModel vm = mVm;
        // Registers the place LiveData as slot 0. With no vm the place is null, and every text
        // below becomes null.
        final Place place = value(0, vm == null ? null : vm.getPlaceDetail());
        TextViewBindingAdapter.setText(txtTitle, place == null ? null : place.getName());
        appbar.setTitle(place == null ? null : place.getName());
        // The street shows only when both place and address are non-null; otherwise the text is
        // null.
        TextViewBindingAdapter.setText(txtSubtitle, place == null || place.getAddress() == null ? null : place.getAddress().getStreetName());
        TextViewBindingAdapter.setText(txtAnnotation, place == null ? null : place.getAnnotation());
        TextViewBindingAdapter.setText(txtType, value(1, vm == null ? null : vm.getPlaceCategories()));
        TextViewBindingAdapter.setText(txtContent, value(2, vm == null ? null : vm.getPlaceContent()));
        // A row shows only when its LiveData holds TRUE. For example, a null vm, a null LiveData
        // or a null value all give GONE.
        show(cardWeb, value(3, vm == null ? null : vm.getWebVisible()));
        show(cardCall, value(4, vm == null ? null : vm.getCallVisible()));
        show(cardEmail, value(5, vm == null ? null : vm.getEmailVisible()));
        show(cardFacebook, value(6, vm == null ? null : vm.getFacebookVisible()));
        // The titles follow only bit 0x2, which invalidateAll sets. So they are written at the
        // first pass and after each invalidateAll, but not after setVm.
        if ((dirtyFlags & 0x2L) != 0) {
            cardWeb.setTitle(getRoot().getResources().getString(R.string.retailer_detail_action_web));
            cardCall.setTitle(getRoot().getResources().getString(R.string.retailer_detail_action_call));
            cardEmail.setTitle(getRoot().getResources().getString(R.string.retailer_detail_action_email));
            cardFacebook.setTitle(getRoot().getResources().getString(R.string.retailer_detail_action_facebook));
        }
        // Runs after this binding's own writes, so the titles and app bar title set above reach
        // their views in the same pass.
        executeBindingsOn(appbar);
        executeBindingsOn(cardWeb);
        executeBindingsOn(cardCall);
        executeBindingsOn(cardEmail);
        executeBindingsOn(cardFacebook);
    }

    /**
     * Each call registers the slot again. If the model now returns a different LiveData object,
     * the old one stops being observed; a null LiveData unregisters the slot and yields null.
     */
    private <T> T value(int localFieldId, @Nullable LiveData<T> liveData) {
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData == null ? null : liveData.getValue();
    }

    private static void show(LayoutDetailActionBinding row, @Nullable Boolean visible) {
        // Boolean.TRUE.equals treats null as false. GONE means a hidden row takes no space.
        row.getRoot().setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts with all bits set, until the constructor's invalidateAll overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
