/*
 * Holds one ad group: its timeUs, count and originalCount, the per-entry states, uris and
 * durationsUs, contentResumeOffsetUs and an isServerSideInserted flag. The arrays are stored as
 * passed, not copied, so later writes into them change this object, its equality and its hash.
 * getNextPendingAdIndex scans states. toBundle writes every field under the FIELD_ keys set at
 * class load. equals and hashCode cover the same eight fields.
 */
package app.media;

import android.net.Uri;
import android.os.Bundle;

import app.bundle.BundleCreator;
import app.util.Util;
import app.worker.notify.ViewModelExt;

import java.util.ArrayList;
import java.util.Arrays;

public final class AdGroup implements MagnifierState {
   public static final BundleCreator BUNDLE_CREATOR;
   public static final String FIELD_CONTENT_RESUME_OFFSET_US;
   public static final String FIELD_COUNT;
   public static final String FIELD_DURATIONS_US;
   public static final String FIELD_IS_SERVER_SIDE_INSERTED;
   public static final String FIELD_ORIGINAL_COUNT;
   public static final String FIELD_STATES;
   public static final String FIELD_TIME_US;
   public static final String FIELD_URIS;
   public final int count;
   public final long contentResumeOffsetUs;
   public final long[] durationsUs;
   public final boolean isServerSideInserted;
   public final int originalCount;
   public final int[] states;
   public final long timeUs;
   public final Uri[] uris;

   static {
      int sdkInt = Util.SDK_INT;
      // Radix 36 turns 0 through 7 into the one-character keys "0" through "7", so FIELD_TIME_US
      // is "0" and FIELD_ORIGINAL_COUNT is "7".
      FIELD_TIME_US = Integer.toString(0, 36);
      FIELD_COUNT = Integer.toString(1, 36);
      FIELD_URIS = Integer.toString(2, 36);
      FIELD_STATES = Integer.toString(3, 36);
      FIELD_DURATIONS_US = Integer.toString(4, 36);
      FIELD_CONTENT_RESUME_OFFSET_US = Integer.toString(5, 36);
      FIELD_IS_SERVER_SIDE_INSERTED = Integer.toString(6, 36);
      FIELD_ORIGINAL_COUNT = Integer.toString(7, 36);
      BUNDLE_CREATOR = new BundleCreator(6);
   }

   public AdGroup(long timeUs, int count, int originalCount, int[] states, Uri[] uris, long[] durationsUs, long contentResumeOffsetUs, boolean isServerSideInserted) {
      boolean sameLength;
      // Only states and uris must match in length; durationsUs and the two counts are not checked
      // against them.
      if(states.length == uris.length) {
         sameLength = true;
      } else {
         sameLength = false;
      }

      ViewModelExt.checkArgument(sameLength);
      this.timeUs = timeUs;
      this.count = count;
      this.originalCount = originalCount;
      this.states = states;
      this.uris = uris;
      this.durationsUs = durationsUs;
      this.contentResumeOffsetUs = contentResumeOffsetUs;
      this.isServerSideInserted = isServerSideInserted;
   }

   /**
    * Searches from lastIndex + 1, so passing -1 starts at the beginning. A server-side-inserted
    * group always yields lastIndex + 1. Otherwise the method returns the first index whose state
    * is 0 or 1, and when there is none it returns states.length, or lastIndex + 1 if that is
    * already past the end. For states {2, 3, 1} and lastIndex -1, indices 0 and 1 are skipped and
    * 2 is returned.
    */
   public int getNextPendingAdIndex(int lastIndex) {
      int index;
      for(index = lastIndex + 1; index < this.states.length; ++index) {
         if(this.isServerSideInserted) {
            return index;
         }

         int state = this.states[index];
         if(state == 0 || state == 1) {
            break;
         }
      }

      return index;
   }

   public Bundle toBundle() {
      Bundle bundle = new Bundle();
      bundle.putLong(FIELD_TIME_US, this.timeUs);
      bundle.putInt(FIELD_COUNT, this.count);
      bundle.putInt(FIELD_ORIGINAL_COUNT, this.originalCount);
      // putParcelableArrayList takes an ArrayList, so the uris are copied into a new list instead
      // of being passed as an array.
      Object uriList = new ArrayList(Arrays.asList(this.uris));
      bundle.putParcelableArrayList(FIELD_URIS, (ArrayList)uriList);
      bundle.putIntArray(FIELD_STATES, this.states);
      bundle.putLongArray(FIELD_DURATIONS_US, this.durationsUs);
      bundle.putLong(FIELD_CONTENT_RESUME_OFFSET_US, this.contentResumeOffsetUs);
      bundle.putBoolean(FIELD_IS_SERVER_SIDE_INSERTED, this.isServerSideInserted);
      return bundle;
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      } else if(other != null && AdGroup.class == other.getClass()) {
         AdGroup that = (AdGroup)other;
         long time = this.timeUs;
         if(time != that.timeUs || this.count != that.count || this.originalCount != that.originalCount || !Arrays.equals(this.uris, that.uris) || !Arrays.equals(this.states, that.states) || !Arrays.equals(this.durationsUs, that.durationsUs) || this.contentResumeOffsetUs != that.contentResumeOffsetUs || this.isServerSideInserted != that.isServerSideInserted) {
            result = false;
         }

         return result;
      } else {
         return false;
      }
   }

   /**
    * Each long is folded as value ^ (value >>> 32), the same as Long.hashCode, so a timeUs of
    * 0x100000005 adds 5 ^ 1 = 4. The boolean adds 1 or 0, and the arrays hash by content, which
    * keeps the hash in step with equals.
    */
   public int hashCode() {
      int hash = (this.count * 31 + this.originalCount) * 31;
      long value = this.timeUs;
      int serverSideHash = 0;
      value ^= value >>> 32;
      hash = ((hash + (int)value) * 31 + Arrays.hashCode(this.uris)) * 31;
      hash = (hash + Arrays.hashCode(this.states)) * 31;
      hash = (hash + Arrays.hashCode(this.durationsUs)) * 31;
      value = this.contentResumeOffsetUs;
      if(this.isServerSideInserted) {
         serverSideHash = 1;
      }

      return (hash + (int)(value ^ value >>> 32)) * 31 + serverSideHash;
   }
}
