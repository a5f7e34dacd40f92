// Stand-in for the CREATOR of the material library's extendable saved state, which the first
// commit's copy of that class (state.ExtendableSavedState) names as a class of its own.
package state;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtendableSavedStateCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {

    @Override
    public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new ExtendableSavedState(in, loader, this);
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel in) {
        return new ExtendableSavedState(in, null, this);
    }

    @Override
    public ExtendableSavedState[] newArray(int size) {
        return new ExtendableSavedState[size];
    }
}
