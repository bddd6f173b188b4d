/*
 * Logger factory that caches one DelegatingLogger per name and gives each logger the shared event
 * queue, so events from all loggers collect in one place. The started flag is passed to each
 * logger when it is created, so loggers made before start keep the false value they received.
 * reset empties both the cache and the queue.
 */
package com.cysalix.mixc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class LoggerContext implements ILoggerFactory {
    public final LinkedBlockingQueue<LogEvent> eventQueue;
    public final Map<String, DelegatingLogger> loggers;
    public boolean started;

    public LoggerContext() {
        this.started = false;
        this.loggers = new HashMap<String, DelegatingLogger>();
        this.eventQueue = new LinkedBlockingQueue<LogEvent>();
    }

    @Override
    public synchronized Logger3 getLogger(final String name) {
        // Lookup and creation run under the context's lock, so repeated or concurrent requests for
        // one name return the same cached logger.
        DelegatingLogger logger = this.loggers.get(name);
        if (logger == null) {
            logger = new DelegatingLogger(name, this.eventQueue, this.started);
            this.loggers.put(name, logger);
        }
        return logger;
    }

    public synchronized void reset() {
        this.loggers.clear();
        this.eventQueue.clear();
    }

    public LinkedBlockingQueue<LogEvent> getEventQueue() {
        return this.eventQueue;
    }

    public synchronized List<String> getLoggerNames() {
        // Both list methods return copies, so callers cannot change the cache and later changes do
        // not show in the list.
        return new ArrayList<String>(this.loggers.keySet());
    }

    public synchronized List<DelegatingLogger> getLoggerList() {
        return new ArrayList<DelegatingLogger>(this.loggers.values());
    }

    public void start() {
        this.started = true;
    }
}
