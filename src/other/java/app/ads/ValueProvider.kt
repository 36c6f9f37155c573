/*
 * One class implements many unrelated provider interfaces, and the kind given to the constructor
 * picks behaviour in the two methods that branch on it, resolve and zza. The companion holds
 * shared instances with fixed kinds, and the secondary constructor sets kind to 9 and ignores the
 * holder. The other methods return fixed values or build objects regardless of kind: settings
 * parsed from JSON, a split iterator, a database helper.
 */
package app.ads

import ads_mobile_sdk.lq
import ads_mobile_sdk.ox
import ads_mobile_sdk.u8
import ads_mobile_sdk.z1_2

import android.content.Context

import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzpe
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.measurement.zzqi
import com.google.android.gms.measurement.internal.t_2
import com.google.android.gms.measurement.internal.zzfx
import com.google.crypto.tink.internal.N_2
import com.google.firebase.perf.session.SessionManager

import database.OpenConfig
import database.OpenHelper

import holder.ProviderHolder

import java.lang.reflect.InvocationHandler
import java.util.Locale

import org.chromium.support_lib_boundary.SpeculativeLoadingParametersBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import session.SessionSettings

import settings.FeatureFlags
import settings.SettingsData

import split.SplitIterator

import sqlite.ContextOpenHelper

import text.TextSplitter

import util.Checks

