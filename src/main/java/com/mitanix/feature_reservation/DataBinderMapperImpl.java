/*
 * Resolves the five reservation layouts to their binding classes in two steps:
 * INTERNAL_LAYOUT_ID_LOOKUP turns the layout id into a local constant, and the switch then checks
 * that the root view's tag is the one that layout carries. getLayoutId goes the other way through
 * InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup. Each layout must
 * appear with the same tag string in the switch and in InnerLayoutIdLookup, and InnerBrLookup must
 * mirror BR.
 */
package com.mitanix.feature_reservation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_reservation.databinding.AdditionalInfoFragmentBindingImpl;
import com.mitanix.feature_reservation.databinding.EditReservationFragmentBindingImpl;
import com.mitanix.feature_reservation.databinding.ProductDetailFragmentBindingImpl;
import com.mitanix.feature_reservation.databinding.ProductListFragmentBindingImpl;
import com.mitanix.feature_reservation.databinding.ReservationSuccessFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves this module's layout ids to their binding classes. Layouts from other modules are
 * handled by the mappers that collectDependencies returns.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Any new constant must stay positive and distinct from these, or the switch below will never
   * reach its case.
   */
  private static final int LAYOUT_ADDITIONALINFOFRAGMENT = 1;

  private static final int LAYOUT_EDITRESERVATIONFRAGMENT = 2;

  private static final int LAYOUT_PRODUCTDETAILFRAGMENT = 3;

  private static final int LAYOUT_PRODUCTLISTFRAGMENT = 4;

  private static final int LAYOUT_RESERVATIONSUCCESSFRAGMENT = 5;

  /**
   * Maps R.layout ids to the local constants used in the switch. An id not put here reads back as
   * 0, so the > 0 check treats it as unknown and returns null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.additional_info_fragment, LAYOUT_ADDITIONALINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_reservation_fragment, LAYOUT_EDITRESERVATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_fragment, LAYOUT_PRODUCTDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_list_fragment, LAYOUT_PRODUCTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reservation_success_fragment, LAYOUT_RESERVATIONSUCCESSFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_gallery.DataBinderMapperImpl());
    result.add(new com.mitanix.component_reservation.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts; an unknown id returns null without touching the
      // view.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked against its expected tag, so this
      // throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's tag, so passing product_list_fragment's id with
      // the tag of additional_info_fragment throws IllegalArgumentException instead of building
      // the wrong binding.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDITIONALINFOFRAGMENT: {
          if ("layout/additional_info_fragment_0".equals(tag)) {
            return new AdditionalInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for additional_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITRESERVATIONFRAGMENT: {
          if ("layout/edit_reservation_fragment_0".equals(tag)) {
            return new EditReservationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_reservation_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTDETAILFRAGMENT: {
          if ("layout/product_detail_fragment_0".equals(tag)) {
            return new ProductDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTLISTFRAGMENT: {
          if ("layout/product_list_fragment_0".equals(tag)) {
            return new ProductListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RESERVATIONSUCCESSFRAGMENT: {
          if ("layout/reservation_success_fragment_0".equals(tag)) {
            return new ReservationSuccessFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reservation_success_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every case above
    // either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry, which would throw NullPointerException; an
    // unlisted tag such as one from another module's layout gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // No layout of this module binds from several root views.
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 4 return null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Keys are the root tags tested in getDataBinder; each must map to the layout that carries it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/additional_info_fragment_0", R.layout.additional_info_fragment);
      sKeys.put("layout/edit_reservation_fragment_0", R.layout.edit_reservation_fragment);
      sKeys.put("layout/product_detail_fragment_0", R.layout.product_detail_fragment);
      sKeys.put("layout/product_list_fragment_0", R.layout.product_list_fragment);
      sKeys.put("layout/reservation_success_fragment_0", R.layout.reservation_success_fragment);
    }
  }

  /**
   * Each index must equal the BR constant of the same name.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "drawerArrowStyle");
      sKeys.put(2, "obj");
      sKeys.put(3, "title");
      sKeys.put(4, "vm");
    }
  }
}
