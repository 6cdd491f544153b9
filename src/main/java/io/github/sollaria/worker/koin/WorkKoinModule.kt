/*
 * Builds a Koin module for code opted into WorkerKmpInternalApi: it binds the config, the worker
 * registry, and a WorkManager that the factory makes from those two.
 */
package io.github.sollaria.worker.koin

import io.github.sollaria.worker.WorkManager
import io.github.sollaria.worker.WorkManagerFactory
import io.github.sollaria.worker.config.WorkerConfig
import io.github.sollaria.worker.registry.WorkerRegistry
import io.github.sollaria.worker.registry.workerRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * @suppress
 */
@WorkerKmpInternalApi
public fun workKoinModulePrivateApi(
    config: WorkerConfig = WorkerConfig(),
    workers: WorkerRegistry = workerRegistry { },
    factory: WorkManagerFactory,
): Module {
    return module {
        // Locks the registry while the module is being built, before any definition below is
        // resolved.
        workers.lock()
        single { config }
        single { workers }
        // Reads the config and registry back from the container, and single runs the factory at
        // most once.
        single<WorkManager> { factory.create(get<WorkerConfig>(), get<WorkerRegistry>()) }
    }
}
