/*
 * Resolves this module's layouts to their binding classes and back. A layout resource id is first
 * translated through layoutCodes into a local code from 1 to 13. getDataBinder then requires the
 * root view's tag to equal the matching "layout/<name>_0" string and builds the binding for that
 * layout, while getLayoutId runs the reverse path from tag to resource id through AccessLayoutIds.
 * The two tables and the switch must list the same thirteen layouts, since a layout present in
 * only one of them is either never bound or rejected by its tag check. collectDependencies names
 * four more mappers, and convertBrIdToString serves variable names from a fixed table.
 */
package com.mitanix.component_access;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.component_access.databinding.AccessCardDialogFragmentBindingImpl;
import com.mitanix.component_access.databinding.AddLicensePlateDialogFragmentBindingImpl;
import com.mitanix.component_access.databinding.IssueCardDialogFragmentBindingImpl;
import com.mitanix.component_access.databinding.ItemAccessCardCreatedBindingImpl;
import com.mitanix.component_access.databinding.ItemAccessCardNotGrantedBindingImpl;
import com.mitanix.component_access.databinding.ItemAccessCardNotSupportedDeviceBindingImpl;
import com.mitanix.component_access.databinding.ItemAccessCardRequestBindingImpl;
import com.mitanix.component_access.databinding.LicensePlateDialogFragmentBindingImpl;
import com.mitanix.component_access.databinding.ParkingReservationFinishedFragmentBindingImpl;
import com.mitanix.component_access.databinding.ParkingReservationFragmentBindingImpl;
import com.mitanix.component_access.databinding.ParkingUserReservationListFragmentBindingImpl;
import com.mitanix.component_access.databinding.SettingsCardDialogFragmentBindingImpl;
import com.mitanix.component_access.databinding.UpdatedAppDialogFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because layoutCodes.get returns 0 for an unknown layout id and
   * getDataBinder treats only values above 0 as known; a code of 0 would make its layout
   * unreachable.
   */
  private static final int LAYOUT_ACCESSCARDDIALOGFRAGMENT = 1;

  private static final int LAYOUT_ADDLICENSEPLATEDIALOGFRAGMENT = 2;

  private static final int LAYOUT_ISSUECARDDIALOGFRAGMENT = 3;

  private static final int LAYOUT_ITEMACCESSCARDCREATED = 4;

  private static final int LAYOUT_ITEMACCESSCARDNOTGRANTED = 5;

  private static final int LAYOUT_ITEMACCESSCARDNOTSUPPORTEDDEVICE = 6;

  private static final int LAYOUT_ITEMACCESSCARDREQUEST = 7;

  private static final int LAYOUT_LICENSEPLATEDIALOGFRAGMENT = 8;

  private static final int LAYOUT_PARKINGRESERVATIONFINISHEDFRAGMENT = 9;

  private static final int LAYOUT_PARKINGRESERVATIONFRAGMENT = 10;

  private static final int LAYOUT_PARKINGUSERRESERVATIONLISTFRAGMENT = 11;

  private static final int LAYOUT_SETTINGSCARDDIALOGFRAGMENT = 12;

  private static final int LAYOUT_UPDATEDAPPDIALOGFRAGMENT = 13;

  /**
   * Keyed by R.layout resource id and valued by the local code, sized for the thirteen entries put
   * in the static block below.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(13);

  static {
    // Each put pairs one resource id with its code; a layout added to the switch needs a line here
    // too, or its lookup returns 0 and getDataBinder returns null for it.
    layoutCodes.put(R.layout.access_card_dialog_fragment, LAYOUT_ACCESSCARDDIALOGFRAGMENT);
    layoutCodes.put(R.layout.add_license_plate_dialog_fragment, LAYOUT_ADDLICENSEPLATEDIALOGFRAGMENT);
    layoutCodes.put(R.layout.issue_card_dialog_fragment, LAYOUT_ISSUECARDDIALOGFRAGMENT);
    layoutCodes.put(R.layout.item_access_card_created, LAYOUT_ITEMACCESSCARDCREATED);
    layoutCodes.put(R.layout.item_access_card_not_granted, LAYOUT_ITEMACCESSCARDNOTGRANTED);
    layoutCodes.put(R.layout.item_access_card_not_supported_device, LAYOUT_ITEMACCESSCARDNOTSUPPORTEDDEVICE);
    layoutCodes.put(R.layout.item_access_card_request, LAYOUT_ITEMACCESSCARDREQUEST);
    layoutCodes.put(R.layout.license_plate_dialog_fragment, LAYOUT_LICENSEPLATEDIALOGFRAGMENT);
    layoutCodes.put(R.layout.parking_reservation_finished_fragment, LAYOUT_PARKINGRESERVATIONFINISHEDFRAGMENT);
    layoutCodes.put(R.layout.parking_reservation_fragment, LAYOUT_PARKINGRESERVATIONFRAGMENT);
    layoutCodes.put(R.layout.parking_user_reservation_list_fragment, LAYOUT_PARKINGUSERRESERVATIONLISTFRAGMENT);
    layoutCodes.put(R.layout.settings_card_dialog_fragment, LAYOUT_SETTINGSCARDDIALOGFRAGMENT);
    layoutCodes.put(R.layout.updated_app_dialog_fragment, LAYOUT_UPDATEDAPPDIALOGFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the base adapters mapper plus three module mappers, four in all, matching the initial
    // capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_settings.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.issue_card_dialog_fragment yields 3, which selects the
    // LAYOUT_ISSUECARDDIALOGFRAGMENT case below; any id not in the table yields 0 and the method
    // falls through to return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Checked before the switch, so an untagged root view fails with RuntimeException for every
      // known layout rather than with the per-case IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch covers each of the thirteen codes, and every case either returns or throws, so
      // control never leaves it from a known code.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCESSCARDDIALOGFRAGMENT: {
          // The tag must match exactly; a view carrying another layout's tag, such as
          // "layout/issue_card_dialog_fragment_0", reaches the throw below instead of being bound
          // with the wrong class.
          if ("layout/access_card_dialog_fragment_0".equals(tag)) {
            return new AccessCardDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for access_card_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDLICENSEPLATEDIALOGFRAGMENT: {
          if ("layout/add_license_plate_dialog_fragment_0".equals(tag)) {
            return new AddLicensePlateDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_license_plate_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ISSUECARDDIALOGFRAGMENT: {
          if ("layout/issue_card_dialog_fragment_0".equals(tag)) {
            return new IssueCardDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for issue_card_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCESSCARDCREATED: {
          if ("layout/item_access_card_created_0".equals(tag)) {
            return new ItemAccessCardCreatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_access_card_created is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCESSCARDNOTGRANTED: {
          if ("layout/item_access_card_not_granted_0".equals(tag)) {
            return new ItemAccessCardNotGrantedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_access_card_not_granted is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCESSCARDNOTSUPPORTEDDEVICE: {
          if ("layout/item_access_card_not_supported_device_0".equals(tag)) {
            return new ItemAccessCardNotSupportedDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_access_card_not_supported_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCESSCARDREQUEST: {
          if ("layout/item_access_card_request_0".equals(tag)) {
            return new ItemAccessCardRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_access_card_request is invalid. Received: " + tag);
        }
        case  LAYOUT_LICENSEPLATEDIALOGFRAGMENT: {
          if ("layout/license_plate_dialog_fragment_0".equals(tag)) {
            return new LicensePlateDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for license_plate_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGRESERVATIONFINISHEDFRAGMENT: {
          if ("layout/parking_reservation_finished_fragment_0".equals(tag)) {
            return new ParkingReservationFinishedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_reservation_finished_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGRESERVATIONFRAGMENT: {
          if ("layout/parking_reservation_fragment_0".equals(tag)) {
            return new ParkingReservationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_reservation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARKINGUSERRESERVATIONLISTFRAGMENT: {
          if ("layout/parking_user_reservation_list_fragment_0".equals(tag)) {
            return new ParkingUserReservationListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parking_user_reservation_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSCARDDIALOGFRAGMENT: {
          if ("layout/settings_card_dialog_fragment_0".equals(tag)) {
            return new SettingsCardDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_card_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATEDAPPDIALOGFRAGMENT: {
          if ("layout/updated_app_dialog_fragment_0".equals(tag)) {
            return new UpdatedAppDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for updated_app_dialog_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id missing from layoutCodes, so null here means this mapper has no
    // binding for that id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag missing from AccessLayoutIds.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = AccessLayoutIds.layoutIds.get(tag);
    // The null check keeps a missing entry from being unboxed, which would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    // For a known layout the first view must carry a tag, but no binding is built from a view
    // array for any of the thirteen layouts, so the result is null either way.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 4; for example, id 3 yields "title" and id 5 yields
    // null.
    String tmpVal = AccessBrNames.brNames.get(localId);
    return tmpVal;
  }

  private static class AccessBrNames {
    /**
     * Ids run consecutively from 0 to 4, so the initial capacity of 5 covers them without growth.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(5);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "drawerArrowStyle");
      brNames.put(2, "obj");
      brNames.put(3, "title");
      brNames.put(4, "vm");
    }
  }

  private static class AccessLayoutIds {
    /**
     * Runs the reverse of layoutCodes plus the switch, mapping tag string to resource id. Every
     * key must equal the string the matching getDataBinder case compares against; for example,
     * "layout/parking_reservation_fragment_0" maps to R.layout.parking_reservation_fragment here
     * and is the tag accepted for it above.
     */
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(13);
    static {
      // Ids are qualified with this module's R class, the same resources layoutCodes keys on, so
      // both directions refer to the same layouts.
      layoutIds.put("layout/access_card_dialog_fragment_0", com.mitanix.component_access.R.layout.access_card_dialog_fragment);
      layoutIds.put("layout/add_license_plate_dialog_fragment_0", com.mitanix.component_access.R.layout.add_license_plate_dialog_fragment);
      layoutIds.put("layout/issue_card_dialog_fragment_0", com.mitanix.component_access.R.layout.issue_card_dialog_fragment);
      layoutIds.put("layout/item_access_card_created_0", com.mitanix.component_access.R.layout.item_access_card_created);
      layoutIds.put("layout/item_access_card_not_granted_0", com.mitanix.component_access.R.layout.item_access_card_not_granted);
      layoutIds.put("layout/item_access_card_not_supported_device_0", com.mitanix.component_access.R.layout.item_access_card_not_supported_device);
      layoutIds.put("layout/item_access_card_request_0", com.mitanix.component_access.R.layout.item_access_card_request);
      layoutIds.put("layout/license_plate_dialog_fragment_0", com.mitanix.component_access.R.layout.license_plate_dialog_fragment);
      layoutIds.put("layout/parking_reservation_finished_fragment_0", com.mitanix.component_access.R.layout.parking_reservation_finished_fragment);
      layoutIds.put("layout/parking_reservation_fragment_0", com.mitanix.component_access.R.layout.parking_reservation_fragment);
      layoutIds.put("layout/parking_user_reservation_list_fragment_0", com.mitanix.component_access.R.layout.parking_user_reservation_list_fragment);
      layoutIds.put("layout/settings_card_dialog_fragment_0", com.mitanix.component_access.R.layout.settings_card_dialog_fragment);
      layoutIds.put("layout/updated_app_dialog_fragment_0", com.mitanix.component_access.R.layout.updated_app_dialog_fragment);
    }
  }
}
