/*
 * Resolves this module's nine layouts to their binding classes in two steps.
 * INTERNAL_LAYOUT_ID_LOOKUP turns the resource id into a small local constant, then a switch
 * checks the root view's tag before building the matching BindingImpl. getLayoutId goes the other
 * way, from tag string to resource id, and convertBrIdToString turns variable ids into names. Ids
 * this module doesn't know yield null or 0, not an error.
 */
package com.mitanix.feature_auth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitanix.feature_auth.databinding.BuildingClarificationFragmentBindingImpl;
import com.mitanix.feature_auth.databinding.CodeVerificationFragmentBindingImpl;
import com.mitanix.feature_auth.databinding.ForbiddenEmailFragmentBindingImpl;
import com.mitanix.feature_auth.databinding.PrivacyPolicyFragmentBindingImpl;
import com.mitanix.feature_auth.databinding.SignInFragmentBindingImpl;
import com.mitanix.feature_auth.databinding.SignInFragmentContentBindingImpl;
import com.mitanix.feature_auth.databinding.SignUpFragmentBindingImpl;
import com.mitanix.feature_auth.databinding.SignUpSuccessFragmentBindingImpl;
import com.mitanix.feature_auth.databinding.TermsAndConditionsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids and tags to binding classes. Layouts of other modules are resolved
 * by the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not in this module.
   */
  private static final int LAYOUT_BUILDINGCLARIFICATIONFRAGMENT = 1;

  private static final int LAYOUT_CODEVERIFICATIONFRAGMENT = 2;

  private static final int LAYOUT_FORBIDDENEMAILFRAGMENT = 3;

  private static final int LAYOUT_PRIVACYPOLICYFRAGMENT = 4;

  private static final int LAYOUT_SIGNINFRAGMENT = 5;

  private static final int LAYOUT_SIGNINFRAGMENTCONTENT = 6;

  private static final int LAYOUT_SIGNUPFRAGMENT = 7;

  private static final int LAYOUT_SIGNUPSUCCESSFRAGMENT = 8;

  private static final int LAYOUT_TERMSANDCONDITIONSFRAGMENT = 9;

  /**
   * Capacity 9, one entry per layout below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.building_clarification_fragment, LAYOUT_BUILDINGCLARIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.code_verification_fragment, LAYOUT_CODEVERIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.forbidden_email_fragment, LAYOUT_FORBIDDENEMAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.privacy_policy_fragment, LAYOUT_PRIVACYPOLICYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.sign_in_fragment, LAYOUT_SIGNINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.sign_in_fragment_content, LAYOUT_SIGNINFRAGMENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.sign_up_fragment, LAYOUT_SIGNUPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.sign_up_success_fragment, LAYOUT_SIGNUPSUCCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mitanix.feature_auth.R.layout.terms_and_conditions_fragment, LAYOUT_TERMSANDCONDITIONSFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added, and a new list is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mitanix.base.DataBinderMapperImpl());
    result.add(new com.mitanix.baseapp.DataBinderMapperImpl());
    result.add(new com.mitanix.component_settings.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module is absent, so get returns 0, the check fails
    // and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag names the layout file, for example "layout/sign_in_fragment_0". A view inflated
      // without data binding has none and fails here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BUILDINGCLARIFICATIONFRAGMENT: {
          // Each case accepts exactly one tag, the _0 form. Any other tag on a known layout throws
          // IllegalArgumentException naming that layout.
          if ("layout/building_clarification_fragment_0".equals(tag)) {
            return new BuildingClarificationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for building_clarification_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CODEVERIFICATIONFRAGMENT: {
          if ("layout/code_verification_fragment_0".equals(tag)) {
            return new CodeVerificationFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for code_verification_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FORBIDDENEMAILFRAGMENT: {
          if ("layout/forbidden_email_fragment_0".equals(tag)) {
            return new ForbiddenEmailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forbidden_email_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYPOLICYFRAGMENT: {
          if ("layout/privacy_policy_fragment_0".equals(tag)) {
            return new PrivacyPolicyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_policy_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNINFRAGMENT: {
          if ("layout/sign_in_fragment_0".equals(tag)) {
            return new SignInFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_in_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNINFRAGMENTCONTENT: {
          if ("layout/sign_in_fragment_content_0".equals(tag)) {
            return new SignInFragmentContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_in_fragment_content is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNUPFRAGMENT: {
          if ("layout/sign_up_fragment_0".equals(tag)) {
            return new SignUpFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_up_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNUPSUCCESSFRAGMENT: {
          if ("layout/sign_up_success_fragment_0".equals(tag)) {
            return new SignUpSuccessFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sign_up_success_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMSANDCONDITIONSFRAGMENT: {
          if ("layout/terms_and_conditions_fragment_0".equals(tag)) {
            return new TermsAndConditionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for terms_and_conditions_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once. For this module's layouts the first view must
    // carry a tag, and the method then returns null in every case.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/sign_up_fragment_0" gives R.layout.sign_up_fragment, while an unknown
    // tag misses the map and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id with no entry gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * As a nested class, this table is built only when convertBrIdToString first touches it. Its
   * names must match the BR constants of the same value.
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

  /**
   * Also built on first use. Its keys are the same tag strings the switch in getDataBinder checks,
   * so an accepted tag maps back to the same layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/building_clarification_fragment_0", com.mitanix.feature_auth.R.layout.building_clarification_fragment);
      sKeys.put("layout/code_verification_fragment_0", com.mitanix.feature_auth.R.layout.code_verification_fragment);
      sKeys.put("layout/forbidden_email_fragment_0", com.mitanix.feature_auth.R.layout.forbidden_email_fragment);
      sKeys.put("layout/privacy_policy_fragment_0", com.mitanix.feature_auth.R.layout.privacy_policy_fragment);
      sKeys.put("layout/sign_in_fragment_0", com.mitanix.feature_auth.R.layout.sign_in_fragment);
      sKeys.put("layout/sign_in_fragment_content_0", com.mitanix.feature_auth.R.layout.sign_in_fragment_content);
      sKeys.put("layout/sign_up_fragment_0", com.mitanix.feature_auth.R.layout.sign_up_fragment);
      sKeys.put("layout/sign_up_success_fragment_0", com.mitanix.feature_auth.R.layout.sign_up_success_fragment);
      sKeys.put("layout/terms_and_conditions_fragment_0", com.mitanix.feature_auth.R.layout.terms_and_conditions_fragment);
    }
  }
}
