package host;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.compose.HiltActivityBase;

/** Injects the activity as soon as it has a context, before onCreate returns. */
public final class ContextListener implements OnContextAvailableListener {
    private final HiltActivityBase activity;
    private final int kind;

    public ContextListener(HiltActivityBase activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
