/*
 * Declares the app's HTTP endpoints as Retrofit suspend functions, covering auth, feed posts,
 * books, ratings, chapters, notifications, profiles, users, friends, conversations and music.
 * Retrofit builds the implementation from these annotations. No path starts with a slash, so each
 * one resolves against the configured base URL. Every call returns Response<T>, so a non-2xx
 * status arrives as a value that callers must check with isSuccessful rather than as an exception,
 * while network failures still throw. All calls must run inside a coroutine.
 */
package ru.velrovia.app.data.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import ru.velrovia.app.data.model.AuthResponse
import ru.velrovia.app.data.model.Book
import ru.velrovia.app.data.model.BooksResponse
import ru.velrovia.app.data.model.Conversation
import ru.velrovia.app.data.model.ConversationsResponse
import ru.velrovia.app.data.model.CreateChapterRequest
import ru.velrovia.app.data.model.CreateChapterResponse
import ru.velrovia.app.data.model.CreateConversationRequest
import ru.velrovia.app.data.model.FriendRequestBody
import ru.velrovia.app.data.model.FriendRequestResponse
import ru.velrovia.app.data.model.FriendsResponse
import ru.velrovia.app.data.model.LoginRequest
import ru.velrovia.app.data.model.Message
import ru.velrovia.app.data.model.MessagesResponse
import ru.velrovia.app.data.model.MusicTrackResponse
import ru.velrovia.app.data.model.MusicTracksResponse
import ru.velrovia.app.data.model.NotificationsResponse
import ru.velrovia.app.data.model.Post
import ru.velrovia.app.data.model.PostComment
import ru.velrovia.app.data.model.PostsResponse
import ru.velrovia.app.data.model.RateBookRequest
import ru.velrovia.app.data.model.Rating
import ru.velrovia.app.data.model.RatingResponse
import ru.velrovia.app.data.model.ReadingStatusResponse
import ru.velrovia.app.data.model.RecommendationsResponse
import ru.velrovia.app.data.model.RegisterRequest
import ru.velrovia.app.data.model.SendMessageRequest
import ru.velrovia.app.data.model.SessionResponse
import ru.velrovia.app.data.model.ToggleRecommendationResponse
import ru.velrovia.app.data.model.User
import ru.velrovia.app.data.model.UsersResponse

interface VelroViaApi {

    /**
     * Login and register share AuthResponse as their result type, so callers can handle both
     * outcomes through one path.
     */
    @POST("api/auth/native/login")
    suspend fun login(@Body request: LoginRequest): Response<AuthResponse>

    @POST("api/auth/native/register")
    suspend fun register(@Body request: RegisterRequest): Response<AuthResponse>

    /**
     * No method here takes a token, so any authentication has to be attached by the underlying
     * HTTP client.
     */
    @GET("api/auth/session")
    suspend fun getSession(): Response<SessionResponse>

    /**
     * The feed pages by offset, and skip and take are sent exactly as given; for example, the
     * second block of 20 is skip = 20, take = 20.
     */
    @GET("api/feed/native")
    suspend fun getPosts(
        @Query("skip") skip: Int = 0,
        @Query("take") take: Int = 20
    ): Response<PostsResponse>

    @GET("api/books")
    suspend fun getBooks(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20,
        @Query("type") type: String? = null,
        @Query("q") query: String? = null
    ): Response<BooksResponse>

    /**
     * With the defaults this sends unreadOnly=false&limit=20, with the Boolean written in its text
     * form.
     */
    @GET("api/notifications/native")
    suspend fun getNotifications(
        @Query("unreadOnly") unreadOnly: Boolean = false,
        @Query("limit") limit: Int = 20
    ): Response<NotificationsResponse>

    /**
     * Uses the same path as getNotifications but with PATCH; Response<Unit> means only the HTTP
     * status matters and the body is discarded.
     */
    @PATCH("api/notifications/native")
    suspend fun markNotificationsRead(
        @Body request: MarkNotificationsReadRequest
    ): Response<Unit>

    /**
     * Unlike the wrapped list calls, this decodes a bare JSON array into List<Book>; a null bookId
     * is omitted from the URL.
     */
    @GET("api/recommendations")
    suspend fun getRecommendations(@Query("bookId") bookId: String? = null): Response<List<Book>>

    @GET("api/user/profile/native")
    suspend fun getProfile(): Response<ProfileResponse>

    /**
     * createPost and updatePost send the same CreatePostRequest, one as a POST to the collection
     * and the other as a PATCH to a single post.
     */
    @POST("api/posts/native")
    suspend fun createPost(@Body request: CreatePostRequest): Response<Post>

    /**
     * The file part must already carry its own form name and filename, because a
     * MultipartBody.Part is added as is; type goes out as a separate part named "type".
     */
    @Multipart
    @POST("api/upload/native")
    suspend fun uploadFile(
        @Part file: MultipartBody.Part,
        @Part("type") type: RequestBody
    ): Response<UploadResponse>

    @GET("api/books/{id}")
    suspend fun getBook(@Path("id") id: String): Response<Book>

    /**
     * GET and POST share the /rate path. The GET reads a RatingResponse, and the POST submits
     * RateBookRequest and decodes the returned Rating.
     */
    @GET("api/books/{id}/rate")
    suspend fun getBookRating(@Path("id") bookId: String): Response<RatingResponse>

