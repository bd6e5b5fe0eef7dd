/*
 * Gives typed access to the views of the item_access_card_not_supported_device layout: a
 * MaterialCardView root, an inner ConstraintLayout, an NFC icon, and header and note text. It has
 * no binding variables, so callers inflate or bind it and use the fields directly. Every inflate
 * and bind overload goes through ViewDataBinding with that one layout resource.
 * ItemAccessCardNotSupportedDeviceBindingImpl passes the mapped views into the protected
 * constructor.
 */
package com.mitanix.component_access.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.mitanix.component_access.R;

public abstract class ItemAccessCardNotSupportedDeviceBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardCreated;

    @NonNull
    public final ImageView imgNfcIcon;

    @NonNull
    public final ConstraintLayout layoutCardCreated;

    @NonNull
    public final TextView txtNotSupportedDeviceHeader;

    @NonNull
    public final TextView txtNotSupportedDeviceNote;

    /**
     * Keeps each view passed by the concrete binding in its final field. _localFieldCount is 0
     * from that subclass.
     */
    protected ItemAccessCardNotSupportedDeviceBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MaterialCardView cardCreated, ImageView imgNfcIcon,
        ConstraintLayout layoutCardCreated, TextView txtNotSupportedDeviceHeader,
        TextView txtNotSupportedDeviceNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardCreated = cardCreated;
        this.imgNfcIcon = imgNfcIcon;
        this.layoutCardCreated = layoutCardCreated;
        this.txtNotSupportedDeviceHeader = txtNotSupportedDeviceHeader;
        this.txtNotSupportedDeviceNote = txtNotSupportedDeviceNote;
    }

    @NonNull
    public static ItemAccessCardNotSupportedDeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAccessCardNotSupportedDeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_access_card_not_supported_device into root, attaching only when
        // attachToRoot is true.
        return ViewDataBinding.<ItemAccessCardNotSupportedDeviceBinding>inflateInternal(
            inflater, R.layout.item_access_card_not_supported_device, root, attachToRoot, component
        );
    }

    @NonNull
    public static ItemAccessCardNotSupportedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAccessCardNotSupportedDeviceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attachment; the caller adds the returned root view
        // itself.
        return ViewDataBinding.<ItemAccessCardNotSupportedDeviceBinding>inflateInternal(
            inflater, R.layout.item_access_card_not_supported_device, null, false, component
        );
    }

    public static ItemAccessCardNotSupportedDeviceBinding bind(@NonNull View view) {
        // For a view already inflated from item_access_card_not_supported_device.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAccessCardNotSupportedDeviceBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the view coming from item_access_card_not_supported_device, the
        // layout id passed to bind.
        return (ItemAccessCardNotSupportedDeviceBinding)bind(component, view, R.layout.item_access_card_not_supported_device);
    }
}
