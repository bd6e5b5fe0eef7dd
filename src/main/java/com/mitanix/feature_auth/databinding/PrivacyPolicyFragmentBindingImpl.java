/*
 * Binds a PrivacyPolicyViewModel to the privacy policy screen. Three LiveData values from the
 * model drive the title text, the content text and the agree button's visibility, and a tap on the
 * agree button calls the model's onClickAgreePrivacyPolicy. A long bit mask records which inputs
 * changed: setVm, invalidateAll and the LiveData change callbacks set bits and ask for a rebind.
 * executeBindings later reads and clears the mask, re-reads only the affected LiveData and updates
 * only the matching views. Every read and write of the mask happens inside synchronized(this).
 */
package com.mitanix.feature_auth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_auth.BR;
import com.mitanix.feature_auth.R;
import com.mitanix.feature_auth.generated.callback.OnClickListener;

public class PrivacyPolicyFragmentBindingImpl extends PrivacyPolicyFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollViewContent, 4);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PrivacyPolicyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array that the private constructor unpacks: 0 root, 1
        // title, 2 content, 3 agree button, 4 scroll view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PrivacyPolicyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData this binding observes; their local ids 0, 1 and 2 match the
        // registrations in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags used to find the views while mapping are cleared, and setRootTag ties the root view
        // to this binding.
        this.btnAgree.setTag(null);
        this.mainLayout.setTag(null);
        this.txtContent.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with flag 4 only. Because 0x10 is in each of the masks 0x19,
                // 0x1a and 0x1c, the next pass re-reads all three LiveData and also attaches the
                // click listener, which no other flag does.
                mDirtyFlags = 0x10L;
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
        // Only the vm variable is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_auth.ui.viewmodel.PrivacyPolicyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.mitanix.feature_auth.ui.viewmodel.PrivacyPolicyViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 3 (0x8) is part of the masks 0x19, 0x1a and 0x1c, so a new model, or null,
            // makes the next pass re-read and re-register all three LiveData. The click listener
            // is not reattached because it reads mVm when clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration, so 0 is the content, 1
        // the title and 2 the visibility LiveData; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePrivacyPolicyContent((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 1 :
                return onChangePrivacyPolicyTitle((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
            case 2 :
                return onChangeActionButtonsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrivacyPolicyContent(androidx.lifecycle.LiveData<android.text.Spanned> VmPrivacyPolicyContent, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0; returning true tells the base class a
        // rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrivacyPolicyTitle(androidx.lifecycle.LiveData<android.text.Spanned> VmPrivacyPolicyTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionButtonsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> VmActionButtonsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so changes arriving during this pass set
        // new bits and cause another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxVmActionButtonsVisibleInt0 = 0;
        android.text.Spanned VmPrivacyPolicyContent = null;
        com.mitanix.feature_auth.ui.viewmodel.PrivacyPolicyViewModel Vm = mVm;
        androidx.lifecycle.LiveData<android.text.Spanned> VmPrivacyPolicyContentVmLivenull = null;
        android.text.Spanned VmPrivacyPolicyTitleVmLiveValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmActionButtonsVisible = false;
        androidx.lifecycle.LiveData<android.text.Spanned> VmPrivacyPolicyTitleVmLive = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> VmActionButtonsVisibleVmLive = null;
        java.lang.Boolean VmActionButtonsVisibleVmLiveValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is flags 0, 3 and 4: the content LiveData changed, the model changed, or a full
            // invalidation happened.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (Vm != null) {
                        // read Vm.privacyPolicyContent
                        VmPrivacyPolicyContentVmLivenull = Vm.getPrivacyPolicyContent();
                    }
                    // Moves the observer in slot 0 to whatever LiveData the current model returns;
                    // with a null model the argument is null and the slot ends up unobserved.
                    updateLiveDataRegistration(0, VmPrivacyPolicyContentVmLivenull);


                    if (VmPrivacyPolicyContentVmLivenull != null) {
                        // read Vm.privacyPolicyContent.getValue()
                        VmPrivacyPolicyContent = VmPrivacyPolicyContentVmLivenull.getValue();
                    }
            }
            // 0x1a is flags 1, 3 and 4, the same rule applied to the title.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (Vm != null) {
                        // read Vm.privacyPolicyTitle
                        VmPrivacyPolicyTitleVmLive = Vm.getPrivacyPolicyTitle();
                    }
                    updateLiveDataRegistration(1, VmPrivacyPolicyTitleVmLive);


                    if (VmPrivacyPolicyTitleVmLive != null) {
                        // read Vm.privacyPolicyTitle.getValue()
                        VmPrivacyPolicyTitleVmLiveValue = VmPrivacyPolicyTitleVmLive.getValue();
                    }
            }
            // 0x1c is flags 2, 3 and 4. A null model, null LiveData or null value unboxes to
            // false, so the agree button becomes GONE; only a TRUE value gives VISIBLE.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (Vm != null) {
                        // read Vm.actionButtonsVisible
                        VmActionButtonsVisibleVmLive = Vm.getActionButtonsVisible();
                    }
                    updateLiveDataRegistration(2, VmActionButtonsVisibleVmLive);


                    if (VmActionButtonsVisibleVmLive != null) {
                        // read Vm.actionButtonsVisible.getValue()
                        VmActionButtonsVisibleVmLiveValue = VmActionButtonsVisibleVmLive.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.actionButtonsVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmActionButtonsVisible = androidx.databinding.ViewDataBinding.safeUnbox(VmActionButtonsVisibleVmLiveValue);
            if((dirtyFlags & 0x1cL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmActionButtonsVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(Vm.actionButtonsVisible.getValue()) ? View.VISIBLE: View.GONE
                androidxDatabindingViewDataBindingSafeUnboxVmActionButtonsVisibleInt0 = ((androidxDatabindingViewDataBindingSafeUnboxVmActionButtonsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Flag 4 is set only by invalidateAll, so the click listener is attached on the first pass
        // and after any full invalidation, not on every model change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnAgree.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.btnAgree.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmActionButtonsVisibleInt0);
        }
        // The content text is set only when its mask matched, so a title-only change (flag 1, 0x2
        // & 0x19 = 0) leaves txtContent untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, VmPrivacyPolicyContent);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, VmPrivacyPolicyTitleVmLiveValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read at click time; with no model set, the click does nothing.
        com.mitanix.feature_auth.ui.viewmodel.PrivacyPolicyViewModel vm = mVm;
        // vm.onClickAgreePrivacyPolicy()
        boolean vmJavaLangObjectNull = false;
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onClickAgreePrivacyPolicy();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.privacyPolicyContent
        flag 1 (0x2L): vm.privacyPolicyTitle
        flag 2 (0x4L): vm.actionButtonsVisible
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(vm.actionButtonsVisible.getValue())?View.GONE:View.VISIBLE
        flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(vm.actionButtonsVisible.getValue())?View.VISIBLE:View.GONE
    flag mapping end*/
}
