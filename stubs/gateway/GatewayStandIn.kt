// Stand-in for the gateway server, which can't be had here: GatewayApi's calls, state in memory. Each code
// activates one device; its SMS go once each to an activated device. It prints and records the calls.
package gateway

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.valneren.smsgateway.data.model.ApiResponse
import com.valneren.smsgateway.data.model.OtpActivateRequest
import com.valneren.smsgateway.data.model.OtpActivateResponse
import com.valneren.smsgateway.data.model.PendingSmsItem
import java.net.InetSocketAddress
import java.util.UUID

class GatewayStandIn(port: Int, codes: List<String>, sms: List<PendingSmsItem>) {

    private val gson = Gson()
    private val unusedCodes = codes.toMutableSet()
    private val devices = mutableListOf<OtpActivateResponse>()
    private val queued = sms.toMutableList()
    val recorded = mutableListOf<String>()

    init {
        HttpServer.create(InetSocketAddress("localhost", port), 0).apply { createContext("/api/v1/") { handle(it) } }.start()
    }

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.reader().readText()
        val call = "${exchange.requestMethod} ${exchange.requestURI} $body"
        println("Gateway stand-in received $call")
        val path = exchange.requestURI.path.split("/").drop(3)
        val known = devices.any { it.uuid == path[1] || it.deviceId.toString() == path.last() }
        val reply = when {
            path[1] == "activate" -> activate(gson.fromJson(body, OtpActivateRequest::class.java))
            path[1] == "pending" && known -> ApiResponse(true, null, queued.toList().also { queued.clear() })
            else -> ApiResponse(known || path.last() == "status", null, null)
        }
        if (reply.success) recorded += call
        val json = gson.toJson(reply).toByteArray()
        exchange.sendResponseHeaders(if (reply.success) 200 else 400, json.size.toLong())
        exchange.responseBody.use { it.write(json) }
    }

    private fun activate(request: OtpActivateRequest): ApiResponse<*> {
        if (!unusedCodes.remove(request.otpCode)) return ApiResponse(false, "Unknown or used code", null)
        val device = OtpActivateResponse(devices.size + 1L, UUID.randomUUID().toString(), "Phone ${devices.size + 1}")
        devices += device
        return ApiResponse(true, null, device)
    }
}
