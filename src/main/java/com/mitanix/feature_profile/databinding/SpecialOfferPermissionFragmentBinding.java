/*
 * Declares the binding for the special_offer_permission_fragment layout, holding its view
 * references and the SpecialOfferPermissionViewModel variable. Static inflate and bind factories
 * build the concrete binding through ViewDataBinding. Subclasses supply setVm, which decides how a
 * new view model reaches the views.
 */
package com.mitanix.feature_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.mitanix.feature_profile.R;
import com.mitanix.feature_profile.ui.viewmodel.SpecialOfferPermissionViewModel;

/**
 * Every view field is set once in the constructor from the views the subclass finds in the
 * inflated layout.
 */
public abstract class SpecialOfferPermissionFragmentBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnContinue;
    @NonNull
    public final TextView btnLater;
    @NonNull
    public final ImageView imageViewIcon;
    @NonNull
    public final LinearLayout layoutBtnContinue;
    @NonNull
    public final LinearLayout layoutBtnLater;
    @NonNull
    public final SwitchMaterial switchSendRetailerOffers;
    @NonNull
    public final TextView txtDescription;
    @NonNull
    public final TextView txtSwitchSubtitle;
    @NonNull
    public final TextView txtTitle;

    /**
     * Written by setVm in the subclass and returned by getVm; it is null until a view model is
     * set.
     */
    @Bindable
    protected SpecialOfferPermissionViewModel mVm;

    /**
     * _localFieldCount is the number of observable slots the binding may register; the subclass
     * passes 1, for the special-offers LiveData.
     */
    protected SpecialOfferPermissionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnContinue, TextView btnLater, ImageView imageViewIcon, LinearLayout layoutBtnContinue,
            LinearLayout layoutBtnLater, SwitchMaterial switchSendRetailerOffers, TextView txtDescription,
            TextView txtSwitchSubtitle, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.btnLater = btnLater;
        this.imageViewIcon = imageViewIcon;
        this.layoutBtnContinue = layoutBtnContinue;
        this.layoutBtnLater = layoutBtnLater;
        this.switchSendRetailerOffers = switchSendRetailerOffers;
        this.txtDescription = txtDescription;
        this.txtSwitchSubtitle = txtSwitchSubtitle;
        this.txtTitle = txtTitle;
    }

    @Nullable
    public SpecialOfferPermissionViewModel getVm() {
        return mVm;
    }

    public abstract void setVm(@Nullable SpecialOfferPermissionViewModel vm);

    @NonNull
    public static SpecialOfferPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component-taking overloads are deprecated, and the non-deprecated forms reach them by
     * passing DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    @NonNull
    public static SpecialOfferPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SpecialOfferPermissionFragmentBinding>inflateInternal(inflater, R.layout.special_offer_permission_fragment, null, false, component);
    }

    /**
     * With a parent, the layout's root takes its layout parameters from root, and attachToRoot
     * decides whether it is also added to it.
     */
    @NonNull
    public static SpecialOfferPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpecialOfferPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SpecialOfferPermissionFragmentBinding>inflateInternal(inflater, R.layout.special_offer_permission_fragment, root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from special_offer_permission_fragment; the layout id tells
     * ViewDataBinding which binding to create for it.
     */
    public static SpecialOfferPermissionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpecialOfferPermissionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (SpecialOfferPermissionFragmentBinding)bind(component, view, R.layout.special_offer_permission_fragment);
    }
}
