/*
 * A field-free BooksResult case, reached through the static INSTANCE field.
 */
package app.book.detail;

public final class CenterAlignedLayout extends BooksResult {
   public static final CenterAlignedLayout INSTANCE = new CenterAlignedLayout();
}
