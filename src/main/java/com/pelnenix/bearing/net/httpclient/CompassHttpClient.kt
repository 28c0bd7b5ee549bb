/*
 * Sends HTTP requests one at a time on a single worker thread. post builds an HttpRequest tied to
 * the shared client, and callers may then add headers or mark it high priority. waitForResponse
 * stamps the request with the client's next number, queues it and blocks until send has produced
 * an HttpResult.
 */
package com.pelnenix.bearing.net.httpclient

import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.FutureTask
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * The app's HTTP client: requests wait in one queue, high priority ones first and the rest in the
 * order they were sent, and go out one at a time over HttpURLConnection.
 */
class CompassHttpClient private constructor() {
    private val sent = AtomicLong()
    /**
     * One core thread and one maximum thread mean requests never run in parallel. The
     * PriorityBlockingQueue sorts waiting tasks by HttpRequest.compareTo, so anything queued here
     * must be an HttpRequest.
     */
    internal val queue = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, PriorityBlockingQueue<Runnable>())

    /**
     * Copies the headers into a new HashMap, so changes through headers() never touch the caller's
     * map. Null headers give an empty map.
     */
    fun post(url: String, headers: Map<String, String>?, body: JSONObject?) =
        HttpRequest(this, "POST", url, HashMap(headers.orEmpty()), body)

    /**
     * Starts at 1 and rises by one on each call, even across threads, so each queued request gets
     * a distinct order.
     */
    internal fun nextOrder() = sent.incrementAndGet()

    companion object {
        private val instance = CompassHttpClient()

        @JvmStatic
        fun getInstance() = instance
    }
}

class HttpRequest internal constructor(
    private val client: CompassHttpClient,
    private val method: String,
    private val url: String,
    private val headers: MutableMap<String, String>,
    private val body: JSONObject?
) : Runnable, Comparable<HttpRequest> {
    private var highPriority = false
    private var order = 0L
    /**
     * Wraps send so the worker thread runs it and waitForResponse can block on its result. An
     * exception from send other than IOException surfaces from get as an ExecutionException.
     */
    private val response = FutureTask { send() }

    fun headers(): MutableMap<String, String> = headers

    fun setHighPriority() {
        highPriority = true
    }

    /**
     * Queues the request and blocks until its answer is in.
     */
    fun waitForResponse(): HttpResult {
        // The order is stamped before execute so compareTo sees it as soon as the request is
        // queued.
        order = client.nextOrder()
        client.queue.execute(this)
        return response.get()
    }

    override fun run() = response.run()

    /**
     * High priority sorts first because false orders before true, then ascending order. For
     * example, a high-priority request with order 7 runs before a normal one with order 3.
     */
    override fun compareTo(other: HttpRequest) = compareValuesBy(this, other, { !it.highPriority }, { it.order })

    private fun send(): HttpResult = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            val statusCode = connection.responseCode
            // HttpURLConnection gives the body of a 4xx or 5xx answer only through errorStream,
            // which may be null.
            val answer = (if (statusCode < 400) connection.inputStream else connection.errorStream)
                ?.bufferedReader()?.use { it.readText() }
            // A JSON content type with an unparsable body still gives a JsonHttpResult, with json
            // null.
            if (answer != null && connection.contentType.orEmpty().contains("json")) {
                JsonHttpResult(statusCode, runCatching { JSONObject(answer) }.getOrNull())
            } else {
                HttpResult(statusCode)
            }
        } finally {
            connection.disconnect()
        }
    } catch (e: IOException) {
        // Only IOException is caught here; it yields status -1.
        HttpResult(-1)
    }
}
