/*
 * Turns the form layout into typed views and keeps them in step with the view model through a long
 * of dirty bits. The constructor maps the views and calls invalidateAll, which sets the
 * full-rebind bit and requests a rebind that later runs executeBindings. setVm and changes to
 * either observed LiveData set their own bits. executeBindings snapshots the bits and rewrites
 * only the views whose mask they hit.
 */
package com.mitanix.feature_forum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mitanix.feature_forum.BR;
import com.mitanix.feature_forum.R;
import com.mitanix.feature_forum.ui.viewmodel.CreateEditForumItemViewModel;

/**
 * Binds android:text of the title and description to vm.inputTitle and vm.inputDescription (the
 * item's texts when editing) and their android:onTextChanged to vm's text-changed handlers.
 */
public class CreateEditForumItemFragmentBindingImpl extends CreateEditForumItemFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the private constructor casts slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnPublish, 1);
        sViewsWithIds.put(R.id.inputDescription, 2);
        sViewsWithIds.put(R.id.inputLayoutDescription, 3);
        sViewsWithIds.put(R.id.inputLayoutTitle, 4);
        sViewsWithIds.put(R.id.inputTitle, 5);
        sViewsWithIds.put(R.id.scrollViewContent, 6);
        sViewsWithIds.put(R.id.switchMarketType, 7);
    }

    public CreateEditForumItemFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private CreateEditForumItemFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local fields 0 and 1: vm.inputTitle and vm.inputDescription.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[1]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[3]
            , (TextInputLayout) bindings[4]
            , (TextInputEditText) bindings[5]
            , (NestedScrollView) bindings[6]
            , (SwitchCompat) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Forces the first full bind, so views show the view model's texts as soon as one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sets only bit 3, which every mask in executeBindings (0xd, 0xe, 0xc)
                // includes, so a full invalidate rewrites both texts and both watchers.
                mDirtyFlags = 0x8L;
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
            setVm((CreateEditForumItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setVm(@Nullable CreateEditForumItemViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes of local fields 0 and 1 mark bits. For example, the description
        // LiveData firing arrives as localFieldId 1 and sets 0x2.
        if (fieldId != BR._all || localFieldId > 1) return false;
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-bind sets fresh bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CreateEditForumItemViewModel vm = mVm;
        LiveData<String> title = vm == null ? null : vm.getInputTitle();
        LiveData<String> description = vm == null ? null : vm.getInputDescription();
        // Registration index must match the local field id used by onFieldChange. Passing a new
        // vm's LiveData moves the observer off the old one, and null stops observing.
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, description);
        // 0xd covers bits 0, 2 and 3: title changed, vm replaced, or full invalidate. A
        // description-only change (0x2) gives 0x2 & 0xd = 0, so the title is left alone.
        // TextViewBindingAdapter.setText also skips text equal to what is shown.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(inputTitle, title == null ? null : title.getValue());
        }
        // 0xe covers bits 1, 2 and 3, the description's counterpart of the title mask.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(inputDescription, description == null ? null : description.getValue());
        }
        // 0xc covers only bits 2 and 3, because the watchers depend on the vm alone; text changes
        // never reinstall them.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setTextWatcher(inputTitle, null,
                vm == null ? null : vm::onInputTitleTextChanged, null, null);
            TextViewBindingAdapter.setTextWatcher(inputDescription, null,
                vm == null ? null : vm::onInputDescriptionTextChanged, null, null);
        }
    }

    // bits 0, 1: vm.inputTitle, vm.inputDescription; 2: vm; 3: invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
