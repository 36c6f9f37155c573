/*
 * Builds two JSON strings about consent keys stored under IAB-style names. Each is passed to the
 * inherited method a together with a gads: flag name and po.`a$6`, and a's result is returned as a
 * String. The entries are assembled in a fixed order with Gson. The companion builder supplies the
 * uniform entry shape used in the second list.
 */
package app.ads

import ads_mobile_sdk.c00
import ads_mobile_sdk.ov
import ads_mobile_sdk.po
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The context is handed unchanged to the superclass constructor.
 */
class ConsentSignals(context: FlagSource) :
    ov(
        context
    ) {

    /**
     * Produces a two-element array such as
     * [{"consent_key":"gad_has_consent_for_cookies","consent_value_match":"0","consent_value_type":1},{"consent_key":"IABTCF_gdprApplies","consent_value_match":"1","consent_value_type":1}],
     * serialized and passed to a under "gads:full_consent_check_map".
     */
    fun buildFullConsentCheckMap(): String {
        val consentMap = JsonArray()

        consentMap.add(
            JsonObject().apply {
                addProperty("consent_key", "gad_has_consent_for_cookies")
                addProperty("consent_value_match", "0")
                addProperty("consent_value_type", 1)
            }
        )
        consentMap.add(
            JsonObject().apply {
                addProperty("consent_key", "IABTCF_gdprApplies")
                addProperty("consent_value_match", "1")
                addProperty("consent_value_type", 1)
            }
        )

        // JsonArray.toString yields compact JSON with no whitespace, in insertion order.
        val longString = consentMap.toString()
        // The cast to non-null String throws if a returns null or a non-String value.
        return a(
            "gads:full_consent_check_map",
            longString,
            po.`a$6`
        ) as String
    }

    /**
     * Adds eighteen entries in this fixed order, each pairing a key name with its value kind from
     * c00, then passes the serialized array to a under "gads:sp:json_string".
     */
    fun buildConsentSignalsJson(): String {
        val json = JsonArray()

        json.add(
            createConsentEntry(
                "IABTCF_AddtlConsent",
                c00.STRING
            )
        )
        json.add(
            createConsentEntry(
                "IABConsent_CMPPresent",
                c00.BOOLEAN
            )
        )
        json.add(
            createConsentEntry(
                "IABTCF_CmpSdkID",
                c00.NUMBER
            )
        )
        json.add(
            createConsentEntry(
                "IABConsent_ConsentString",
                c00.STRING
            )
        )
        json.add(
            createConsentEntry(
                "IABTCF_gdprApplies",
                c00.NUMBER
            )
        )
        json.add(
            createConsentEntry(
                "IABGPP_HDR_GppString",
                c00.STRING
            )
        )
        json.add(
            createConsentEntry(
                "IABGPP_GppSID",
                c00.STRING
            )
        )
        json.add(
            createConsentEntry(
                "gad_has_consent_for_cookies",
                c00.NUMBER
            )
        )
        json.add(
            createConsentEntry(
                "IABConsent_ParsedPurposeConsents",
                c00.STRING
            )
        )
        json.add(
            createConsentEntry(
                "personalized_ad_status",
                c00.STRING
            )
        )
        json.add(
            createConsentEntry(
                "IABTCF_PolicyVersion",
                c00.NUMBER
            )
        )
        json.add(
            createConsentEntry(
                "IABUSPrivacy_String",
                c00.STRING
            )
        )
        json.add(
            createConsentEntry(
                "IABTCF_PurposeConsents",
                c00.STRING
            )
        )
        json.add(
            createConsentEntry(
                "gad_rdp",
                c00.NUMBER
            )
        )
        json.add(
            createConsentEntry(
                "IABConsent_SubjectToGDPR",
                c00.STRING
            )
        )
        json.add(
            createConsentEntry(
                "IABTCF_TCString",
                c00.STRING
            )
        )
        json.add(
            createConsentEntry(
                "IABConsent_ParsedVendorConsents",
                c00.STRING
            )
        )
        json.add(
            createConsentEntry(
                "UMP_eids",
                c00.STRING
            )
        )

        val longString = json.toString()
        return a(
            "gads:sp:json_string",
            longString,
            po.`a$6`
        ) as String
    }

    companion object {

        /**
         * For example, createConsentEntry("gad_rdp", c00.NUMBER) gives
         * {"bk":"gad_rdp","sk":"gad_rdp","type":…}, where type holds NUMBER's a_5. The same key is
         * always written under both "bk" and "sk".
         */
        fun createConsentEntry(
            key: String,
            type: c00
        ): JsonObject = JsonObject().apply {
            addProperty(
                "bk",
                key
            )
            addProperty(
                "sk",
                key
            )
            addProperty(
                "type",
                type.a_5
            )
        }
    }
}
