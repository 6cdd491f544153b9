/*
 * Runs host setup once, so only the first initialize call logs under the config's tag, and
 * resetForTesting clears the flag.
 */
package io.github.sollaria.worker.koin

import co.touchlab.kermit.Logger

public object WorkerKmpHost {
    private var initialized = false

    public fun initialize(config: WorkerKmpHostConfig = WorkerKmpHostConfig()) {
        if (initialized) return
        initialized = true
        Logger.withTag(config.logTag).i { "WorkerKmpHost initialized" }
    }

    internal fun resetForTesting() {
        initialized = false
    }
}
