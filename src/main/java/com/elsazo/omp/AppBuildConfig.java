/*
 * Holds fixed release build constants: DEBUG off, release build type, version name 4.0.0 with code
 * 40000000, and WECHAT_APP_ID.
 */
package com.elsazo.omp;

public final class AppBuildConfig {
  public AppBuildConfig() {
  }

  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.elsazo.omp";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 40000000;

  public static final String VERSION_NAME = "4.0.0";

  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
}