class ValueProvider(val kind : Int) : settings.SettingsParser, database.KeysetFactory, split.ValueIterable,
	SpeculativeLoadingParametersBoundaryInterface, inject.HeaderProvider, links.UrlProvider,
	reward.TypeProvider, ValueCheck, com.google.android.gms.measurement.internal.n_2 {

	constructor(
		holder : ProviderHolder) : this(9)

	companion object {

		@JvmField
		val PROVIDER_FLAG : ValueProvider = ValueProvider(18)

		@JvmField
		val PROVIDER_LIST : ValueProvider = ValueProvider(19)

		@JvmField
		val PROVIDER_COUNT : ValueProvider = ValueProvider(20)

		@JvmField
		val PROVIDER_NAMES : ValueProvider = ValueProvider(21)

		@JvmField
		val PROVIDER_TIMER : ValueProvider = ValueProvider(22)

		@JvmField
		val PROVIDER_LIMIT : ValueProvider = ValueProvider(23)

		@JvmField
		val PROVIDER_RATE : ValueProvider = ValueProvider(24)

		@JvmField
		val PROVIDER_DELAY : ValueProvider = ValueProvider(25)

		@JvmField
		val PROVIDER_TOTAL : ValueProvider = ValueProvider(26)

		@JvmField
		val PROVIDER_ID : ValueProvider = ValueProvider(27)

		@JvmField
		val PROVIDER_SIZE : ValueProvider = ValueProvider(28)

		@JvmField
		val PROVIDER_MAX : ValueProvider = ValueProvider(29)

		@JvmStatic
		fun parseAdType(value : String) : u8 {
			// Lowercasing serves only the special case, so "APP_OPEN_AD" in any letter case maps
			// to APP_OPEN. Other strings reach valueOf unchanged and must match a constant name
			// exactly.
			when (value.lowercase(Locale.ROOT)) {
				"app_open_ad" -> return u8.APP_OPEN
			}
			return u8.valueOf(value)
		}

		@JvmStatic
		fun enumFromValue(value : Int) : z1_2 {
			// A null result from the z1_2.c lookup becomes an Exception whose message carries this
			// class name and the value, e.g. "Invalid for value enum app.ads.ValueProvider: 7".
			return z1_2.c[value] as z1_2?
				?: throw Exception(("Invalid for value enum " +
					ValueProvider::class.java.name) + ": " + value)
		}
	}

	override fun resolve(value : Int) : Any {
		when (kind) {
			// For kind 12, 0 and 1 map to lq constants and any other value falls back to UNKNOWN
			// through the elvis.
			12 -> {
				val unknown : lq = lq.UNKNOWN
				return when (value) {
					0 -> unknown
					1 -> lq.COLLECTED_BIDDING_SIGNAL
					else -> null
				} ?: unknown
			}
		}
		// For every other kind, a null result from ox.a becomes UNRECOGNIZED.
		return ox.a(value) ?: ox.UNRECOGNIZED
	}

	@Throws(JSONException::class)
	override fun parseSettings(provider : t_2, o : JSONObject) : SettingsData {
		o.optInt("settings_version", 0)
		// When keys are absent, the defaults apply: a cache of 3600 seconds, an upload rate of
		// 10.0 per minute, a backoff base of 1.2 and a step of 60 seconds.
		val duration : Int = o.optInt("cache_duration", 3600)
		val rate : Double = o.optDouble("on_demand_upload_rate_per_minute", 10.0)
		val base : Double = o.optDouble("on_demand_backoff_base", 1.2)
		val step : Int = o.optInt("on_demand_backoff_step_duration_seconds", 60)
		val session : SessionSettings = if (o.has("session")) {
			val limit : Int = o.getJSONObject("session").optInt("max_custom_exception_events", 8)
			SessionSettings(limit)
		}
		else {
			// Without a session object, the limit is read from an empty JSONObject, so it is
			// always the default 8.
			val limit : Int = JSONObject().optInt("max_custom_exception_events", 8)
			SessionSettings(limit)
		}
		// Unlike the optional keys, features is required, and getJSONObject throws JSONException
		// when it is missing.
		val features : JSONObject = o.getJSONObject("features")
		val data : FeatureFlags = FeatureFlags(
			features.optBoolean("collect_reports", true),
			features.optBoolean("collect_anrs", false),
			features.optBoolean("collect_build_ids", false), 0)
		// An explicit expires_at wins. Otherwise the expiry is now plus the cache duration in
		// milliseconds, e.g. 3600 gives now + 3,600,000.
		val expiry : Long = if (o.has("expires_at")) {
			o.optLong("expires_at")
		}
		else {
			duration * 1_000L + System.currentTimeMillis()
		}
		return SettingsData(expiry, session, data, rate, base, step)
	}

	override fun get() : Any {
		val manager : SessionManager = SessionManager.getInstance()
		Checks.checkNotNull(manager)
		return manager
	}

	override fun getAdditionalHeaders() : Map<String, String> {
		return HashMap()
	}

	override fun getAmount() : Int {
		return 1
	}

	override fun getNoVarySearchData() : InvocationHandler? {
		return null
	}

	override fun getType() : String {
		return ""
	}

	override fun iterate(splitter : TextSplitter, seq : CharSequence) : Iterator<*> {
		return SplitIterator(this, splitter, seq, 1)
	}

	override fun isJavaScriptEnabled() : Boolean {
		return false
	}

	override fun create(config : OpenConfig) : OpenHelper {
		// Each config field is cast to the type the helper expects, so a field of the wrong type
		// throws ClassCastException.
		return ContextOpenHelper(config.context as Context, config.name as String, config.handler as N_2, config.flag)
	}

	override fun zza() : Any? {
		// Most branches touch zzfx.zza before reading the value.
		when (kind) {
			18 -> return zzpe.zza()
			19 -> {
				zzfx.zza
				return zzql.zzd()
			}
			20 -> {
				zzfx.zza
				// The Long results here, at kind 28 and in the default branch are narrowed with
				// toInt, which truncates values outside the Int range.
				return zzoy.zzal().toInt()
			}
			21 -> {
				zzfx.zza
				return zzoy.zzn()
			}
			22 -> {
				zzfx.zza
				return zzoy.zzJ()
			}
			23 -> {
				zzfx.zza
				return zzoy.zzR()
			}
			24 -> {
				zzfx.zza
				return zzoy.zzah()
			}
			25 -> {
				zzfx.zza
				return zzoy.zzF()
			}
			26 -> {
				zzfx.zza
				return zzoy.zzm()
			}
			27 -> {
				zzfx.zza
				return zzqi.zzf()
			}
			28 -> {
				zzfx.zza
				return zzoy.zzs().toInt()
			}
		}
		// Kinds not listed above, PROVIDER_MAX's 29 included, fall through to this default.
		zzfx.zza
		return zzoy.zzaj().toInt()
	}

}
