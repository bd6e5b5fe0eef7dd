/*
 * Variable ids for the reservation bindings: 0 means all variables, then one id per name.
 */
package com.mitanix.feature_reservation;

public class BR {
  public static final int _all = 0;

  public static final int drawerArrowStyle = 1;

  public static final int obj = 2;

  public static final int title = 3;

  public static final int vm = 4;
}
