package com.allelio.gosport;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.allelio.gosport";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 164;
  public static final String VERSION_NAME = "1.6.4";
  public static final String apiHost = "https://gateway.example/";
  public static final String apiSportFBHost = "https://feed-b.example/";
  public static final String SportWebHost = "wss://stream-c.example/yewuws2/push";
  public static final String apiSportHost = "https://feed-a.example/";
}
