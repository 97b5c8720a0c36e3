package app.book.detail;

/**
 * Carries no state and does not override equals, so equality is identity; compare against
 * INSTANCE.
 */
public final class TopAlignedLayout extends BookDetailState {
   public static final TopAlignedLayout INSTANCE = new TopAlignedLayout();
}
