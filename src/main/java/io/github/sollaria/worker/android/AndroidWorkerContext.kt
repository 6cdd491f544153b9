package io.github.sollaria.worker.android

import io.github.sollaria.worker.WorkerContext
import kotlin.uuid.Uuid

/**
 * The [WorkerContext] of a KMP worker run by [androidWorker].
 */
class AndroidWorkerContext(
    val androidWorker: KmpAndroidWorker,
    override val id: Uuid,
    override val inputData: Map<String, Any?>,
    override val tags: Set<String>,
) : WorkerContext
