package repository

/** The users repository under the name the profile and users screens use. */
typealias UsersRepository = app.remote.VelroViaRepository
