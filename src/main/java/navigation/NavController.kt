package navigation

typealias NavController = androidx.navigation.NavController
