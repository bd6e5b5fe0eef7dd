/*
 * Binds a ForumDetailViewModel to the forum detail screen. The constructor collects 41 views from
 * the inflated layout, and executeBindings copies LiveData values from the view model into view
 * visibility, text and toolbar titles. Each observed LiveData, and each of the four included
 * contact-card bindings, owns a slot whose bit in mDirtyFlags is raised by onFieldChange when that
 * source changes; setVm raises the vm bit, and invalidateAll raises a bit that forces every block.
 * executeBindings takes and clears these bits under the object lock, recomputes only the blocks
 * whose masks they hit, re-registers the LiveData it read, and finally runs the cards' own pending
 * bindings. The cards also receive every invalidation, lifecycle owner and pending-binding check
 * given to this binding.
 */
package com.mitanix.feature_forum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitanix.feature_forum.BR;

/**
 * Concrete binding for ForumDetailFragmentBinding; the superclass holds the view fields and mVm
 * that this class fills in the constructor and reads in executeBindings.
 */
public class ForumDetailFragmentBindingImpl extends ForumDetailFragmentBinding   {

    /**
     * Describes the include tags in the layout: which parent slot hosts them, their layout names,
     * the slots they occupy and the layout resource inflated for each; built once for the class
     * and shared by every instance.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that no expression writes to onto their slots 18 to 40 in the bindings
     * array, so mapBindings can store them by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 41 is the total slot count, 0 to 40, and must equal the count passed to mapBindings in
        // the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        // The four contact cards are included inside the LinearLayout at slot 13 and land in slots
        // 14 to 17. The constructor hands them out as cardWeb (14), cardCall (15), cardEmail
        // (16) and cardFacebook (17).
        sIncludes.setIncludes(13, 
            new String[] {"layout_detail_action", "layout_detail_action", "layout_detail_action", "layout_detail_action"},
            new int[] {14, 15, 16, 17},
            new int[] {com.mitanix.baseapp.R.layout.layout_detail_action,
                    com.mitanix.baseapp.R.layout.layout_detail_action,
                    com.mitanix.baseapp.R.layout.layout_detail_action,
                    com.mitanix.baseapp.R.layout.layout_detail_action});
        // Example: R.id.appbar maps to 18, so mapBindings stores the AppBarLayout in bindings[18],
        // which the constructor passes as its first view argument. Slots 0 to 13 are absent from
        // this table; they hold the root and the views that expressions write to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.appbar, 18);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.collapsingToolbarGalleryLayout, 19);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.imageGallery, 20);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.imageHeaderOverlay, 21);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.progressBarUploadingImage, 22);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.dialogOvaHideFrameLayout, 23);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.layoutBackgroundFrameLayout, 24);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.mainContent, 25);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.nestedScrollView, 26);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.container_content, 27);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.txtType, 28);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.txtSubtitle, 29);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.layoutContent, 30);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.layoutComments, 31);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.viewLeftLine, 32);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.viewRightLine, 33);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.txtCommentsLoadMore, 34);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.progressBarComments, 35);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.groupCommentsLoadMore, 36);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.layoutCreateMessage, 37);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.inputLayoutMessage, 38);
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.inputMessage, 39);
        // cardSendMessage takes the last slot, 40; adding a slot means raising the count of 41
        // both here and in the public constructor.
        sViewsWithIds.put(com.mitanix.feature_forum.R.id.cardSendMessage, 40);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView13;

    /**
     * Public entry point: mapBindings walks the inflated root once and returns the 41-slot array
     * that the private constructor unpacks.
     */
    public ForumDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array into superclass fields by cast; each cast type must match the view
     * class placed at that slot in the layout, or construction fails with ClassCastException.
     */
    private ForumDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observable slots this binding can register, matching cases 0 to 16
        // in onFieldChange. The four cards come from bindings[14] to bindings[17] as
        // LayoutDetailActionBinding objects rather than plain views, in the order web, call,
        // email, facebook.
        super(bindingComponent, root, 17
            , (com.google.android.material.appbar.AppBarLayout) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[15]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[16]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[40]
            , (com.mitanix.baseapp.databinding.LayoutDetailActionBinding) bindings[14]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.mitanix.baseapp.ui.view.view.SwpDiagonalOvaIconOverlayLayout) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[36]
            , (com.mitanix.component_gallery.ui.view.ImageGalleryView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[38]
            , (com.google.android.material.textfield.TextInputEditText) bindings[39]
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[26]
            , (android.widget.ProgressBar) bindings[35]
            , (android.widget.ProgressBar) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[33]
            );
        // The views that expressions write to were located through the layout's binding tags;
        // those tags are cleared now that the views are held in fields.
        this.btnDeleteForumPost.setTag(null);
        this.btnEditForumPost.setTag(null);
        this.btnMarketEnded.setTag(null);
        this.btnRedeem.setTag(null);
        this.btnRedeemCode.setTag(null);
        // Marks each card as contained in this binding, so the card's rebind requests are routed
        // through this one instead of being scheduled on their own.
        setContainedBinding(this.cardCall);
        setContainedBinding(this.cardEmail);
        setContainedBinding(this.cardFacebook);
        setContainedBinding(this.cardWeb);
        this.collapsingToolbar.setTag(null);
        this.mainLayout.setTag(null);
        // The LinearLayout in slot 13 has no superclass field, so it is kept here; its visibility
        // is driven by showComments.
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.recyclerViewComments.setTag(null);
        this.toolbar.setTag(null);
        this.txtContent.setTag(null);
        this.txtExpire.setTag(null);
        this.txtSpecialMessage.setTag(null);
        this.txtTitle.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first full bind. The field initializer has already set mDirtyFlags to all
        // ones, and invalidateAll replaces that with bit 18 alone.
        invalidateAll();
    }

    /**
     * Replaces the pending bits, rather than OR-ing into them, with bit 18 (0x40000). That bit
     * lies in the outer mask and in every per-source mask tested in executeBindings, so the next
     * pass recomputes every expression. It also sets the cards' fixed icons and titles, which no
     * other bit triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        // The cards are invalidated after the lock is released, so their own expressions are
        // redone when executeBindingsOn runs at the end of the next pass.
        cardWeb.invalidateAll();
        cardCall.invalidateAll();
        cardEmail.invalidateAll();
        cardFacebook.invalidateAll();
        // Queues executeBindings to run later instead of binding synchronously in this call.
        requestRebind();
    }

    /**
     * Reports true if this binding or any of its four cards still has dirty bits. Only the own
     * check takes the lock; the cards are asked after it is released, in the order web, call,
     * email, facebook, stopping at the first that is pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardWeb.hasPendingBindings()) {
            return true;
        }
        if (cardCall.hasPendingBindings()) {
            return true;
        }
        if (cardEmail.hasPendingBindings()) {
            return true;
        }
        if (cardFacebook.hasPendingBindings()) {
            return true;
        }
        // False only when this binding and all four cards are clean.
        return false;
    }

    /**
     * Setter by variable id, used when the caller knows only the id. Only BR.vm is recognised; any
     * other id changes nothing and returns false, while a vm value of the wrong type fails with
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model, null included, then raises bit 17 (0x20000), which lies in every
     * per-source mask, so every LiveData is re-read from the new model and re-registered. With a
     * null Vm every LiveData local stays null, registrations are dropped and safeUnbox yields
     * false. Most bound views then go GONE, but the contact-card container becomes VISIBLE because
     * it shows when showComments is false.
     */
    @Override
    public void setVm(@Nullable com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Notifies observers of this binding that vm changed before the rebind is queued.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the four cards, so any LiveData they observe follows the same
     * lifecycle as the LiveData registered by this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cardWeb.setLifecycleOwner(lifecycleOwner);
        cardCall.setLifecycleOwner(lifecycleOwner);
        cardEmail.setLifecycleOwner(lifecycleOwner);
        cardFacebook.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change from a registered source by its slot number, which is the first argument
     * of the matching updateLiveDataRegistration call in executeBindings. The returned boolean
     * tells the superclass whether a rebind is needed. Slots 4, 5, 8 and 13 are the cards and the
     * rest are view-model LiveData; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMarketIsEnded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeEditable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeSpecialOfferRedeemedCode((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeShowComments((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeCardCallBinding((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 5 :
                return onChangeCardEmailBinding((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 6 :
                return onChangeRedeemButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeMarketEndedButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeCardFacebookBinding((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 9 :
                return onChangeFacebookVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeForumItem((androidx.lifecycle.MutableLiveData<com.mitanix.component_forum.domain.entity.ForumItem>) object, fieldId);
            case 11 :
                return onChangeEmailVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeSpecialOfferIsRedeemed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeCardWebBinding((com.mitanix.baseapp.databinding.LayoutDetailActionBinding) object, fieldId);
            case 14 :
                return onChangeWebVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeCallVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeForumContent((androidx.lifecycle.LiveData<android.text.Spanned>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0 lies in mask 0x61001, so a marketIsEnded change redoes the specialOfferIsRedeemed
     * block and txtSpecialMessage's visibility. It does not redo that view's text, whose mask
     * 0x61000 lacks bit 0.
     */
    private boolean onChangeMarketIsEnded(androidx.lifecycle.LiveData<java.lang.Boolean> MarketIsEnded, int fieldId) {
        // Only whole-value changes reported as BR._all mark the bit. Any other field id returns
        // false and triggers no rebind; the same rule holds in every handler below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 drives the visibility of the delete and edit buttons together through mask 0x60002.
     */
    private boolean onChangeEditable(androidx.lifecycle.LiveData<java.lang.Boolean> Editable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 drives both the text and the visibility of btnRedeemCode.
     */
    private boolean onChangeSpecialOfferRedeemedCode(androidx.lifecycle.LiveData<java.lang.String> SpecialOfferRedeemedCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 toggles the contact-card container and the comments list in opposite directions.
     */
    private boolean onChangeShowComments(androidx.lifecycle.LiveData<java.lang.Boolean> ShowComments, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 is outside the outer mask 0x7decf, so a change inside cardCall recomputes nothing in
     * this class. The pass it triggers only runs the cards' own pending bindings at its end.
     */
    private boolean onChangeCardCallBinding(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardCallBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like cardCall, bit 5 lies outside every mask tested in executeBindings.
     */
    private boolean onChangeCardEmailBinding(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardEmailBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 shows or hides btnRedeem and txtExpire together.
     */
    private boolean onChangeRedeemButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> RedeemButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 sets only btnMarketEnded's visibility.
     */
    private boolean onChangeMarketEndedButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> MarketEndedButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the other card bits, bit 8 matches no mask in executeBindings.
     */
    private boolean onChangeCardFacebookBinding(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardFacebookBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 shows or hides the root view of cardFacebook.
     */
    private boolean onChangeFacebookVisible(androidx.lifecycle.LiveData<java.lang.Boolean> FacebookVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 refreshes both toolbar titles, txtTitle, and txtExpire's text from the current
     * ForumItem.
     */
    private boolean onChangeForumItem(androidx.lifecycle.MutableLiveData<com.mitanix.component_forum.domain.entity.ForumItem> ForumItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 shows or hides the root view of cardEmail.
     */
    private boolean onChangeEmailVisible(androidx.lifecycle.LiveData<java.lang.Boolean> EmailVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 lies in both 0x61000 and 0x61001, so it refreshes both the text and the visibility of
     * txtSpecialMessage.
     */
    private boolean onChangeSpecialOfferIsRedeemed(androidx.lifecycle.LiveData<java.lang.Boolean> SpecialOfferIsRedeemed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 matches no mask in executeBindings, the same as the other card bits.
     */
    private boolean onChangeCardWebBinding(com.mitanix.baseapp.databinding.LayoutDetailActionBinding CardWebBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 shows or hides the root view of cardWeb.
     */
    private boolean onChangeWebVisible(androidx.lifecycle.LiveData<java.lang.Boolean> WebVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 shows or hides the root view of cardCall.
     */
    private boolean onChangeCallVisible(androidx.lifecycle.LiveData<java.lang.Boolean> CallVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 is the only source bit in mask 0x70000, which sets txtContent.
     */
    private boolean onChangeForumContent(androidx.lifecycle.LiveData<android.text.Spanned> ForumContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one bind pass in three phases: it reads the needed LiveData values into locals, derives
     * the special-message visibility from two of them, then writes to views where the pass's bits
     * match. A local keeps its default of null, false or 0 when its block is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a change that arrives mid-pass sets
        // a fresh bit and gets a later pass of its own instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once, so the whole pass works against one view model even if setVm runs
        // meanwhile.
        com.mitanix.feature_forum.ui.viewmodel.ForumDetailViewModel vm = mVm;
        androidx.lifecycle.LiveData<java.lang.Boolean> editable = null;
        boolean editableGetValue = false;
        int editableViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> specialOfferRedeemedCode = null;
        java.lang.String specialOfferRedeemedCodeGetValue = null;
        boolean specialOfferRedeemedCodeGetValueNotNull = false;
        int specialOfferRedeemedCodeViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> showComments = null;
        boolean showCommentsGetValue = false;
        int showCommentsViewGONEViewVISIBLE = 0;
        int showCommentsViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> redeemButtonVisible = null;
        boolean redeemButtonVisibleGetValue = false;
        int redeemButtonVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> marketEndedButtonVisible = null;
        boolean marketEndedButtonVisibleGetValue = false;
        int marketEndedButtonVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> facebookVisible = null;
        boolean facebookVisibleGetValue = false;
        int facebookVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<com.mitanix.component_forum.domain.entity.ForumItem> forumItem = null;
        com.mitanix.component_forum.domain.entity.ForumItem forumItemGetValue = null;
        java.lang.String forumItemTitle = null;
        java.lang.String forumItemDateText = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> emailVisible = null;
        boolean emailVisibleGetValue = false;
        int emailVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> specialOfferIsRedeemed = null;
        boolean specialOfferIsRedeemedGetValue = false;
        java.lang.String specialOfferIsRedeemedForumOfferLabelUsedForumMarketLabelEnded = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> webVisible = null;
        boolean webVisibleGetValue = false;
        int webVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> callVisible = null;
        boolean callVisibleGetValue = false;
        int callVisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<android.text.Spanned> forumContent = null;
        android.text.Spanned forumContentGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> marketIsEnded = null;
        boolean marketIsEndedGetValue = false;
        boolean specialOfferIsRedeemedOrMarketIsEnded = false;
        int specialOfferIsRedeemedOrMarketIsEndedViewVISIBLEViewGONE = 0;

        // 0x7decf is the union of every view-model source bit plus bits 17 and 18; it excludes the
        // card bits 4, 5, 8 and 13.
        if ((dirtyFlags & 0x7decfL) != 0) {


            // Each block mask is its own source bit plus 0x60000, that is bit 17 (new vm) and bit
            // 18 (invalidate all). Example: after a setVm alone, dirtyFlags is 0x20000, and
            // 0x20000 & 0x60002 is nonzero, so editable is read.
            if ((dirtyFlags & 0x60002L) != 0) {

                    if (vm != null) {
                        // read vm.editable
                        editable = vm.isEditable();
                    }
                    // Registers the fetched LiveData in slot 1 so later changes reach
                    // onChangeEditable; passing null drops whatever was registered in that slot.
                    updateLiveDataRegistration(1, editable);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.editable.getValue())
                    editableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(editable != null ? editable.getValue() : null);
                    // The inner test repeats the outer one and records the branch taken as bit 24
                    // or bit 23, in the local copy only; mDirtyFlags is not touched.
                    if((dirtyFlags & 0x60002L) != 0) {
                        if(editableGetValue) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                    // A null or false value gives GONE, because safeUnbox maps a null Boolean to
                    // false.
                    editableViewVISIBLEViewGONE = editableGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x60004L) != 0) {

                    if (vm != null) {
                        // read vm.specialOfferRedeemedCode
                        specialOfferRedeemedCode = vm.getSpecialOfferRedeemedCode();
                    }
                    updateLiveDataRegistration(2, specialOfferRedeemedCode);


                    // Unlike the Boolean sources, the code keeps its raw value, so null and
                    // non-null can be told apart below.
                    if (specialOfferRedeemedCode != null) {
                        // read vm.specialOfferRedeemedCode.getValue()
                        specialOfferRedeemedCodeGetValue = specialOfferRedeemedCode.getValue();
                    }


                    // read vm.specialOfferRedeemedCode.getValue() != null
                    specialOfferRedeemedCodeGetValueNotNull = specialOfferRedeemedCodeGetValue != null;
                    if((dirtyFlags & 0x60004L) != 0) {
                        if(specialOfferRedeemedCodeGetValueNotNull) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }


                    // Example: any non-null code, such as X7, makes btnRedeemCode VISIBLE and
                    // shows that code; a null value hides it and sets its text to null.
                    specialOfferRedeemedCodeViewVISIBLEViewGONE = specialOfferRedeemedCodeGetValueNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x60008L) != 0) {

                    if (vm != null) {
                        // read vm.showComments
                        showComments = vm.getShowComments();
                    }
                    updateLiveDataRegistration(3, showComments);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showComments.getValue())
                    showCommentsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(showComments != null ? showComments.getValue() : null);
                    if((dirtyFlags & 0x60008L) != 0) {
                        if(showCommentsGetValue) {
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x20000000L;
                        }
                    }


                    // The two results are always opposites. When showComments is true, the
                    // contact-card container goes GONE and the comments list VISIBLE; when it is
                    // false or null, the reverse.
                    showCommentsViewGONEViewVISIBLE = showCommentsGetValue ? android.view.View.GONE : android.view.View.VISIBLE;
                    showCommentsViewVISIBLEViewGONE = showCommentsGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x60040L) != 0) {

                    if (vm != null) {
                        // read vm.redeemButtonVisible
                        redeemButtonVisible = vm.getRedeemButtonVisible();
                    }
                    updateLiveDataRegistration(6, redeemButtonVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.redeemButtonVisible.getValue())
                    redeemButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(redeemButtonVisible != null ? redeemButtonVisible.getValue() : null);
                    if((dirtyFlags & 0x60040L) != 0) {
                        if(redeemButtonVisibleGetValue) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


                    // One value serves both btnRedeem and txtExpire.
                    redeemButtonVisibleViewVISIBLEViewGONE = redeemButtonVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x60080L) != 0) {

                    if (vm != null) {
                        // read vm.marketEndedButtonVisible
                        marketEndedButtonVisible = vm.getMarketEndedButtonVisible();
                    }
                    updateLiveDataRegistration(7, marketEndedButtonVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.marketEndedButtonVisible.getValue())
                    marketEndedButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(marketEndedButtonVisible != null ? marketEndedButtonVisible.getValue() : null);
                    if((dirtyFlags & 0x60080L) != 0) {
                        if(marketEndedButtonVisibleGetValue) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                    }


                    marketEndedButtonVisibleViewVISIBLEViewGONE = marketEndedButtonVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x60200L) != 0) {

                    if (vm != null) {
                        // read vm.facebookVisible
                        facebookVisible = vm.getFacebookVisible();
                    }
                    updateLiveDataRegistration(9, facebookVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.facebookVisible.getValue())
                    facebookVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(facebookVisible != null ? facebookVisible.getValue() : null);
                    if((dirtyFlags & 0x60200L) != 0) {
                        if(facebookVisibleGetValue) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }


                    facebookVisibleViewVISIBLEViewGONE = facebookVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x60400L) != 0) {

                    if (vm != null) {
                        // read vm.forumItem
                        forumItem = vm.getForumItem();
                    }
                    updateLiveDataRegistration(10, forumItem);


                    if (forumItem != null) {
                        // read vm.forumItem.getValue()
                        forumItemGetValue = forumItem.getValue();
                    }


                    // If vm, vm.forumItem or its value is null, title and date stay null, and the
                    // title and date views are set to null below.
                    if (forumItemGetValue != null) {
                        // read vm.forumItem.getValue().getTitle()
                        forumItemTitle = forumItemGetValue.getTitle();
                        // read vm.forumItem.getValue().getDateText()
                        forumItemDateText = forumItemGetValue.getDateText();
                    }
            }
            if ((dirtyFlags & 0x60800L) != 0) {

                    if (vm != null) {
                        // read vm.emailVisible
                        emailVisible = vm.getEmailVisible();
                    }
                    updateLiveDataRegistration(11, emailVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.emailVisible.getValue())
                    emailVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(emailVisible != null ? emailVisible.getValue() : null);
                    if((dirtyFlags & 0x60800L) != 0) {
                        if(emailVisibleGetValue) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }


                    emailVisibleViewVISIBLEViewGONE = emailVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Mask 0x61001 includes bit 0, so a marketIsEnded change also re-reads
            // specialOfferIsRedeemed, which the combined visibility below needs.
            if ((dirtyFlags & 0x61001L) != 0) {

                    if (vm != null) {
                        // read vm.specialOfferIsRedeemed
                        specialOfferIsRedeemed = vm.getSpecialOfferIsRedeemed();
                    }
                    updateLiveDataRegistration(12, specialOfferIsRedeemed);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.specialOfferIsRedeemed.getValue())
                    specialOfferIsRedeemedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(specialOfferIsRedeemed != null ? specialOfferIsRedeemed.getValue() : null);
                    // Bit 32 or bit 31 records the branch taken; bit 31 (not redeemed) is what
                    // later allows marketIsEnded to be read.
                    if((dirtyFlags & 0x61001L) != 0) {
                        if(specialOfferIsRedeemedGetValue) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                    if((dirtyFlags & 0x61000L) != 0) {
                        if(specialOfferIsRedeemedGetValue) {
                                dirtyFlags |= 0x100000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000L;
                        }
                    }


                    // The string is fetched through txtSpecialMessage's resources, so it follows
                    // that view's context and configuration, and it is fetched only when the text
                    // mask 0x61000 matches.
                    if ((dirtyFlags & 0x61000L) != 0) {
                        // read vm.specialOfferIsRedeemed.getValue() ? @string/forum_offer_label_used : @string/forum_market_label_ended
                        specialOfferIsRedeemedForumOfferLabelUsedForumMarketLabelEnded = this.txtSpecialMessage.getResources().getString(specialOfferIsRedeemedGetValue ? com.mitanix.feature_forum.R.string.forum_offer_label_used : com.mitanix.feature_forum.R.string.forum_market_label_ended);
                    }
            }
            if ((dirtyFlags & 0x64000L) != 0) {

                    if (vm != null) {
                        // read vm.webVisible
                        webVisible = vm.getWebVisible();
                    }
                    updateLiveDataRegistration(14, webVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.webVisible.getValue())
                    webVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(webVisible != null ? webVisible.getValue() : null);
                    if((dirtyFlags & 0x64000L) != 0) {
                        if(webVisibleGetValue) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }


                    webVisibleViewVISIBLEViewGONE = webVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x68000L) != 0) {

                    if (vm != null) {
                        // read vm.callVisible
                        callVisible = vm.getCallVisible();
                    }
                    updateLiveDataRegistration(15, callVisible);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.callVisible.getValue())
                    callVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(callVisible != null ? callVisible.getValue() : null);
                    if((dirtyFlags & 0x68000L) != 0) {
                        if(callVisibleGetValue) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }


                    callVisibleViewVISIBLEViewGONE = callVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // forumContent holds a Spanned, so any styling spans it carries reach txtContent
            // through setText below.
            if ((dirtyFlags & 0x70000L) != 0) {

                    if (vm != null) {
                        // read vm.forumContent
                        forumContent = vm.getForumContent();
                    }
                    updateLiveDataRegistration(16, forumContent);


                    if (forumContent != null) {
                        // read vm.forumContent.getValue()
                        forumContentGetValue = forumContent.getValue();
                    }
            }
        }
        // batch finished

        // vm.marketIsEnded is only needed when the offer is not redeemed
        if ((dirtyFlags & 0x80000000L) != 0) {

                // Bit 31 is set only in the local copy, by the specialOfferIsRedeemed block above.
                // marketIsEnded is therefore read and registered only in passes where that block
                // ran and found the value false or null.
                if (vm != null) {
                    // read vm.marketIsEnded
                    marketIsEnded = vm.getMarketIsEnded();
                }
                // Slot 0 is the only registration made conditionally, and it is the slot
                // onChangeMarketIsEnded listens on.
                updateLiveDataRegistration(0, marketIsEnded);


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.marketIsEnded.getValue())
                marketIsEndedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(marketIsEnded != null ? marketIsEnded.getValue() : null);
        }

        // Worked cases: redeemed true gives true without reading marketIsEnded; redeemed false
        // with marketIsEnded true gives true; both false or null give false, which hides
        // txtSpecialMessage.
        if ((dirtyFlags & 0x61001L) != 0) {
            // read vm.specialOfferIsRedeemed.getValue() ? true : vm.marketIsEnded.getValue()
            specialOfferIsRedeemedOrMarketIsEnded = specialOfferIsRedeemedGetValue ? true : marketIsEndedGetValue;
            if((dirtyFlags & 0x61001L) != 0) {
                if(specialOfferIsRedeemedOrMarketIsEnded) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }
            }


            specialOfferIsRedeemedOrMarketIsEndedViewVISIBLEViewGONE = specialOfferIsRedeemedOrMarketIsEnded ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Each view write uses the same mask as the block that computed its value, so a skipped
        // block's default locals are never written to a view.
        if ((dirtyFlags & 0x60002L) != 0) {

            this.btnDeleteForumPost.setVisibility(editableViewVISIBLEViewGONE);
            this.btnEditForumPost.setVisibility(editableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            this.btnMarketEnded.setVisibility(marketEndedButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            this.btnRedeem.setVisibility(redeemButtonVisibleViewVISIBLEViewGONE);
            this.txtExpire.setVisibility(redeemButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text has the same
            // content as the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRedeemCode, specialOfferRedeemedCodeGetValue);
            this.btnRedeemCode.setVisibility(specialOfferRedeemedCodeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68000L) != 0) {

            // Visibility is set on the card's root view, so the whole included layout shows or
            // hides at once.
            this.cardCall.getRoot().setVisibility(callVisibleViewVISIBLEViewGONE);
        }
        // Only bit 18 reaches this block, so the icons and titles are applied on invalidateAll and
        // not on setVm; they depend on no view-model value.
        if ((dirtyFlags & 0x40000L) != 0) {

            this.cardCall.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_forum.R.drawable.ic_call));
            this.cardCall.setTitle(getRoot().getResources().getString(com.mitanix.feature_forum.R.string.contact_action_call));
            this.cardEmail.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_forum.R.drawable.ic_mail));
            this.cardEmail.setTitle(getRoot().getResources().getString(com.mitanix.feature_forum.R.string.contact_action_email));
            this.cardFacebook.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_forum.R.drawable.ic_facebook));
            this.cardFacebook.setTitle(getRoot().getResources().getString(com.mitanix.feature_forum.R.string.contact_action_facebook));
            this.cardWeb.setDrawerArrowStyle(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.mitanix.feature_forum.R.drawable.ic_link));
            this.cardWeb.setTitle(getRoot().getResources().getString(com.mitanix.feature_forum.R.string.contact_action_web));
        }
        if ((dirtyFlags & 0x60800L) != 0) {

            this.cardEmail.getRoot().setVisibility(emailVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            this.cardFacebook.getRoot().setVisibility(facebookVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64000L) != 0) {

            this.cardWeb.getRoot().setVisibility(webVisibleViewVISIBLEViewGONE);
        }
        // One title feeds the collapsing toolbar, the toolbar and txtTitle; the date text goes to
        // txtExpire, whose visibility comes from redeemButtonVisible instead.
        if ((dirtyFlags & 0x60400L) != 0) {

            this.collapsingToolbar.setTitle(forumItemTitle);
            this.toolbar.setTitle(forumItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtExpire, forumItemDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, forumItemTitle);
        }
        if ((dirtyFlags & 0x60008L) != 0) {

            this.mboundView13.setVisibility(showCommentsViewGONEViewVISIBLE);
            this.recyclerViewComments.setVisibility(showCommentsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70000L) != 0) {

            // A null forumContent LiveData or a null value clears txtContent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtContent, forumContentGetValue);
        }
        // Text and visibility of txtSpecialMessage use different masks, 0x61000 for text and
        // 0x61001 for visibility, because only the visibility depends on marketIsEnded.
        if ((dirtyFlags & 0x61000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSpecialMessage, specialOfferIsRedeemedForumOfferLabelUsedForumMarketLabelEnded);
        }
        if ((dirtyFlags & 0x61001L) != 0) {

            this.txtSpecialMessage.setVisibility(specialOfferIsRedeemedOrMarketIsEndedViewVISIBLEViewGONE);
        }
        // The cards bind last, after this pass has set their visibility, icons and titles, so
        // their own pending expressions are applied within this same call.
        executeBindingsOn(cardWeb);
        executeBindingsOn(cardCall);
        executeBindingsOn(cardEmail);
        executeBindingsOn(cardFacebook);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.marketIsEnded
        flag 1 (0x2L): vm.editable
        flag 2 (0x4L): vm.specialOfferRedeemedCode
        flag 3 (0x8L): vm.showComments
        flag 4 (0x10L): cardCall
        flag 5 (0x20L): cardEmail
        flag 6 (0x40L): vm.redeemButtonVisible
        flag 7 (0x80L): vm.marketEndedButtonVisible
        flag 8 (0x100L): cardFacebook
        flag 9 (0x200L): vm.facebookVisible
        flag 10 (0x400L): vm.forumItem
        flag 11 (0x800L): vm.emailVisible
        flag 12 (0x1000L): vm.specialOfferIsRedeemed
        flag 13 (0x2000L): cardWeb
        flag 14 (0x4000L): vm.webVisible
        flag 15 (0x8000L): vm.callVisible
        flag 16 (0x10000L): vm.forumContent
        flag 17 (0x20000L): vm
        flag 18 (0x40000L): null
        flag 19 (0x80000L): !vm.redeemButtonVisible.getValue()
        flag 20 (0x100000L): vm.redeemButtonVisible.getValue()
        flag 21 (0x200000L): !vm.showComments.getValue()
        flag 22 (0x400000L): vm.showComments.getValue()
        flag 23 (0x800000L): !vm.editable.getValue()
        flag 24 (0x1000000L): vm.editable.getValue()
        flag 25 (0x2000000L): vm.specialOfferRedeemedCode.getValue() == null
        flag 26 (0x4000000L): vm.specialOfferRedeemedCode.getValue() != null
        flag 27 (0x8000000L): !vm.emailVisible.getValue()
        flag 28 (0x10000000L): vm.emailVisible.getValue()
        flag 29 (0x20000000L): !vm.showComments.getValue()
        flag 30 (0x40000000L): vm.showComments.getValue()
        flag 31 (0x80000000L): !vm.specialOfferIsRedeemed.getValue()
        flag 32 (0x100000000L): vm.specialOfferIsRedeemed.getValue()
        flag 33 (0x200000000L): !vm.webVisible.getValue()
        flag 34 (0x400000000L): vm.webVisible.getValue()
        flag 35 (0x800000000L): !vm.callVisible.getValue()
        flag 36 (0x1000000000L): vm.callVisible.getValue()
        flag 37 (0x2000000000L): !vm.facebookVisible.getValue()
        flag 38 (0x4000000000L): vm.facebookVisible.getValue()
        flag 39 (0x8000000000L): !vm.marketEndedButtonVisible.getValue()
        flag 40 (0x10000000000L): vm.marketEndedButtonVisible.getValue()
        flag 41 (0x20000000000L): !(vm.specialOfferIsRedeemed.getValue() || vm.marketIsEnded.getValue())
        flag 42 (0x40000000000L): vm.specialOfferIsRedeemed.getValue() || vm.marketIsEnded.getValue()
        flag 43 (0x80000000000L): !vm.specialOfferIsRedeemed.getValue() ? @string/forum_market_label_ended
        flag 44 (0x100000000000L): vm.specialOfferIsRedeemed.getValue() ? @string/forum_offer_label_used
    flag mapping end*/
}
