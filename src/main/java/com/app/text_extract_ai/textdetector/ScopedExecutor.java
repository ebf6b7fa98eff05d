package com.app.text_extract_ai.textdetector;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Scoped executor where execution of {@link Runnable}s will be ignored after {@code shutdown} */
public class ScopedExecutor implements Executor {

  private final Executor executor;
  private final AtomicBoolean shutdown = new AtomicBoolean();

  public ScopedExecutor(Executor executor) {
    this.executor = executor;
  }

  @Override
  public void execute(Runnable command) {
    // Checked at submit so nothing is handed to the wrapped executor once shut down.
    if (shutdown.get()) {
      return;
    }
    executor.execute(
            () -> runIfNotShutdown(command)
    );  }

  private void runIfNotShutdown(Runnable command) {
    // Checked again when the task runs, so tasks queued before shutdown are dropped; a task
    // already running is not stopped.
    if (shutdown.get()) {
      return;
    }
    command.run();
  }

  /** After this method is called, no runnables that are already submitted or are going to be submitted will be executed. */
  public void shutdown() {
    shutdown.set(true);
  }

}
