/*
 * Data binding that pushes two variables into an ImageView and a TextView. Each setter stores its
 * value, sets its own dirty bit under the lock, notifies observers and requests a rebind.
 * setVariable routes a value to one of those setters by its variable id. executeBindings takes and
 * clears the bits together and then updates only the views whose bit, or the invalidate-all bit
 * 0x4, is set.
 */
package com.mitanix.baseapp.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mitanix.baseapp.BR;

/**
 * Shows drawerArrowStyle in the icon (binding_1) and title in the text (binding_2).
 */
public class LayoutDetailActionBindingImpl extends LayoutDetailActionBinding  {

    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public LayoutDetailActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the image at 1 and the text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private LayoutDetailActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // This sets 0x4, so the first executeBindings writes both views even if no setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // An unknown id leaves all state unchanged and returns false.
        boolean variableSet = true;
        if (BR.drawerArrowStyle == variableId) {
            // The cast throws ClassCastException when the value has the wrong type. The same holds
            // for the title below.
            setDrawerArrowStyle((Drawable) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDrawerArrowStyle(@Nullable Drawable DrawerArrowStyle) {
        this.mDrawerArrowStyle = DrawerArrowStyle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawerArrowStyle);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under one lock, so a setter that runs while the views
            // update sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is the drawerArrowStyle bit 0x1 plus 0x4. For example, after only setTitle the flags
        // are 0x2, so the image is skipped and only the text is written.
        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mDrawerArrowStyle);
        }
        // 0x6 is the title bit 0x2 plus 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, mTitle);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawerArrowStyle
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
