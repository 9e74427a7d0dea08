package cn.selmeza.flavors;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.selmeza.queshennuoduidui.mi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "XiaoMi";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "2025.9.8";
}
