/*
 * Builds only KmpAndroidWorker for WorkManager, first storing its KMP factory in the static
 * instance that KmpAndroidWorker.doWork reads to create the user worker.
 */
package io.github.sollaria.worker.android

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * Hands framework-instantiated [KmpAndroidWorker]s their KMP factory.
 */
class KmpWorkerFactory(
    private val kmpFactory: KmpAndroidWorkerFactory = ReflectionKmpWorkerFactory,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        if (workerClassName != KmpAndroidWorker::class.qualifiedName) return null
        // Set before the worker exists; if it is still null, doWork returns failure.
        instance = kmpFactory
        return KmpAndroidWorker(appContext, workerParameters)
    }

    companion object {
        /**
         * Shared by every worker, so the most recent factory wins.
         */
        internal var instance: KmpAndroidWorkerFactory? = null
    }
}
