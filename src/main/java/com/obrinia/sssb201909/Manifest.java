package com.obrinia.sssb201909;

/**
 * The permission string is qualified by the app package name.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission to receive push messages
     */
    public static final String MIPUSH_RECEIVE = "com.obrinia.sssb201909.permission.MIPUSH_RECEIVE";
  }
}
