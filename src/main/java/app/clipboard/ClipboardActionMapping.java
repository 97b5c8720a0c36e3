/*
 * Fills a table once, at class load, from ClipboardAction ordinal to a one-based case number, so
 * Copy at 0 maps to 1 and SelectAll at 3 maps to 4.
 */
package app.clipboard;

public abstract class ClipboardActionMapping {
   // Maps ClipboardAction ordinals to switch case labels.
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[ClipboardAction.values().length];
      try {
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[3] = 4;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
