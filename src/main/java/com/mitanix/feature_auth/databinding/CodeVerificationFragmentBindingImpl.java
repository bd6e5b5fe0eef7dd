/*
 * Connects the code-verification layout to its view model through data binding; the two bound rows
 * get click listeners and the other views are only looked up. setVm and invalidateAll set a dirty
 * bit and ask for a rebind. The later executeBindings pass clears the flags and reinstalls both
 * listeners from the view model held at that moment. A null view model leaves both rows without
 * listeners.
 */
package com.mitanix.feature_auth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitanix.feature_auth.BR;
import com.mitanix.feature_auth.R;
import com.mitanix.feature_auth.ui.viewmodel.CodeVerificationViewModel;

/**
 * Binds the resend-code row to vm.onClickResendCode() and the not-now row to vm.onClickNotNow().
 * The code boxes, the input and the verify button are driven by the fragment.
 */
public class CodeVerificationFragmentBindingImpl extends CodeVerificationFragmentBinding {

    /**
     * Maps view ids to slots of the bindings array for views with no binding expressions. Slots 0
     * to 2 are absent because mapBindings finds the root and the two bound rows through their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnVerify, 3);
        sViewsWithIds.put(R.id.inputCode, 4);
        sViewsWithIds.put(R.id.txt1, 5);
        sViewsWithIds.put(R.id.txt2, 6);
        sViewsWithIds.put(R.id.txt3, 7);
        sViewsWithIds.put(R.id.txt4, 8);
        sViewsWithIds.put(R.id.txtDescription, 9);
        sViewsWithIds.put(R.id.txtError, 10);
        sViewsWithIds.put(R.id.txtNotNow, 11);
        sViewsWithIds.put(R.id.txtResendCode, 12);
        sViewsWithIds.put(R.id.txtTitle, 13);
    }

    public CodeVerificationFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root, the two bound rows and the eleven id-mapped views at indices 3 to
        // 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private CodeVerificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        ((View) bindings[0]).setTag(null);
        this.layoutResendCode.setTag(null);
        this.layoutNotNow.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first binding pass runs. Field initializers run
        // before this constructor body, so the all-ones start value is replaced here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            setVm((CodeVerificationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable CodeVerificationViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields (local field count 0), so no field change can ask for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final CodeVerificationViewModel vm = mVm;
        // The lambda captures this local, so a later setVm takes effect only after the next
        // binding pass. With a null view model the listener is removed.
        this.layoutResendCode.setOnClickListener(vm == null ? null : v -> vm.onClickResendCode());
        this.layoutNotNow.setOnClickListener(vm == null ? null : v -> vm.onClickNotNow());
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
