package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_access.R;

public abstract class UpdatedAppDialogFragmentBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton btnClose;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainContent;

    @NonNull
    public final android.widget.TextView txtDescription;

    @NonNull
    public final android.widget.TextView txtTitle;

    @androidx.databinding.Bindable
    protected com.mitanix.component_access.ui.viewmodel.UpdatedAppViewModel mVm;

    protected UpdatedAppDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton btnClose,
        androidx.constraintlayout.widget.ConstraintLayout mainContent,
        android.widget.TextView txtDescription,
        android.widget.TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.mainContent = mainContent;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

    @Nullable
    public com.mitanix.component_access.ui.viewmodel.UpdatedAppViewModel getVm() {
        return mVm;
    }

    public abstract void setVm(@Nullable com.mitanix.component_access.ui.viewmodel.UpdatedAppViewModel Vm);

    @NonNull
    public static UpdatedAppDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<UpdatedAppDialogFragmentBinding>inflateInternal(inflater, R.layout.updated_app_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UpdatedAppDialogFragmentBinding bind(@NonNull View view) {
        return (UpdatedAppDialogFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.updated_app_dialog_fragment);
    }
}
