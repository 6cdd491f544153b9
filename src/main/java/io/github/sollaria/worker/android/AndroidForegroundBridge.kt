package io.github.sollaria.worker.android

import java.util.concurrent.ConcurrentHashMap
import kotlin.uuid.Uuid

/**
 * The running [KmpAndroidWorker]s by id; several may run at once.
 */
internal object AndroidForegroundBridge {
    private val workers = ConcurrentHashMap<Uuid, KmpAndroidWorker>()

    fun register(id: Uuid, worker: KmpAndroidWorker) { workers[id] = worker }

    fun unregister(id: Uuid) { workers.remove(id) }

    fun find(id: Uuid): KmpAndroidWorker? = workers[id]
}
