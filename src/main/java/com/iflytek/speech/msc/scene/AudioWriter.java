/*
 * Takes a byte chunk and a first-chunk flag, returning a boolean.
 */
package com.iflytek.speech.msc.scene;

public interface AudioWriter {
   boolean write(byte[] data, boolean isFirst);
}
