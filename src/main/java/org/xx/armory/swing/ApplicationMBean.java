package org.xx.armory.swing;

/**
 * 应用程序 JMX 接口.
 * @see Application#registerMBean()
 */
public interface ApplicationMBean {

    /**
     * 加载应用程序设置.
     */
    void loadSettings();

    /**
     * 保存应用程序设置.
     */
    void saveSettings();

}
