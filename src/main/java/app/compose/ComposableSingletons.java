/*
 * Creates, once during class initialization, the composable lambdas used for the navigation
 * content: a logo, then an icon and label pair for each of books, feed, chat, music, friends and
 * profile, thirteen in all. Each field passes a fixed integer, a NavItemContent member and false
 * to ComposeFactory.composableLambda. Every caller therefore shares the same lambda objects.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;

import ui.ComposeFactory;
import ui.NavItemContent;

public abstract class ComposableSingletons {
    /**
     * Keep each integer paired with its content when editing; the fields are public static final,
     * so they are fixed once the class is initialized.
     */
    public static final ComposableLambda lambda1 = ComposeFactory.composableLambda(786302889, NavItemContent.logoContent, false);
    public static final ComposableLambda lambda2 = ComposeFactory.composableLambda(581127406, NavItemContent.booksIconContent, false);
    public static final ComposableLambda lambda3 = ComposeFactory.composableLambda(-286797135, NavItemContent.booksLabelContent, false);
    public static final ComposableLambda lambda4 = ComposeFactory.composableLambda(-988221993, NavItemContent.feedIconContent, false);
    public static final ComposableLambda lambda5 = ComposeFactory.composableLambda(-1840050470, NavItemContent.feedLabelContent, false);
    public static final ComposableLambda lambda6 = ComposeFactory.composableLambda(-1229919306, NavItemContent.chatIconContent, false);
    public static final ComposableLambda lambda7 = ComposeFactory.composableLambda(-2081747783, NavItemContent.chatLabelContent, false);
    public static final ComposableLambda lambda8 = ComposeFactory.composableLambda(-1471616619, NavItemContent.musicIconContent, false);
    public static final ComposableLambda lambda9 = ComposeFactory.composableLambda(1971522200, NavItemContent.musicLabelContent, false);
    public static final ComposableLambda lambda10 = ComposeFactory.composableLambda(-1713313932, NavItemContent.friendsIconContent, false);
    public static final ComposableLambda lambda11 = ComposeFactory.composableLambda(1729824887, NavItemContent.friendsLabelContent, false);
    public static final ComposableLambda lambda12 = ComposeFactory.composableLambda(-1955011245, NavItemContent.profileIconContent, false);
    public static final ComposableLambda lambda13 = ComposeFactory.composableLambda(1488127574, NavItemContent.profileLabelContent, false);
}
