// Stand-in for Google Mobile Ads' AdValue (not served): the value of one paid event, in micros
// of its currency. Stand-in ads pay IMPRESSION_VALUE_MICROS in USD for their first impression.
package com.google.android.gms.ads;

public final class AdValue {
    public static final long IMPRESSION_VALUE_MICROS = 10000L;

    private final long valueMicros;
    private final String currencyCode;

    public AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
