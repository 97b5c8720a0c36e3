/*
 * Holds eighteen ComposableLambda wrappers as static fields, each made by composableLambdaInstance
 * around a body taken from DialogButtonContent, ScreenContentLambda or RecommendButtonContent, so
 * every reader gets the same object. Callers read the fields directly or, for five of them,
 * through the static getters at the bottom. The class is abstract and has only static members, so
 * no instance of it can be created directly.
 */
package app.book.detail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Each field is built once, when the class loads, and the same instance is shared by every reader.
 * The integer beside each body is passed to composableLambdaInstance unchanged, and every entry
 * passes false for tracked. Keep an entry's integer when you edit only its body.
 */
public abstract class BookDetailSingletons {
   /**
    * The first argument becomes the key of the restart group Compose opens when this lambda runs,
    * which ties the body to its place in composition across recompositions. With tracked false,
    * the instance does not record which composition scopes invoke it.
    */
   public static final ComposableLambda Retry = ComposableLambdaKt.composableLambdaInstance(-764599597, false, DialogButtonContent.Retry);
   public static final ComposableLambda BackButton = ComposableLambdaKt.composableLambdaInstance(1466482174, false, ScreenContentLambda.BackButton);
   public static final ComposableLambda ShareButton = ComposableLambdaKt.composableLambdaInstance(308766567, false, ScreenContentLambda.ShareButton);
   public static final ComposableLambda Read = ComposableLambdaKt.composableLambdaInstance(120144467, false, DialogButtonContent.Read);
   public static final ComposableLambda ReadingRow = ComposableLambdaKt.composableLambdaInstance(974072166, false, ScreenContentLambda.ReadingRow);
   public static final ComposableLambda ReadingNow = ComposableLambdaKt.composableLambdaInstance(550727873, false, ScreenContentLambda.ReadingNow);
   public static final ComposableLambda IconAction = ComposableLambdaKt.composableLambdaInstance(-286322274, false, ScreenContentLambda.IconAction);
   public static final ComposableLambda Finished = ComposableLambdaKt.composableLambdaInstance(-1087273110, false, ScreenContentLambda.Finished);
   public static final ComposableLambda CheckIcon = ComposableLambdaKt.composableLambdaInstance(1961387271, false, ScreenContentLambda.CheckIcon);
   public static final ComposableLambda WantToRead = ComposableLambdaKt.composableLambdaInstance(410173001, false, ScreenContentLambda.WantToRead);
   public static final ComposableLambda BookIcon = ComposableLambdaKt.composableLambdaInstance(-836133914, false, ScreenContentLambda.BookIcon);
   /**
    * Only this entry wraps a body object's own INSTANCE field; every other entry picks a named
    * member off DialogButtonContent or ScreenContentLambda.
    */
   public static final ComposableLambda RecommendButton = ComposableLambdaKt.composableLambdaInstance(-1494490284, false, RecommendButtonContent.INSTANCE);
   public static final ComposableLambda AddChapter = ComposableLambdaKt.composableLambdaInstance(1380270255, false, DialogButtonContent.AddChapter);
   public static final ComposableLambda CloseButton = ComposableLambdaKt.composableLambdaInstance(264238, false, ScreenContentLambda.CloseButton);
   public static final ComposableLambda ChapterTitle = ComposableLambdaKt.composableLambdaInstance(-765032825, false, ScreenContentLambda.ChapterTitle);
   public static final ComposableLambda ChapterText = ComposableLambdaKt.composableLambdaInstance(463608482, false, ScreenContentLambda.ChapterText);
   public static final ComposableLambda Cancel = ComposableLambdaKt.composableLambdaInstance(536456632, false, DialogButtonContent.Cancel);
   public static final ComposableLambda Create = ComposableLambdaKt.composableLambdaInstance(1114693935, false, DialogButtonContent.Create);

   /**
    * Each getter returns its field as it is, so getAddChapter() == AddChapter holds on every call.
    * The other thirteen fields have no getter and are read as public statics.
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
