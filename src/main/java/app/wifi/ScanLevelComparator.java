/*
 * Casts both elements to ScanResult, so despite the generic parameter it only works on lists of
 * ScanResult.
 */
package app.wifi;

import android.net.wifi.ScanResult;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders scan results by descending signal level.
public final class ScanLevelComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t2, T t3) {
        // Passing t3 before t2 reverses natural order, so level -40 sorts ahead of -70.
        return ComparisonsKt.compareValues(((ScanResult) t3).level, ((ScanResult) t2).level);
    }
}
