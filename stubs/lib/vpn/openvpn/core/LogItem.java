// Stands in for the OpenVPN library's log entry: a time and a message, as bytes for the log pipe
// and log cache, and as a Parcelable for binder calls.
package lib.vpn.openvpn.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LogItem implements Parcelable {
    /** Keeps toBytes below the 32767-byte frame limit of the log pipe. */
    private static final int MAX_CHARS = 8000;
    public final long time;
    public final String message;

    public LogItem(long time, String message) {
        this.time = time;
        this.message = message.length() > MAX_CHARS ? message.substring(0, MAX_CHARS) : message;
    }

    public LogItem(String message) {
        this(System.currentTimeMillis(), message);
    }

    public String getString() {
        return message;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeLong(time);
            out.writeUTF(message);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static LogItem fromBytes(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        return new LogItem(in.readLong(), in.readUTF());
    }

    @Override
    public String toString() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time);
        dest.writeString(message);
    }

    public static final Creator<LogItem> CREATOR = new Creator<LogItem>() {
        @Override
        public LogItem createFromParcel(Parcel in) {
            return new LogItem(in.readLong(), in.readString());
        }

        @Override
        public LogItem[] newArray(int size) {
            return new LogItem[size];
        }
    };
}
