package org.xx.armory.swing;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.function.Consumer;

/**
 * Access to a UI built from a UI model: its actions, components, values and messages.
 */
public interface UIController {

    /**
     * Builds the UI from its model.
     */
    void load();

    /**
     * Sets the handler of an action; an unknown action is ignored.
     *
     * @param name         the action's name.
     * @param eventHandler the handler.
     */
    void connect(String name, Consumer<ActionEvent> eventHandler);

    /**
     * Calls the handler of an action.
     *
     * @param name the action's name.
     */
    void call(String name);

    /**
     * Connects an event ({@code click} or {@code change}) of a component; a blank name means the
     * UI's own container.
     *
     * @param name         the component's name.
     * @param eventName    the event's name.
     * @param eventHandler the handler.
     */
    void connect(String name, String eventName, Consumer<Object> eventHandler);

    /**
     * Disables an action.
     *
     * @param name the action's name.
     */
    void disable(String name);

    /**
     * Enables an action.
     *
     * @param name the action's name.
     */
    void enable(String name);

    /**
     * Shows a component.
     *
     * @param name the component's name.
     */
    void show(String name);

    /**
     * Hides a component.
     *
     * @param name the component's name.
     */
    void hide(String name);

    /**
     * Sets a component read-only, or every component and action when the name is blank.
     *
     * @param name     the component's name, blank for all.
     * @param readOnly true for read-only.
     */
    void readOnly(String name, boolean readOnly);

    /**
     * Gets a component.
     *
     * @param clazz the component's class.
     * @param name  the component's name.
     * @param <C>   the component's type.
     * @return the component.
     */
    <C extends Component> C get(Class<C> clazz, String name);

    /**
     * Gets a component's value as text.
     *
     * @param name the component's name.
     * @return the text, never null.
     */
    String getText(String name);

    /**
     * Sets a component's value from text.
     *
     * @param name the component's name.
     * @param text the text.
     */
    void setText(String name, String text);

    /**
     * Gets a component's values.
     *
     * @param name the component's name.
     * @return the values, never null.
     */
    String[] getValues(String name);

    /**
     * Sets a component's values.
     *
     * @param name   the component's name.
     * @param values the values.
     */
    void setValues(String name, String[] values);

    /**
     * Gets a component's value as an integer.
     *
     * @param name the component's name.
     * @return the value, 0 when there is none.
     */
    int getInteger(String name);

    /**
     * Sets a component's value as an integer.
     *
     * @param name   the component's name.
     * @param number the value.
     */
    void setInteger(String name, Integer number);

    /**
     * Gets a component's value as a whole number.
     *
     * @param name the component's name.
     * @return the value, or null.
     */
    Long getNumber(String name);

    /**
     * Sets a component's value as a whole number.
     *
     * @param name   the component's name.
     * @param number the value.
     */
    void setNumber(String name, Long number);

    /**
     * Gets a component's value as a floating-point number.
     *
     * @param name the component's name.
     * @return the value, or null.
     */
    Double getFloat(String name);

    /**
     * Sets a component's value as a floating-point number.
     *
     * @param name  the component's name.
     * @param value the value.
     */
    void setFloat(String name, Double value);

    /**
     * Gets a component's value as a decimal.
     *
     * @param name the component's name.
     * @return the value, or null.
     */
    BigDecimal getDecimal(String name);

    /**
     * Sets a component's value as a decimal.
     *
     * @param name  the component's name.
     * @param value the value.
     */
    void setDecimal(String name, BigDecimal value);

    /**
     * Gets a component's value as a date.
     *
     * @param name the component's name.
     * @return the value, or null.
     */
    Date getDate(String name);

    /**
     * Sets a component's value as a date.
     *
     * @param name the component's name.
     * @param date the value.
     */
    void setDate(String name, Date date);

    /**
     * Gets a component's value as a boolean.
     *
     * @param name the component's name.
     * @return the value, or null.
     */
    Boolean getBoolean(String name);

    /**
     * Sets a component's value as a boolean.
     *
     * @param name  the component's name.
     * @param value the value.
     */
    void setBoolean(String name, Boolean value);

    /**
     * Gets a message of the UI model.
     *
     * @param name the message's name.
     * @return the message, {@code ${name}} when there is none.
     */
    String getMessage(String name);

    /**
     * Gets a message of the UI model formatted with values ({@code {0}}, {@code {1}}, ...).
     *
     * @param name   the message's name.
     * @param values the values.
     * @return the formatted message, {@code ${name}} when there is none.
     */
    String formatMessage(String name, Object... values);
}
