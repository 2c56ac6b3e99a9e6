/*
 * Holds the flashlight permission name as a constant for code to reference.
 */
package com.welridex.alliance;

public final class Manifest {
  public static final class permission {
    public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
  }
}
