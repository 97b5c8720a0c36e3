package ru.velrovia.app.data.api

import ru.velrovia.app.data.model.Post
import ru.velrovia.app.data.model.PostComment

/** The profile returned by getProfile. */
typealias ProfileData = ProfileResponse

/** The post returned by createPost and updatePost. */
typealias PostResponse = Post

/** The comment returned by createComment. */
typealias CommentResponse = PostComment
