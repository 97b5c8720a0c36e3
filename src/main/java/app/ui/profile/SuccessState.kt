package app.ui.profile

import ru.velrovia.app.data.model.ReadingStatusResponse
import ru.velrovia.app.data.model.User

// Profile loaded, together with its friends, recommendations and reading status
data class Success(
    val user: User,
    val friends: List<User>,
    val recommendations: List<User>,
    val readingStatus: ReadingStatusResponse?,
) : ProfileState()
