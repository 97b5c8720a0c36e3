package support;

import dagger.hilt.EntryPoints;
import dagger.internal.Preconditions;

/** Dagger's checks and Hilt's entry-point lookup, as the hand-written components call them. */
public final class StringResources {
    private StringResources() {
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }

    public static <T> T getEntryPoint(Object component, Class<T> entryPoint) {
        return EntryPoints.get(component, entryPoint);
    }
}
