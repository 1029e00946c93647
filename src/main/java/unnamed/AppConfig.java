/*
 * Compile-time build constants for a release build with debug mode and logging both switched off.
 */
package unnamed;

public final class AppConfig {

  public AppConfig() {
  }

  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.example.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "1.4.1";
  public static final boolean ENABLE_LOG = false;
}
