package com.rentetec.xkapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rentetec.xkapp";
  public static final String BUILD_TYPE = "release";
  public static final String API_DOMAIN = System.getProperty("api.domain", "https://api.example");
  public static final int VERSION_CODE = 154000;
  public static final String VERSION_NAME = "1.5.4";
}
