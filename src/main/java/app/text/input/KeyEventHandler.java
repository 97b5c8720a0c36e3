/*
 * Handles an Android KeyEvent and returns an int result for it.
 */
package app.text.input;

import android.view.KeyEvent;

public interface KeyEventHandler {
    int handleKeyEvent(KeyEvent keyEvent);
}
