package lambdas

/** The preferences under the name the bottom bar uses. */
typealias PreferencesManager = preferences.PreferencesManager
