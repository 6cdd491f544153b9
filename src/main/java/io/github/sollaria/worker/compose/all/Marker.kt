package io.github.sollaria.worker.compose.all

/** Marker value identifying the worker-compose-all bundle artifact. */
public val bundleMarker: String = "io.github.sollaria:worker-compose-all"
