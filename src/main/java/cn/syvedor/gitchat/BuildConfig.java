package cn.syvedor.gitchat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.syvedor.gitchat";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOG_DEBUG = false;
  public static final int VERSION_CODE = 31;
  public static final String VERSION_NAME = "1.3.7";
}
