package io.github.sollaria.worker.compose.storeflow

/**
 * Presentational submit-state model: the current [state], an optional human-readable [message] (e.g.
 * an error description), and optional [onRetry] / [onCancel] hooks.
 */
public data class SubmitStateUiModel(
    val state: SubmitStateUi,
    val message: String? = null,
    val onRetry: (() -> Unit)? = null,
    val onCancel: (() -> Unit)? = null,
)
