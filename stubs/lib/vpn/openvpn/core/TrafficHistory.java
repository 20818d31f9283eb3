// Stands in for the OpenVPN library's traffic history: the last minute of byte totals, one point
// per OpenVpnStatus.updateByteCount, parcelable for IOpenVpnStatusService.getTrafficHistory.
package lib.vpn.openvpn.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TrafficHistory implements Parcelable {
    public static final long PERIOD_MS = 60_000;

    public static class Point {
        public final long timestamp;
        public final long in;
        public final long out;

        public Point(long timestamp, long in, long out) {
            this.timestamp = timestamp;
            this.in = in;
            this.out = out;
        }
    }

    private final List<Point> points = new ArrayList<>();

    public TrafficHistory() {
    }

    public synchronized void add(long in, long out) {
        long now = System.currentTimeMillis();
        points.add(new Point(now, in, out));
        while (!points.isEmpty() && points.get(0).timestamp < now - PERIOD_MS)
            points.remove(0);
    }

    public synchronized List<Point> getPoints() {
        return new ArrayList<>(points);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(points.size());
        for (Point p : points) {
            dest.writeLong(p.timestamp);
            dest.writeLong(p.in);
            dest.writeLong(p.out);
        }
    }

    public static final Creator<TrafficHistory> CREATOR = new Creator<TrafficHistory>() {
        @Override
        public TrafficHistory createFromParcel(Parcel in) {
            TrafficHistory history = new TrafficHistory();
            for (int i = in.readInt(); i > 0; i--)
                history.points.add(new Point(in.readLong(), in.readLong(), in.readLong()));
            return history;
        }

        @Override
        public TrafficHistory[] newArray(int size) {
            return new TrafficHistory[size];
        }
    };
}
