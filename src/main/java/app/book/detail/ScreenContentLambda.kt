/*
 * Provides fixed labels, icons and two box layouts for the book screens as composable lambdas that
 * take a Composer and a change mask. Each companion field is one instance whose index chooses a
 * branch in invoke. A branch either emits its content or, when the mask shows nothing changed and
 * the composer may skip, calls skipToGroupEnd. The share and check-circle icons are built from
 * path data on first use and stored in static caches in StringResources and IndicatorIcons, which
 * later compositions read instead of rebuilding. Indexes 7 and 12 write their Box structure
 * directly against the composer, so the order of their group, node and update calls must be kept.
 */
package app.book.detail

import androidx.compose.material3.r1_2
import androidx.compose.material3.s6_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.PathBuilder
import graphics.Colors
import graphics.SolidColor
import helpers.ComposeHelpers
import indicators.IndicatorIcons
import kotlin.jvm.internal.Lambda
import layout.BoxLayout
import node.NodeCallbacks
import resources.StringResources
import runtime.ComposeOutlines
import runtime.h
import runtime.r
import runtime.w
import screens.BookDetailScreenKt
import vector.ImageVectorBuilder
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.BookmarkAdd
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize

/**
 * Arity 2 matches Function2's Composer and change-mask parameters. index is fixed per instance and
 * picks one branch below.
 */
