/*
 * Checks two network rules against a PlatformStub: ListDomainSort probing candidate routes, and
 * ResponseBodyConverter unpacking an envelope whose data is gzip and then Base64. Route tests call
 * startSort and pump the main looper until its callback answers. Converter tests build a
 * ResponseBody from a string and pass it straight to the converter, with no Retrofit call.
 * Failures come out as a DataResultException whose code tells which step failed.
 */
package com.allelio.gosport

import android.os.Looper
import android.util.Base64
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.net.DataResultException
import com.allelio.gosport.net.RetrofitServiceManager
import com.allelio.gosport.net.converter.ResponseBodyConverter
import com.allelio.gosport.stub.PlatformStub
import com.allelio.gosport.util.ListDomainSort
import com.allelio.gosport.util.MMKVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.lang.reflect.Type
import java.util.zip.GZIPOutputStream

/** The network rules the jobs rest on: route choice, the "PB" reply format. */
@RunWith(RobolectricTestRunner::class)
class NetRulesTest {
    private val stub = PlatformStub()
    /**
     * Port 1 on loopback has no listener, so a probe to it fails.
     */
    private val deadRoute = "http://127.0.0.1:1/"

    @After
    fun tearDown() = stub.stop()

    private fun sort(routes: List<String>): Pair<Boolean, String?> {
        var result: Pair<Boolean, String?>? = null
        // The callback stores its answer, and the loop below waits for it.
        ListDomainSort.getSortUtil().startSort(routes) { ok, msg -> result = ok to msg }
        val end = System.currentTimeMillis() + 20_000
        // Idles the main looper between short sleeps so that work posted by the probes gets
        // delivered. Gives up after 20 seconds.
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result ?: error("no answer from ListDomainSort")
    }

    @Test
    fun firstAnsweringRouteIsTakenAndTheRouteListRewritten() {
        // The dead route comes first, so picking the stub shows the choice goes by answer, not by
        // list order.
        val (ok, _) = sort(listOf(deadRoute, stub.url()))
        assertTrue(ok)
        // The chosen route becomes the base path for later requests.
        assertEquals(stub.url(), RetrofitServiceManager.getInstance().requestPath)
        // built-in routes first, then the lines the server gave
        assertEquals(Constants.apiUrlList + stub.url(), MMKVUtil.getArray(Constants.API_LIST, ""))
    }

    @Test
    fun noAnsweringRouteReportsFailure() {
        val (ok, message) = sort(listOf(deadRoute))
        assertFalse(ok)
        // The failure comes with a message.
        assertTrue(message!!.isNotEmpty())
    }

    private fun packed(json: String): String {
        val bytes = ByteArrayOutputStream()
        GZIPOutputStream(bytes).use { it.write(json.toByteArray()) }
        // NO_WRAP keeps the Base64 on one line so it can sit inside a JSON string.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    private fun <T> convert(type: Type, reply: String): T {
        val gson = Gson()
        @Suppress("UNCHECKED_CAST")
        val adapter = gson.getAdapter(TypeToken.get(type)) as com.google.gson.TypeAdapter<T>
        val body = ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), reply)
        // The converter reads the body as an envelope of code, msg and data and turns data into
        // the adapter's type.
        return ResponseBodyConverter(adapter, type, gson, "url").convert(body)!!
    }

    private fun errorCode(type: Type, reply: String): String = try {
        convert<Any>(type, reply)
        // fail throws an AssertionError, which the catch below does not take; the "" only gives
        // the try block its String type.
        fail("expected DataResultException"); ""
    } catch (e: DataResultException) {
        e.code
    }

    @Test
    fun pbReplyIsUnpackedAndItsErrorsCarryTheirCodes() {
        val listOfInts = TypeToken.getParameterized(List::class.java, Integer::class.java).type
        val ok = """{"code":"0000000","msg":"","data":"${packed("[1,2,3]")}"}"""
        // Code "0000000" is success, and its data unpacks to [1,2,3].
        assertEquals(listOf(1, 2, 3), convert<List<Int>>(listOfInts, ok))
        // empty data: an empty list for a List target
        assertEquals(emptyList<Int>(), convert<List<Int>>(listOfInts, """{"code":"0000000","msg":"","data":""}"""))
        // the server's own code and message
        assertEquals("4000001", errorCode(listOfInts, """{"code":"4000001","msg":"闭盘","data":""}"""))
        // an envelope that can't be read, and data that doesn't unpack
        assertEquals("301", errorCode(listOfInts, "not json"))
        // Data that does not unpack gives 302, which is apart from the 301 for an envelope that
        // can't be read.
        assertEquals("302", errorCode(listOfInts, """{"code":"0000000","msg":"","data":"bm90IGd6aXA="}"""))
    }
}
