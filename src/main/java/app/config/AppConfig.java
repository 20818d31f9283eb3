/*
 * Holds process-wide settings as public static fields with built-in defaults, so any code can read
 * or overwrite them without passing an instance around. Nothing here synchronizes access, so
 * concurrent writers must coordinate themselves.
 */
package app.config;

import com.eldetec.free.net.model.ConfigModel;

import java.util.ArrayList;
import java.util.List;

public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    /**
     * Starts null until some caller assigns it, so readers must handle the unset case.
     */
    public static ConfigModel.UpdateConfiguration updateConfiguration;

    /**
     * Starts as an empty mutable list rather than null, so it can be iterated before any
     * strategies are loaded.
     */
    public static List<ConfigModel.ConnectionStrategy> connectionStrategies = new ArrayList<>();

    public static int limitNavAdClick = 3;
    public static int limitConnectedMinutes = 180;
    public static int configPullInterval = 180;
    public static int successCacheTime = 15;

    public static String priorityConnectionCountry = "US";

    public static int startTime = 10;
    public static int rateLayoutPadding = 50;
    public static int closeButtonSize = 30;

    public static String certUrl = "";

    public static int certVersion = 1;

    public static String publicIp = "";

    public static String locationCountry = "";

    public static boolean reportFunctionShow = false;
    public static boolean switchExtraAd = true;
    public static boolean switchNavAdBack = false;
    public static boolean clickAfterAd = false;
}
