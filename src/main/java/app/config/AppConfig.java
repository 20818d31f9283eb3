package app.config;

import com.eldetec.free.net.model.ConfigModel;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is static and mutable, and INSTANCE holds none of it. Writes are unsynchronized, so
 * other threads may see stale values.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    /**
     * Null until assigned.
     */
    public static ConfigModel.UpdateConfiguration updateConfiguration;

    public static List<ConfigModel.ConnectionStrategy> connectionStrategies = new ArrayList<>();

    public static int retryCount = 3;
    public static int timeoutSeconds = 180;
    public static int pingTimeoutSeconds = 180;
    public static int intervalSeconds = 15;

    public static String countryCode = "US";

    public static int maxRetries = 10;
    public static int threshold = 50;
    public static int sampleTimeoutSeconds = 30;

    public static String serverAddress = "";

    public static int mode = 1;

    public static String token = "";

    public static String deviceId = "";

    public static boolean isDebug = false;
    public static boolean isEnabled = true;
    public static boolean isReady = false;
    public static boolean isRegistered = false;
}
