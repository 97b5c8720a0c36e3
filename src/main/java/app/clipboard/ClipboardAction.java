/*
 * Four clipboard actions, each keeping its ordinal-equal number in both id and value.
 */
package app.clipboard;

public enum ClipboardAction {
   Copy(0),
   Paste(1),
   Cut(2),
   SelectAll(3);

   public final int id;
   public final int value;

   private ClipboardAction(int id) {
      this.id = id;
      this.value = id;
   }
}
