/*
 * Holds permission name strings: one custom message permission under the app's package, and the
 * platform phone-state permission.
 */
package com.torlero.summerphotoframe;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.torlero.summerphotoframe.permission.C2D_MESSAGE";
    public static final String READ_PHONE_STATE="android.permission.READ_PHONE_STATE";
  }
}
