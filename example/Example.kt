/*
 * Runs Greeter the way WorkManager would, once per command-line name. main registers Greeter under
 * its JVM class name and starts Koin with that registry. For each name it builds input data, has a
 * KmpWorkerFactory create a KmpAndroidWorker, runs it blocking and prints a SubmitStateUiModel
 * from the result.
 */
package io.github.sollaria.worker.example

import android.content.ContextWrapper
import androidx.work.ListenableWorker.Result.State
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import io.github.sollaria.worker.*
import io.github.sollaria.worker.android.*
import io.github.sollaria.worker.compose.storeflow.SubmitStateUi.FAILED
import io.github.sollaria.worker.compose.storeflow.SubmitStateUi.SUBMITTED
import io.github.sollaria.worker.compose.storeflow.SubmitStateUiModel
import io.github.sollaria.worker.koin.*
import io.github.sollaria.worker.registry.*
import kotlinx.coroutines.runBlocking
import org.koin.core.context.startKoin
import kotlin.uuid.Uuid

/** Greets the `name` in its input; a blank name fails. */
class Greeter(private val context: WorkerContext) : CoroutineWorker() {
    override suspend fun doWork(): WorkResult {
        val name = context.inputData["name"] as String
        // A blank name such as "" or "  " fails; "Ada" yields the greeting "Hello, Ada".
        return if (name.isBlank()) WorkResult.Failure("no name given") else WorkResult.Success(mapOf("greeting" to "Hello, $name"))
    }
}

/** Plays WorkManager's part for each name: the first by reflection, the others by the registry. */
@OptIn(WorkerKmpInternalApi::class)
fun main(args: Array<String>) {
    val greeter = Greeter::class.java.name
    // The key matches the kmp_worker_class input value, so registry lookups find Greeter.
    val registry = workerRegistry { register(greeter, ::Greeter) }
    val koin = startKoin { modules(workKoinModulePrivateApi(workers = registry) { _, _ -> object : WorkManager {} }) }.koin
    WorkerKmpHost.initialize()
    val worker = KmpAndroidWorker::class.java.name
    args.forEachIndexed { i, name ->
        val factory = if (i == 0) KmpWorkerFactory() else KmpWorkerFactory(koin.get<WorkerRegistry>()::create)
        val input = workDataOf("kmp_worker_class" to greeter, "kmp_worker_id" to Uuid.random().toString(), "name" to name)
        val params = WorkerParameters(input, setOf(worker, "example"))
        val result = runBlocking { (factory.createWorker(ContextWrapper(null), worker, params) as KmpAndroidWorker).doWork() }
        // A retry counts as failed and prints the "error" output, which is then null because a
        // retry's output data is empty.
        val ok = result.state == State.SUCCESS
        println(SubmitStateUiModel(if (ok) SUBMITTED else FAILED, result.outputData.getString(if (ok) "greeting" else "error")))
    }
}
