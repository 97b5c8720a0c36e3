/*
 * Wraps the JSON friends array, which Gson parses into a list of Friend.
 */
package ru.velrovia.app.data.model

import com.google.gson.annotations.SerializedName

data class FriendsResponse(
    @SerializedName("friends")
    val friends: List<Friend>
)
