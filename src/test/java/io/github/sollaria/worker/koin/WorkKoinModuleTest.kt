/*
 * Tests the Koin module and host setup. Building the module locks the registry, and Koin serves
 * the same config and registry. The WorkManager factory runs once, and only on the first request.
 * Host initialization logs once under the first tag, and the removed workKoinModule throws.
 */
package io.github.sollaria.worker.koin

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import io.github.sollaria.worker.WorkManager
import io.github.sollaria.worker.config.WorkerConfig
import io.github.sollaria.worker.registry.WorkerRegistry
import io.github.sollaria.worker.registry.workerRegistry
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class WorkKoinModuleTest {
    /**
     * Koin's global context allows one startKoin at a time, so each test stops it.
     */
    @After
    fun stop() = stopKoin()

    @OptIn(WorkerKmpInternalApi::class)
    @Test
    fun moduleLocksRegistryAndServesWorkManagerLazilyOnce() {
        val config = WorkerConfig()
        val registry = workerRegistry { }
        val manager = object : WorkManager {}
        val calls = mutableListOf<Pair<WorkerConfig, WorkerRegistry>>()
        val module = workKoinModulePrivateApi(config, registry) { c, r -> calls += c to r; manager }
        // Building the module has already locked the registry, before Koin starts.
        assertThrows(IllegalStateException::class.java) { registry.register("late") { error("never made") } }
        val koin = startKoin { modules(module) }.koin
        assertSame(config, koin.get<WorkerConfig>())
        assertSame(registry, koin.get<WorkerRegistry>())
        // No WorkManager is made until the first get.
        assertEquals(0, calls.size)
        assertSame(manager, koin.get<WorkManager>())
        assertSame(manager, koin.get<WorkManager>())
        assertEquals(listOf(config to registry), calls)
    }

    @Test
    fun hostLogsOnceUnderFirstTag() {
        val lines = mutableListOf<String>()
        Logger.setLogWriters(object : LogWriter() {
            override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) { lines += "$tag: $message" }
        })
        // Clears earlier initialization so this test sees the first log line.
        WorkerKmpHost.resetForTesting()
        WorkerKmpHost.initialize(WorkerKmpHostConfig(logTag = "first"))
        WorkerKmpHost.initialize(WorkerKmpHostConfig(logTag = "second"))
        assertEquals(listOf("first: WorkerKmpHost initialized"), lines)
    }

    /**
     * Lets the call to the error-level deprecated function compile.
     */
    @Suppress("DEPRECATION_ERROR")
    @Test
    fun removedModuleThrows() {
        assertThrows(IllegalStateException::class.java) { workKoinModule(WorkerConfig(), workerRegistry { }) { _, _ -> object : WorkManager {} } }
    }
}
