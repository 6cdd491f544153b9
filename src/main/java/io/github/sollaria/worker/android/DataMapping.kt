package io.github.sollaria.worker.android

import androidx.work.Data

internal fun Data.toKmp(): Map<String, Any?> = keyValueMap

internal fun Map<String, Any?>.toAndroid(): Data = Data(this)

/** The tags without the worker's class name, which WorkManager adds itself. */
internal fun Set<String>.userTags(): Set<String> = this - KmpAndroidWorker::class.java.name
