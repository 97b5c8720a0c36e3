/*
 * An abstract Drawable that also serves as a Drawable.Callback; subclasses implement
 * bindDrawable(Drawable).
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public abstract class DrawableDelegate extends Drawable implements Drawable.Callback, AuthRepository {
   public abstract void bindDrawable(Drawable drawable);
}
