package io.github.sollaria.worker

import kotlin.uuid.Uuid

/**
 * What a worker gets for one run: its [id], its [inputData] and the [tags] given to it.
 */
public interface WorkerContext {
    public val id: Uuid
    public val inputData: Map<String, Any?>
    public val tags: Set<String>
}
