package app.book.detail;

import app.factory.ComposeFactory;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Same pattern as BookDetailSingletons, except that the fields are final and are assigned in a
 * static block, each one once when the class loads.
 */
public abstract class BooksSingletons {
   public static final ComposableLambda SearchPrompt;
   public static final ComposableLambda DefaultIcon;
   public static final ComposableLambda RetryAgain;

   static {
      // Created but not stored.
      ComposeFactory.composableLambda(1731644929, ScreenContentLambda.EmptyState, false);
      SearchPrompt = ComposeFactory.composableLambda(1278603762, ScreenContentLambda.SearchPrompt, false);
      DefaultIcon = ComposeFactory.composableLambda(870580147, ScreenContentLambda.DefaultIcon, false);
      RetryAgain = ComposeFactory.composableLambda(-1066688544, DialogButtonContent.RetryAgain, false);
   }
}
