package com.normenix.aligames;

public final class R {
  private R() {}
  public static final class color {
    private color() {}
    public static final int colorAccent = 0x7f020001;
    public static final int ic_launcher_background = 0x7f020002;
  }
  public static final class drawable {
    private drawable() {}
    public static final int app_banner = 0x7f040000;
    public static final int ic_notification = 0x7f040008;
    public static final int splash = 0x7f040028;
  }
  public static final class layout {
    private layout() {}
    public static final int splash_activity = 0x7f07001b;
  }
  public static final class mipmap {
    private mipmap() {}
    public static final int ic_launcher = 0x7f080000;
    public static final int ic_launcher_foreground = 0x7f080001;
    public static final int ic_launcher_round = 0x7f080002;
  }
  public static final class string {
    private string() {}
    public static final int app_name = 0x7f090000;

    public static final int game_view_content_description = 0x7f090001;
  }
  public static final class style {
    private style() {}
    public static final int BaseUnityTheme = 0x7f0a0000;
    public static final int UnityThemeSelector = 0x7f0a000d;
    public static final int UnityThemeSelector_Translucent = 0x7f0a000e;
  }
}
