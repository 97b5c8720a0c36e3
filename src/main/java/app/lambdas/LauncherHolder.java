/*
 * Mutable slot for a launcher; readers treat a null value as not yet initialized and throw.
 */
package app.lambdas;

import app.worker.notify.ConversationsUi;

public final class LauncherHolder {
    public ConversationsUi launcher;
}
