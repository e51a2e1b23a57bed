/*
 * Implements both application events as trace-level log lines only, so a subclass can override
 * just the event it needs.
 */
package org.xx.armory.swing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 应用程序事件监听适配器.
 */
public class ApplicationAdapter implements ApplicationListener {
    private final Logger logger = LoggerFactory.getLogger(ApplicationAdapter.class);

    public ApplicationAdapter() {
        super();
    }

    @Override
    public void startUp(ApplicationEvent event) {
        logger.trace("application start up");
    }

    @Override
    public void exit(ApplicationEvent event) {
        logger.trace("application exit");
    }

}
