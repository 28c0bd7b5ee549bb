package com.pelnenix.bearing.net.httpclient

import org.json.JSONObject

/**
 * What a request got back; statusCode is -1 where no answer came.
 */
open class HttpResult(val statusCode: Int)

/**
 * An answer sent as JSON; json is null where its body does not read as a JSON object.
 */
class JsonHttpResult(statusCode: Int, val json: JSONObject?) : HttpResult(statusCode)
