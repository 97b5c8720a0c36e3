/*
 * Callbacks for press, release, drag, cancel and long-press gesture events.
 */
package app.text.input;

public interface GestureListener {
    void onPress();

    void onRelease();

    void onDragStart(long position);

    void onDragEnd();

    void onCancel();

    void onLongPress(long position);
}
