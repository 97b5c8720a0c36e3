package callback

/** Receives the URL of an uploaded file (FeedViewModel.uploadMedia, FetchWithCallbackAction). */
typealias ResultCallback = (String) -> Unit
