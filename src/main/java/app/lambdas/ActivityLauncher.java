/*
 * Forwards launch calls to whatever launcher the shared LauncherHolder holds at call time, so the
 * holder can be filled after this object is created; until then launch throws
 * IllegalStateException.
 */
package app.lambdas;

import app.worker.notify.ConversationsUi;

import kotlin.Unit;

public final class ActivityLauncher extends ConversationsUi {
    public final LauncherHolder holder;

    public ActivityLauncher(LauncherHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void launch(Object input) {
        Unit unit;
        ConversationsUi launcher = this.holder.launcher;
        if (launcher != null) {
            launcher.launch(input);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // unit stays null only when the holder was empty, which turns that case into the
        // exception.
        if (unit == null) {
            throw new IllegalStateException("Launcher has not been initialized".toString());
        }
    }

    @Override
    public final void unregister() {
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
