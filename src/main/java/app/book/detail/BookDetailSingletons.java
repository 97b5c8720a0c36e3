package app.book.detail;

import app.factory.ComposeFactory;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Each field is built once, when the class loads, and the same instance is shared by every reader.
 * The integer beside each body is passed to ComposeFactory unchanged, and every entry passes false
 * as the last argument. Keep an entry's integer when you edit only its body.
 */
public abstract class LocalKeys {
   public static final ComposableLambda LocalBoundsKey = ComposeFactory.composableLambda(-764599597, DialogButtonContent.Retry, false);
   public static final ComposableLambda LocalShapeKey = ComposeFactory.composableLambda(1466482174, ScreenContentLambda.BackButton, false);
   public static final ComposableLambda LocalColorKey = ComposeFactory.composableLambda(308766567, ScreenContentLambda.ShareButton, false);
   public static final ComposableLambda LocalTextKey = ComposeFactory.composableLambda(120144467, DialogButtonContent.Read, false);
   public static final ComposableLambda LocalSizeKey = ComposeFactory.composableLambda(974072166, ScreenContentLambda.ReadingRow, false);
   public static final ComposableLambda LocalPaddingKey = ComposeFactory.composableLambda(550727873, ScreenContentLambda.ReadingNow, false);
   public static final ComposableLambda LocalOffsetKey = ComposeFactory.composableLambda(-286322274, ScreenContentLambda.IconAction, false);
   public static final ComposableLambda LocalScrollKey = ComposeFactory.composableLambda(-1087273110, ScreenContentLambda.Finished, false);
   public static final ComposableLambda LocalEnabledKey = ComposeFactory.composableLambda(1961387271, ScreenContentLambda.CheckIcon, false);
   public static final ComposableLambda LocalAlphaKey = ComposeFactory.composableLambda(410173001, ScreenContentLambda.WantToRead, false);
   public static final ComposableLambda LocalDensityKey = ComposeFactory.composableLambda(-836133914, ScreenContentLambda.BookIcon, false);
   public static final ComposableLambda LocalFocusKey = ComposeFactory.composableLambda(-1494490284, RecommendButtonContent.INSTANCE, false);
   public static final ComposableLambda LocalHeightKey = ComposeFactory.composableLambda(1380270255, DialogButtonContent.AddChapter, false);
   public static final ComposableLambda LocalWidthKey = ComposeFactory.composableLambda(264238, ScreenContentLambda.CloseButton, false);
   public static final ComposableLambda LocalMarginKey = ComposeFactory.composableLambda(-765032825, ScreenContentLambda.ChapterTitle, false);
   public static final ComposableLambda LocalBorderKey = ComposeFactory.composableLambda(463608482, ScreenContentLambda.ChapterText, false);
   public static final ComposableLambda LocalClipKey = ComposeFactory.composableLambda(536456632, DialogButtonContent.Cancel, false);
   public static final ComposableLambda LocalRadiusKey = ComposeFactory.composableLambda(1114693935, DialogButtonContent.Create, false);
   /** The recommend button's AnimatedContent content, under the name the reader's lambdas read it by. */
   public static final ComposableLambda hintContent = LocalFocusKey;

   /**
    * Only five keys have getters, and each returns the same shared field. Every other key is read
    * through its public static field.
    */
   public static ComposableLambda getHeightKey() {
      return LocalHeightKey;
   }

   public static ComposableLambda getShapeKey() {
      return LocalShapeKey;
   }

   public static ComposableLambda getColorKey() {
      return LocalColorKey;
   }

   public static ComposableLambda getTextKey() {
      return LocalTextKey;
   }

   public static ComposableLambda getSizeKey() {
      return LocalSizeKey;
   }
}
