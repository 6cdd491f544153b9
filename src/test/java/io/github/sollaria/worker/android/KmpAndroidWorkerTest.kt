/*
 * Robolectric tests of KmpWorkerFactory and KmpAndroidWorker: each test creates a worker through
 * the factory, runs doWork blocking and checks the mapped Result. TestWorker picks its outcome
 * from the "result" input. It records its context and the bridge's entry for its id in companion
 * fields that the tests read after the run.
 */
package io.github.sollaria.worker.android

import androidx.work.Data
import androidx.work.ListenableWorker.Result.State
import androidx.work.WorkerParameters
import io.github.sollaria.worker.CoroutineWorker
import io.github.sollaria.worker.WorkResult
import io.github.sollaria.worker.WorkerContext
import io.github.sollaria.worker.registry.workerRegistry
import kotlinx.coroutines.runBlocking
import kotlin.uuid.Uuid
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KmpAndroidWorkerTest {
    class TestWorker(private val context: WorkerContext) : CoroutineWorker() {
        override suspend fun doWork(): WorkResult {
            seen = context
            running = AndroidForegroundBridge.find(context.id)
            // With no "result" key it succeeds, echoing the "name" input.
            return when (context.inputData["result"]) {
                "retry" -> WorkResult.Retry
                "failure" -> WorkResult.Failure("bad input")
                "throw" -> error("boom")
                else -> WorkResult.Success(mapOf("echo" to context.inputData["name"]))
            }
        }
    }

    companion object {
        var seen: WorkerContext? = null
        var running: KmpAndroidWorker? = null
    }

    private val id = Uuid.random()
    private val name = KmpAndroidWorker::class.java.name
    /**
     * The smallest valid input, a class to construct and a run id; tests add or remove keys.
     */
    private val input = mapOf("kmp_worker_class" to TestWorker::class.java.name, "kmp_worker_id" to id.toString())

    private fun create(input: Map<String, Any?>, factory: KmpWorkerFactory = KmpWorkerFactory(), worker: String = name) =
        factory.createWorker(RuntimeEnvironment.getApplication(), worker, WorkerParameters(Data(input), setOf(name, "user")))

    private fun run(input: Map<String, Any?>, factory: KmpWorkerFactory = KmpWorkerFactory()) =
        runBlocking { (create(input, factory) as KmpAndroidWorker).doWork() }

    @Test
    fun reflectionFactoryRunsWorkerAndMapsResults() {
        val success = run(input + ("name" to "Ada"))
        // The tags lose KmpAndroidWorker's class name, leaving only "user".
        assertEquals(listOf(id, "Ada", setOf("user")), listOf(seen!!.id, seen!!.inputData["name"], seen!!.tags))
        assertEquals(State.SUCCESS to "Ada", success.state to success.outputData.getString("echo"))
        assertEquals(State.RETRY, run(input + ("result" to "retry")).state)
        val failure = run(input + ("result" to "failure"))
        // A Failure message reaches the output under "error".
        assertEquals(State.FAILURE to "bad input", failure.state to failure.outputData.getString("error"))
    }

    @Test
    fun handedFactoryIsUsed() {
        val factory = KmpWorkerFactory(workerRegistry { register("greeter") { TestWorker(it) } }::create)
        // "greeter" is only a registry key, not a class name, so only the handed factory resolves
        // it.
        assertEquals("Grace", run(input + mapOf("kmp_worker_class" to "greeter", "name" to "Grace"), factory).outputData.getString("echo"))
        // A class that was never registered cannot be created.
        assertThrows(IllegalStateException::class.java) { run(input, factory) }
    }

    @Test
    fun otherWorkerClassesGetNull() = assertNull(create(input, worker = "com.example.OtherWorker"))

    @Test
    fun badInputFailsWithoutRetry() {
        // A missing class, a missing id and an id that does not parse as a UUID must each fail
        // rather than retry.
        for (bad in listOf(input - "kmp_worker_class", input - "kmp_worker_id", input + ("kmp_worker_id" to "not-a-uuid"))) {
            assertEquals(State.FAILURE, run(bad).state)
        }
        val worker = create(input) as KmpAndroidWorker
        // It is cleared after creation, yet the run fails, so the worker needs the factory
        // instance when doWork runs.
        KmpWorkerFactory.instance = null
        assertEquals(State.FAILURE, runBlocking { worker.doWork() }.state)
    }

    @Test
    fun bridgeHoldsWorkerOnlyWhileItRuns() {
        for (result in listOf("success", "throw")) {
            val worker = create(input + ("result" to result)) as KmpAndroidWorker
            // runCatching swallows the "boom" thrown in the "throw" case, so the checks still run.
            runCatching { runBlocking { worker.doWork() } }
            assertSame(worker, running)
            // The bridge entry is gone after the run, whether doWork returned or threw.
            assertNull(AndroidForegroundBridge.find(id))
        }
    }
}
