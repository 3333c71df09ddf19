package ru.ralvodex.mz;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean RELEASE = Boolean.parseBoolean("true");
  public static final boolean QA = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "ru.ralvodex.mouzenidis";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.1.0";
  public static final String BUILD_NUMBER = "145";
  public static final String FULL_VERSION = "1.1.0." + BUILD_NUMBER;
}
