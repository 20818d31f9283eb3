// Stand-in for an internal Google Mobile Ads utility: zzdl passes the neighbouring content URLs on.
package com.google.android.gms.ads.internal.util;

import java.util.List;

public class zzj {
    public static List<String> zzdl(List<String> urls) {
        return urls;
    }
}
