package adserver.errors;

/**
 * Load state of an ad, from its creation through loading, showing and expiry.
 */
public enum AdLoadState {
    NOT_REQUESTED_YET,
    LOADING,
    LOADED,
    FAILED,
    SHOWING,
    NULL,
    EXPIRED,
}
