// Stand-in for the play-services SafeParcelWriter, imported under the shortened name com.facebook.internal.r:
// writes real Parcel fields, each behind an int header (id | size << 16, or id | 0xFFFF0000 and then the size).
package com.facebook.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class r {
    // Begins a header whose size is filled in by e0; returns where the field's data starts.
    public static int Y(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void e0(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void c0(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(id | 0xFFFF0000);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(id | size << 16);
        }
    }

    // A null value writes an empty field when writeNull is set, else nothing.
    private static boolean isNull(Parcel parcel, int id, Object value, boolean writeNull) {
        if (value == null && writeNull) c0(parcel, id, 0);
        return value == null;
    }

    public static void P(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (isNull(parcel, id, value, writeNull)) return;
        int start = Y(parcel, id);
        parcel.writeBundle(value);
        e0(parcel, start);
    }

    public static void T(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (isNull(parcel, id, value, writeNull)) return;
        int start = Y(parcel, id);
        value.writeToParcel(parcel, flags);
        e0(parcel, start);
    }

    public static void U(Parcel parcel, int id, String value, boolean writeNull) {
        if (isNull(parcel, id, value, writeNull)) return;
        int start = Y(parcel, id);
        parcel.writeString(value);
        e0(parcel, start);
    }

    public static void W(Parcel parcel, int id, List<String> value, boolean writeNull) {
        if (isNull(parcel, id, value, writeNull)) return;
        int start = Y(parcel, id);
        parcel.writeStringList(value);
        e0(parcel, start);
    }
}
