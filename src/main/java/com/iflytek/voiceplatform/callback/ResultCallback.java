/*
 * Delivers the outcome of an operation as a typed result or an error string.
 */
package com.iflytek.voiceplatform.callback;

public abstract interface ResultCallback<T>
{
  public abstract void onResult(T result);
  
  public abstract void onError(String error);
}
