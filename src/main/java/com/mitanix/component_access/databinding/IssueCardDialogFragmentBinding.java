/*
 * Holds typed references to the views of the issue_card_dialog_fragment layout, plus the dialog's
 * view model variable, so a fragment can reach each view without looking it up by id. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that same layout
 * resource. IssueCardDialogFragmentBindingImpl fills the final view fields through the protected
 * constructor and implements setVm. Callers inflate or bind first and then call setVm. The binding
 * framework then applies the view model to the views on a later pass.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mitanix.component_access.R;
import com.mitanix.component_access.ui.view.AccessCardView;
import com.mitanix.component_access.ui.view.SegmentedProgressBar;
import com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel;

public abstract class IssueCardDialogFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AccessCardView accessCardView;

    @NonNull
    public final ImageView imgBle;

    @NonNull
    public final ImageView imgBleIndicator;

    @NonNull
    public final ImageView imgDownloadCard;

    @NonNull
    public final ImageView imgDownloadCardArrow;

    @NonNull
    public final ImageView imgDownloadCardCheck;

    @NonNull
    public final ImageView imgLocation;

    @NonNull
    public final ImageView imgLocationIndicator;

    @NonNull
    public final ImageView imgNfc;

    @NonNull
    public final ImageView imgNfcIndicator;

    @NonNull
    public final ConstraintLayout layoutBleNfcActivity;

    @NonNull
    public final FrameLayout layoutViewPager;

    @NonNull
    public final ConstraintLayout mainContent;

    @NonNull
    public final SegmentedProgressBar segmentedProgressBar;

    /**
     * Returns the view model last passed to setVm. It is null until setVm is called, or after
     * setVm is called with null.
     */
    @Nullable
    public AccessCardDialogViewModel getVm() {
        return mVm;
    }

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtTipContent;

    @NonNull
    public final TextView txtTipHeader;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The concrete binding stores vm in mVm, marks it dirty, notifies BR.vm observers and requests
     * a rebind. Passing null makes the icons fall back to their plain variants.
     */
    public abstract void setVm(@Nullable AccessCardDialogViewModel vm);

    @Bindable
    protected AccessCardDialogViewModel mVm;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the concrete
     * binding passes 0. Each view argument is taken from the array of views mapped out of the
     * inflated layout and stored unchanged in the matching final field.
     */
    protected IssueCardDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AccessCardView accessCardView, ImageView imgBle, ImageView imgBleIndicator,
        ImageView imgDownloadCard, ImageView imgDownloadCardArrow,
        ImageView imgDownloadCardCheck, ImageView imgLocation, ImageView imgLocationIndicator,
        ImageView imgNfc, ImageView imgNfcIndicator, ConstraintLayout layoutBleNfcActivity,
        FrameLayout layoutViewPager, ConstraintLayout mainContent,
        SegmentedProgressBar segmentedProgressBar, Toolbar toolbar, TextView txtTipContent,
        TextView txtTipHeader, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accessCardView = accessCardView;
        this.imgBle = imgBle;
        this.imgBleIndicator = imgBleIndicator;
        this.imgDownloadCard = imgDownloadCard;
        this.imgDownloadCardArrow = imgDownloadCardArrow;
        this.imgDownloadCardCheck = imgDownloadCardCheck;
        this.imgLocation = imgLocation;
        this.imgLocationIndicator = imgLocationIndicator;
        this.imgNfc = imgNfc;
        this.imgNfcIndicator = imgNfcIndicator;
        this.layoutBleNfcActivity = layoutBleNfcActivity;
        this.layoutViewPager = layoutViewPager;
        this.mainContent = mainContent;
        this.segmentedProgressBar = segmentedProgressBar;
        this.toolbar = toolbar;
        this.txtTipContent = txtTipContent;
        this.txtTipHeader = txtTipHeader;
        this.viewPager = viewPager;
    }

    @NonNull
    public static IssueCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IssueCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it when attachToRoot is true,
        // and returns the binding for the inflated view.
        return ViewDataBinding.<IssueCardDialogFragmentBinding>inflateInternal(
            inflater, R.layout.issue_card_dialog_fragment, root, attachToRoot, component
        );
    }

    @NonNull
    public static IssueCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IssueCardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the inflated view stays detached and its
        // root layout params are not resolved against a parent.
        return ViewDataBinding.<IssueCardDialogFragmentBinding>inflateInternal(
            inflater, R.layout.issue_card_dialog_fragment, null, false, component
        );
    }

    /**
     * Intended for a view already inflated from issue_card_dialog_fragment. Inflating some other
     * layout through this binding type does not go through this path.
     */
    public static IssueCardDialogFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IssueCardDialogFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast assumes the view came from issue_card_dialog_fragment, which is the layout id
        // passed to bind here.
        return (IssueCardDialogFragmentBinding)bind(component, view, R.layout.issue_card_dialog_fragment);
    }
}
