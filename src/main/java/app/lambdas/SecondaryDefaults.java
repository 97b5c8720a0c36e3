/*
 * Holds a LocalProvider created by StringResources.localOf with UuidSupplier.NULL_FACTORY_ALT as
 * its source.
 */
package app.lambdas;

import app.runtime.LocalProvider;
import app.support.StringResources;

public abstract class SecondaryDefaults {
    public static final LocalProvider secondaryState = StringResources.localOf(UuidSupplier.NULL_FACTORY_ALT);
}
