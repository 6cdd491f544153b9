/*
 * Declares workKoinModule only so callers get a compile error pointing to WorkerKmpAuto.install(),
 * since DeprecationLevel.ERROR rejects any use.
 */
package io.github.sollaria.worker.koin

import io.github.sollaria.worker.WorkManagerFactory
import io.github.sollaria.worker.config.WorkerConfig
import io.github.sollaria.worker.registry.WorkerRegistry

/**
 * @suppress
 */
@Suppress("DeprecatedCallableWarning")
@Deprecated(
    message = "Removed in v4.0.0 — use @WorkerKmpWorkers([…]) + WorkerKmpAuto.install() instead. " +
        "See https://docs.example/worker-kmp/wiki/single-api-guide.",
    replaceWith = ReplaceWith(
        "WorkerKmpAuto.install()",
        "io.github.sollaria.worker.app.WorkerKmpAuto",
    ),
    level = DeprecationLevel.ERROR,
)
/**
 * The Nothing return type marks that the call never returns normally, because error() always
 * throws IllegalStateException and the parameters are ignored.
 */
public fun workKoinModule(
    config: WorkerConfig,
    workers: WorkerRegistry,
    factory: WorkManagerFactory,
): Nothing =
    error("workKoinModule was removed in v4.0.0 — see migration guide.")
