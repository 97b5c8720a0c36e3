package app.ui.profile

/** The null content types of the reading shelves' rows (ReadingStatusRowContent), one per kind. */
object ReadingStatusKeySelector {
    val READING = PlaceholderLambda.THIRD
    val READ = PlaceholderLambda.FOURTH
    val WANT_TO_READ = PlaceholderLambda.FIFTH
    val SECONDARY_READING = PlaceholderLambda.EIGHTH
    val SECONDARY_READ = PlaceholderLambda.NINTH
    val SECONDARY_WANT_TO_READ = PlaceholderLambda.TENTH
}
