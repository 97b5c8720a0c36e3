/*
 * Holds a LocalProvider created by StringResources.localOf with UuidSupplier.NULL_FACTORY as its
 * source.
 */
package app.lambdas;

import app.runtime.LocalProvider;
import app.support.StringResources;

public abstract class FieldDefaults {
    public static final LocalProvider defaultState = StringResources.localOf(UuidSupplier.NULL_FACTORY);
}
