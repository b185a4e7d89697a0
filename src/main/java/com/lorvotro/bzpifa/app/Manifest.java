/*
 * Defines the name of the app's custom JPush permission, which is the package name followed by
 * .permission.JPUSH_MESSAGE.
 */
package com.lorvotro.bzpifa.app;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE = "com.lorvotro.bzpifa.app.permission.JPUSH_MESSAGE";
  }
}
