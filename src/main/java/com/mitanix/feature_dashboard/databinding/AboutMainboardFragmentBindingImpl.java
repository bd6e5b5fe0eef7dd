/*
 * Concrete binding for the about board's fragment layout, where a bind pass updates nothing:
 * setVariable refuses every id and onFieldChange reports no change. invalidateAll raises one dirty
 * bit and requests a rebind; executeBindings only clears that bit, after which hasPendingBindings
 * is false.
 */
package com.mitanix.feature_dashboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AboutMainboardFragmentBindingImpl extends AboutMainboardFragmentBinding {

    public AboutMainboardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts all ones, but the constructor's invalidateAll overwrites it with 0x1 straight away.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
