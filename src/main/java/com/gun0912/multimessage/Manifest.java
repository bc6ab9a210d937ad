package com.gun0912.multimessage;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ted.multimessage.line.permission.C2D_MESSAGE";
  }
}
