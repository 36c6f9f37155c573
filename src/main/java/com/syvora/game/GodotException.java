/*
 * Fallback checked exception that carries an unrecognised event name as its message.
 */
package com.syvora.game;

public class GodotException extends Exception{
  public GodotException(String errorString){
    super(errorString);
  }
}
