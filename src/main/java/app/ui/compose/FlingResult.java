/*
 * Pairs a distance coefficient with a velocity coefficient as a value, equal only when both match
 * under Float.compare.
 */
package app.ui.compose;

public final class FlingResult {
   public final float distanceCoefficient;
   public final float velocityCoefficient;

   public FlingResult(float distanceCoefficient, float velocityCoefficient) {
      this.distanceCoefficient = distanceCoefficient;
      this.velocityCoefficient = velocityCoefficient;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("FlingResult(distanceCoefficient=");
      builder.append(this.distanceCoefficient);
      builder.append(", velocityCoefficient=");
      // The velocity value and the closing parenthesis are passed to kotlin.text.a_2.n along with
      // the builder, and its result is returned.
      return kotlin.text.a_2.n(builder, this.velocityCoefficient, ')');
   }

   /**
    * The distance hash times 31 plus the velocity hash, so swapping the two values generally
    * changes the hash.
    */
   public int hashCode() {
      int hash = Float.hashCode(this.distanceCoefficient);
      return hash * 31 + Float.hashCode(this.velocityCoefficient);
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      } else if(!(other instanceof FlingResult)) {
         return false;
      } else {
         FlingResult that = (FlingResult)other;
         float distance = this.distanceCoefficient;
         float otherDistance = that.distanceCoefficient;
         // Float.compare makes NaN equal NaN and 0.0 differ from -0.0, which matches the
         // Float.hashCode used in hashCode.
         if(Float.compare(distance, otherDistance) != 0) {
            result = false;
         } else if(Float.compare(this.velocityCoefficient, that.velocityCoefficient) != 0) {
            result = false;
         }

         return result;
      }
   }
}
