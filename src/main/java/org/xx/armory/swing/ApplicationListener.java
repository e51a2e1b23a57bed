package org.xx.armory.swing;

/**
 * 应用程序事件监听接口.
 */
public interface ApplicationListener {

    /**
     * 当应用程序开始启动时调用.
     *
     */
    void startUp(final ApplicationEvent event);

    /**
     * 当应用程序准备退出时调用.
     *
     */
    void exit(final ApplicationEvent event);

}