    @POST("api/books/{id}/rate")
    suspend fun rateBook(
        @Path("id") bookId: String,
        @Body request: RateBookRequest
    ): Response<Rating>

    /**
     * Success is signalled only by the HTTP status, since the body is discarded.
     */
    @POST("api/books/{id}/status/native")
    suspend fun updateBookStatus(
        @Path("id") bookId: String,
        @Body request: UpdateStatusRequest
    ): Response<Unit>

    /**
     * This read hits the /native path while getUserReadingStatus uses the plain one, and both
     * decode to ReadingStatusResponse.
     */
    @GET("api/users/{id}/reading-status/native")
    suspend fun getReadingStatus(@Path("id") userId: String): Response<ReadingStatusResponse>

    @PATCH("api/user/profile/native")
    suspend fun updateProfile(@Body request: UpdateProfileRequest): Response<UpdateProfileResponse>

    @GET("api/users/{id}/native")
    suspend fun getUser(@Path("id") id: String): Response<User>

    /**
     * The default limit here is 24, not the 20 used elsewhere, and a null q is left out of the
     * URL.
     */
    @GET("api/users/native")
    suspend fun getUsers(
        @Query("q") query: String? = null,
        @Query("limit") limit: Int = 24
    ): Response<UsersResponse>

    @GET("api/users/{id}/books")
    suspend fun getUserBooks(@Path("id") id: String): Response<BooksResponse>

    @GET("api/users/{id}/reading-status")
    suspend fun getUserReadingStatus(@Path("id") id: String): Response<ReadingStatusResponse>

    @GET("api/users/{id}/recommendations")
    suspend fun getUserRecommendations(@Path("id") id: String): Response<RecommendationsResponse>

    /**
     * The target user is named inside FriendRequestBody, not in the URL, so the path stays fixed.
     */
    @POST("api/friends/native")
    suspend fun sendFriendRequest(@Body request: FriendRequestBody): Response<FriendRequestResponse>

    @GET("api/users/{id}/friends")
    suspend fun getUserFriends(@Path("id") id: String): Response<FriendsResponse>

    @GET("api/conversations/native")
    suspend fun getConversations(): Response<ConversationsResponse>

    @POST("api/conversations/native")
    suspend fun createConversation(@Body request: CreateConversationRequest): Response<Conversation>

    /**
     * Every message call puts the conversation id into the {id} path segment, and Retrofit
     * URL-encodes the value.
     */
    @GET("api/conversations/{id}/messages/native")
    suspend fun getMessages(
        @Path("id") conversationId: String
    ): Response<MessagesResponse>

    @POST("api/conversations/{id}/messages/native")
    suspend fun sendMessage(
        @Path("id") conversationId: String,
        @Body request: SendMessageRequest
    ): Response<Message>

    @DELETE("api/conversations/{id}/messages/{messageId}/native")
    suspend fun deleteMessage(
        @Path("id") conversationId: String,
        @Path("messageId") messageId: String
    ): Response<Unit>

    @GET("api/music/native")
    suspend fun getMusicTracks(): Response<MusicTracksResponse>

    @POST("api/music/native")
    suspend fun createMusicTrack(@Body request: CreateMusicTrackRequest): Response<MusicTrackResponse>

    /**
     * Like and unlike share one path, so the HTTP verb alone decides whether a like is added or
     * removed.
     */
    @POST("api/posts/{id}/like/native")
    suspend fun likePost(@Path("id") postId: String): Response<Unit>

    @DELETE("api/posts/{id}/like/native")
    suspend fun unlikePost(@Path("id") postId: String): Response<Unit>

    /**
     * A new comment is posted under its post's id, and the created PostComment is decoded from the
     * reply.
     */
    @POST("api/posts/{id}/comments/native")
    suspend fun createComment(
        @Path("id") postId: String,
        @Body request: CreateCommentRequest
    ): Response<PostComment>

    @PATCH("api/posts/{id}/native")
    suspend fun updatePost(
        @Path("id") postId: String,
        @Body request: CreatePostRequest
    ): Response<Post>

    @DELETE("api/posts/{id}/native")
    suspend fun deletePost(@Path("id") postId: String): Response<Unit>

    /**
     * getRecommendationStatus reads with GET, and toggleRecommendation POSTs to the same path.
     * Both decode ToggleRecommendationResponse, so the same handling covers the state before and
     * after a toggle.
     */
    @GET("api/books/{id}/recommend/native")
    suspend fun getRecommendationStatus(@Path("id") bookId: String): Response<ToggleRecommendationResponse>

    @POST("api/books/{id}/recommend/native")
    suspend fun toggleRecommendation(@Path("id") bookId: String): Response<ToggleRecommendationResponse>

    /**
     * A GET keyed only by chapter id, which returns the chapter's image strings and pageCount.
     */
    @GET("api/chapters/{chapterId}/extract/native")
    suspend fun extractMangaArchive(@Path("chapterId") chapterId: String): Response<MangaExtractResponse>

    /**
     * The new chapter is created under its book's id in the path, and its content travels in
     * CreateChapterRequest.
     */
    @POST("api/books/{id}/chapters")
    suspend fun createChapter(
        @Path("id") bookId: String,
        @Body request: CreateChapterRequest
    ): Response<CreateChapterResponse>
}
