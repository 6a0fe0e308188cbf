/*
 * Holds the app's custom C2D_MESSAGE permission name.
 */
package it.jalnolor.appstatic;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "it.jalnolor.ciaosakura.permission.C2D_MESSAGE";
  }
}
