package org.xx.armory.swing.components;

/**
 * 校验监听器。
 *
 */
public interface VerificationListener {
    /**
     * 事件被触发，校验结果为错误时执行此方法。
     * @param event a {@link org.xx.armory.swing.components.VerificationEvent} object.
     */
    void error(VerificationEvent event);

    /**
     * 事件被触发，校验结果为成功时执行此方法。
     * @param event a {@link org.xx.armory.swing.components.VerificationEvent} object.
     */
    void success(VerificationEvent event);

}
