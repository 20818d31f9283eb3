package app.wifi;

import android.net.wifi.ScanResult;

import java.util.Comparator;

// Orders scan results by descending signal level.
public final class ScanLevelComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t2, T t3) {
        // Both arguments are cast to ScanResult; other element types throw ClassCastException.
        return l.h.b.d.g.s(((ScanResult) t3).level, ((ScanResult) t2).level);
    }
}
