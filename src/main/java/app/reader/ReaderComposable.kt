/*
 * Renders one of several reader UI pieces from a shared State, chosen by kind. Kinds 0 and 2 call
 * a composable held in the state, and kind 1 places kind 0 inside a container marked as a dialog.
 * Kind 3 draws a count badge and a notifications icon, kind 4 a bookmark icon, kind 5 a hint
 * bubble, and any other kind a title text. Vector icons are built from path commands on first use
 * and kept in static caches, so later compositions reuse them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "OPT_IN_USAGE_ERROR")

package app.reader

import androidx.compose.material3.Badge
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color

import components.BadgeCountContent

import graphics.ColorConstants
import graphics.SolidColor

import hints.HintBubble

import app.book.detail.ContentTransitionLambda
import app.book.detail.BookDetailSingletons

import icons.IconCache


import ru.velrovia.app.data.model.Chapter

import semantics.SemanticsModifiers

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.runtime.State

import support.SharedFunctions

import vector.ImageVectorBuilder
import androidx.compose.ui.graphics.vector.ImageVector


import widgets.CommonWidgets
import androidx.compose.ui.Modifier

/**
 * The state's value type must match kind: a two-argument function for 0 and 2, a Number for 3, a
 * nullable String for 4, a Boolean for 5 and a ReaderState otherwise. A mismatch throws
 * ClassCastException.
 */
