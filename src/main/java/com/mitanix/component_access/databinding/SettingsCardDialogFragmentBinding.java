package com.mitanix.component_access.databinding;

import android.view.View;

import com.mitanix.component_access.R;

/**
 * The base class for Data biding.
 */
public abstract class SettingsCardDialogFragmentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * A base constructor.
     */
    protected SettingsCardDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnLater, com.google.android.material.button.MaterialButton btnOpenSettings, android.widget.ImageView imgWarning, androidx.core.widget.NestedScrollView layoutTipContent, androidx.coordinatorlayout.widget.CoordinatorLayout mainContent, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView txtMoreInfo, android.widget.TextView txtTipContent, android.widget.TextView txtTipHeader) {
        // Stores the views the subclass located. _localFieldCount is how many observable fields it
        // watches, and the references stay fixed for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLater = btnLater;
        this.btnOpenSettings = btnOpenSettings;
        this.imgWarning = imgWarning;
        this.layoutTipContent = layoutTipContent;
        this.mainContent = mainContent;
        this.toolbar = toolbar;
        this.txtMoreInfo = txtMoreInfo;
        this.txtTipContent = txtTipContent;
        this.txtTipHeader = txtTipHeader;
    }

    /**
     * A nullable field.
     */
    @androidx.databinding.Bindable
    protected com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel mVm;
    /**
     * A field non nullable field.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView btnLater;

    /**
     * A field non nullable field.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton btnOpenSettings;

    /**
     * A field non nullable field.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView imgWarning;

    /**
     * A field non nullable field.
     */
    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView layoutTipContent;

    /**
     * A field non nullable field.
     */
    @androidx.annotation.NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mainContent;

    /**
     * A field non nullable field.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * A field non nullable field.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView txtMoreInfo;

    /**
     * A field non nullable field.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView txtTipContent;

    /**
     * A field non nullable field.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView txtTipHeader;

    /**
     * A base bind a view.
     */
    public static SettingsCardDialogFragmentBinding bind(@androidx.annotation.NonNull View view) {
            // Routes through the default component, which is null when none has been registered.
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }

    /**
     * A base static inflate a layout.
     */
    @androidx.annotation.NonNull
    public static SettingsCardDialogFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }

    /**
     * A base bind a view.
     */
    @Deprecated
    public static SettingsCardDialogFragmentBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        
        // The cast holds only for views inflated from settings_card_dialog_fragment.
        return (SettingsCardDialogFragmentBinding)bind(bindingComponent, view, R.layout.settings_card_dialog_fragment);
    }
    /**
     * A base static inflate a layout.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static SettingsCardDialogFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
            // With attachToRoot false, root supplies only layout parameters and the caller must
            // attach the returned view.
            return (SettingsCardDialogFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.settings_card_dialog_fragment, root, attachToRoot, bindingComponent);
        }
    /**
     * A base static inflate a layout.
     */
    @androidx.annotation.NonNull
    public static SettingsCardDialogFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
            // Inflates without a parent, so the root's layout attributes are not applied as layout
            // parameters.
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    /**
     * A base static inflate a layout.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static SettingsCardDialogFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
            // This deprecated overload takes an explicit component, which may be null, and never
            // attaches the result.
            return (SettingsCardDialogFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.settings_card_dialog_fragment, null, false, bindingComponent);
        }
    /**
     * A getter for the slot vm.
     */
    @androidx.annotation.Nullable
    public com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel getVm() {
        // Null until a model is set. This getter only returns what setVm stored.
        return mVm;
    }

    /**
     * A setter for the slot vm.
     */
    public abstract void setVm(@androidx.annotation.Nullable com.mitanix.component_access.ui.viewmodel.AccessCardDialogViewModel Vm);

}
