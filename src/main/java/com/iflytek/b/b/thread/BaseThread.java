/*
 * Thread that runs the subclass's runTask and logs its exit. start sets a volatile running flag,
 * and interruptThread clears that flag before interrupting, so only its first call after start
 * takes effect.
 */
package com.iflytek.b.b.thread;

import com.iflytek.b.b.util.SdkLogger;

public abstract class BaseThread extends Thread
{
  protected volatile boolean running = false;

  @Override
  public final void start()
  {
    this.running = true;
    super.start();
  }

  public final void interruptThread() {
    if (this.running) {
      this.running = false;
      super.interrupt();
    }
  }

  public final boolean isRunning() {
    return (this.running) && (isAlive());
  }

  @Override
  public void run() {
    runTask();
    SdkLogger.debug("BaseThread", "thread " + getName() + " Exit with code:0\n");
  }

  protected abstract void runTask();
}
