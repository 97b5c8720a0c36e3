package app.ui.profile

import ru.velrovia.app.data.model.Friend
import ru.velrovia.app.data.model.ReadingStatusResponse
import ru.velrovia.app.data.model.Recommendation
import ru.velrovia.app.data.model.User

// Profile loaded, together with its friends, recommendations and reading status
data class Success(
    val user: User,
    val friends: List<Friend>,
    val recommendations: List<Recommendation>,
    val readingStatus: ReadingStatusResponse?,
) : ProfileState()
