package com.meizu.gslb2;

import com.meizu.flyme.internet.async.CommandService;

import java.util.concurrent.Executor;

/**
 * The default executor of convert tasks: the shared command pool.
 */
class ThreadPool implements Executor {
    @Override
    public void execute(Runnable command) {
        CommandService.execute(command);
    }
}
