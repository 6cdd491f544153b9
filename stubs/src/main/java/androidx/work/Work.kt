// Stand-in for WorkManager (androidx.work), which no registry reached here serves: only the members
// that this library calls. WorkManager itself, the host that creates and runs workers, is not here.
package androidx.work

import android.content.Context

class Data(val keyValueMap: Map<String, Any?>) {
    fun getString(key: String): String? = keyValueMap[key] as? String
}

fun workDataOf(vararg pairs: Pair<String, Any?>): Data = Data(mapOf(*pairs))

class WorkerParameters(val inputData: Data, val tags: Set<String>)

abstract class ListenableWorker(appContext: Context, params: WorkerParameters) {
    val inputData: Data = params.inputData
    val tags: Set<String> = params.tags

    /** How a run ended, and its output data. */
    class Result private constructor(val state: State, val outputData: Data) {
        enum class State { SUCCESS, RETRY, FAILURE }

        companion object {
            fun success(outputData: Data): Result = Result(State.SUCCESS, outputData)
            fun retry(): Result = Result(State.RETRY, workDataOf())
            fun failure(): Result = failure(workDataOf())
            fun failure(outputData: Data): Result = Result(State.FAILURE, outputData)
        }
    }
}

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) :
    ListenableWorker(appContext, params) {
    abstract suspend fun doWork(): Result
}

abstract class WorkerFactory {
    abstract fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker?
}
