package io.github.sollaria.worker

/**
 * A unit of work. Subclasses take their [WorkerContext] in their constructor.
 */
public abstract class CoroutineWorker {
    public abstract suspend fun doWork(): WorkResult
}
