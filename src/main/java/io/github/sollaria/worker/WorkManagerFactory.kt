package io.github.sollaria.worker

import io.github.sollaria.worker.config.WorkerConfig
import io.github.sollaria.worker.registry.WorkerRegistry

/**
 * Makes the [WorkManager]; handed in by generated code.
 */
public fun interface WorkManagerFactory {
    public fun create(config: WorkerConfig, registry: WorkerRegistry): WorkManager
}
