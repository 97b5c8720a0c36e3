/*
 * A major.minor.patch triple of ints that can be ordered, written to a Parcel, turned into a
 * Bundle and printed as "major.minor.patch". The Parcel constructor reads the parts in the same
 * major, minor, patch order that writeToParcel writes them, so the two must change together.
 */
package app.media;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.Util;

public final class VersionInfo implements Comparable, Parcelable, MagnifierState {
   public static final Creator<VersionInfo> CREATOR;
   public static final String FIELD_MAJOR;
   public static final String FIELD_MINOR;
   public static final String FIELD_PATCH;
   public final int major;
   public final int minor;
   public final int patch;

   static {
      CREATOR = new android.support.v4.media.a_2(21);
      int sdkInt = Util.SDK_INT;
      FIELD_MAJOR = Integer.toString(0, 36);
      FIELD_MINOR = Integer.toString(1, 36);
      FIELD_PATCH = Integer.toString(2, 36);
   }

   public VersionInfo(int major, int minor, int patch) {
      this.major = major;
      this.minor = minor;
      this.patch = patch;
   }

   public VersionInfo(Parcel parcel) {
      this.major = parcel.readInt();
      this.minor = parcel.readInt();
      this.patch = parcel.readInt();
   }

   /**
    * Parts equal to zero are left out, so 1.0.3 writes only keys "0" and "2", and 0.0.0 yields an
    * empty Bundle.
    */
   public Bundle toBundle() {
      Bundle bundle = new Bundle();
      int value = this.major;
      if(value != 0) {
         bundle.putInt(FIELD_MAJOR, value);
      }

      value = this.minor;
      if(value != 0) {
         bundle.putInt(FIELD_MINOR, value);
      }

      value = this.patch;
      if(value != 0) {
         bundle.putInt(FIELD_PATCH, value);
      }

      return bundle;
   }

   /**
    * Returns the first nonzero difference of major, then minor, then patch. For 1.4.0 against
    * 1.2.9, major gives 0 and minor gives 2, so the result is positive and patch is never
    * compared. The cast throws ClassCastException for any other type.
    */
   public int compareTo(Object other) {
      VersionInfo version = (VersionInfo)other;
      int result = this.major - version.major;
      if(result == 0) {
         result = this.minor - version.minor;
         if(result == 0) {
            result = this.patch - version.patch;
         }
      }

      return result;
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      } else if(other != null && VersionInfo.class == other.getClass()) {
         VersionInfo that = (VersionInfo)other;
         if(this.major != that.major || this.minor != that.minor || this.patch != that.patch) {
            result = false;
         }

         return result;
      } else {
         return false;
      }
   }

   /**
    * For 1.2.3 the hash is (1 * 31 + 2) * 31 + 3 = 1026.
    */
   public int hashCode() {
      return (this.major * 31 + this.minor) * 31 + this.patch;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.major);
      builder.append(".");
      builder.append(this.minor);
      builder.append(".");
      builder.append(this.patch);
      return builder.toString();
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.major);
      parcel.writeInt(this.minor);
      parcel.writeInt(this.patch);
   }
}
