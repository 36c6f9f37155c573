/*
 * Checked marker exception with no message, recorded for NETWORK_DISCONNECTION events.
 */
package com.syvora.game;

class NetworkDisconnectionException extends Exception {

  public NetworkDisconnectionException() {
  }
}
