/*
 * A ResultCallback that silently ignores both results and errors.
 */
package com.iflytek.voiceplatform.callback;

public class EmptyCallback<T> implements ResultCallback<T>
{
  @Override
  public void onError(String error) {}
  
  @Override
  public void onResult(T result) {}
}
