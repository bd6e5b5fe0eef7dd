/*
 * Declares the binding for the parking user reservation list layout. It holds the root
 * coordinator, the swipe-refresh container, the recycler view and the zero-state scroll view as
 * final fields, plus a bindable view model slot whose setter a subclass must supply. The static
 * bind and inflate methods supply this layout's id and defer to the data binding library, which
 * builds the concrete subclass. The overloads that take no component pass the default component
 * from DataBindingUtil.
 */
package com.mitanix.component_access.databinding;

import android.view.View;

import com.mitanix.component_access.R;

/**
 * The base class for Data biding.
 */
public abstract class ParkingUserReservationListFragmentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * A base constructor.
     */
    protected ParkingUserReservationListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.core.widget.NestedScrollView layoutZeroState, androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
        // _localFieldCount sizes the base class's table of observed fields; the subclass passes
        // how many fields it watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutZeroState = layoutZeroState;
        this.mainLayout = mainLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * A nullable field.
     */
    @androidx.databinding.Bindable
    protected com.mitanix.component_access.ui.viewmodel.ParkingUserReservationListViewModel mVm;
    /**
     * A field non nullable field.
     */
    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView layoutZeroState;

    /**
     * A field non nullable field.
     */
    @androidx.annotation.NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout;

    /**
     * A field non nullable field.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * A field non nullable field.
     */
    @androidx.annotation.NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    /**
     * A base bind a view.
     */
    public static ParkingUserReservationListFragmentBinding bind(@androidx.annotation.NonNull View view) {
            // Attaches a binding to a view already inflated from this layout, using the default
            // component.
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }

    /**
     * A base static inflate a layout.
     */
    @androidx.annotation.NonNull
    public static ParkingUserReservationListFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
            // Forwards to the four-argument overload with the default component.
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }

    /**
     * A base bind a view.
     */
    @Deprecated
    public static ParkingUserReservationListFragmentBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        
        // The library chooses the binding from the layout id passed here, and the cast narrows the
        // result to this type.
        return (ParkingUserReservationListFragmentBinding)bind(bindingComponent, view, R.layout.parking_user_reservation_list_fragment);
    }
    /**
     * A base static inflate a layout.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static ParkingUserReservationListFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
            // With attachToRoot false, root only supplies layout parameters and the caller adds
            // the view itself.
            return (ParkingUserReservationListFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.parking_user_reservation_list_fragment, root, attachToRoot, bindingComponent);
        }
    /**
     * A base static inflate a layout.
     */
    @androidx.annotation.NonNull
    public static ParkingUserReservationListFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
            // Forwards with the default component.
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    /**
     * A base static inflate a layout.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static ParkingUserReservationListFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
            // Inflates with no parent and no attaching, so the returned root gets no layout
            // parameters from a container.
            return (ParkingUserReservationListFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.parking_user_reservation_list_fragment, null, false, bindingComponent);
        }
    /**
     * A getter for the slot vm.
     */
    @androidx.annotation.Nullable
    public com.mitanix.component_access.ui.viewmodel.ParkingUserReservationListViewModel getVm() {
        // Returns whatever the subclass's setVm last stored, or null before it is called.
        return mVm;
    }

    /**
     * A setter for the slot vm.
     */
    public abstract void setVm(@androidx.annotation.Nullable com.mitanix.component_access.ui.viewmodel.ParkingUserReservationListViewModel Vm);

}
