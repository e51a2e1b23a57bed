package org.xx.armory.swing.components;

/**
 * 校验监听器适配器。
 *
 */
public class VerificationAdapter
    implements VerificationListener
{

    /**
     * {@inheritDoc}
     * <p>
     * 方法体没有实现内容。
     */
    @Override
    public void error(VerificationEvent event) {}

    /**
     * {@inheritDoc}
     * <p>
     * 方法体没有实现内容。
     */
    @Override
    public void success(VerificationEvent event) {}

}
