package repository

/** The auth repository under the name the profile screen uses. */
typealias AuthRepository = remote.AuthRepository
