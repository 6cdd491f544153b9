/*
 * A run ends in Success with output data, in Retry, or in Failure with a message.
 */
package io.github.sollaria.worker

/**
 * How a worker's run ended.
 */
public sealed interface WorkResult {
    public data class Success(val outputData: Map<String, Any?>) : WorkResult

    public data object Retry : WorkResult

    public data class Failure(val message: String) : WorkResult
}