class ReaderComposable(
    val state: State<*>,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        noteIdx: Int,
    ) {
        // Nothing changed and the composer may skip: jump over this group.
        if ((noteIdx and 0xb) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        when (kind) {
            // Passes this composer and 0 as the stored function's two arguments.
            0 -> (state.value as (Any?, Any?) -> Any?)(composer, 0)
            // SEMANTICS_SETTER_A is kind 0 of SemanticsLambda, which sets IsDialog on the
            // container's semantics. The inner content is kind 0 of the same state.
            1 -> CommonWidgets.container(
                SemanticsModifiers.semantics(Modifier, false, SemanticsLambda.SEMANTICS_SETTER_A),
                SharedFunctions.composableLambda(composer, -533674951, ReaderComposable(state, 0)),
                composer,
                48,
                0
            )
            2 -> (state.value as (Any?, Any?) -> Any?)(composer, 0)
            3 -> {
                // The Badge appears only conditionally, so it sits in its own replaceable group
                // and the icon after it keeps a stable slot.
                composer.startReplaceableGroup(-273812941)
                // Counts of 0 or below show no badge; a count of 3 shows one whose content is
                // BadgeCountContent of this state.
                if ((state.value as Number).toInt() > 0) {
                    Badge(
                        null, 0L, 0L,
                        SharedFunctions.composableLambda(composer, 1372527503, BadgeCountContent(state, 0)),
                        composer, 3072, 7
                    )
                }
                composer.endReplaceableGroup()

                // The icon is built once and then taken from the cache.
                var notifications: ImageVector? = IconCache.notifications
                if (notifications == null) {
                    val builder = ImageVectorBuilder("Filled.Notifications", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                    val brush = SolidColor(ColorConstants.defaultFill)
                    val path = PathBuilder()
                    path.moveTo(12.0f, 22.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.horizontalLineToRelative(-4.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                    path.close()
                    path.moveTo(18.0f, 16.0f)
                    path.verticalLineToRelative(-5.0f)
                    path.curveToRelative(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f)
                    path.lineTo(13.5f, 4.0f)
                    path.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                    path.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f)
                    path.verticalLineToRelative(0.68f)
                    path.curveTo(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
                    path.verticalLineToRelative(5.0f)
                    path.lineToRelative(-2.0f, 2.0f)
                    path.verticalLineToRelative(1.0f)
                    path.horizontalLineToRelative(16.0f)
                    path.verticalLineToRelative(-1.0f)
                    path.lineToRelative(-2.0f, -2.0f)
                    path.close()
                    ImageVectorBuilder.addPath(builder, path.nodes, brush)
                    notifications = builder.build()
                    IconCache.notifications = notifications
                }

                // The Russian string is the icon's content description for accessibility.
                Icon(notifications, "Уведомления", null, 0L, composer, 48, 12)
            }

            4 -> {
                val icon: ImageVector
                // A non-null string selects the filled bookmark and null selects the outline; the
                // tint below uses the same test.
                if (state.value as String? != null) {
                    // The filled and outline vectors live in different caches, CommonWidgets and
                    // IconCache. Each is built only while its cache is null.
                    var bookmark: ImageVector? = CommonWidgets.bookmarkIcon
                    if (bookmark == null) {
                        val builder = ImageVectorBuilder("Filled.Bookmark", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                        val brush = SolidColor(ColorConstants.defaultFill)
                        val path = PathBuilder()
                        path.moveTo(17.0f, 3.0f)
                        path.horizontalLineTo(7.0f)
                        path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        path.lineTo(5.0f, 21.0f)
                        path.lineToRelative(7.0f, -3.0f)
                        path.lineToRelative(7.0f, 3.0f)
                        path.verticalLineTo(5.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        ImageVectorBuilder.addPath(builder, path.nodes, brush)
                        bookmark = builder.build()
                        CommonWidgets.bookmarkIcon = bookmark
                    }
                    icon = bookmark
                } else {
                    var bookmarkBorder: ImageVector? = IconCache.bookmarkBorder
                    if (bookmarkBorder == null) {
                        val builder = ImageVectorBuilder("Filled.BookmarkBorder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                        val brush = SolidColor(ColorConstants.defaultFill)
                        val path = PathBuilder()
                        path.moveTo(17.0f, 3.0f)
                        path.lineTo(7.0f, 3.0f)
                        path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                        path.lineTo(5.0f, 21.0f)
                        path.lineToRelative(7.0f, -3.0f)
                        path.lineToRelative(7.0f, 3.0f)
                        path.lineTo(19.0f, 5.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        // A second closed subpath inside the first forms the inner contour of the
                        // outline shape.
                        path.moveTo(17.0f, 18.0f)
                        path.lineToRelative(-5.0f, -2.18f)
                        path.lineTo(7.0f, 18.0f)
                        path.lineTo(7.0f, 5.0f)
                        path.horizontalLineToRelative(10.0f)
                        path.verticalLineToRelative(13.0f)
                        path.close()
                        ImageVectorBuilder.addPath(builder, path.nodes, brush)
                        bookmarkBorder = builder.build()
                        IconCache.bookmarkBorder = bookmarkBorder
                    }
                    icon = bookmarkBorder
                }

                // The replaceable group wraps the branch that reads LocalColorScheme, which runs
                // only when the string is null. A present string uses a fixed color instead.
                composer.startReplaceableGroup(1259860730)
                val iconTint = if (state.value as String? != null) Color(4287323382L)
                else (composer.consume(LocalColorScheme) as ColorScheme).onSurfaceVariant
                composer.endReplaceableGroup()
                Icon(icon, null, null, iconTint, composer, 48, 4)
            }

            // The Boolean state is the first argument, passed with the string "recommendation" and
            // the RecommendButton singleton.
            5 -> HintBubble.show(
                state.value as Boolean,
                null,
                ContentTransitionLambda.INSTANCE,
                null,
                "recommendation",
                null,
                BookDetailSingletons.RecommendButton,
                composer,
                1597824,
                42
            )

            else -> {
                val title = with(state.value as ReaderState) {
                    when {
                        // With 12 manga pages and currentPageIndex 0, this reads "Страница 1 /
                        // 12". Without pages it shows the current chapter's title, or "Чтение"
                        // when the index is out of range or the title is null.
                        mangaPages.isNotEmpty() -> "Страница ${currentPageIndex + 1} / ${mangaPages.size}"
                        else -> {
                            (chapters.getOrNull(currentChapterIndex) as Chapter?)?.title ?: "Чтение"
                        }
                    }
                }
                Text(
                    title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null,
                    composer, 0, 3072, 122878
                )
            }
        }
    }
}
