package app.book.detail;

import app.factory.ComposeFactory;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Each field is built once, when the class loads, and the same instance is shared by every reader.
 * The integer beside each body is passed to ComposeFactory unchanged, and every entry passes false
 * as the last argument. Keep an entry's integer when you edit only its body.
 */
public abstract class BookDetailSingletons {
   public static final ComposableLambda Retry = ComposeFactory.composableLambda(-764599597, DialogButtonContent.Retry, false);
   public static final ComposableLambda BackButton = ComposeFactory.composableLambda(1466482174, ScreenContentLambda.BackButton, false);
   public static final ComposableLambda ShareButton = ComposeFactory.composableLambda(308766567, ScreenContentLambda.ShareButton, false);
   public static final ComposableLambda Read = ComposeFactory.composableLambda(120144467, DialogButtonContent.Read, false);
   public static final ComposableLambda ReadingRow = ComposeFactory.composableLambda(974072166, ScreenContentLambda.ReadingRow, false);
   public static final ComposableLambda ReadingNow = ComposeFactory.composableLambda(550727873, ScreenContentLambda.ReadingNow, false);
   public static final ComposableLambda IconAction = ComposeFactory.composableLambda(-286322274, ScreenContentLambda.IconAction, false);
   public static final ComposableLambda Finished = ComposeFactory.composableLambda(-1087273110, ScreenContentLambda.Finished, false);
   public static final ComposableLambda CheckIcon = ComposeFactory.composableLambda(1961387271, ScreenContentLambda.CheckIcon, false);
   public static final ComposableLambda WantToRead = ComposeFactory.composableLambda(410173001, ScreenContentLambda.WantToRead, false);
   public static final ComposableLambda BookIcon = ComposeFactory.composableLambda(-836133914, ScreenContentLambda.BookIcon, false);
   public static final ComposableLambda RecommendButton = ComposeFactory.composableLambda(-1494490284, RecommendButtonContent.INSTANCE, false);
   public static final ComposableLambda AddChapter = ComposeFactory.composableLambda(1380270255, DialogButtonContent.AddChapter, false);
   public static final ComposableLambda CloseButton = ComposeFactory.composableLambda(264238, ScreenContentLambda.CloseButton, false);
   public static final ComposableLambda ChapterTitle = ComposeFactory.composableLambda(-765032825, ScreenContentLambda.ChapterTitle, false);
   public static final ComposableLambda ChapterText = ComposeFactory.composableLambda(463608482, ScreenContentLambda.ChapterText, false);
   public static final ComposableLambda Cancel = ComposeFactory.composableLambda(536456632, DialogButtonContent.Cancel, false);
   public static final ComposableLambda Create = ComposeFactory.composableLambda(1114693935, DialogButtonContent.Create, false);

   /**
    * Only five keys have getters, and each returns the same shared field. Every other key is read
    * through its public static field.
    */
   public static ComposableLambda getAddChapter() {
      return AddChapter;
   }

   public static ComposableLambda getBackButton() {
      return BackButton;
   }

   public static ComposableLambda getShareButton() {
      return ShareButton;
   }

   public static ComposableLambda getRead() {
      return Read;
   }

   public static ComposableLambda getReadingRow() {
      return ReadingRow;
   }
}
