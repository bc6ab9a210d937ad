package com.gun0912.multimessage;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ted.multimessage.line";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prdLine";
  public static final String FLAVOR_stage = "prd";
  public static final String FLAVOR_app = "line";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.1";
}
