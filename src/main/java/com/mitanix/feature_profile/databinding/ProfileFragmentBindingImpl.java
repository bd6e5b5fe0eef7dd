/*
 * Binds ProfileViewModel to the profile screen by observing its profile and contact-visibility
 * LiveData, recording what changed in a bit mask, and pushing only the affected values into the
 * views on each rebind. setVm and the two LiveData change handlers set bits in mDirtyFlags and ask
 * for a rebind. executeBindings takes and clears that mask under the object lock, reads the view
 * model, and writes titles, texts, visibilities and the photo card's corner radius. Clicks on the
 * company card come back through _internalCallbackOnClick, which forwards them to the current view
 * model. Bits are 0x1 profile changed, 0x2 contact visibility changed, 0x4 view model replaced and
 * 0x8 full refresh.
 */
package com.mitanix.feature_profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_profile.BR;
import com.mitanix.feature_profile.R;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding implements com.mitanix.feature_profile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    /**
     * Slots 11 to 19 of the 20-entry view array are located by layout id through this table, while
     * slots 0 to 10 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 11);
        sViewsWithIds.put(R.id.collapsingToolbarGalleryLayout, 12);
        sViewsWithIds.put(R.id.imgUser, 13);
        sViewsWithIds.put(R.id.imgPhotoPlaceholder, 14);
        sViewsWithIds.put(R.id.dialogOvaHideFrameLayout, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.layoutBackgroundFrameLayout, 17);
        sViewsWithIds.put(R.id.cardViewCompanyLogo, 18);
        sViewsWithIds.put(R.id.imgCompanyLogo, 19);
    }

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // 标记是否有变量值发生过变化，用于优化 UI 刷新
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the inflated hierarchy once and returns the 20 view slots, and the private
     * constructor casts each slot to the view type it expects, so a layout whose views have other
     * types fails with a ClassCastException here.
     */
    public ProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludedLayouts, sViewsWithIds));
    }

    private ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed-field slots: slot 0 for the profile LiveData and slot 1
        // for the contact-visibility LiveData, the same ids used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[11]
                , (com.google.android.material.card.MaterialCardView) bindings[2]
                , (com.google.android.material.card.MaterialCardView) bindings[8]
                , (com.google.android.material.card.MaterialCardView) bindings[18]
                , (com.google.android.material.card.MaterialCardView) bindings[5]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout) bindings[15]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.FrameLayout) bindings[17]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[16]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[3]
        );
        // Tags on the captured views in slots 0 to 10 are cleared, and setRootTag then records
        // this binding on the root view.
        this.cardUserPhoto.setTag(null);
        this.cardViewCompany.setTag(null);
        this.cardViewContacts.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.mainLayout.setTag(null);
        this.txtCompany.setTag(null);
        this.txtContacts.setTag(null);
        this.txtEmail.setTag(null);
        this.txtSubtitle.setTag(null);
        this.txtTitle.setTag(null);
        this.txtUserSubtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.mitanix.feature_profile.generated.callback.OnClickListener(this, 1);
        // Setting the full-refresh bit here makes the first executeBindings pass attach the click
        // listener and bind every value, even before setVm is called.
        invalidateAll();
    }

    /**
     * Only bit 0x8 is set, yet every block in executeBindings tests a mask that contains 0x8 (0xc,
     * 0xd, 0xe, 0xf), so a full refresh rebinds everything; for example 0x8 & 0xd = 0x8, which is
     * non-zero.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit waits for executeBindings, which resets the mask to 0; the
     * lock keeps this read consistent with writers on other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setter keyed by variable id: only BR.vm is accepted and the object must be a
     * ProfileViewModel or the cast throws, while any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 用于将外部的 ViewModel 赋值到 mVm，同时标记 mDirtyFlags 以需重绘 UI
     * @param Vm the new value to set
     */
    @Override
    public void setVm(@Nullable com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel Vm) {
        // Bit 0x4 schedules every block that reads the view model (masks 0xc, 0xd and 0xe), and
        // notifyPropertyChanged tells observers of this binding that vm changed before the rebind
        // is requested.
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * 用于响应 vm 中的 LiveData（profile 和 contactVisible）数据变化
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, 0 for the profile and 1
        // for contact visibility; returning true makes the base class schedule a rebind, and false
        // leaves the views as they are.
        switch (localFieldId) {
            case 0:
                return onChangeProfile((androidx.lifecycle.MutableLiveData<com.mitanix.baseapp.domain.entity.User>) object, fieldId);
            case 1:
                return onChangeContactVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    // ProfileViewModel.getProfile() 是个 LiveData
    private boolean onChangeProfile(androidx.lifecycle.MutableLiveData<com.mitanix.baseapp.domain.entity.User> Vm, int fieldId) {
        // LiveData changes arrive with BR._all, so any other field id is ignored and causes no
        // rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    // ProfileViewModel.getContactVisible() 是个 LiveData
    private boolean onChangeContactVisible(androidx.lifecycle.LiveData<java.lang.Boolean> Vm, int fieldId) {
        // Bit 0x2 alone selects only the contact-visibility block, which updates the contacts card
        // and its label.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     *     执行绑定操作
     */
    @Override
    protected void executeBindings() {
        // 记录此时的变量值状态
        long dirtyFlags;
        // Taking and clearing the mask in one locked step means a change that lands while the
        // views are being updated sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // 清零，下面只针对这次检测到变化的数据进行绑定
            mDirtyFlags = 0;
        }
        // Reading mVm once into a local keeps the whole pass on one view model even if setVm runs
        // meanwhile, and the locals below keep their defaults when vm or the profile is null, so
        // the company views become GONE and the texts receive null.
        com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel vm = this.mVm;
        float Vm = 0f;
        java.lang.String stringGetCompanyName = null;
        com.mitanix.baseapp.domain.entity.Company stringGetCompany = null;
        boolean vmIsSlGreenVisualStyle = false;
        boolean profileGetCompanyIsNotNull = false;
        boolean ContactVisibleValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmGetContactVisible = null;
        int vmGetContactVisibleViewGONE = 0;
        com.mitanix.baseapp.domain.entity.User profileValue = null;
        int vmGetContactVisibleViewVISIBLE = 0;
        java.lang.String stringGetAnnotation = null;
        java.lang.String stringGetEmail = null;
        androidx.lifecycle.LiveData<com.mitanix.baseapp.domain.entity.User> vmGetProfile = null;
        java.lang.String stringGetFormattedUserTitle = null;
        java.lang.String stringGetFormattedUserSubTitle = null;

        // 通过 if 判断，查出有哪些变量发生过变化
        if ((dirtyFlags & 0xfL) != 0) {
            // The visual style is read only when the view model is new or on a full refresh, and
            // it decides the corner radius applied at the end.
            if ((dirtyFlags & 0xcL) != 0) {
                if (vm != null) {
                    // read vm.isSlGreenVisualStyle()
                    vmIsSlGreenVisualStyle = vm.isSlGreenVisualStyle();
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if (vmIsSlGreenVisualStyle) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
            // Mask 0xd covers a profile change, a new view model or a full refresh.
            if ((dirtyFlags & 0xdL) != 0) {
                if (vm != null) {
                    // read vm.getProfile()
                    vmGetProfile = vm.getProfile();
                }
                // 监听 profile 的变化
                updateLiveDataRegistration(0, vmGetProfile);
                // getValue returns null before the LiveData is first set, in which case every
                // profile string stays null.
                if (vmGetProfile != null) {
                    // read vm.getProfile().getValue()
                    profileValue = vmGetProfile.getValue();
                }

                // 从 profileValue 读取公司、标题、邮箱和副标题
                if (profileValue != null) {

                    // read vm.getProfile().getValue().getCompany()
                    stringGetCompany = profileValue.getCompany();
                    // read vm.getProfile().getValue().getFormattedUserTitle()
                    stringGetFormattedUserTitle = profileValue.getFormattedUserTitle();
                    // read vm.getProfile().getValue().getEmail()
                    stringGetEmail = profileValue.getEmail();
                    // read vm.getProfile().getValue().getFormattedUserSubTitle()
                    stringGetFormattedUserSubTitle = profileValue.getFormattedUserSubTitle();
                }
                // The company's presence decides both visibility and text: with a company,
                // cardViewCompany and txtCompany are VISIBLE and show its name and annotation;
                // without one they are GONE and the company texts get null.
                profileGetCompanyIsNotNull = stringGetCompany != null;
                if ((dirtyFlags & 0xdL) != 0) {
                    if (profileGetCompanyIsNotNull) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                if (stringGetCompany != null) {
                    // read vm.getProfile().getValue().getCompany().getName()
                    stringGetCompanyName = stringGetCompany.getName();
                    // read vm.getProfile().getValue().getCompany().getAnnotation()
                    stringGetAnnotation = stringGetCompany.getAnnotation();
                }
                // profileGetCompanyIsNotNull ? View.VISIBLE : View.GONE
                vmGetContactVisibleViewVISIBLE = profileGetCompanyIsNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Mask 0xe covers a contact-visibility change, a new view model or a full refresh.
            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    // read vm.getContactVisible()
                    vmGetContactVisible = vm.getContactVisible();
                }
                // Registering slot 1 again on each pass keeps the observer on the LiveData
                // returned by the current view model.
                updateLiveDataRegistration(1, vmGetContactVisible);
                // safeUnbox turns a null Boolean into false, so an unset LiveData hides the
                // contacts views.
                if (vmGetContactVisible != null) {
                    // read vm.getContactVisible().getValue()
                    ContactVisibleValue = androidx.databinding.ViewDataBinding.safeUnbox(vmGetContactVisible.getValue());
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (ContactVisibleValue) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // ContactVisibleValue ? View.VISIBLE : View.GONE
                vmGetContactVisibleViewGONE = ContactVisibleValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // Example: when isSlGreenVisualStyle() is true the radius comes from
            // R.dimen.dimen_230, otherwise from R.dimen.dimen_24, and getDimension returns the
            // value in pixels.
            Vm = vmIsSlGreenVisualStyle ? this.cardUserPhoto.getResources().getDimension(R.dimen.dimen_230) : this.cardUserPhoto.getResources().getDimension(R.dimen.dimen_24);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is attached only on a full refresh because it does not depend on the
            // view model; the click reads mVm when it fires.
            this.cardViewCompany.setOnClickListener(mCallback1);
        }
        // Example: a profile-only change (dirtyFlags 0x1) reaches this block because 0x1 & 0xd is
        // non-zero, but skips the contacts and radius blocks because 0x1 & 0xe and 0x1 & 0xc are
        // zero.
        if ((dirtyFlags & 0xdL) != 0) {
            this.cardViewCompany.setVisibility(vmGetContactVisibleViewVISIBLE);
            this.collapsingToolbar.setTitle(stringGetFormattedUserTitle);
            this.txtCompany.setVisibility(vmGetContactVisibleViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtEmail, stringGetEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSubtitle, stringGetAnnotation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, stringGetCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserSubtitle, stringGetFormattedUserSubTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both contact views share one visibility value, VISIBLE when getContactVisible()
            // holds true and GONE otherwise.
            this.cardViewContacts.setVisibility(vmGetContactVisibleViewGONE);
            this.txtContacts.setVisibility(vmGetContactVisibleViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 这是用于设置 CardView 的圆角半径的调用
            this.cardUserPhoto.setRadius(Vm);

        }
    }

    /**
     * Only one click callback exists in this binding, so sourceId is not checked, and a click
     * while no view model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.mitanix.feature_profile.ui.viewmodel.ProfileViewModel vm = this.mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.onClickBuilding();
        }
    }
}
