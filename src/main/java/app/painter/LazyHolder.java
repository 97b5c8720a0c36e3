/*
 * Holds a value created lazily by MainHandlerFactory.INSTANCE; NONE mode applies no locking.
 */
package app.painter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class LazyHolder {
    public static final Lazy INSTANCE$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, MainHandlerFactory.INSTANCE);
}
