/*
 * DisposeHandle whose dispose does nothing, for cases with nothing to release.
 */
package app.text.input;

import app.runtime.DisposeHandle;

public final class NoOpDisposable implements DisposeHandle {
    @Override
    public final void dispose() {
    }
}
