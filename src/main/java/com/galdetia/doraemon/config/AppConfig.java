package com.galdetia.doraemon.config;

/**
 * The brand's settings. The two base URLs are settings too, so a build or a test can point the app
 * at another server (the booking server's replacement in stubs/ on this machine).
 */
public class AppConfig {
    /**
     * These are public and mutable; each use reads the current value, so a change applies from the
     * next read.
     */
    public static String brandId = "beliefit";
    /**
     * The adapters pass these to Color.parseColor, so a value must be a colour string it accepts,
     * such as #RRGGBB, or the parse throws.
     */
    public static String themeColor = "#E0531F";
    public static String buttonColor = "#E0531F";
    public static boolean debug = false;
    public static int readTimeout = 30;
    public static int connectTimeout = 30;
    public static String signKey = "beliefit-app";
    /**
     * Values the request signature may be built from; SessionApiClient signs with index 4.
     */
    public static String[] signValues = {"android", "app", "brand", "member", "session"};
    public static String storePhone = "";
    public static boolean showToolbar = true;
    public static int reservationSetting = 0;
    public static String defaultMemberName = "Me";
    /**
     * True while a server dialog is up; its DISMISS action clears it.
     */
    public static boolean showingDialog = false;
    public static String apiBaseUrl = "https://api.service.example/";
    public static String staffBaseUrl = "https://api-staging.terminal.example/";
}
