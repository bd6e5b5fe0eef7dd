/*
 * Builds the binding from the tagged layout. mapBindings finds the root and the three views with
 * ids, and the constructor hands them to the base class and marks everything dirty. setTitle
 * stores the title, sets a dirty bit and requests a rebind. executeBindings then copies the title
 * into the collapsing toolbar and clears the flags.
 */
package com.mitanix.component_gallery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mitanix.component_gallery.BR;
import com.mitanix.component_gallery.R;
import com.mitanix.component_gallery.ui.view.ImageGalleryView;

/**
 * Sets the collapsing toolbar's title from the title variable; the views are otherwise driven by
 * the including screen.
 */
public class AppbarCollapsingGalleryDetailBindingImpl extends AppbarCollapsingGalleryDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the tagged root (appbar).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsingToolbar, 1);
        sViewsWithIds.put(R.id.imageGallery, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public AppbarCollapsingGalleryDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AppbarCollapsingGalleryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[0]
            , (CollapsingToolbarLayout) bindings[1]
            , (ImageGalleryView) bindings[2]
            , (Toolbar) bindings[3]
            );
        // Clears the layout tag that getDataBinder checked; setRootTag then ties the root view to
        // this binding.
        this.appbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is dirty. It replaces any pending flags, and the 0x3
                // mask in executeBindings covers it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock, so a setTitle arriving during binding sets
        // new flags for the next pass. Example: the flag 0x1 left by setTitle passes the 0x3 mask,
        // so the toolbar title is set; with 0, nothing is done.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.collapsingToolbar.setTitle(mTitle);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
