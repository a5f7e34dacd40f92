/*
 * A saved view state that carries a map of named Bundles alongside the parent state. writeToParcel
 * and the parcel constructor must read and write the same fields in the same order.
 */
package state;

import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

public class ExtendableSavedState extends AbsSavedState {
    public final ArrayMap<String, Bundle> extraStates;

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new ExtendableSavedStateCreator();

    /**
     * Reads fields in the order they were written: the parent state through super, then the count,
     * the keys and the Bundles. A count of 0 gives an empty map.
     */
    public ExtendableSavedState(Parcel in, ClassLoader loader, ExtendableSavedStateCreator creator) {
        super(in, loader);

        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);

        // Keys and Bundles are paired again by index, which is the order writeToParcel stored them
        // in.
        extraStates = new ArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            extraStates.put(keys[i], states[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(getSuperState(), flags);

        // Example: a map {"a": b1} is written as 1, then ["a"], then [b1].
        int size = extraStates.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = extraStates.keyAt(i);
            states[i] = extraStates.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        extraStates = new ArrayMap<>();
    }

    @Override public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this))
                + " states=" + extraStates + "}";
    }
}
