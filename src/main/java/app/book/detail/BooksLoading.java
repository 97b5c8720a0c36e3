/*
 * A BooksResult case with no fields, shared through the static INSTANCE.
 */
package app.book.detail;

public final class BooksLoading extends BooksResult {
   public static final BooksLoading INSTANCE = new BooksLoading();
}
