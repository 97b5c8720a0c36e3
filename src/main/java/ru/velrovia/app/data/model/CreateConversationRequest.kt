package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The other participant's user id.
 */
data class CreateConversationRequest(
    @SerializedName("userId")
    val userId: String
)
