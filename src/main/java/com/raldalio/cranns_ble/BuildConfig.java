package com.raldalio.cranns_ble;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.raldalio.cranns_ble";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "1.0.18";
  public static final String[] LANGUAGES = {"ar", "bn", "de", "es", "fil", "fr", "hi", "in", "it", "ja", "ko", "ms", "pt", "ru", "th", "tr", "vi", "zh-CN", "zh-HK", "en"};
}
