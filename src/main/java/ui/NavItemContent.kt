/*
 * Copies each shared NavItemContent instance into a static field that the Java
 * ComposableSingletons can read directly. Every field is read once, when this object is first
 * initialized, so it keeps the instance the companion property returned at that moment.
 */
package ui

/**
 * The shared instances of [app.compose.NavItemContent] as static fields, for Java callers:
 * companion properties are not fields Java can read. ComposableSingletons.java imports this.
 */
object NavItemContent {
    /**
     * The logo entry stands alone; the fields below come in icon/label pairs, one pair per
     * bottom-bar tab.
     */
    @JvmField val logoContent = app.compose.NavItemContent.logoContent
    @JvmField val booksIconContent = app.compose.NavItemContent.booksIconContent
    @JvmField val booksLabelContent = app.compose.NavItemContent.booksLabelContent
    @JvmField val feedIconContent = app.compose.NavItemContent.feedIconContent
    @JvmField val feedLabelContent = app.compose.NavItemContent.feedLabelContent
    @JvmField val chatIconContent = app.compose.NavItemContent.chatIconContent
    @JvmField val chatLabelContent = app.compose.NavItemContent.chatLabelContent
    @JvmField val musicIconContent = app.compose.NavItemContent.musicIconContent
    @JvmField val musicLabelContent = app.compose.NavItemContent.musicLabelContent
    @JvmField val friendsIconContent = app.compose.NavItemContent.friendsIconContent
    @JvmField val friendsLabelContent = app.compose.NavItemContent.friendsLabelContent
    @JvmField val profileIconContent = app.compose.NavItemContent.profileIconContent
    @JvmField val profileLabelContent = app.compose.NavItemContent.profileLabelContent
}
