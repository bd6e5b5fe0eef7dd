/*
 * Gives typed access to the views of the item_access_card_not_granted layout: a MaterialCardView
 * root, an inner ConstraintLayout, an icon, header and note text, a MaterialButton and a
 * ProgressBar. It declares no binding variables, so callers only inflate or bind it and then use
 * the fields. Every inflate and bind overload routes to ViewDataBinding with that single layout
 * resource. ItemAccessCardNotGrantedBindingImpl supplies the views through the protected
 * constructor.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.mitanix.component_access.R;

public abstract class ItemAccessCardNotGrantedBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton btnSendRequest;

    @NonNull
    public final MaterialCardView cardCreated;

    @NonNull
    public final ImageView imgNotGrantedIcon;

    @NonNull
    public final ConstraintLayout layoutCardCreated;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView txtCardNotGrantedHeader;

    @NonNull
    public final TextView txtCardNotGrantedNote;

    /**
     * Stores the views passed by the concrete binding unchanged in the final fields. The concrete
     * binding passes 0 for _localFieldCount because nothing is observed.
     */
    protected ItemAccessCardNotGrantedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton btnSendRequest, MaterialCardView cardCreated, ImageView imgNotGrantedIcon,
        ConstraintLayout layoutCardCreated, ProgressBar progressBar,
        TextView txtCardNotGrantedHeader, TextView txtCardNotGrantedNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSendRequest = btnSendRequest;
        this.cardCreated = cardCreated;
        this.imgNotGrantedIcon = imgNotGrantedIcon;
        this.layoutCardCreated = layoutCardCreated;
        this.progressBar = progressBar;
        this.txtCardNotGrantedHeader = txtCardNotGrantedHeader;
        this.txtCardNotGrantedNote = txtCardNotGrantedNote;
    }

    @NonNull
    public static ItemAccessCardNotGrantedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAccessCardNotGrantedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_access_card_not_granted into root, attaching only when attachToRoot is
        // true, and returns the binding for the new view.
        return ViewDataBinding.<ItemAccessCardNotGrantedBinding>inflateInternal(
            inflater, R.layout.item_access_card_not_granted, root, attachToRoot, component
        );
    }

    @NonNull
    public static ItemAccessCardNotGrantedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAccessCardNotGrantedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the view is detached and must be added to a container by the
        // caller.
        return ViewDataBinding.<ItemAccessCardNotGrantedBinding>inflateInternal(
            inflater, R.layout.item_access_card_not_granted, null, false, component
        );
    }

    public static ItemAccessCardNotGrantedBinding bind(@NonNull View view) {
        // For a view already inflated from item_access_card_not_granted, such as an existing list
        // item view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAccessCardNotGrantedBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the view matching item_access_card_not_granted, the layout id handed
        // to bind.
        return (ItemAccessCardNotGrantedBinding)bind(component, view, R.layout.item_access_card_not_granted);
    }
}
