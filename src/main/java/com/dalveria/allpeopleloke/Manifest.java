/*
 * Holds the name of a custom permission as a string constant, so code can refer to it without
 * typing the literal.
 */
package com.dalveria.allpeopleloke;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.haohan.data.permission.JPUSH_MESSAGE";

  }
}
