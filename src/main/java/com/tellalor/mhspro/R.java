package com.tellalor.mhspro;

/**
 * Wrapper class for generated build resources.
 */
public final class R {
  private R() {
  }

  public static final class drawable {
    private drawable() {
    }

    public static int splash = 2131166649;
    public static int ic_launcher_background = 2131165485;
    public static int ic_launcher_foreground = 2131165486;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static int ic_launcher = 2131623936;
    public static int ic_launcher_background = 2131623937;
    public static int ic_launcher_foreground = 2131623938;
    public static int ic_launcher_round = 2131623939;
  }

  public static final class layout {
    private layout() {
    }

    public static int activity_main = 2131492894;
  }

  public static final class string {
    private string() {
    }

    public static int app_name = 2131820572;
    public static int title_activity_main = 2131820828;
    public static int package_name = 2131820808;
    public static int custom_url_scheme = 2131820648;
  }

  public static final class style {
    private style() {
    }

    public static int AppTheme_NoActionBarLaunch = 2131886093;
    public static int AppTheme_NoActionBar = 2131886092;
    public static int AppTheme = 2131886091;
  }

  public static final class xml {
    private xml() {
    }

    public static int config = 2132017152;
    public static int file_paths = 2132017153;
  }

  public static final class color {
    private color() {
    }

    public static int ic_launcher_background = 2131034214;
  }
}
