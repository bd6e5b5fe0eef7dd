/*
 * Binds the terms-and-conditions layout to three LiveData of its view model, observed in local
 * field slots 0 to 2, and wires the agree button's click. Every cause of change sets the same
 * dirty bit 0x1: setVm, invalidateAll or an update of any observed LiveData. executeBindings then
 * refreshes every binding at once. A null view model clears both texts, hides the button and
 * removes its listener.
 */
package com.mitanix.feature_auth.databinding;

import android.text.Spanned;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.mitanix.feature_auth.BR;
import com.mitanix.feature_auth.ui.viewmodel.TermsAndConditionsViewModel;

/**
 * Binds the title and content to the view model's terms, the agree button's visibility to
 * vm.actionButtonsVisible and its click to vm.onClickAgreeTermsAndConditions().
 */
public class TermsAndConditionsFragmentBindingImpl extends TermsAndConditionsFragmentBinding {

    public TermsAndConditionsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots (root, title, content and button), all found through binding tags since there
        // is no id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private TermsAndConditionsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three LiveData registrations in executeBindings.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        this.btnAgree.setTag(null);
        this.txtContent.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.vm == variableId) {
            setVm((TermsAndConditionsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable TermsAndConditionsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2: the title, the content and actionButtonsVisible; any change rebinds all.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final TermsAndConditionsViewModel vm = mVm;
        LiveData<Spanned> title = vm == null ? null : vm.getTermsAndConditionsTitle();
        LiveData<Spanned> content = vm == null ? null : vm.getTermsAndConditionsContent();
        LiveData<Boolean> buttonsVisible = vm == null ? null : vm.getActionButtonsVisible();
        // Each call swaps the slot's observer over to the current LiveData, or drops it when the
        // view model is null.
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, content);
        updateLiveDataRegistration(2, buttonsVisible);
        TextViewBindingAdapter.setText(this.txtTitle, title == null ? null : title.getValue());
        TextViewBindingAdapter.setText(this.txtContent, content == null ? null : content.getValue());
        // safeUnbox yields false for a missing value, so the button stays GONE until
        // actionButtonsVisible holds true. Example: a null value gives false and View.GONE, and
        // true gives View.VISIBLE.
        this.btnAgree.setVisibility(safeUnbox(buttonsVisible == null ? null : buttonsVisible.getValue()) ? View.VISIBLE : View.GONE);
        // The listener is installed even while the button is GONE, so only visibility keeps it
        // from being clicked.
        this.btnAgree.setOnClickListener(vm == null ? null : v -> vm.onClickAgreeTermsAndConditions());
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
