/*
 * A field-free BookDetailState case, shared through the static INSTANCE.
 */
package app.book.detail;

public final class BookDetailLoading extends BookDetailState {
   public static final BookDetailLoading INSTANCE = new BookDetailLoading();
}
