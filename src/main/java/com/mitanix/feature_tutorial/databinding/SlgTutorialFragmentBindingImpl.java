/*
 * Binds a layout that has no expressions. The constructor finds the three views by id and stores
 * them, and after that nothing is bound. So invalidateAll, executeBindings and setVm do no view
 * work, and no dirty flags are kept.
 */
package com.mitanix.feature_tutorial.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mitanix.feature_tutorial.BR;
import com.mitanix.feature_tutorial.R;
import com.mitanix.feature_tutorial.ui.viewmodel.TutorialViewModel;

/**
 * Finds the pager, its dots and the finish button by id; the layout binds no expressions.
 */
public class SlgTutorialFragmentBindingImpl extends SlgTutorialFragmentBinding {

    /**
     * Slots 1 to 3 of the bindings array; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnFinishTutorial, 1);
        sViewsWithIds.put(R.id.dotsIndicatorTutorial, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    public SlgTutorialFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private SlgTutorialFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.mitanix.baseapp.ui.view.view.dotsindicator.SwpWormDotsIndicator) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind, and executeBindings has nothing to update.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because no view depends on bound data.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.vm == variableId) {
            setVm((TutorialViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable TutorialViewModel Vm) {
        // Stores the value and notifies, but requests no rebind, unlike the new-tutorial binding,
        // because nothing here is bound.
        this.mVm = Vm;
        notifyPropertyChanged(BR.vm);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
