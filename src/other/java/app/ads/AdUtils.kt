/*
 * Gathers static helpers for ad components: reading Gson objects into NamedAdInfo and ClickConfig,
 * writing a request as JSON, building dot-separated request keys, SHA-256 hashing, unwrapping
 * exceptions, tiling a Base64 image as a view background, and handling attestation URLs. The
 * companion also holds shared factory instances, each built once with a fixed integer. The helpers
 * share no state. Several catch failures and return null or log, while parseClickConfig and
 * toJsonRequest let errors propagate.
 */
package app.ads

import ads_mobile_sdk.AdResponse
import ads_mobile_sdk.AttestationRequest
import ads_mobile_sdk.ClickConfig
import ads_mobile_sdk.FillStatus
import ads_mobile_sdk.JsonHelper
import ads_mobile_sdk.NamedAdInfo
import ads_mobile_sdk.VideoAutoPlayMode
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import events.RequestEvent
import support.SupportLambda

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View

import java.math.BigInteger
import java.security.MessageDigest
import java.util.HashMap
import java.util.Locale

/**
 * A utility class for common operations used by ad components.
 */
abstract class AdUtils {
  companion object {
    @JvmField
    var BRIDGE_VERSION = 2
    @JvmField
    val settings: ServiceFactory = ServiceFactory(3)
    @JvmField
    val debugSettings: ServiceFactory = ServiceFactory(5)
    @JvmField
    val accessibilityContext: ServiceFactory = ServiceFactory(7)
    @JvmField
    val serviceFactory9: ServiceFactory = ServiceFactory(9)
    @JvmField
    val typeTag3: ServiceFactory = ServiceFactory(11)
    @JvmField
    val typeTag5: ServiceFactory = ServiceFactory(13)
    @JvmField
    val serviceFactory15: ServiceFactory = ServiceFactory(15)
    @JvmField
    val serviceFactory17: ServiceFactory = ServiceFactory(17)
    @JvmField
    val serviceFactory19: ServiceFactory = ServiceFactory(19)
    @JvmField
    val serviceFactory21: ServiceFactory = ServiceFactory(21)
    @JvmField
    val serviceFactory23: ServiceFactory = ServiceFactory(23)
    @JvmField
    val serviceFactory25: ServiceFactory = ServiceFactory(25)
    @JvmField
    val supportLambda: SupportLambda = SupportLambda()
    @JvmField
    val MAX_CONSENT_STORAGE_SIZE: ServiceFactory = ServiceFactory(28)
    @JvmField
    val indexedFactory0: IndexedFactory = IndexedFactory(0)
    @JvmField
    val indexedFactory2: IndexedFactory = IndexedFactory(2)
    @JvmField
    val indexedFactory4: IndexedFactory = IndexedFactory(4)
    @JvmField
    val indexedFactory6: IndexedFactory = IndexedFactory(6)
    @JvmField
    val isMainThreadFailFast: IndexedFactory = IndexedFactory(8)
    @JvmField
    val serviceFactory0: ServiceFactory = ServiceFactory(0)

    @JvmStatic
    fun parseNamedInfo(jsonFields: JsonObject): NamedAdInfo? {
      // A missing "name" or a non-object "info" makes the access throw, which lands in the catch
      // and yields null; a missing "info" just passes null.
      return try {
        val string = jsonFields.get("name").asString
        val jsonObj = jsonFields.get("info")?.asJsonObject
        NamedAdInfo(jsonObj, string)
      } catch (e: Exception) {
        // The failure joins the error report's message list, using the exception class name when
        // the message is null.
        StringUtils.errorReport(e).messages.add(e.message ?: e.javaClass.name)
        null
      }
    }

    @JvmStatic
    fun parseClickConfig(jsonFields: JsonObject): ClickConfig {
      // The string is upper-cased before lookup, so "abc" is matched as "ABC"; an unknown value is
      // rethrown as a plain Exception naming it, and an absent key leaves the mode null.
      val videoAutoPlayModeEnum = if (jsonFields.has("video_auto_play_start_time")) {
        val stringValueRequired = jsonFields.get("video_auto_play_start_time").asString
        try {
          VideoAutoPlayMode.valueOf(stringValueRequired.uppercase())
        } catch (e: IllegalArgumentException) {
          throw Exception(
            StringHelper.concat("Invalid for value enum ", AdUtils::class.java.name, ": ", stringValueRequired),
            e
          )
        }
      } else {
        null
      }
      // Without url_mapping, clickUrl stays null and interactionTypes empty; a mapping without
      // click_url gives an empty string instead.
      val urlMappingJson = JsonHelper.getJsonObject(jsonFields, "url_mapping", null as JsonObject?)

      val clickUrl = urlMappingJson?.let {
        JsonHelper.getString(it, "click_url", "")
      }

      val interactionTypes = mutableListOf<String>()
      urlMappingJson?.let { mapping ->
        JsonHelper.getJsonArray(mapping, "interaction_types")?.forEach { jsonValue ->
          jsonValue.asString?.let { interactionTypes.add(it) }
        }
      }

      // A missing required_screen_hold_sec counts as 0.
      return ClickConfig(
        requiredScreenHoldSec = JsonHelper.getInt(jsonFields, "required_screen_hold_sec", 0),
        videoAutoPlayMode = videoAutoPlayModeEnum,
        clickUrl = clickUrl,
        interactionTypes = interactionTypes
      )
    }

    @JvmStatic
    fun toJsonRequest(request: Q6.G_2): JsonObject {
      // Builds {"firstline":{"uri","verb"},"headers":[...],"body"}, adding headers only when at
      // least one exists and body only when request.d is non-null.
      val o = JsonObject()
      val firstLine = JsonObject()
      firstLine.addProperty("uri", request.a.h)
      firstLine.addProperty("verb", request.b)
      o.add("firstline", firstLine)
      val headers = request.c
      if (headers.size() > 0) {
        val headersArray = JsonArray()
        for (header in headers) {
          // Each header is read as a pair: first part becomes the name, second the value, both
          // cast to String.
          val p = header as N5.f_2<*, *>
          val pair = JsonObject()
          pair.addProperty("name", p.a as String)
          pair.addProperty("value", p.b as String)
          headersArray.add(pair)
        }
        o.add("headers", headersArray)
      }
      request.d?.let { body ->
        val bodyEncoded = body.toString().toByteArray(k6.a_2.a)
        o.addProperty("body", Base64.encodeToString(bodyEncoded, Base64.DEFAULT))
      }
      return o
    }

    /**
     * Builds a dot-separated request key, or an empty string when [response] is null.
     */
    @JvmStatic
    fun buildRequestKey(
      response: AdResponse?,
      fillStatus: FillStatus,
      duration: Long,
      index: Int?
    ): String {
      if (response == null) return ""
      val requestState = l6.a_2.e(duration)
      // With identifier "abc", fill value 1 and request state "s", the key starts "abc.1.s".
      var requestKey = "${response.identifier}.${fillStatus.value}.$requestState"
      val headerEventSrc = response.headerEventSrc
      if (headerEventSrc.isNotEmpty()) {
        requestKey = StringUtils.concat(requestKey, ".", headerEventSrc)
        // The index follows only a non-empty source: "src" and 3 give "abc.1.s.src.3"; an empty
        // source drops the index too.
        index?.let {
          requestKey += ".$it"
        }
      }
      return requestKey
    }

    @JvmStatic
    fun sha256Hex(s: String): String? = try {
      val md = MessageDigest.getInstance("SHA-256")
      md.update(s.toByteArray(k6.a_2.a))
      // BigInteger(1, ...) keeps the digest positive and %064X pads it to 64 uppercase hex digits,
      // so leading zero bytes survive.
      String.format(Locale.US, "%064X", BigInteger(1, md.digest()))
    } catch (e: Exception) {
      null
    }

    /**
     * The arguments reach StringUtils.encode in reverse order, linkAction first.
     */
    @JvmStatic
    fun encodeKey(abortSignal: String, linkAction: Int): String = StringUtils.encode(linkAction, abortSignal)

    @JvmStatic
    fun unwrapThrowable(e: Throwable): Throwable {
      // Only one level is unwrapped; any other throwable comes back unchanged.
      return if (e is WrappedException) e.innerThrowable() else e
    }

    @JvmStatic
    fun applyBase64Background(context: Context, targetView: View, base64ImageData: String?) {
      // Cleared before any check, so this happens even when no image is applied.
      targetView.isClickable = false
      targetView.isFocusable = false
      if (TextUtils.isEmpty(base64ImageData))
        return

      // The application context's resources are preferred; missing resources or display metrics
      // end the call silently.
      val resources = (context.applicationContext ?: context).resources ?: return
      val displayMetrics = resources.displayMetrics ?: return
      // Malformed Base64 throws IllegalArgumentException, which returns without touching the
      // background.
      val decodedBytes = try {
        Base64.decode(base64ImageData, Base64.DEFAULT)
      } catch (e: IllegalArgumentException) {
        return
      }
      val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
      val drawable = BitmapDrawable(resources, bitmap).apply {
        // Scaling to screen density and tiling both ways fill the view with a repeating pattern.
        setTargetDensity(displayMetrics.densityDpi)
        setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
      }
      targetView.background = drawable
    }

    @JvmStatic
    fun handleOmidUrl(uri: Uri) {
      try {
        // Only method=attest does work; an empty or absent method returns early and any other
        // value falls through.
        val method = uri.getQueryParameter("method")
        if (TextUtils.isEmpty(method)) {
          uri.toString()
          return
        }
        if (method == "attest") {
          // Every query parameter is copied; for a repeated key getQueryParameter keeps the first
          // value.
          val attributes = HashMap<String, String?>()
          for (key in uri.queryParameterNames) {
            attributes[key] = uri.getQueryParameter(key)
          }
          try {
            val mechanism = attributes["mechanism"]
            // Attestation failures are logged by the inner catch and never reach the outer
            // handler.
            OmidNativeHelper.requestAttestation(
              (AttestationRequest.contextHolder.context as Context).applicationContext,
              mechanism,
              AttestationRequest(attributes)
            )
          } catch (e: Exception) {
            Log.e("OMIDLIB", "Error processing attestation request in OmidNativeUrlHandler", e)
          }
        }
      } catch (e: Exception) {
        Log.e("OMIDLIB", "OmidNativeUrlHandler failed to handle url [$uri]", e)
      }
    }
  }

  abstract fun execute(context: AdRequestContext, continuation: T5.j): Any?

  abstract fun dispatch(event: RequestEvent)

}
