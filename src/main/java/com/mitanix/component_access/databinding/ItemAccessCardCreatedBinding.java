/*
 * Holds typed references to the views of the item_access_card_created layout and produces them
 * from that layout. inflate builds the view tree from the layout and returns its binding, while
 * bind wraps a view already inflated from the same layout. Both go through the default binding
 * component, and each view field is set once in the constructor.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_access.R;

/**
 * Abstract, so callers get instances only from inflate or bind, which return a subclass.
 */
public abstract class ItemAccessCardCreatedBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardCreated;

    @NonNull
    public final android.widget.ImageView imgBuildingIcon;

    @NonNull
    public final android.widget.ImageView imgCardProviderLogo;

    @NonNull
    public final android.widget.ImageView imgWireless;

    @NonNull
    public final android.widget.LinearLayout layoutAccessCardContent;

    /**
     * Typed as plain View, so only View methods are reachable on it without a cast.
     */
    @NonNull
    public final android.view.View layoutAccessCardName;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutCardCreated;

    @NonNull
    public final android.widget.TextView txtBuilding;

    @NonNull
    public final android.widget.TextView txtCardDescription;

    @NonNull
    public final android.widget.TextView txtCompany;

    @NonNull
    public final android.widget.TextView txtMobileAccess;

    /**
     * Each view argument is stored in the field of the same name, and the rest go to
     * ViewDataBinding.
     */
    protected ItemAccessCardCreatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.card.MaterialCardView cardCreated,
        android.widget.ImageView imgBuildingIcon,
        android.widget.ImageView imgCardProviderLogo,
        android.widget.ImageView imgWireless,
        android.widget.LinearLayout layoutAccessCardContent,
        android.view.View layoutAccessCardName,
        androidx.constraintlayout.widget.ConstraintLayout layoutCardCreated,
        android.widget.TextView txtBuilding,
        android.widget.TextView txtCardDescription,
        android.widget.TextView txtCompany,
        android.widget.TextView txtMobileAccess) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardCreated = cardCreated;
        this.imgBuildingIcon = imgBuildingIcon;
        this.imgCardProviderLogo = imgCardProviderLogo;
        this.imgWireless = imgWireless;
        this.layoutAccessCardContent = layoutAccessCardContent;
        this.layoutAccessCardName = layoutAccessCardName;
        this.layoutCardCreated = layoutCardCreated;
        this.txtBuilding = txtBuilding;
        this.txtCardDescription = txtCardDescription;
        this.txtCompany = txtCompany;
        this.txtMobileAccess = txtMobileAccess;
    }

    @NonNull
    public static ItemAccessCardCreatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the returned root view
        // stays detached.
        return ViewDataBinding.<ItemAccessCardCreatedBinding>inflateInternal(inflater, R.layout.item_access_card_created, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAccessCardCreatedBinding bind(@NonNull View view) {
        // Uses the same default component and layout id as inflate, so both paths yield the same
        // kind of binding.
        return (ItemAccessCardCreatedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_access_card_created);
    }
}
