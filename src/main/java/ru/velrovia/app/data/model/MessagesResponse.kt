/*
 * Wraps the JSON messages array, which Gson parses into a list of Message.
 */
package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

data class MessagesResponse(
    @SerializedName("messages")
    val messages: List<Message>
)
