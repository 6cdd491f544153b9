package io.github.sollaria.worker.android

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import io.github.sollaria.worker.WorkResult
import kotlin.uuid.Uuid

/**
 * The single Android [CoroutineWorker] subclass the framework will instantiate for every
 * enqueued KMP unit. The user's actual [io.github.sollaria.worker.CoroutineWorker] is
 * resolved through the statically-registered [KmpWorkerFactory] and wrapped in a
 * [AndroidWorkerContext].
 */
class KmpAndroidWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Missing or unparseable input ends the run as failure, never retry.
        val workerClass = inputData.getString("kmp_worker_class")
            ?: return Result.failure()
        val rawId = inputData.getString("kmp_worker_id")
            ?: return Result.failure()
        val id = runCatching { Uuid.parse(rawId) }.getOrNull()
            ?: return Result.failure()
        // Set only when KmpWorkerFactory creates this worker; if another factory built it, the
        // value is null and the run fails.
        val factory = KmpWorkerFactory.instance ?: return Result.failure()

        val context = AndroidWorkerContext(
            androidWorker = this,
            id = id,
            inputData = inputData.toKmp(),
            tags = tags.userTags(),
        )
        val kmpWorker = factory.create(workerClass, context)

        // Let the foreground bridge find this worker while it runs.
        AndroidForegroundBridge.register(id, this)
        return try {
            when (val r = kmpWorker.doWork()) {
                is WorkResult.Success -> Result.success(r.outputData.toAndroid())
                is WorkResult.Retry -> Result.retry()
                is WorkResult.Failure -> Result.failure(workDataOf("error" to r.message))
            }
        } finally {
            // Runs even when doWork throws or is cancelled, so the bridge drops the id once this
            // run ends.
            AndroidForegroundBridge.unregister(id)
        }
    }
}
