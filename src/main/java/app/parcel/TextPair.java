/*
 * Parcelable string pair whose creator is a PairCreator given 21; instances are built from a
 * Parcel or from two strings.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import pair.ParcelPair;

import creator.PairCreator;

public final class TextPair extends ParcelPair {
    public static final Parcelable.Creator<TextPair> CREATOR = new PairCreator(21);

    public TextPair(Parcel source) {
        super(source);
    }

    public TextPair(String attr, String attrType) {
        super(attr, attrType);
    }
}
