package com.mitanix.component_access.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitanix.component_access.R;

/**
 * The layout binds no expressions: every view is looked up by its id.
 */
public class ItemAccessCardCreatedBindingImpl extends ItemAccessCardCreatedBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutCardCreated, 1);
        sViewsWithIds.put(R.id.imgBuildingIcon, 2);
        sViewsWithIds.put(R.id.txtBuilding, 3);
        sViewsWithIds.put(R.id.txtCompany, 4);
        sViewsWithIds.put(R.id.txtMobileAccess, 5);
        sViewsWithIds.put(R.id.txtCardDescription, 6);
        sViewsWithIds.put(R.id.imgCardProviderLogo, 7);
        sViewsWithIds.put(R.id.imgWireless, 8);
        sViewsWithIds.put(R.id.layoutAccessCardContent, 9);
        sViewsWithIds.put(R.id.layoutAccessCardName, 10);
    }
    private long dirtyFlags = -1;

    public ItemAccessCardCreatedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemAccessCardCreatedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.cardCreated.setTag(null);
        setRootTag(root);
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
