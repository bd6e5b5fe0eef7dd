/*
 * Concrete binding for the not-granted card layout, which has no variables or expressions, so a
 * binding pass only clears the dirty flag. The constructor maps seven views into an array by
 * index, with the MaterialCardView root at 0, and passes them to the base class. invalidateAll
 * then marks one pending pass.
 */
package com.mitanix.component_access.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitanix.component_access.R;

public class ItemAccessCardNotGrantedBindingImpl extends ItemAccessCardNotGrantedBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutCardCreated, 1);
        sViewsWithIds.put(R.id.imgNotGrantedIcon, 2);
        sViewsWithIds.put(R.id.txtCardNotGrantedHeader, 3);
        sViewsWithIds.put(R.id.txtCardNotGrantedNote, 4);
        sViewsWithIds.put(R.id.btnSendRequest, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
    }
    // dirty flag
    private long dirtyFlags = -1;
    public ItemAccessCardNotGrantedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots: 0 for the root card and 1 to 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemAccessCardNotGrantedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, so cardCreated is the same view as root.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Resets the root card's tag once the views have been mapped.
        this.cardCreated.setTag(null);
        setRootTag(root);
        // Leaves 0x1 pending, so hasPendingBindings is true until the first executeBindings.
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
        // Returns true for every id without storing the value, since this layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is applied to the views; the pass only clears the flag so hasPendingBindings
        // turns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
