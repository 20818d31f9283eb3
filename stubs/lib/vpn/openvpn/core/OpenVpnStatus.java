// Stands in for the OpenVPN library's status hub: state, byte-count and log listeners, the log
// buffer (kept in a cache file once initLogCache has run), the last connected profile and the
// traffic history. The tunnel stand-in (OpenVPNService) feeds it.
package lib.vpn.openvpn.core;

import android.content.Intent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OpenVpnStatus {
    public interface StateCallback {
        void onStateUpdate(String state, String message, int localPort, ConnectionLevel level, Intent intent);

        void onConnectedVpnChanged(String uuid);
    }

    public interface TrafficCallback {
        void onTrafficUpdate(long in, long out, long diffIn, long diffOut);
    }

    public interface LogCallback {
        void onNewLog(LogItem item);
    }

    public static final int MAX_LOG_ENTRIES = 1000;
    private static final String LOG_CACHE = "vpnlog.bin";

    private static final List<StateCallback> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<TrafficCallback> trafficListeners = new CopyOnWriteArrayList<>();
    /** Callers add and remove while holding the OpenVpnStatus class lock. */
    public static final List<LogCallback> logListeners = new CopyOnWriteArrayList<>();
    private static final ArrayDeque<LogItem> logBuffer = new ArrayDeque<>();

    public static final Object readyLock = new Object();
    /** True once initLogCache has read the stored log; log readers wait on readyLock until then. */
    public static volatile boolean logsLoaded;
    public static volatile String lastConnectedVpn;
    public static final TrafficHistory trafficHistory = new TrafficHistory();
    private static File logCacheFile;

    public static void addStateListener(StateCallback listener) {
        stateListeners.add(listener);
    }

    public static void removeStateListener(StateCallback listener) {
        stateListeners.remove(listener);
    }

    public static void addTrafficListener(TrafficCallback listener) {
        trafficListeners.add(listener);
    }

    public static void removeTrafficListener(TrafficCallback listener) {
        trafficListeners.remove(listener);
    }

    public static void updateStateString(String state, String message, int localPort, ConnectionLevel level) {
        logInfo(state + " " + message);
        for (StateCallback listener : stateListeners)
            listener.onStateUpdate(state, message, localPort, level, null);
    }

    public static void setConnectedVpn(String uuid) {
        lastConnectedVpn = uuid;
        for (StateCallback listener : stateListeners)
            listener.onConnectedVpnChanged(uuid);
    }

    public static void updateByteCount(long in, long out, long diffIn, long diffOut) {
        trafficHistory.add(in, out);
        for (TrafficCallback listener : trafficListeners)
            listener.onTrafficUpdate(in, out, diffIn, diffOut);
    }

    public static void logInfo(String message) {
        LogItem item = new LogItem(message);
        synchronized (OpenVpnStatus.class) {
            logBuffer.addLast(item);
            if (logBuffer.size() > MAX_LOG_ENTRIES)
                logBuffer.removeFirst();
            if (logCacheFile != null)
                appendToCache(item);
        }
        for (LogCallback listener : logListeners)
            listener.onNewLog(item);
    }

    public static void logException(Exception e) {
        logInfo(e.toString());
    }

    public static synchronized LogItem[] getLogBuffer() {
        return logBuffer.toArray(new LogItem[0]);
    }

    /**
     * Puts the entries stored in dir before the ones logged since start, keeps later entries in
     * that file, and releases the readers waiting on readyLock.
     */
    public static void initLogCache(File dir) {
        synchronized (OpenVpnStatus.class) {
            File file = new File(dir, LOG_CACHE);
            ArrayDeque<LogItem> stored = new ArrayDeque<>();
            if (file.exists()) {
                try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                    while (true) {
                        byte[] buf = new byte[in.readUnsignedShort()];
                        in.readFully(buf);
                        stored.addLast(LogItem.fromBytes(buf));
                    }
                } catch (EOFException end) {
                    // whole file read
                } catch (IOException e) {
                    stored.clear();
                }
            }
            stored.addAll(logBuffer);
            logBuffer.clear();
            while (stored.size() > MAX_LOG_ENTRIES)
                stored.removeFirst();
            logBuffer.addAll(stored);
            logCacheFile = file;
            file.delete();
            for (LogItem item : logBuffer)
                appendToCache(item);
        }
        synchronized (readyLock) {
            logsLoaded = true;
            readyLock.notifyAll();
        }
    }

    private static void appendToCache(LogItem item) {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(logCacheFile, true))) {
            byte[] buf = item.toBytes();
            out.writeShort(buf.length);
            out.write(buf);
        } catch (IOException e) {
            logCacheFile = null;
        }
    }
}
