/*
 * Parent data holding one mutable flag, isTarget, which alone drives equals, hashCode and
 * toString, for example "ChildData(isTarget=true)".
 */
package app.ui.compose;

import app.layout.ParentDataProvider;

public final class ChildData implements ParentDataProvider {
   /**
    * Public and writable, so changing it after an instance is used as a hash key also changes its
    * hash.
    */
   public boolean isTarget;

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ChildData(isTarget=");
      builder.append(this.isTarget);
      builder.append(')');
      return builder.toString();
   }

   /**
    * true hashes to 1 and false to 0.
    */
   public int hashCode() {
      boolean target = this.isTarget;
      int hash;
      if(target) {
         hash = 1;
      } else {
         hash = 0;
      }

      return hash;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ChildData)) {
         return false;
      } else {
         return this.isTarget == ((ChildData)other).isTarget;
      }
   }
}
