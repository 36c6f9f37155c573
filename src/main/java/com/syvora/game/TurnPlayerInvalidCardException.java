/*
 * Checked marker exception with no message, recorded for TURN_PLAYER_INVALID_CARD events.
 */
package com.syvora.game;

class TurnPlayerInvalidCardException extends Exception {

  public TurnPlayerInvalidCardException() {
  }
}
