/*
 * Turns each user-related VelroViaApi call into a Result, passing arguments through unchanged.
 */
package app.remote

import ru.velrovia.app.data.api.VelroViaApi
import ru.velrovia.app.data.model.FriendRequestBody
import ru.velrovia.app.data.model.FriendRequestResponse
import ru.velrovia.app.data.model.FriendsResponse
import ru.velrovia.app.data.model.ReadingStatusResponse
import ru.velrovia.app.data.model.RecommendationsResponse
import ru.velrovia.app.data.model.User
import ru.velrovia.app.data.model.UsersResponse

/**
 * Users: search, profiles, friends, recommendations, reading statuses and friend requests.
 */
class VelroViaRepository(private val api: VelroViaApi) {

    suspend fun getUser(id: String): Result<User> = apiResult { api.getUser(id) }

    suspend fun getUserFriends(id: String): Result<FriendsResponse> = apiResult { api.getUserFriends(id) }

    suspend fun getUserRecommendations(id: String): Result<RecommendationsResponse> =
        apiResult { api.getUserRecommendations(id) }

    suspend fun getUserReadingStatus(id: String): Result<ReadingStatusResponse> =
        apiResult { api.getUserReadingStatus(id) }

    /**
     * The target user's id is wrapped in FriendRequestBody; the response type comes back as is.
     */
    suspend fun sendFriendRequest(userId: String): Result<FriendRequestResponse> =
        apiResult { api.sendFriendRequest(FriendRequestBody(userId)) }

    /**
     * query may be null, and size is passed straight to getUsers as the number of users requested.
     */
    suspend fun fetchUsers(query: String?, size: Int): Result<UsersResponse> =
        apiResult { api.getUsers(query, size) }
}
