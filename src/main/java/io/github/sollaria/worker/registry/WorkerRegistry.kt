/*
 * Maps worker class names to constructor lambdas; registering after lock throws, and creating an
 * unregistered name throws IllegalStateException.
 */
package io.github.sollaria.worker.registry

import io.github.sollaria.worker.CoroutineWorker
import io.github.sollaria.worker.WorkerContext

/**
 * The workers that can be created, by class name. Once [lock]ed, it takes no more.
 */
public class WorkerRegistry {
    private val workers = mutableMapOf<String, (WorkerContext) -> CoroutineWorker>()
    private var locked = false

    public fun register(workerClass: String, create: (WorkerContext) -> CoroutineWorker) {
        check(!locked) { "WorkerRegistry is locked" }
        // A repeated name replaces the earlier lambda.
        workers[workerClass] = create
    }

    public fun lock() {
        locked = true
    }

    public fun create(workerClass: String, context: WorkerContext): CoroutineWorker {
        // Runs the stored lambda with this context on every call.
        val create = checkNotNull(workers[workerClass]) { "No worker registered as $workerClass" }
        return create(context)
    }
}

/**
 * Applies block to a fresh registry and returns it still unlocked.
 */
public fun workerRegistry(block: WorkerRegistry.() -> Unit): WorkerRegistry =
    WorkerRegistry().apply(block)
