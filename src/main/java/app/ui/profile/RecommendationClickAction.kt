/*
 * A no-argument callback that passes the recommended book's id to onClick each time it is invoked.
 */
package app.ui.profile

import ru.velrovia.app.data.model.Recommendation

class RecommendationClickAction(
    private val onClick: (String) -> Unit,
    private val recommendation: Recommendation,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        onClick(recommendation.book.id)
    }
}
