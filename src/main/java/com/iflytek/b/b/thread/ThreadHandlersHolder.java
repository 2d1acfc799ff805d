/*
 * Holds the single ThreadHandlers instance, created when this class is first loaded.
 */
package com.iflytek.b.b.thread;

final class ThreadHandlersHolder
{
  static ThreadHandlers instance = new ThreadHandlers();
}
