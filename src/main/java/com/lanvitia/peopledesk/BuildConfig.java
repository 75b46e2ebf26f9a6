package com.lanvitia.peopledesk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.quess.qdesk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qdesk";
  public static final int VERSION_CODE = 51;
  public static final String VERSION_NAME = "v1.3.3";
}
