/*
 * Implements ActionCallback and adds no fields or methods of its own.
 */
package app.ui.compose;

public final class NoOpCallback implements ActionCallback {
}
