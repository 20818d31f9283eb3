// Stand-in for the ad SDK's base of its parcelable request types.
package ads.common.internal.parcel;

import android.os.Parcelable;

public abstract class AbstractParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
