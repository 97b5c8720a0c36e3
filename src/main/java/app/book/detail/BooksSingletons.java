package app.book.detail;

import app.factory.ComposeFactory;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Same pattern as LocalKeys, except that the fields are final and are assigned in a static block,
 * each one once when the class loads.
 */
public abstract class AuxiliaryLocalKeys {
   public static final ComposableLambda LocalTooltipKey;
   public static final ComposableLambda LocalMenuKey;
   public static final ComposableLambda LocalPopoverKey;

   static {
      // Created but not stored.
      ComposeFactory.composableLambda(1731644929, ScreenContentLambda.EmptyState, false);
      LocalTooltipKey = ComposeFactory.composableLambda(1278603762, ScreenContentLambda.SearchPrompt, false);
      LocalMenuKey = ComposeFactory.composableLambda(870580147, ScreenContentLambda.DefaultIcon, false);
      LocalPopoverKey = ComposeFactory.composableLambda(-1066688544, DialogButtonContent.RetryAgain, false);
   }
}
