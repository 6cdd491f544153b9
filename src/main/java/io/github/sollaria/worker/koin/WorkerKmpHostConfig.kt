/*
 * Holds the host settings, which are an optional Koin scope qualifier and a log tag.
 */
package io.github.sollaria.worker.koin

import org.koin.core.qualifier.Qualifier

public data class WorkerKmpHostConfig(
    val koinScopeQualifier: Qualifier? = null,
    val logTag: String = "worker-kmp.host",
)
