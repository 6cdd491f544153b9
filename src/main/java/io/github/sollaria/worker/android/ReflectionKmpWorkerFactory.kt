package io.github.sollaria.worker.android

import io.github.sollaria.worker.CoroutineWorker
import io.github.sollaria.worker.WorkerContext

/**
 * Default reflective factory: resolves the worker class by FQN and invokes the
 * `(WorkerContext)`-accepting constructor.
 */
internal object ReflectionKmpWorkerFactory : KmpAndroidWorkerFactory {
    override fun create(workerClass: String, context: WorkerContext): CoroutineWorker {
        // Throws if the class is absent, has no constructor taking just WorkerContext, or is not a
        // CoroutineWorker.
        val clazz = Class.forName(workerClass)
        val ctor = clazz.getDeclaredConstructor(WorkerContext::class.java)
        return ctor.newInstance(context) as CoroutineWorker
    }
}
