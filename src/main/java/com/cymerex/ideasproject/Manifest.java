package com.cymerex.ideasproject;

/**
 * Holds the app's custom push-message permission name as a constant.
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.cymerex.ideasproject.permission.JPUSH_MESSAGE";
  }
}
