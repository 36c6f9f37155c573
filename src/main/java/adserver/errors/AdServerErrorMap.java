/*
 * Builds, once at class load, a table of case-insensitive regular expressions for ad server error
 * texts, each paired with a fixed message, and publishes it through errorMessages. The sixteen
 * MessagePattern pairs are collected into an array and handed to MapUtils.ofArray. If anything in
 * that setup throws, the stack trace is printed and an empty map from EmptyMaps is used instead,
 * so class loading still succeeds. isShowingAd is separate mutable state that the shown code
 * neither reads nor writes.
 */
package adserver.errors;

import messages.MessagePattern;

import collections.EmptyMaps;
import collections.MapUtils;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * A mapper object that contains the recognized regular expressions and associated messages of the
 * error messages received from the adserver
 */
public abstract class AdServerErrorMap {

    /**
     * True while a full-screen ad is on screen. This is a static boolean, so it is false until
     * something sets it.
     */
    public static boolean isShowingAd;

    /**
     * Declared as Object, so readers must cast it to the map type they expect; it is assigned
     * exactly once, at the end of the static block.
     */
    public static final Object errorMessages;

    static {
        // A local is used so that the final field gets a single assignment after the try/catch,
        // whichever branch ran.
        Map map;
        try {
            // Every pattern is compiled with CASE_INSENSITIVE, and most end in .* so any trailing
            // detail is accepted; for example "error while connecting to ad server: TIMEOUT after
            // 10s" fits the timeout pattern in full.
            MessagePattern[] patterns = new MessagePattern[]{
                    new MessagePattern(Pattern.compile("Error while connecting to ad server: Address.*", Pattern.CASE_INSENSITIVE), "Error while connecting to ad server: Address not available "),
                    new MessagePattern(Pattern.compile("Error while connecting to ad server: Connection.*", Pattern.CASE_INSENSITIVE), "Error while connecting to ad server: Connection error"),
                    new MessagePattern(Pattern.compile("Error while connecting to ad server: Failed to connect.*", Pattern.CASE_INSENSITIVE), "Error while connecting to ad server: Failed to connect to ..address"),
                    new MessagePattern(Pattern.compile("Error while connecting to ad server: Handshake.*", Pattern.CASE_INSENSITIVE), "Error while connecting to ad server: Handshake failed"),
                    new MessagePattern(Pattern.compile("Error while connecting to ad server: Host.*", Pattern.CASE_INSENSITIVE), "Error while connecting to ad server: Host.*"),
                    new MessagePattern(Pattern.compile(".*network error.*", Pattern.CASE_INSENSITIVE), "Network error"),
                    new MessagePattern(Pattern.compile("Error while connecting to ad server: .*ssl.*", Pattern.CASE_INSENSITIVE), "Error while connecting to ad server: read error ssl= address"),
                    new MessagePattern(Pattern.compile("Error while connecting to ad server: timeout.*", Pattern.CASE_INSENSITIVE), "Error while connecting to ad server: timeout"),
                    new MessagePattern(Pattern.compile(".*unexpected end of stream.*", Pattern.CASE_INSENSITIVE), "Error while connecting to ad server: unexpected end of stream"),
                    new MessagePattern(Pattern.compile("Internal error.*", Pattern.CASE_INSENSITIVE), "Internal error"),
                    new MessagePattern(Pattern.compile("Unable to obtain a JavascriptEngine.*", Pattern.CASE_INSENSITIVE), "Unable to obtain a JavascriptEngine"),
                    new MessagePattern(Pattern.compile("Unable to parse Server.*", Pattern.CASE_INSENSITIVE), "Unable to parse Server"),
                    new MessagePattern(Pattern.compile(".*no fill.*", Pattern.CASE_INSENSITIVE), "Error while connecting to ad server: No fill"),
                    new MessagePattern(Pattern.compile(".*unexpected response code.*", Pattern.CASE_INSENSITIVE), ".Error while connecting to ad server: Unexpected response code for ..code"),
                    new MessagePattern(Pattern.compile(".*Unable to resolve host.*", Pattern.CASE_INSENSITIVE), "Error while connecting to ad server: Unable to resolve host ....hostname"),
                    new MessagePattern(Pattern.compile("Error while connecting to ad server: Network.*", Pattern.CASE_INSENSITIVE), "Error while connecting to ad server: Network.*")
            };
            map = MapUtils.ofArray(patterns);
        } catch (Exception e) {
            // An invalid pattern or a failure inside MapUtils.ofArray lands here; without this
            // catch the static block would fail and the class could not be used.
            e.printStackTrace();
            map = EmptyMaps.EMPTY;
        }
        errorMessages = map;
    }
}
