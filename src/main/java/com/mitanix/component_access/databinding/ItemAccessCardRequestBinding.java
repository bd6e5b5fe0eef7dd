package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_access.R;

public abstract class ItemAccessCardRequestBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton btnIssueNow;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardCreated;

    @NonNull
    public final android.widget.ImageView imgThumbUp;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutCardCreated;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout requestingMainLayout;

    @NonNull
    public final android.widget.TextView txtMobileAccess;

    @NonNull
    public final android.widget.TextView txtMobileAccessContent;

    protected ItemAccessCardRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.button.MaterialButton btnIssueNow,
        com.google.android.material.card.MaterialCardView cardCreated,
        android.widget.ImageView imgThumbUp,
        androidx.constraintlayout.widget.ConstraintLayout layoutCardCreated,
        androidx.constraintlayout.widget.ConstraintLayout requestingMainLayout,
        android.widget.TextView txtMobileAccess,
        android.widget.TextView txtMobileAccessContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnIssueNow = btnIssueNow;
        this.cardCreated = cardCreated;
        this.imgThumbUp = imgThumbUp;
        this.layoutCardCreated = layoutCardCreated;
        this.requestingMainLayout = requestingMainLayout;
        this.txtMobileAccess = txtMobileAccess;
        this.txtMobileAccessContent = txtMobileAccessContent;
    }

    @NonNull
    public static ItemAccessCardRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemAccessCardRequestBinding>inflateInternal(inflater, R.layout.item_access_card_request, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAccessCardRequestBinding bind(@NonNull View view) {
        return (ItemAccessCardRequestBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_access_card_request);
    }
}
