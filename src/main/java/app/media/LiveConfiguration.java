/*
 * Holds five live playback settings: target, minimum and maximum offsets and minimum and maximum
 * playback speeds. A long of -9223372036854775807 (Long.MIN_VALUE + 1) or a float of -3.4028235E38
 * (-Float.MAX_VALUE) marks a value as unset, and UNSET carries those markers in all five slots.
 * toBundle leaves unset values out, buildUpon copies every value into a LiveConfigurationBuilder,
 * and equals and hashCode compare the five values directly.
 */
package app.media;

import android.os.Bundle;

import app.bundle.BundleCreator;
import app.util.Util;

public final class LiveConfiguration implements MagnifierState {
   public static final BundleCreator BUNDLE_CREATOR;
   public static final String FIELD_MAX_OFFSET_MS;
   public static final String FIELD_MAX_PLAYBACK_SPEED;
   public static final String FIELD_MIN_OFFSET_MS;
   public static final String FIELD_MIN_PLAYBACK_SPEED;
   public static final String FIELD_TARGET_OFFSET_MS;
   public static final LiveConfiguration UNSET;
   public final long maxOffsetMs;
   public final float maxPlaybackSpeed;
   public final long minOffsetMs;
   public final float minPlaybackSpeed;
   public final long targetOffsetMs;

   static {
      UNSET = new LiveConfiguration(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F, -3.4028235E38F);
      int sdkInt = Util.SDK_INT;
      // Radix 36 gives the keys "0" through "4", so FIELD_MAX_PLAYBACK_SPEED is "4".
      FIELD_TARGET_OFFSET_MS = Integer.toString(0, 36);
      FIELD_MIN_OFFSET_MS = Integer.toString(1, 36);
      FIELD_MAX_OFFSET_MS = Integer.toString(2, 36);
      FIELD_MIN_PLAYBACK_SPEED = Integer.toString(3, 36);
      FIELD_MAX_PLAYBACK_SPEED = Integer.toString(4, 36);
      BUNDLE_CREATOR = new BundleCreator(17);
   }

   public LiveConfiguration(long targetOffsetMs, long minOffsetMs, long maxOffsetMs, float minPlaybackSpeed, float maxPlaybackSpeed) {
      this.targetOffsetMs = targetOffsetMs;
      this.minOffsetMs = minOffsetMs;
      this.maxOffsetMs = maxOffsetMs;
      this.minPlaybackSpeed = minPlaybackSpeed;
      this.maxPlaybackSpeed = maxPlaybackSpeed;
   }

   /**
    * Copies the values field by field with the unset markers included, so a builder made from
    * UNSET starts with every value unset.
    */
   public LiveConfigurationBuilder buildUpon() {
      LiveConfigurationBuilder builder = new LiveConfigurationBuilder();
      builder.targetOffsetMs = this.targetOffsetMs;
      builder.minOffsetMs = this.minOffsetMs;
      builder.maxOffsetMs = this.maxOffsetMs;
      builder.minPlaybackSpeed = this.minPlaybackSpeed;
      builder.maxPlaybackSpeed = this.maxPlaybackSpeed;
      return builder;
   }

   /**
    * Each value equal to its unset marker is skipped. UNSET.toBundle() therefore gives an empty
    * Bundle, and a configuration whose only set value is targetOffsetMs 5000 gives a Bundle
    * holding just the key "0".
    */
   public Bundle toBundle() {
      Bundle bundle = new Bundle();
      long offset = this.targetOffsetMs;
      if(offset != -9223372036854775807L) {
         bundle.putLong(FIELD_TARGET_OFFSET_MS, offset);
      }

      offset = this.minOffsetMs;
      if(offset != -9223372036854775807L) {
         bundle.putLong(FIELD_MIN_OFFSET_MS, offset);
      }

      offset = this.maxOffsetMs;
      if(offset != -9223372036854775807L) {
         bundle.putLong(FIELD_MAX_OFFSET_MS, offset);
      }

      float speed = this.minPlaybackSpeed;
      if(speed != -3.4028235E38F) {
         bundle.putFloat(FIELD_MIN_PLAYBACK_SPEED, speed);
      }

      speed = this.maxPlaybackSpeed;
      if(speed != -3.4028235E38F) {
         bundle.putFloat(FIELD_MAX_PLAYBACK_SPEED, speed);
      }

      return bundle;
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      } else if(!(other instanceof LiveConfiguration)) {
         return false;
      } else {
         LiveConfiguration that = (LiveConfiguration)other;
         long target = this.targetOffsetMs;
         long otherTarget = that.targetOffsetMs;
         // The speeds are compared with != on floats, so 0.0 and -0.0 count as equal, and a NaN
         // speed makes two separate instances unequal.
         if(target != otherTarget || this.minOffsetMs != that.minOffsetMs || this.maxOffsetMs != that.maxOffsetMs || this.minPlaybackSpeed != that.minPlaybackSpeed || this.maxPlaybackSpeed != that.maxPlaybackSpeed) {
            result = false;
         }

         return result;
      }
   }

   public int hashCode() {
      long value = this.targetOffsetMs;
      int targetHash = (int)(value ^ value >>> 32);
      value = this.minOffsetMs;
      int minOffsetHash = (int)(value ^ value >>> 32);
      value = this.maxOffsetMs;
      int maxOffsetHash = (int)(value ^ value >>> 32);
      float speed = this.minPlaybackSpeed;
      byte zero = 0;
      int speedHash;
      // 0.0 and -0.0 have different floatToIntBits, so both map to hash 0 here; this keeps
      // hashCode consistent with equals, which treats them as equal.
      if(speed != 0.0F) {
         speedHash = Float.floatToIntBits(speed);
      } else {
         speedHash = 0;
      }

      targetHash = ((targetHash * 31 + minOffsetHash) * 31 + maxOffsetHash) * 31 + speedHash;
      speed = this.maxPlaybackSpeed;
      speedHash = zero;
      if(speed != 0.0F) {
         speedHash = Float.floatToIntBits(speed);
      }

      return targetHash * 31 + speedHash;
   }
}
