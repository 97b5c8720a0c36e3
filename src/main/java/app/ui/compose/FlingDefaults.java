/*
 * Republishes FlingSpec.Default as DefaultFlingSpec, read once when this class loads.
 */
package app.ui.compose;

public abstract class FlingDefaults {
   public static final FlingSpec DefaultFlingSpec = FlingSpec.Default;
}
