package io.github.sollaria.worker.android

import io.github.sollaria.worker.CoroutineWorker
import io.github.sollaria.worker.WorkerContext

/**
 * Creates KMP workers on Android. The default implementation uses reflection.
 */
fun interface KmpAndroidWorkerFactory {
    /**
     * workerClass is the value stored under kmp_worker_class in the input data.
     */
    fun create(workerClass: String, context: WorkerContext): CoroutineWorker
}
