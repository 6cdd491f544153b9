package io.github.sollaria.worker.koin

/**
 * Marks worker-kmp APIs that are intended only for code emitted by
 * `cmp-worker-app-plugin`'s codegen. Using these APIs outside generated
 * code requires an explicit opt-in and is reported as an error otherwise.
 */
@RequiresOptIn(
    level = RequiresOptIn.Level.ERROR,
    message = "This worker-kmp API is intended only for code emitted by " +
        "cmp-worker-app-plugin's codegen. Direct consumer use is " +
        "unsupported and may break without notice. See " +
        "https://docs.example/worker-kmp/wiki/single-api-guide for the consumer-facing API.",
)
/**
 * BINARY keeps the marker in compiled classes, so modules compiling against the library still get
 * the opt-in error, but reflection cannot see it.
 */
@Retention(AnnotationRetention.BINARY)
public annotation class WorkerKmpInternalApi