class ScreenContentLambda(@JvmField val index: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                // 11 selects the mask bits that are compared against 2. With changed = 2 and a
                // skipping composer, 2 and 11 = 2, so the branch ends at skipToGroupEnd. With
                // changed = 0 or 3 the masked value is 0 or 3, not 2, so the content is emitted
                // again.
                if (((changed and 11) != 2) || !composer.skipping) {
                    s6_2.b(
                        "Хочу прочитать", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null,
                        composer, 6, 0, 131070
                    )
                    return
                }
                composer.skipToGroupEnd()
            }
            1 -> {
                if (((changed and 11) != 2) || !composer.skipping) {
                    r1_2.b(Icons.Filled.BookmarkAdd, null, null, 0L, composer, 48, 12)
                    return
                }
                composer.skipToGroupEnd()
            }
            2 -> {
                if (((changed and 11) != 2) || !composer.skipping) {
                    // The Close, Back and Share icons pass a content description. The BookmarkAdd,
                    // MenuBook, check-circle and Search icons pass null.
                    r1_2.b(Icons.Filled.Close, "Закрыть", null, 0L, composer, 48, 12)
                    return
                }
                composer.skipToGroupEnd()
            }
            3 -> {
                if (((changed and 11) != 2) || !composer.skipping) {
                    s6_2.b(
                        "Название главы", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null,
                        composer, 6, 0, 131070
                    )
                    return
                }
                composer.skipToGroupEnd()
            }
            4 -> {
                if (((changed and 11) != 2) || !composer.skipping) {
                    s6_2.b(
                        "Текст главы", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070
                    )
                    return
                }
                composer.skipToGroupEnd()
            }
            5 -> {
                if (((changed and 11) != 2) || !composer.skipping) {
                    r1_2.b(Icons.AutoMirrored.Filled.ArrowBack, "Назад", null, 0L, composer, 48, 12)
                    return
                }
                composer.skipToGroupEnd()
            }
            6 -> {
                if (((changed and 11) != 2) || !composer.skipping) {
                    // Builds the share icon once and caches it
                    var share = StringResources.shareIconCache
                    // A null field means the icon has not been built yet. Nothing in this code
                    // clears the field once it is set, so later compositions go straight to the
                    // r1_2.b call.
                    if (share == null) {
                        val builder = ImageVectorBuilder("Filled.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                        val fill = SolidColor(Colors.black)
                        val path = PathBuilder()
                        // Path steps depend on their order. Each relative command offsets from
                        // where the previous one ended, and each reflective curve mirrors the
                        // previous curve's second control point, so inserting or removing a step
                        // moves every point after it.
                        path.moveTo(18.0f, 16.08f)
                        // For example, starting from moveTo(18, 16.08), this curve ends at offset
                        // (-1.96, 0.77), landing on (16.04, 16.85). The absolute lineTo that
                        // follows draws from there to (8.91, 12.7).
                        path.curveToRelative(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f)
                        path.lineTo(8.91f, 12.7f)
                        path.curveToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
                        path.reflectiveCurveToRelative(-0.04f, -0.47f, -0.09f, -0.7f)
                        path.lineToRelative(7.05f, -4.11f)
                        path.curveToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
                        path.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                        path.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
                        path.reflectiveCurveToRelative(-3.0f, 1.34f, -3.0f, 3.0f)
                        path.curveToRelative(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
                        path.lineTo(8.04f, 9.81f)
                        path.curveTo(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f)
                        path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                        path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
                        path.curveToRelative(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f)
                        path.lineToRelative(7.12f, 4.16f)
                        path.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                        path.curveToRelative(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
                        path.curveToRelative(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f)
                        path.reflectiveCurveToRelative(-1.31f, -2.92f, -2.92f, -2.92f)
                        path.close()
                        // addPath must run before build, or the built value would lack this path.
                        // The result of build is both stored in the cache and passed to r1_2.b.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        share = builder.build()
                        // The cache is filled on the first composition, before the icon is used,
                        // so the path building above runs only while the field is still null.
                        StringResources.shareIconCache = share
                    }
                    r1_2.b(share, "Поделиться", null, 0L, composer, 48, 12)
                    return
                }
                composer.skipToGroupEnd()
            }
            7 -> {
                if (((changed and 11) != 2) || !composer.skipping) {
                    val center = Alignment.Center
                    val modifier = Modifier.fillMaxSize()

                    // Inlined Box layout
                    composer.startReplaceableGroup(733328855)
                    val measurePolicy = BoxLayout.rememberMeasurePolicy(center, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = ComposeHelpers.compositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = NodeCallbacks.nodeFactory
                    val materializer = androidx.compose.ui.layout.a_2.m(modifier)
                    // If the composer's applier is not an Applier, invalidApplier is called and a
                    // NullPointerException is thrown, so no node is started.
                    if (composer.applier !is Applier<*>) {
                        ComposeHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    // inserting is true the first time this box is composed, so a new node is
                    // built from nodeFactory. On recomposition the existing node is reused through
                    // useNode, and only its values are updated.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.update(composer, measurePolicy, NodeCallbacks.setMeasurePolicy)
                    ComposeHelpers.update(composer, localMap, NodeCallbacks.setLocalMap)
                    val setCompositeKeyHash = NodeCallbacks.setCompositeKeyHash
                    // The hash is written when the node is new or the remembered value differs.
                    // For example, on the first composition inserting is true, so it is written.
                    // On a recomposition where rememberedValue() still equals compositeKeyHash,
                    // the write is skipped.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeOutlines.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    materializer.invoke(ComposeOutlines.h(composer, "composer", composer), composer, 0)
                    // The content call must stay after this group start and before the
                    // ComposeOutlines.w call. That way it is emitted while the node started above
                    // is still open, as that node's child.
                    composer.startReplaceableGroup(2058660585)
                    r1_2.b(Icons.Filled.BookmarkAdd, null, null, 0L, composer, 48, 12)
                    ComposeOutlines.w(composer, false, true, false, false)
                    return
                }
                composer.skipToGroupEnd()
            }
            8 -> {
                if (((changed and 11) != 2) || !composer.skipping) {
                    s6_2.b(
                        "Читаю", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070
                    )
                    return
                }
                composer.skipToGroupEnd()
            }
            9 -> {
                if (((changed and 11) != 2) || !composer.skipping) {
                    r1_2.b(Icons.AutoMirrored.Filled.MenuBook, null, null, 0L, composer, 48, 12)
                    return
                }
                composer.skipToGroupEnd()
            }
            10 -> {
                if (((changed and 11) != 2) || !composer.skipping) {
                    s6_2.b(
                        "Прочитано", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 131070
                    )
                    return
                }
                composer.skipToGroupEnd()
            }
            11 -> {
                if (((changed and 11) != 2) || !composer.skipping) {
                    // Builds the check-circle icon once and caches it
                    var checkCircle = IndicatorIcons.checkCircleCache
                    // The icon is built once, like the share icon. A null field triggers the
                    // build, and the result is kept in IndicatorIcons.checkCircleCache.
                    if (checkCircle == null) {
                        val builder =
                            ImageVectorBuilder("Filled.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224)
                        val fill = SolidColor(Colors.black)
                        val path = PathBuilder()
                        // The first subpath traces a circle around (12, 12). From (12, 2) the
                        // curve and the three reflective curves pass through (2, 12), (12, 22) and
                        // (22, 12), then return to (12, 2).
                        path.moveTo(12.0f, 2.0f)
                        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                        path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                        path.close()
                        // The second subpath is the check mark. From (10, 17) it runs to (5, 12),
                        // (6.41, 10.59), (10, 14.17), (17.59, 6.58) and (19, 8), then back by (-9,
                        // 9) to (10, 17).
                        path.moveTo(10.0f, 17.0f)
                        path.lineToRelative(-5.0f, -5.0f)
                        path.lineToRelative(1.41f, -1.41f)
                        path.lineTo(10.0f, 14.17f)
                        path.lineToRelative(7.59f, -7.59f)
                        path.lineTo(19.0f, 8.0f)
                        path.lineToRelative(-9.0f, 9.0f)
                        path.close()
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        checkCircle = builder.build()
                        IndicatorIcons.checkCircleCache = checkCircle
                    }
                    r1_2.b(checkCircle, null, null, 0L, composer, 48, 12)
                    return
                }
                composer.skipToGroupEnd()
            }
            12 -> {
                if (((changed and 11) != 2) || !composer.skipping) {
                    val modifier = Modifier.fillMaxSize()

                    // Inlined Box layout
                    composer.startReplaceableGroup(733328855)
                    // TopStart, with the same false flag, is the only difference from the measure
                    // policy built in index 7, which uses Center.
                    val measurePolicy = BoxLayout.rememberMeasurePolicy(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = ComposeHelpers.compositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap
                    val nodeFactory = NodeCallbacks.nodeFactory
                    val materializer = androidx.compose.ui.layout.a_2.m(modifier)
                    if (composer.applier !is Applier<*>) {
                        ComposeHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.update(composer, measurePolicy, NodeCallbacks.setMeasurePolicy)
                    ComposeHelpers.update(composer, localMap, NodeCallbacks.setLocalMap)
                    val setCompositeKeyHash = NodeCallbacks.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        ComposeOutlines.r(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    materializer.invoke(ComposeOutlines.h(composer, "composer", composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Decoration is emitted before EmptyState, so it is the box node's first
                    // child. Swapping the two calls changes the child order.
                    IndicatorIcons.Decoration(composer, 0)
                    BookDetailScreenKt.EmptyState(BooksEmptyState.emptyStateIcon, null, composer, 6, 2)
                    ComposeOutlines.w(composer, false, true, false, false)
                    return
                }
                composer.skipToGroupEnd()
            }
            13 -> {
                if (((changed and 11) != 2) || !composer.skipping) {
                    s6_2.b(
                        "Поиск книг...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null,
                        composer, 6, 0, 131070
                    )
                    return
                }
                composer.skipToGroupEnd()
            }
            else -> {
                // Reached for index 14, which is SEARCH_ICON and also DefaultIcon, and for any
                // index below 0 or above 13.
                if (((changed and 11) != 2) || !composer.skipping) {
                    r1_2.b(Icons.Filled.Search, null, null, 0L, composer, 48, 12)
                    return
                }
                composer.skipToGroupEnd()
            }
        }
    }

    companion object {
        @JvmField
        val WANT_TO_READ_LABEL = ScreenContentLambda(0)

        @JvmField
        val WANT_TO_READ_ICON = ScreenContentLambda(1)

        @JvmField
        val CLOSE_ICON = ScreenContentLambda(2)

        @JvmField
        val CHAPTER_TITLE_LABEL = ScreenContentLambda(3)

        @JvmField
        val CHAPTER_TEXT_LABEL = ScreenContentLambda(4)

        @JvmField
        val BACK_ICON = ScreenContentLambda(5)

        @JvmField
        val SHARE_ICON = ScreenContentLambda(6)

        @JvmField
        val BOXED_WANT_TO_READ_ICON = ScreenContentLambda(7)

        @JvmField
        val READING_LABEL = ScreenContentLambda(8)

        @JvmField
        val READING_ICON = ScreenContentLambda(9)

        @JvmField
        val FINISHED_LABEL = ScreenContentLambda(10)

        @JvmField
        val FINISHED_ICON = ScreenContentLambda(11)

        @JvmField
        val EMPTY_STATE = ScreenContentLambda(12)

        @JvmField
        val SEARCH_PLACEHOLDER = ScreenContentLambda(13)

        @JvmField
        val SEARCH_ICON = ScreenContentLambda(14)

        // The names the screen's lambda tables (BookDetailSingletons, BooksSingletons) read these by.
        @JvmField val BackButton = BACK_ICON
        @JvmField val ShareButton = SHARE_ICON
        /**
         * ReadingRow is index 7, which draws the BookmarkAdd icon centered in a full-size box.
         * IconAction is index 9, the MenuBook icon.
         */
        @JvmField val ReadingRow = BOXED_WANT_TO_READ_ICON
        @JvmField val ReadingNow = READING_LABEL
        @JvmField val IconAction = READING_ICON
        @JvmField val Finished = FINISHED_LABEL
        @JvmField val CheckIcon = FINISHED_ICON
        @JvmField val WantToRead = WANT_TO_READ_LABEL
        /**
         * BookIcon is index 1, the BookmarkAdd icon without a box. DefaultIcon is index 14, the
         * Search icon.
         */
        @JvmField val BookIcon = WANT_TO_READ_ICON
        @JvmField val CloseButton = CLOSE_ICON
        @JvmField val ChapterTitle = CHAPTER_TITLE_LABEL
        @JvmField val ChapterText = CHAPTER_TEXT_LABEL
        @JvmField val EmptyState = EMPTY_STATE
        @JvmField val SearchPrompt = SEARCH_PLACEHOLDER
        @JvmField val DefaultIcon = SEARCH_ICON
    }
}
