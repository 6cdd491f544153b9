package io.github.sollaria.worker

/**
 * The platform's work manager, made by a [WorkManagerFactory].
 */
public interface WorkManager
