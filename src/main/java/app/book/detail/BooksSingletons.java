package app.book.detail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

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
      ComposableLambdaKt.composableLambdaInstance(1731644929, false, ScreenContentLambda.EmptyState);
      SearchPrompt = ComposableLambdaKt.composableLambdaInstance(1278603762, false, ScreenContentLambda.SearchPrompt);
      DefaultIcon = ComposableLambdaKt.composableLambdaInstance(870580147, false, ScreenContentLambda.DefaultIcon);
      RetryAgain = ComposableLambdaKt.composableLambdaInstance(-1066688544, false, DialogButtonContent.RetryAgain);
   }
}
