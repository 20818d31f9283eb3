// Stand-in for Google Mobile Ads' MediaContent (not served): the type of a native ad's media.
// Stand-in native ads have no media, so none is ever made.
package com.google.android.gms.ads;

public interface MediaContent {
}
