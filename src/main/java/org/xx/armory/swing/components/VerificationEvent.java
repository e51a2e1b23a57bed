/*
 * An AWT event that pairs a source and an id, normally SUCCESS or ERROR, with a verification
 * status, which listeners read through getStatus.
 */
package org.xx.armory.swing.components;

import java.awt.AWTEvent;

import org.xx.armory.commons.Validators;
import org.xx.armory.swing.components.verifiers.VerifiedStatus;

/**
 * 适用于校验状态改变的事件，基于此类的方法产生的事件，适用于修改后的校验及状态发生修改后的校验事件。
 *
 */
public class VerificationEvent
    extends AWTEvent
{

    /**
     * 事件常量编号，表示校验成功。
     */
    public static final int SUCCESS = 1;

    /**
     * 事件常量编号，表示校验错误。
     */
    public static final int ERROR = 2;

    /**
     * 一个事件可以保留一个状态信息，此状态是校验逻辑与校验事件的关键媒体，可以根据这些信息与组件发生联动关系。
     */
    private VerifiedStatus status;

    /**
     * 构造事件对象，指定事件源、事件类型、状态信息。
     *
     * @param source 事件源
     * @param id     事件类型
     * @param status 状态信息
     */
    public VerificationEvent(Object source, int id, VerifiedStatus status) {
        // The id is passed on as the AWT event id, so getID tells a success event from an error
        // event.
        super(source, id);
        // A null status is rejected here, and the field is set nowhere else.
        this.status = Validators.notNull(status, "status");
    }

    /**
     * 获得状态。
     *
     * @return the status
     */
    public final VerifiedStatus getStatus() {
        return this.status;
    }

}
