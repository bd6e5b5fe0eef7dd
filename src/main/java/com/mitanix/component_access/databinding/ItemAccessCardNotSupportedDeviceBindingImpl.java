/*
 * Concrete binding for the not-supported-device card, a layout with no variables or expressions.
 * The constructor maps five views by index, with the MaterialCardView root at 0, and passes them
 * to the base class. invalidateAll marks one pending pass, and executeBindings only clears that
 * flag.
 */
package com.mitanix.component_access.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitanix.component_access.R;

public class ItemAccessCardNotSupportedDeviceBindingImpl extends ItemAccessCardNotSupportedDeviceBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutCardCreated, 1);
        sViewsWithIds.put(R.id.imgNfcIcon, 2);
        sViewsWithIds.put(R.id.txtNotSupportedDeviceHeader, 3);
        sViewsWithIds.put(R.id.txtNotSupportedDeviceNote, 4);
    }
    // dirty flag
    private long dirtyFlags = -1;
    public ItemAccessCardNotSupportedDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 for the root card and 1 to 4 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAccessCardNotSupportedDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, so cardCreated is the same view as root.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.cardCreated.setTag(null);
        setRootTag(root);
        // Leaves 0x1 pending until the first executeBindings, so hasPendingBindings is true until
        // then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id without keeping the value; the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to the views; clearing the flag ends the pending state.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
