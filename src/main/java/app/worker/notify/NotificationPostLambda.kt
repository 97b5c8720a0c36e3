/*
 * On each run, builds a client from the worker's preference settings, then hands its request
 * result, wrapped with the constant 5, to j0_2.r0.
 */
package app.worker.notify

import e3.NotificationBlock
import l8.ApiClientFactory
import ru.velrovia.app.worker.NotificationWorker
import y7.j0_2

class NotificationPostLambda(private val worker: NotificationWorker) {
	suspend fun run() = j0_2.r0(NotificationBlock(ApiClientFactory.create(worker.preferences.settings).request(), 5))
}
