package io.github.sollaria.worker.config

/**
 * The library's configuration.
 */
public class WorkerConfig
