package plugin

/**
 * In-app update states; the game receives the ordinal, so the order is part of the interface.
 */
enum class UpdateStatus {
    UPDATE_CHECKING,
    UPDATE_AVAILABLE,
    UPDATE_NOT_AVAILABLE,
    UPDATE_DOWNLOADING,
    UPDATE_DOWNLOADED,
    UPDATE_INSTALLING,
    UPDATE_INSTALLED,
    UPDATE_FAILED,
}
