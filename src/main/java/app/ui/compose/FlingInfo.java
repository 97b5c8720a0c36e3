/*
 * A value type for one fling, holding its initial velocity, distance and duration, with equals,
 * hashCode and toString over all three.
 */
package app.ui.compose;

public final class FlingInfo {
   public final float distance;
   public final long duration;
   public final float initialVelocity;

   /**
    * The parameters are ordered velocity, distance, duration, unlike the field order, so
    * positional callers must follow this order.
    */
   public FlingInfo(float initialVelocity, float distance, long duration) {
      this.initialVelocity = initialVelocity;
      this.distance = distance;
      this.duration = duration;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("FlingInfo(initialVelocity=");
      builder.append(this.initialVelocity);
      builder.append(", distance=");
      builder.append(this.distance);
      builder.append(", duration=");
      builder.append(this.duration);
      builder.append(')');
      return builder.toString();
   }

   public int hashCode() {
      int velocityHash = Float.hashCode(this.initialVelocity) * 31;
      // Velocity's Float.hashCode times 31 and the distance are passed to kotlin.text.a_2.b, and
      // duration's Long.hashCode is added to its result.
      int combined = kotlin.text.a_2.b(this.distance, velocityHash, 31);
      return Long.hashCode(this.duration) + combined;
   }

   /**
    * Float.compare, not ==, decides the float fields, so NaN equals NaN while 0.0 and -0.0 differ,
    * which matches Float.hashCode.
    */
   public boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      } else if(!(other instanceof FlingInfo)) {
         return false;
      } else {
         FlingInfo that = (FlingInfo)other;
         float velocity = this.initialVelocity;
         float otherVelocity = that.initialVelocity;
         if(Float.compare(velocity, otherVelocity) != 0) {
            result = false;
         } else if(Float.compare(this.distance, that.distance) != 0) {
            result = false;
         } else if(this.duration != that.duration) {
            result = false;
         }

         return result;
      }
   }
}
