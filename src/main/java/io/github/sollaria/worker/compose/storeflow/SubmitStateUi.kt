package io.github.sollaria.worker.compose.storeflow

/** Submit pipeline state as surfaced by the UI. */
public enum class SubmitStateUi { IDLE, DRAFTING, SUBMITTING, SUBMITTED, FAILED }
