package inject;

import dagger.internal.DoubleCheck;

/** Scoped bindings: Dagger's {@link DoubleCheck} around a provider. */
public final class CachedProvider {
    private CachedProvider() {
    }

    public static Provider wrap(Provider provider) {
        javax.inject.Provider<Object> cached = DoubleCheck.provider(provider);
        return cached::get;
    }
}
