/*
 * Builds a Swing user interface inside a given container from a UIModel, then serves as the
 * name-based accessor and event hub for the components it created. load walks the container's
 * class hierarchy to find the class carrying UIModelClass and loads that class's model.
 * loadFromUIModel then fills the shared tables of messages, actions, images and option lists, adds
 * any tool bars, and builds the nested component tree. Each component whose model has a non-empty
 * name is registered in the components map, which get, the typed getters and setters, show, hide,
 * readOnly and connect all read. Label "for" links are resolved only after the whole tree exists,
 * so load must run before any name-based access.
 */
package org.xx.armory.swing.controllers;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.RootPaneContainer;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;
import javax.swing.text.DefaultCaret;
import javax.swing.text.JTextComponent;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xx.armory.commons.BuilderUtils;
import org.xx.armory.commons.SysUtils;
import org.xx.armory.commons.Validators;
import org.xx.armory.swing.ComponentUtils;
import org.xx.armory.swing.ResourceLoader;
import org.xx.armory.swing.UIController;
import org.xx.armory.swing.UIControllers;
import org.xx.armory.swing.UIUtils;
import org.xx.armory.swing.builders.ActionModel;
import org.xx.armory.swing.builders.BoxLayoutModel;
import org.xx.armory.swing.builders.ButtonModel;
import org.xx.armory.swing.builders.CellModel;
import org.xx.armory.swing.builders.CheckBoxModel;
import org.xx.armory.swing.builders.ComponentModel;
import org.xx.armory.swing.builders.DropDownModel;
import org.xx.armory.swing.builders.GridLayoutModel;
import org.xx.armory.swing.builders.ImageBoxModel;
import org.xx.armory.swing.builders.ImageModel;
import org.xx.armory.swing.builders.LabelModel;
import org.xx.armory.swing.builders.ListBoxModel;
import org.xx.armory.swing.builders.ModelAlignment;
import org.xx.armory.swing.builders.OptionModel;
import org.xx.armory.swing.builders.OptionsModel;
import org.xx.armory.swing.builders.PlaceholderModel;
import org.xx.armory.swing.builders.RowModel;
import org.xx.armory.swing.builders.RulerModel;
import org.xx.armory.swing.builders.SeparatorModel;
import org.xx.armory.swing.builders.SimpleAction;
import org.xx.armory.swing.builders.SplitPaneModel;
import org.xx.armory.swing.builders.TabModel;
import org.xx.armory.swing.builders.TabbedPaneModel;
import org.xx.armory.swing.builders.TableColumnModel;
import org.xx.armory.swing.builders.TableModel;
import org.xx.armory.swing.builders.TextModel;
import org.xx.armory.swing.builders.ToolBarModel;
import org.xx.armory.swing.builders.UIModel;
import org.xx.armory.swing.builders.UIModelClass;
import org.xx.armory.swing.builders.UIModelLoader;
import org.xx.armory.swing.components.BorderType;
import org.xx.armory.swing.components.FormatUtils;
import org.xx.armory.swing.components.GBC;
import org.xx.armory.swing.components.ImageBox;
import org.xx.armory.swing.components.InputField;
import org.xx.armory.swing.components.ListItem;
import org.xx.armory.swing.components.Ruler;
import org.xx.armory.swing.components.TypedTableCellRenderer;
import org.xx.armory.swing.components.TypedTableColumn;
import org.xx.armory.swing.components.TypedTableColumnType;
import org.xx.armory.swing.components.TypedTableModel;
import org.xx.armory.swing.components.formatters.CurrencyFormatter;
import org.xx.armory.swing.components.formatters.DateFormatter;
import org.xx.armory.swing.components.formatters.FloatFormatter;
import org.xx.armory.swing.components.formatters.NumberFormatter;
import org.xx.armory.swing.components.formatters.PercentFormatter;

/**
 * 基于 UIModel 的 UI 控制器.
 *
 * <p>基于 UIModel 维护 message、image、action、options、component
 * 等定义、映射和机制，在 {@link #createChildren(UIModel)} 中动态创建 UI 内部容器，通过
 * UIController 接口实现对 UI 中组件的访问和控制，通过
 * {@link #connect(String, Consumer)}、{@link #connect(String, String,
 * Consumer)} 将用户的点击或其他交互事件与外部逻辑关联。
 *
 */
public abstract class UIModelController<T extends Container>
        implements
            UIController {

    // region 静态方法
    /**
     * 判断组件是否要自动调整大小.
     *
     * @param component
     *            组件
     *
     * @return true 自动调整大小，false 手动调整大小
     */
    protected static boolean isAutoSize(final Component component) {
        // adjustBoxChildrenSize skips these components, so they keep their own maximum size. A
        // label is therefore not stretched across a box, and glue or rigid areas from
        // Box.createGlue and Box.createRigidArea keep behaving as springs and fixed gaps.
        return component instanceof JLabel || component instanceof Box.Filler;
    }

    /**
     * 根据组件类型和名称，生成组件的格式化描述.
     *
     * @param component
     *            组件
     *
     * @return 组件的格式化描述
     */
    protected static String formatComponent(final Component component) {
        // Used only to build trace log text. A JButton named "ok" gives "JButton[ok]". An unnamed
        // button, or one named only with spaces, gives plain "JButton" because the name is trimmed
        // first.
        Validators.notNull(component, "component");
        final String name = StringUtils.trimToEmpty(component.getName());
        if(name.isEmpty()) {
            return component.getClass().getSimpleName();
        }
        return component.getClass().getSimpleName() + '[' + name + ']';
    }
    // endregion

    // region 字段
    private static final Date DEFAULT_DATE = new Date(0L);

    /**
     * 日志.
     */
    private final Logger logger = LoggerFactory
            .getLogger(UIModelController.class);

    /**
     * 作为 UI 容器的面板.
     */
    private final T container;

    /**
     * 信息表.
     */
    private final Map<String, String> messages;

    /**
     * Action 表.
     */
    private final Map<String, SimpleAction> actions;

    /**
     * 图片表.
     */
    private final Map<String, Image> images;

    /**
     * 选项表.
     */
    private final Map<String, List<ListItem>> options;

    /**
     * 组件表.
     */
    private final Map<String, Component> components;

    /**
     * JLabel 的 "for" 属性，值为组件的名称，在所有组件构建完毕后
     * （{@link #createLabelsFor()}）才设置.
     */
    private final Map<JLabel, String> labelsFor;

    /**
     * 容器的外边距.
     *
     * @see #loadFromUIModel(UIModel)
     */
    protected int margin;
    // endregion

    // region 构造函数
    /**
     * 以面板为 UI 容器创建 UIModelController.
     *
     * @param container
     *            用作 UI 容器的面板
     */
    public UIModelController(final T container) {
        // The components map is a LinkedHashMap, so it iterates in creation order;
        // focusToFirstInput and readOnlyAll depend on that order. The other tables are plain hash
        // maps that are only looked up by name.
        this.container = Validators.notNull(container, "container");
        this.messages = new HashMap<>();
        this.actions = new HashMap<>();
        this.images = new HashMap<>();
        this.options = new HashMap<>();
        this.components = new LinkedHashMap<>();
        this.labelsFor = new HashMap<>();
        this.margin = 0;

        // The property listener is attached here, before load builds any child, so it sees the
        // container for its whole life.
        this.container.addPropertyChangeListener(
                new UIContainerPropertyChangedAdapter());
    }
    // endregion

    // region 公开方法
    @Override
    public final void load() {
        // 寻找带有注解 UIModelClass 的 UI 类（当前类或父类），作为 UIModel 的搜索基础.
        Class<? extends Container> containerClass = container.getClass();

        // The loop starts at the container's own class and climbs the superclass chain. It stops
        // at the first class annotated with UIModelClass, or once the superclass of Object, which
        // is null, is reached.
        Class<?> superClass = containerClass;
        Class<?> uiClass;
        UIModelClass uiModelClass;
        do {
            uiClass = superClass;
            superClass = uiClass.getSuperclass();
            uiModelClass = uiClass.getAnnotation(UIModelClass.class);
        } while(superClass != null && uiModelClass == null);

        // When no class in the chain is annotated, uiClass is left at Object, the last class
        // examined. It is reset here to the concrete container class so the model is searched next
        // to the real UI class.
        if(uiModelClass == null) {
            // 没有找到带有 UIModelClass 注解的类，则使用 container 的类作为 UIModel 的搜索基础.
            uiClass = containerClass;
        }

        // A dialog subclass without the annotation, whose parent class carries UIModelClass,
        // resolves to the parent's model. This lets several subclasses share one model definition.
        final UIModel uiModel = UIModelLoader.load(uiClass);

        loadFromUIModel(uiModel);

        // Focus is requested only after every component exists. Because focusToFirstInput asserts
        // the UI thread, load must also be called on the event dispatch thread.
        focusToFirstInput();
    }

    /**
     * 连接 action.
     *
     * <p>将 action 的处理程序（{@code SimpleAction#setHandler(Consumer)}）设置为指定的
     * {@code eventHandler}；找不到指定名称的 action 时不做任何处理.
     *
     * @param name
     *            action 的名称
     * @param eventHandler
     *            处理程序
     */
    @Override
    public final void connect(String name, final Consumer<ActionEvent> eventHandler) {
        // The name is trimmed, so " save " finds the action "save". An unknown name is silently
        // ignored here, unlike call, disable and enable, which throw.
        name = Validators.notBlank(name, "name").trim();

        final SimpleAction action = getAction(name);
        if(action != null) {
            // Delegates to the protected overload so a subclass can change how a handler is
            // attached without changing the name lookup.
            connect(action, eventHandler);
        }
    }

    /**
     * 调用 action.
     *
     * <p>以 {@link ActionEvent} 直接调用 action（{@link SimpleAction}）的
     * {@code actionPerformed(ActionEvent)}.
     *
     * @param name
     *            action 的名称
     * @throws IllegalArgumentException
     *             找不到指定名称的 action
     */
    @Override
    public final void call(String name) {
        // Only actions are searched; component names are not considered. The action is invoked
        // synchronously on the calling thread.
        name = Validators.notBlank(name, "name").trim();

        final SimpleAction action = getAction(name);

        if(action != null) {
            call(action);
        } else {
            throw new IllegalArgumentException(
                    "cannot find action[" + name + ']');
        }
    }

    /**
     * A null or blank component name targets the container itself. The event name is trimmed and
     * lower-cased, so "Click" and " CLICK " both reach the "click" branch of connect.
     */
    @Override
    public final void connect(String name, String eventName,
            final Consumer<Object> eventHandler) {
        name = StringUtils.trimToEmpty(name);
        eventName = Validators.notBlank(eventName, "eventName").trim()
                .toLowerCase();

        Component component;
        if(name.isEmpty()) {
            component = getContainer();
        } else {
            // get(Component.class, ...) returns a registered scroll pane as is, because
            // JScrollPane is assignable to Component. The explicit unwrap below is therefore
            // needed to put listeners on the text area, list, table or placeholder inside it.
            component = get(Component.class, name);

            if(component instanceof JScrollPane) {
                component = ((JScrollPane) component).getViewport().getView();
            }
        }

        // Unknown event names and unsupported component types both end in an
        // IllegalArgumentException from the protected connect methods.
        connect(component, eventName, eventHandler);
    }

    @Override
    public final void disable(String name) {
        // Only the actions table is searched, never components, and a missing name throws.
        // Disabling an action also disables every button and tool bar entry bound to that same
        // action object.
        UIUtils.assertUIThread();

        name = Validators.notBlank(name, "name").trim();
        final SimpleAction action = actions.getOrDefault(name, null);
        if(action != null) {
            action.setEnabled(false);
        } else {
            throw new IllegalArgumentException(
                    "cannot find action[name=" + name + ']');
        }
    }

    @Override
    public final void enable(String name) {
        // Mirror of disable: requires the UI thread, searches only actions, and throws for an
        // unknown name.
        UIUtils.assertUIThread();

        name = Validators.notBlank(name, "name").trim();
        final SimpleAction action = actions.getOrDefault(name, null);
        if(action != null) {
            action.setEnabled(true);
        } else {
            throw new IllegalArgumentException(
                    "cannot find action[name=" + name + ']');
        }
    }

    /**
     * 显示指定名称的组件.
     *
     * @param name
     *            组件的名称
     */
    @Override
    public final void show(String name) {
        // Text areas, list boxes, tables and scrollable placeholders are registered as their
        // scroll pane. Showing or hiding them by name therefore affects the whole scrolled area,
        // not only the inner view.
        UIUtils.assertUIThread();

        name = Validators.notBlank(name, "name").trim();
        final Component component = get(Component.class, name);

        component.setVisible(true);
    }

    /**
     * 隐藏指定名称的组件.
     *
     * @param name
     *            组件的名称
     */
    @Override
    public final void hide(String name) {
        // Hiding keeps the component registered, so it can still be read, written or shown again
        // by name.
        UIUtils.assertUIThread();

        name = Validators.notBlank(name, "name").trim();
        final Component component = get(Component.class, name);

        component.setVisible(false);
    }

    /**
     * 设置组件的只读状态.
     *
     * <ul>
     * <li>如果 {@code name} 为空串，则设置所有组件的只读状态</li>
     * <li>如果 {@code name} 不为空串，则设置指定名称的组件的只读状态</li>
     * </ul>
     * <p>
     * 对于不同的组件，由于类型的不同，设置只读的实现也有所不同：
     * <ul>
     * <li>输入类组件（{@link JTextComponent}）：设置为不可编辑，且设置光标为置左</li>
     * <li>下拉列表框类组件（{@link JComboBox}）：设置为禁用</li>
     * <li>按钮类组件（{@link javax.swing.AbstractButton}，包括 {@link JToggleButton}）：设置为禁用</li>
     * <li>列表类组件（{@link JList}）：设置为禁用</li>
     * </ul>
     *
     * @param name
     *            组件的名称，为空串则表示所有组件
     * @param readOnly
     *            只读状态
     */
    @Override
    public final void readOnly(String name, final boolean readOnly) {
        // A null or blank name applies the state to every registered component and every action. A
        // named component whose type readOnlyComponent does not handle throws; a table is one
        // example, because its scroll pane unwraps to a JTable.
        UIUtils.assertUIThread();
        name = StringUtils.trimToEmpty(name);
        if(name.isEmpty()) {
            readOnlyAll(readOnly);
        } else {
            Component component = get(Component.class, name);
            if(!readOnlyComponent(component, readOnly)) {
                throw new IllegalArgumentException(
                        "cannot set read-only to component: " + component);
            }
        }
    }

    @Override
    public final <C extends Component> C get(final Class<C> clazz,
            final String name) {
        // Names are trimmed before lookup. A missing name throws IllegalArgumentException rather
        // than returning null.
        final String trimmedName = StringUtils.trimToEmpty(name);
        Component result = components.get(trimmedName);
        if(result == null) {
            throw new IllegalArgumentException(
                    "cannot find component[name=" + trimmedName + ']');
        }
        // When the requested type fits the registered object, that object is returned unchanged.
        // get(JScrollPane.class, "orders") therefore returns the pane itself.
        if(clazz.isAssignableFrom(result.getClass())) {
            return clazz.cast(result);
        }
        // Otherwise a scroll pane is unwrapped, so get(JTable.class, "orders") returns the table
        // inside it. If the view still does not fit, Class.cast throws ClassCastException.
        if(result instanceof JScrollPane) {
            result = ((JScrollPane) result).getViewport().getView();
        }
        return clazz.cast(result);
    }

    @Override
    public final String getText(final String name) {
        // getText accepts any value getValue produces. Null becomes "", a multi-selection such as
        // {"a","b"} becomes "a,b", and a check box's Boolean becomes "true" or "false".
        final JComponent component = get(JComponent.class, name);

        final Object value = getValue(component);
        if(value == null) {
            return "";
        } else if(value instanceof String) {
            return (String) value;
        } else if(value instanceof Object[]) {
            return StringUtils.join((Object[]) value, ",");
        } else {
            return value.toString();
        }
    }

    @Override
    public final void setText(final String name, String text) {
        // Null is turned into "" so a text component is cleared rather than handed null.
        if(text == null) {
            text = "";
        }

        final JComponent component = get(JComponent.class, name);

        setValue(component, text);
    }

    @Override
    public final String[] getValues(final String name) {
        // Null gives an empty array, a single string gives a one-element array, and other values
        // are converted by their toString.
        final JComponent component = get(JComponent.class, name);

        final Object value = getValue(component);
        if(value == null) {
            return new String[0];
        } else if(value instanceof String) {
            return new String[] { (String) value };
        } else if(value instanceof Object[]) {
            return UIUtils.toStringArray((Object[]) value);
        } else {
            return new String[] { value.toString() };
        }
    }

    @Override
    public final void setValues(final String name, final String[] values) {
        final JComponent component = get(JComponent.class, name);
        setValue(component, values);
    }

    @Override
    public final int getInteger(final String name) {
        // A null number reads as 0. Long.intValue keeps only the low 32 bits, so a stored value
        // above Integer.MAX_VALUE wraps around.
        Long number = getNumber(name);
        return number != null ? number.intValue() : 0;
    }

    @Override
    public final void setInteger(final String name, final Integer number) {
        // Null is written as 0L, so setInteger(name, null) shows zero. setNumber(name, null)
        // instead passes null on to the component.
        setNumber(name, number != null ? number.longValue() : 0L);
    }

    @Override
    public final Long getNumber(final String name) {
        final JComponent component = get(JComponent.class, name);

        final Object value = getValue(component);
        if(value == null) {
            return null;
        } else if(value instanceof Number) {
            // A formatted field may hold a floating value; longValue truncates it, so 3.9 reads as
            // 3.
            return ((Number) value).longValue();
        } else if(value instanceof String) {
            // Non-digit characters are removed before parsing, so "1,234" reads as 1234 and "-15" as
            // -15 (a leading minus sign stays); a decimal point makes the text unreadable as a
            // number.
            return UIUtils.toLongObject(SysUtils.removeNonDigit((String) value));
        } else if(value instanceof String[]) {
            // For a selection array only the element at index 0 is parsed, with "" passed as the
            // default.
            return UIUtils.toLongObject(
                    SysUtils.getOrDefault((String[]) value, 0, ""));
        } else {
            return null;
        }
    }

    @Override
    public final void setNumber(final String name, final Long number) {
        final JComponent component = get(JComponent.class, name);
        // The Long goes unchanged to setValue, so a formatted field's own formatter decides how it
        // is displayed.
        setValue(component, number);
    }

    @Override
    public final Double getFloat(final String name) {
        final JComponent component = get(JComponent.class, name);

        final Object value = getValue(component);
        if(value == null) {
            return null;
        } else if(value instanceof Number) {
            // Numbers from formatted fields convert through doubleValue, so a Long 7 reads as 7.0.
            return ((Number) value).doubleValue();
        } else if(value instanceof String) {
            // removeNonDigit keeps the decimal point and a leading minus sign, so "1,212.5" reads as
            // 1212.5 and "-1.5" as -1.5.
            return UIUtils
                    .toDoubleObject(SysUtils.removeNonDigit((String) value));
        } else if(value instanceof String[]) {
            return UIUtils.toDoubleObject(
                    SysUtils.getOrDefault((String[]) value, 0, ""));
        } else {
            return null;
        }
    }

    @Override
    public final void setFloat(final String name, final Double value) {
        // The Double is passed through without conversion, so a formatted field receives the
        // Double object itself.
        final JComponent component = get(JComponent.class, name);
        setValue(component, value);
    }

    @Override
    public final BigDecimal getDecimal(final String name) {
        // A BigDecimal held by a formatted field is returned unchanged, keeping its scale. 2.50
        // stays 2.50.
        final JComponent component = get(JComponent.class, name);

        final Object value = getValue(component);
        if(value == null) {
            return null;
        } else if(value instanceof BigDecimal) {
            return (BigDecimal) value;
        } else if(value instanceof Number) {
            // Going through the string form, 0.1 becomes exactly 0.1.
            return new BigDecimal(value.toString());
        } else if(value instanceof String) {
            // Unlike getNumber and getFloat, the text is not stripped of non-digit characters
            // first, so "1,234" reaches toBigDecimalObject as written.
            return UIUtils.toBigDecimalObject((String) value);
        } else if(value instanceof String[]) {
            return UIUtils.toBigDecimalObject(
                    SysUtils.getOrDefault((String[]) value, 0, ""));
        } else {
            return null;
        }
    }

    @Override
    public final void setDecimal(final String name, final BigDecimal value) {
        final JComponent component = get(JComponent.class, name);
        // The BigDecimal is handed to setValue unchanged.
        setValue(component, value);
    }

    @Override
    public final Date getDate(final String name) {
        final JComponent component = get(JComponent.class, name);

        final Object value = getValue(component);
        if(value == null) {
            return null;
        } else if(value instanceof Date) {
            return (Date) value;
        } else if(value instanceof Number) {
            // A numeric value is taken as milliseconds since the epoch, so 0 gives the same
            // instant as DEFAULT_DATE.
            return new Date(((Number) value).longValue());
        } else if(value instanceof String) {
            // The digits of the text are joined first (a minus sign after a digit is dropped), so
            // "2020-01-02" is handed to toDateObject as an eight-digit string.
            return UIUtils
                    .toDateObject(SysUtils.removeNonDigit((String) value));
        } else if(value instanceof String[]) {
            // For a selection array the element at index 0 is converted as is, without removing
            // non-digits as the plain text branch does.
            return UIUtils.toDateObject(
                    SysUtils.getOrDefault((String[]) value, 0, ""));
        } else {
            return null;
        }
    }

    @Override
    public final void setDate(final String name, final Date date) {
        final JComponent component = get(JComponent.class, name);
        // Date fields hold Date values, so the Date passes straight to the formatted field.
        setValue(component, date);
    }

    @Override
    public final Boolean getBoolean(final String name) {
        final JComponent component = get(JComponent.class, name);

        final Object value = getValue(component);
        if(value == null) {
            return null;
        } else if(value instanceof Boolean) {
            return (Boolean) value;
        } else if(value instanceof Number) {
            // The test uses intValue, so a Double 0.5 truncates to 0 and reads as false, while 2
            // reads as true.
            return ((Number) value).intValue() != 0;
        } else if(value instanceof String) {
            return UIUtils.toBooleanObject((String) value);
        } else if(value instanceof String[]) {
            return UIUtils
                    .toBooleanObject(SysUtils.getOrDefault((String[]) value, 0,
                            ""));
        } else {
            return null;
        }
    }

    @Override
    public final void setBoolean(final String name, final Boolean value) {
        final JComponent component = get(JComponent.class, name);
        // For a toggle button, a Boolean sets the selection directly; see setValue for other value
        // types.
        setValue(component, value);
    }

    @Override
    public final String getMessage(final String name) {
        // A missing key returns a visible placeholder such as "${title}" instead of null. An
        // undefined message therefore shows up on screen instead of causing an error.
        final String trimmedName = Validators.notBlank(name, "name").trim();
        final String message = messages.get(trimmedName);
        if(message == null) {
            return "${" + trimmedName + '}';
        } else if(message.isEmpty()) {
            return "";
        } else {
            return message;
        }
    }

    @Override
    public final String formatMessage(String name, final Object... values) {
        name = Validators.notBlank(name, "name").trim();
        // Same placeholder and empty-message rules as getMessage. Only a non-empty message is
        // passed to SysUtils.format together with the values.
        final String message = messages.get(name);
        if(message == null) {
            return "${" + name + '}';
        } else if(message.isEmpty()) {
            return "";
        } else {
            return SysUtils.format(message, values);
        }
    }

    // endregion

    // region 保护方法
    private void call(final SimpleAction action) {
        Validators.notNull(action, "action");
        // The event's source is the action itself, with id 0 and an empty command string. A
        // handler that inspects the command string sees "".
        action.actionPerformed(new ActionEvent(action, 0, ""));
    }

    protected void connect(final SimpleAction action,
            final Consumer<ActionEvent> eventHandler) {
        Validators.notNull(action, "action");
        // The handler is stored in the action, so every button or tool bar entry that uses this
        // action triggers the same handler.
        action.setHandler(eventHandler);
    }

    protected void connect(final Component component, final String eventName,
            final Consumer<Object> eventHandler) {
        // Only the lower-case names "click" and "change" are recognised. The public connect
        // lower-cases the name before calling this method.
        switch(eventName) {
        case "click":
            connectClick(component, eventHandler);
            break;

        case "change":
            connectChange(component, eventHandler);
            break;

        default:
            throw new IllegalArgumentException("illegal event[name=" + eventName + "]");
        }
    }

    protected void readOnlyAll(final boolean readOnly) {
        // Components are visited in creation order. The result of readOnlyComponent is ignored, so
        // unsupported types such as labels and tables are skipped silently here instead of
        // throwing.
        for(Map.Entry<String, Component> entry : components.entrySet()) {
            final Component component = entry.getValue();
            if(component == null) {
                continue;
            }

            readOnlyComponent(component, readOnly);
        }

        // Every action is switched as well, so buttons and tool bar entries bound to actions
        // follow the read-only state even though buttons were already disabled directly above.
        for(Map.Entry<String, SimpleAction> entry : actions.entrySet()) {
            final SimpleAction action = entry.getValue();
            if(action == null) {
                continue;
            }

            // action 直接置为反向的状态
            action.setEnabled(!readOnly);
        }
    }

    protected boolean readOnlyComponent(Component component,
            final boolean readOnly) {
        // JScrollPane
        if(component instanceof JScrollPane) {
            component = ((JScrollPane) component).getViewport().getView();
        }

        // JScrollPane 中没有视图
        if(component == null) {
            return false;
        }

        // JTextComponent（如 JTextField 和 JTextArea）
        if(component instanceof JTextComponent) {
            ((JTextComponent) component).setEditable(!readOnly);

            // Moving the caret to 0 shows the start of long text. NEVER_UPDATE then keeps it there
            // when setText later replaces the content. The cast requires the component to use a
            // DefaultCaret.
            if(readOnly) {
                ((JTextComponent) component).setCaretPosition(0);

                // 光标位置不随文档更新
                DefaultCaret caret =
                        (DefaultCaret) ((JTextComponent) component).getCaret();
                caret.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);

                // 灰色效果
                component.setForeground(
                        UIManager.getColor("TextField.inactiveForeground"));

            } else {
                // 光标位置在 UI 线程中随文档更新
                DefaultCaret caret =
                        (DefaultCaret) ((JTextComponent) component).getCaret();
                // UPDATE_WHEN_ON_EDT is DefaultCaret's standard policy, so leaving read-only
                // restores normal caret tracking of document edits.
                caret.setUpdatePolicy(DefaultCaret.UPDATE_WHEN_ON_EDT);

                // 黑色效果
                component.setForeground(
                        UIManager.getColor("TextField.foreground"));
            }
            return true;
        }

        // JComboBox
        if(component instanceof JComboBox) {
            // Combo boxes, buttons and lists have no editable-only mode, so they are disabled
            // entirely, which also blocks selection.
            component.setEnabled(!readOnly);
            return true;
        }

        // AbstractButton，包括 JToggleButton（JCheckBox、JRadioButton）
        if(component instanceof AbstractButton) {
            component.setEnabled(!readOnly);
            return true;
        }

        if(component instanceof JList) {
            component.setEnabled(!readOnly);
            return true;
        }

        // TODO 其他类型的组件是否需要设置只读状态?
        return false;
    }

    protected Object getValue(Component component) {
        if(component instanceof JScrollPane) {
            component = ((JScrollPane) component).getViewport().getView();
        }

        // The order of the checks matters: JFormattedTextField is tested before its parent
        // JTextComponent, so formatted fields return their committed parsed value, such as a Long
        // or a Date, instead of their text.
        if(component instanceof JLabel) {
            return ((JLabel) component).getText();
        } else if(component instanceof JFormattedTextField) {
            return ((JFormattedTextField) component).getValue();
        } else if(component instanceof JTextComponent) {
            return ((JTextComponent) component).getText();
        } else if(component instanceof JToggleButton) {
            // JToggleButton covers JCheckBox and JRadioButton, and the result is a Boolean.
            return ((JToggleButton) component).isSelected();
        } else if(component instanceof JList) {
            // Lists and combo boxes return the selected items as produced by
            // ComponentUtils.getSelectedItems. The typed getters then handle strings, string
            // arrays and other arrays.
            return ComponentUtils.getSelectedItems((JList) component);
        } else if(component instanceof JComboBox) {
            return ComponentUtils.getSelectedItems((JComboBox) component);
        }
        // TODO JSpinner、JSlider 等其他组件的取值
        throw new IllegalArgumentException(
                "cannot get value from " + component.getClass());
    }

    protected void setValue(Component component, final Object value) {
        if(component instanceof JScrollPane) {
            component = ((JScrollPane) component).getViewport().getView();
        }

        // The branches follow the same order as getValue. Null clears labels and plain text
        // components; a formatted field receives null through setValue.
        if(component instanceof JLabel) {
            ((JLabel) component).setText(value != null ? value.toString() : "");
        } else if(component instanceof JFormattedTextField) {
            ((JFormattedTextField) component).setValue(value);
        } else if(component instanceof JTextComponent) {
            ((JTextComponent) component)
                    .setText(value != null ? value.toString() : "");
        } else if(component instanceof JToggleButton) {
            // Null leaves the toggle unchanged. A string that UIUtils.toBooleanObject cannot read
            // also leaves it unchanged, because the method returns early.
            if(value != null) {
                if(value instanceof Boolean) {
                    ((JToggleButton) component).setSelected((Boolean) value);
                } else {
                    Boolean b = UIUtils.toBooleanObject(value.toString());
                    if(b == null) {
                        return;
                    }
                    ((JToggleButton) component).setSelected(b);
                }
            }
        } else if(component instanceof JList) {
            // String[] is tested before Object[] because every String[] is also an Object[]. Any
            // other value is split on commas, so "a,b" selects items a and b; commons-lang split
            // drops empty tokens, so "a,,b" does the same.
            if(value instanceof String[]) {
                ComponentUtils
                        .setSelectedItems((JList) component, (String[]) value);
            } else if(value instanceof Object[]) {
                ComponentUtils.setSelectedItems((JList) component,
                        UIUtils.toStringArray((Object[]) value));
            } else {
                ComponentUtils.setSelectedItems((JList) component,
                        StringUtils.split(value.toString(), ","));
            }
        } else if(component instanceof JComboBox) {
            if(value instanceof String[]) {
                ComponentUtils.setSelectedItems((JComboBox) component,
                        (String[]) value);
            } else if(value instanceof Object[]) {
                ComponentUtils.setSelectedItems((JComboBox) component,
                        UIUtils.toStringArray((Object[]) value));
            } else {
                ComponentUtils.setSelectedItems((JComboBox) component,
                        StringUtils.split(value.toString(), ","));
            }
        } else {
            // TODO JSpinner、JSlider 等其他组件的赋值
            throw new IllegalArgumentException(
                    "cannot set value to " + component.getClass());
        }
    }

    protected void connectChange(final Component component,
            final Consumer<Object> eventHandler) {
        // Each supported type gets the listener that reports value or selection changes. The
        // handler receives the raw Swing event object.
        if(component instanceof JTextComponent) {
            ComponentUtils.addChangeListener((JTextComponent) component,
                    eventHandler::accept);
        } else if(component instanceof JToggleButton) {
            // An item listener fires once per change of the selected state, unlike a change
            // listener, which also fires on rollover, arm and press.
            ((JToggleButton) component).addItemListener(eventHandler::accept);
        } else if(component instanceof JComboBox) {
            ((JComboBox) component).addActionListener(eventHandler::accept);
        } else if(component instanceof JTable) {
            ((JTable) component).getSelectionModel()
                    .addListSelectionListener(eventHandler::accept);
        } else if(component instanceof JList) {
            ((JList) component).addListSelectionListener(eventHandler::accept);
        } else {
            throw new IllegalArgumentException(
                    "illegal event \"change\" of " + component);
        }
    }

    protected void connectClick(final Component component,
            final Consumer<Object> eventHandler) {
        Validators.notNull(component, "component");
        // A mouse listener reacts only to mouse clicks, so activating a button from the keyboard
        // does not reach this handler; actions cover that path.
        component.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(final MouseEvent e) {
                super.mouseClicked(e);
                eventHandler.accept(e);
            }

        });
    }

    protected void focusToFirstInput() {
        UIUtils.assertUIThread();
        // Only components registered directly are considered, in creation order. Text areas and
        // list boxes are registered as scroll panes, so they are never chosen here.
        for(Component component : components.values()) {
            if(component instanceof JTextComponent
                    || component instanceof JComboBox
                    || component instanceof AbstractButton) {
                component.requestFocusInWindow();
                break;
            }
        }
    }

    /**
     * 根据 {@link UIModel UI 模型}加载视图.
     *
     * @param uiModel
     *            UI 模型（不能为空（null））
     */
    protected void loadFromUIModel(final UIModel uiModel) {
        // The margin is read first because borders, buttons, rulers and table row heights all use
        // it while being built.
        margin = uiModel.getMargin();

        // 1) 创建 UI 自身的外观要素
        createSize(uiModel);
        // The tables are filled before any component is created because buttons and tool bars look
        // up actions, image boxes look up images, and drop-downs and tables look up option lists.
        createMessages(uiModel);
        createActions(uiModel); // 标准 action + 自定义 action
        createImages(uiModel);
        createOptions(uiModel);
        // Toolbars stand at BorderLayout.NORTH of the container, and createChildren then lays the
        // children out in its centre.
        createToolBars(uiModel);

        // 2) 按层构建 UI，构建过程中，过程本身拥有的属性（边框、标题、尺寸、对齐等）此时也创建
        createChildren(uiModel);

        // 3) 所有组件构建完毕，对组件进行关联设置
        createLabelsFor(); // 关联 JLabel 的 labelFor
    }

    protected final T getContainer() {
        return container;
    }

    protected final SimpleAction getAction(final String name) {
        return actions.getOrDefault(name, null);
    }

    protected final Image getImage(final String name) {
        return images.getOrDefault(name, null);
    }

    protected void createSize(final UIModel uiModel) {
        // Both dimensions must be positive. A model of 400 by 0 leaves the preferred size to the
        // layout.
        int width = uiModel.getWidth();
        int height = uiModel.getHeight();

        if(width > 0 && height > 0) {
            getContainer().setPreferredSize(new Dimension(width, height));
        }
    }

    /**
     * 创建信息表.
     *
     * @param uiModel
     *            UI Model
     *
     */
    protected void createMessages(final UIModel uiModel) {
        // putAll lets a later entry replace an earlier one with the same key. This differs from
        // actions, images and options, where the first entry is kept.
        messages.putAll(uiModel.getMessages());
    }

    /**
     * 创建 action 表.
     *
     * <p>
     * 包含标准 action 和自定义 action.
     *
     * @param uiModel
     *            UI Model
     *
     */
    protected void createActions(final UIModel uiModel) {
        // 1) 配置标准 action
        for(String actionName : uiModel.getStandardActions()) {
            // Standard actions are registered before custom ones with putIfAbsent. A custom action
            // with the same name as a standard action is therefore ignored.
            logger.trace("create standard action[name={}]", actionName);
            actions.putIfAbsent(actionName,
                    UIControllers.STANDARD.getAction(actionName));
        }

        // 2) 配置自定义的 action
        for(ActionModel model : uiModel.getActions()) {
            logger.trace("create action[name={},title={},enabled={},small-icon={}]",
                    model.getName(), model.getTitle(), model.isEnabled(),
                    model.getSmallIcon());

            // The small icon is resolved against the model's resource name. A blank icon path
            // gives null and an action without an icon.
            Image smallIconImage =
                    loadImage(uiModel.getResourceName(), model.getSmallIcon());
            SimpleAction action = new SimpleAction(model.getTitle(),
                    model.getMnemonic(), model.getAccelerator(),
                    smallIconImage != null ? new ImageIcon(smallIconImage)
                            : null,
                    model.getDescription(), model.getCommand(),
                    model.isCauseVerification());

            // 注：需要初始化 action 的激活状态
            action.setEnabled(model.isEnabled());

            // With duplicate custom names, the first definition wins and later ones are dropped
            // without a message.
            actions.putIfAbsent(model.getName(), action);
        }
    }

    protected Image loadImage(final String resourceName, String src) {
        // A null or blank path returns null without touching ResourceLoader.
        src = StringUtils.trimToEmpty(src);
        if(src.isEmpty()) {
            return null;
        }
        return ResourceLoader.getInstance().loadImage(resourceName, src);
    }

    /**
     * 创建图片表.
     *
     * @param uiModel
     *            UI Model
     *
     */
    protected void createImages(final UIModel uiModel) {
        for(ImageModel model : uiModel.getImages()) {
            // Unlike action icons, a named image that cannot be loaded is an error, because image
            // boxes later require it.
            Image image = loadImage(uiModel.getResourceName(), model.getSrc());
            if(image == null) {
                throw new IllegalArgumentException(
                        "cannot find image: " + model.getSrc());
            }
            // Duplicate image names keep the first image.
            images.putIfAbsent(model.getName(), image);
        }
    }

    /**
     * 创建选项表.
     *
     * @param uiModel
     *            UI Model
     *
     */
    protected void createOptions(final UIModel uiModel) {
        for(OptionsModel model : uiModel.getOptions()) {
            // Each option is turned into a ListItem of text and value. For duplicate list names
            // the first list is kept.
            options.putIfAbsent(model.getName(), model.getChildren().stream()
                    .map(optionModel -> new ListItem(optionModel.getText(),
                            optionModel.getValue()))
                    .collect(Collectors.toList()));
        }
    }

    /**
     * 从 UI Model 创建工具栏.
     *
     * @param uiModel
     *            UI Model
     *
     */
    protected void createToolBars(final UIModel uiModel) {
        final List<ToolBarModel> toolBars = uiModel.getToolBars();
        if(toolBars.isEmpty()) {
            return;
        }

        // The tool bars stand one under another.
        final JPanel toolBarsPanel = new JPanel(new GridLayout(0, 1));
        // The tool bar panel uses GridLayout(0, 1); zero rows means the grid grows by one row per
        // tool bar.
        for(ToolBarModel model : toolBars) {
            JToolBar toolBar = new JToolBar();
            for(String item : model.getChildren()) {
                // A "-" entry adds a separator. Unknown action names are logged and skipped, so a
                // tool bar can be left empty without failing the load.
                if("-".equals(item)) {
                    toolBar.addSeparator();
                } else {
                    Action action = getAction(item);
                    if(action == null) {
                        logger.warn("cannot find action: {}", item);
                        continue;
                    }

                    toolBar.add(action);
                }
            }

            toolBarsPanel.add(toolBar);
        }

        final Container target = getChildrenTarget();
        // An existing BorderLayout is kept; any other layout is replaced so that the NORTH
        // position exists.
        if(!(target.getLayout() instanceof BorderLayout)) {
            target.setLayout(new BorderLayout());
        }
        target.add(toolBarsPanel, BorderLayout.NORTH);
    }

    /**
     * 获取子组件所在的容器：窗口的 content pane 或容器本身.
     *
     * @return 子组件所在的容器
     */
    private Container getChildrenTarget() {
        // A window lays its children out on its content pane, where Swing adds them.
        return getContainer() instanceof RootPaneContainer
                ? ((RootPaneContainer) getContainer()).getContentPane() : getContainer();
    }

    /**
     * 创建子容器（含直属的组件）.
     *
     * @param uiModel
     *            UI 模型
     */
    protected void createChildren(final UIModel uiModel) {
        final List<ComponentModel> children = uiModel.getComponents();
        // Without components the method returns early, leaving the tool bars, if any, as the only
        // content.
        if(children.isEmpty()) {
            return;
        }

        Container target = getChildrenTarget();
        // With tool bars at the north, the children fill a panel in the centre.
        if(!uiModel.getToolBars().isEmpty()) {
            final JPanel center = new JPanel();
            target.add(center, BorderLayout.CENTER);
            target = center;
        }

        // A single box or grid child is laid out directly in the target and is not wrapped in a
        // panel. Its title, border and name are therefore not applied, and it is not registered.
        if(children.size() == 1) {
            final ComponentModel child = children.get(0);

            if(child instanceof BoxLayoutModel) {
                createBoxLayout(target, (BoxLayoutModel) child);
                return;
            }

            if(child instanceof GridLayoutModel) {
                createGridLayout(target, (GridLayoutModel) child);
                return;
            }
        }

        // Otherwise the children stack top to bottom. adjustBoxChildrenSize with false lets each
        // child stretch to the full width while keeping its preferred height.
        final BoxLayout mainLayout =
                new BoxLayout(target, BoxLayout.Y_AXIS);
        target.setLayout(mainLayout);
        addChildrenToContainer(target, children);
        adjustBoxChildrenSize(target, false);
    }

    protected void createBorder(final JComponent component, final String title,
            final BorderType borderType) {
        // Borders are layered from outside to inside: an optional titled border, then the line or
        // bevel, then an empty padding of margin pixels, then the component's existing border.
        Validators.notNull(component, "component");
        Validators.notNull(borderType, "borderType");

        // 1) 创建标题边框
        Border outsideBorder;
        // A blank or null title gives no titled border.
        if(!StringUtils.isBlank(title)) {
            outsideBorder = BorderFactory.createTitledBorder(title);
        } else {
            outsideBorder = null;
        }

        // 2) 创建主边框和边空
        Border insideBorder;
        if(borderType != BorderType.NONE) {
            // createCompoundBorder takes the outer border first. The margin padding therefore sits
            // inside the line or bevel, so with a margin of 6 and SOLID, content starts 6 pixels
            // inside the line.
            insideBorder = BorderFactory.createEmptyBorder(margin, margin,
                    margin, margin);
            switch(borderType) {
            case SOLID:
                insideBorder =
                        BorderFactory.createCompoundBorder(BorderFactory
                                .createLineBorder(component.getForeground()),
                                insideBorder);
                break;

            case LOWERED:
                insideBorder = BorderFactory.createCompoundBorder(
                        BorderFactory.createLoweredSoftBevelBorder(),
                        insideBorder);
                break;

            case RAISED:
                insideBorder = BorderFactory.createCompoundBorder(
                        BorderFactory.createRaisedSoftBevelBorder(),
                        insideBorder);
                break;

            // Other non-NONE types keep only the empty padding. NONE gives neither padding nor
            // line.
            default:
                break;
            }
        } else {
            insideBorder = null;
        }

        // 3) 添加现有边框
        insideBorder = ComponentUtils.combineBorders(insideBorder,
                component.getBorder());

        // 最后设置和覆盖
        component.setBorder(
                ComponentUtils.combineBorders(outsideBorder, insideBorder));
    }

    /**
     * 创建 Box 容器及其子组件.
     *
     * @param model
     *            Box 容器的模型
     *
     * @return Box 容器
     */
    protected final JPanel createBox(final BoxLayoutModel model) {
        Validators.notNull(model, "model");

        final JPanel result = new JPanel();
        // The border is set before the children are built so that getPreferredSize below includes
        // its insets.
        createBorder(result, model.getTitle(), model.getBorder());

        // 创建子组件
        createBoxLayout(result, model);

        final Dimension preferredSize = result.getPreferredSize();
        // The minimum equals the preferred size, so the panel never shrinks below its content.
        result.setMinimumSize(new Dimension(preferredSize));

        // 对于主轴方向，最大尺寸设置为无限（Integer.MAX_VALUE）
        // 对于另一方向，保持首选尺寸
        if(model.getAxis() == BoxLayout.X_AXIS) {
            // The minimum size above holds its own copy, so widening this one leaves it as it is.
            preferredSize.width = Integer.MAX_VALUE;
        } else {
            // Along its own axis the panel may grow without limit; across it, the maximum stays at
            // the preferred size. A vertical box of 200 by 80 therefore gets a maximum of 200 by
            // Integer.MAX_VALUE.
            preferredSize.height = Integer.MAX_VALUE;
        }

        result.setMaximumSize(preferredSize);

        // The panel is registered after its sizes are fixed. A box without a name is still built
        // but cannot be looked up.
        componentCreated(model, result);

        return result;
    }

    /**
     * 创建 Grid 容器及其子组件.
     *
     * @param model
     *            Grid 容器的模型
     *
     * @return Grid 容器
     */
    protected final JPanel createGrid(final GridLayoutModel model) {
        Validators.notNull(model, "model");

        final JPanel result = new JPanel();
        // The border is applied before the cells are added so that the preferred size used for the
        // minimum includes it.
        createBorder(result, model.getTitle(), model.getBorder());

        // 创建子组件
        createGridLayout(result, model);

        // 更新 UI
        result.updateUI();

        // 设置其最小尺寸
        result.setMinimumSize(result.getPreferredSize());

        componentCreated(model, result);

        return result;
    }

    /**
     * 创建 BoxLayout 容器中直属子组件.
     *
     * @param container
     *            待构建子组件的容器
     * @param model
     *            Box 容器的模型
     */
    protected final void createBoxLayout(final Container container,
            final BoxLayoutModel model) {
        Validators.notNull(container, "container");
        Validators.notNull(model, "model");

        // The model's axis constant is used directly for the BoxLayout.
        final BoxLayout layout =
                new BoxLayout(container, model.getAxis());
        container.setLayout(layout);

        // 对主轴方向的对齐进行处理
        ModelAlignment alignment = model.getHorizontalAlignment();
        // Glue placement controls alignment along the main axis. FIRST adds glue only after the
        // children, pushing them to the start; LAST adds it only before them; CENTER adds it on
        // both sides. BOTH and NONE add no glue.
        if(alignment == ModelAlignment.CENTER || alignment == ModelAlignment.LAST) {
            // 首部增加一个弹簧
            container.add(Box.createGlue());
        }

        addChildrenToContainer(container, model.getChildren());

        if(alignment == ModelAlignment.CENTER
                || alignment == ModelAlignment.FIRST) {
            // 尾部增加一个弹簧
            container.add(Box.createGlue());
        }

        if(container instanceof JComponent) {
            // The cross-axis alignment is applied to every direct child, including the glue just
            // added.
            setContainerAlignment((JComponent) container, alignment, model.getVerticalAlignment());
        }

        // With BOTH, children may also stretch along the main axis, so they fill the box instead
        // of being held at their preferred length.
        adjustBoxChildrenSize(container, alignment == ModelAlignment.BOTH);
    }

    /**
     * 创建 GridLayout 容器及其直属子组件.
     *
     * @param container
     *            待构建子组件的容器
     * @param model
     *            Grid 容器的模型
     */
    protected final void createGridLayout(final Container container,
            final GridLayoutModel model) {
        Validators.notNull(container, "container");
        Validators.notNull(model, "model");

        final GridBagLayout layout = new GridBagLayout();
        container.setLayout(layout);

        // Each cell carries its own column and row numbers, so its position comes from those
        // numbers, not from the order of rows in the model.
        for(RowModel row : model.getRows()) {
            for(CellModel cell : row.getCells()) {
                createGridCell(container, cell);
            }
        }
    }

    /**
     * 创建容器中的单元格及其子组件.
     *
     * @param target
     *            目标容器
     * @param model
     *            单元格的模型
     */
    protected final void createGridCell(final Container target,
            final CellModel model) {
        ComponentModel childModel = model.getChild();
        // An empty cell adds nothing, leaving that grid position blank.
        if(childModel == null) {
            return;
        }

        GridBagConstraints constraints = createGBC(model);

        // A child is always produced or createComponent throws, so the null check never skips a
        // cell here.
        Component child = createComponent(childModel);
        if(child != null) {
            logger.trace("add component {} to grid {}", formatComponent(child),
                    constraints);
            target.add(child, constraints);
        }
    }

    protected final GridBagConstraints createGBC(final CellModel cell) {
        // The stretch values become GridBagLayout weights, which share out extra space. The cell
        // margin becomes the insets.
        GBC result = new GBC(cell.getColumnNo(), cell.getRowNo(),
                cell.getColumnSpan(), cell.getRowSpan())
                        .setWeightX(cell.getHorizontalStretch())
                        .setWeightY(cell.getVerticalStretch())
                        .setMargin(cell.getMargin());

        ModelAlignment hAlignment = cell.getHorizontalAlignment();
        ModelAlignment vAlignment = cell.getVerticalAlignment();

        // NONE is rejected on both axes because a grid cell needs an anchor.
        if(hAlignment == ModelAlignment.NONE) {
            throw new IllegalArgumentException(
                    "illegal horizontal alignment: x = " + result.gridx
                            + ", y = " + result.gridy + ", " + hAlignment);
        }

        if(vAlignment == ModelAlignment.NONE) {
            throw new IllegalArgumentException(
                    "illegal vertical alignment: x = " + result.gridx + ", y = "
                            + result.gridy + ", " + vAlignment);
        }

        result.setAnchor(makeAnchor(hAlignment, vAlignment));

        // Fill follows the BOTH alignments. With horizontal BOTH and vertical CENTER the anchor is
        // CENTER and the fill is HORIZONTAL. FIRST, CENTER and LAST leave the fill unset.
        if(hAlignment == ModelAlignment.BOTH
                && vAlignment == ModelAlignment.BOTH) {
            result.setFill(GridBagConstraints.BOTH);
        } else if(hAlignment == ModelAlignment.BOTH) {
            result.setFill(GridBagConstraints.HORIZONTAL);
        } else if(vAlignment == ModelAlignment.BOTH) {
            result.setFill(GridBagConstraints.VERTICAL);
        }

        return result;
    }

    protected int makeAnchor(final ModelAlignment horizontalAlignment,
            final ModelAlignment verticalAlignment) {
        // TODO 基线位置
        if(horizontalAlignment == ModelAlignment.FIRST
                && verticalAlignment == ModelAlignment.FIRST) {
            return GBC.NORTHWEST;
        }

        if(horizontalAlignment == ModelAlignment.FIRST
                && isCenterOrBoth(verticalAlignment)) {
            return GBC.WEST;
        }

        if(horizontalAlignment == ModelAlignment.FIRST
                && verticalAlignment == ModelAlignment.LAST) {
            return GBC.SOUTHWEST;
        }

        if(isCenterOrBoth(horizontalAlignment)
                && verticalAlignment == ModelAlignment.FIRST) {
            return GBC.NORTH;
        }

        if(isCenterOrBoth(horizontalAlignment)
                && isCenterOrBoth(verticalAlignment)) {
            return GBC.CENTER;
        }

        if(isCenterOrBoth(horizontalAlignment)
                && verticalAlignment == ModelAlignment.LAST) {
            return GBC.SOUTH;
        }

        if(horizontalAlignment == ModelAlignment.LAST
                && verticalAlignment == ModelAlignment.FIRST) {
            return GBC.NORTHEAST;
        }

        if(horizontalAlignment == ModelAlignment.LAST
                && isCenterOrBoth(verticalAlignment)) {
            return GBC.EAST;
        }

        if(horizontalAlignment == ModelAlignment.LAST
                && verticalAlignment == ModelAlignment.LAST) {
            return GBC.SOUTHEAST;
        }

        throw new IllegalArgumentException("illegal alignments: "
                + horizontalAlignment + ", " + verticalAlignment);
    }

    protected boolean isCenterOrBoth(final ModelAlignment alignment) {
        // BOTH counts as centred for anchoring because filling makes the anchor matter only for
        // the other axis.
        return alignment == ModelAlignment.CENTER
                || alignment == ModelAlignment.BOTH;
    }

    protected final void addChildrenToContainer(final Container container,
            final Collection<ComponentModel> models) {
        Validators.notNull(container, "container");
        Validators.notNull(models, "models");

        // Null models are skipped. Components are added in model order, which for a box is their
        // order along the axis.
        for(ComponentModel model : models) {
            if(model == null) {
                continue;
            }

            Component component = createComponent(model);
            logger.trace("add component {} to container {}",
                    formatComponent(component), formatComponent(container));
            container.add(component);
        }
    }

    protected void adjustBoxChildrenSize(final Container container,
            final boolean bothAlignment) {
        Validators.notNull(container, "container");

        // BoxLayout.getAxis returns the constant that was passed in, so LINE_AXIS and PAGE_AXIS
        // need their own cases beside X_AXIS and Y_AXIS.
        LayoutManager layout = container.getLayout();
        if(!(layout instanceof BoxLayout)) {
            throw new IllegalArgumentException(
                    "illegal layout: " + layout + ", expected " + "BoxLayout");
        }
        switch(((BoxLayout) layout).getAxis()) {
        case BoxLayout.X_AXIS:
        case BoxLayout.LINE_AXIS:
            // 在行方向上，设置高度为无穷大
            for(Component component : container.getComponents()) {
                // Each child's maximum becomes its current preferred size with the cross axis
                // unlimited. In a vertical box a 120 by 24 field gets a maximum of
                // Integer.MAX_VALUE by 24, so it spans the width but keeps its height.
                if(!isAutoSize(component)) {
                    Dimension preferredSize = component.getPreferredSize();
                    preferredSize.height = Integer.MAX_VALUE;
                    if(bothAlignment) {
                        // With BOTH the main axis is unlimited too, letting children share the
                        // extra length.
                        preferredSize.width = Integer.MAX_VALUE;
                    }
                    component.setMaximumSize(preferredSize);
                }
            }
            break;

        case BoxLayout.Y_AXIS:
        case BoxLayout.PAGE_AXIS:
            // 在列方向上，设置宽度为无穷大
            for(Component component : container.getComponents()) {
                // These sizes are read once. A child whose preferred size grows later keeps the
                // maximum recorded here.
                if(!isAutoSize(component)) {
                    Dimension preferredSize = component.getPreferredSize();
                    preferredSize.width = Integer.MAX_VALUE;
                    if(bothAlignment) {
                        preferredSize.height = Integer.MAX_VALUE;
                    }
                    component.setMaximumSize(preferredSize);
                }
            }
            break;
        }
    }

    protected final void setContainerAlignment(final JComponent container,
            final ModelAlignment horizontalAlignment,
            final ModelAlignment verticalAlignment) {
        // Values other than FIRST, CENTER and LAST, namely BOTH and NONE, fall back to centre
        // alignment.
        final float alignmentX;
        switch(horizontalAlignment) {
        case FIRST:
            alignmentX = Component.LEFT_ALIGNMENT;
            break;

        case CENTER:
            alignmentX = Component.CENTER_ALIGNMENT;
            break;

        case LAST:
            alignmentX = Component.RIGHT_ALIGNMENT;
            break;

        default:
            alignmentX = Component.CENTER_ALIGNMENT;
            break;
        }

        final float alignmentY;

        switch(verticalAlignment) {
        case FIRST:
            alignmentY = Component.TOP_ALIGNMENT;
            break;

        case CENTER:
            alignmentY = Component.CENTER_ALIGNMENT;
            break;

        case LAST:
            alignmentY = Component.BOTTOM_ALIGNMENT;
            break;

        default:
            alignmentY = Component.CENTER_ALIGNMENT;
            break;
        }

        // Only direct children that are JComponents are changed; BoxLayout reads these values to
        // place children across its axis.
        for(Component child : container.getComponents()) {
            if(child instanceof JComponent) {
                ((JComponent) child).setAlignmentX(alignmentX);
                ((JComponent) child).setAlignmentY(alignmentY);
            }
        }
    }

    /**
     * 从组件模型创建组件.
     *
     * @param model
     *            组件模型
     *
     * @return {@code Component} 的子类实例
     */
    protected final Component createComponent(final ComponentModel model) {
        Validators.notNull(model, "model");

        // LabelModel
        if(model instanceof LabelModel) {
            if(((LabelModel) model).isHtml()) {
                return createHtml((LabelModel) model);
            }
            return createLabel((LabelModel) model);
        }

        // ImageBoxModel
        if(model instanceof ImageBoxModel) {
            return createImageBox((ImageBoxModel) model);
        }

        // ButtonModel
        if(model instanceof ButtonModel) {
            return createButton((ButtonModel) model);
        }

        // TextModel
        if(model instanceof TextModel) {
            return createTextField((TextModel) model);
        }

        // CheckBoxModel
        if(model instanceof CheckBoxModel) {
            return createCheckBox((CheckBoxModel) model);
        }

        // DropDownModel
        if(model instanceof DropDownModel) {
            return createDropDown((DropDownModel) model);
        }

        // ListBoxModel
        if(model instanceof ListBoxModel) {
            return createListBox((ListBoxModel) model);
        }

        // TableModel
        if(model instanceof TableModel) {
            return createTable((TableModel) model);
        }

        // TabbedPaneModel
        if(model instanceof TabbedPaneModel) {
            return createTabbedPane((TabbedPaneModel) model);
        }

        // SplitPaneModel
        if(model instanceof SplitPaneModel) {
            return createSplitPane((SplitPaneModel) model);
        }

        // SeparatorModel
        if(model instanceof SeparatorModel) {
            return createSeparator((SeparatorModel) model);
        }

        // RulerModel
        if(model instanceof RulerModel) {
            return createRuler((RulerModel) model);
        }

        // PlaceholderModel
        if(model instanceof PlaceholderModel) {
            return createPlaceholder((PlaceholderModel) model);
        }

        // BoxLayoutModel
        if(model instanceof BoxLayoutModel) {
            return createBox((BoxLayoutModel) model);
        }

        // GridLayoutModel
        if(model instanceof GridLayoutModel) {
            return createGrid((GridLayoutModel) model);
        }

        // Any model type not listed here, including null children of tabs or split panes, ends in
        // an exception.
        throw new IllegalArgumentException("unknown component: " + model);
    }

    protected final JTextPane createHtml(final LabelModel model) {
        final JTextPane result = new JTextPane();
        // The content type comes first, because setContentType replaces the document.
        result.setContentType("text/html");
        // Setting the content type first makes setText parse the model text as HTML.
        result.setText(model.getText());
        result.setEditable(false);
        // The background is copied from the container so that the pane blends into the surrounding
        // panel.
        result.setBackground(getContainer().getBackground());

        // 设置样式表
        HTMLDocument document = (HTMLDocument) result.getStyledDocument();
        StyleSheet docStyleSheet = document.getStyleSheet();
        docStyleSheet.addRule("html { margin: 0; padding: 0}");
        docStyleSheet.addRule("body { margin: 0; padding: 0}");
        // The paragraph margin is 20% of the pane's line height, so a line height of 20px gives
        // 4px above and below; a frame has no font of its own before it is shown.
        int lineMargin = (int) (result
                .getFontMetrics(result.getFont()).getHeight() * 0.2);
        docStyleSheet.addRule("p { margin-top: " + lineMargin
                + "px; margin-bottom: " + lineMargin + "px; padding: 0 }");

        componentCreated(model, result);
        return result;
    }

    private void componentCreated(ComponentModel model, Component result) {
        // Components with an empty name are neither named nor registered, but their visibility is
        // still applied. A duplicate name replaces the earlier entry, leaving the first component
        // unreachable by name.
        if(!model.getName().isEmpty()) {
            result.setName(model.getName());
            components.put(model.getName(), result);
        }

        result.setVisible(model.isVisible());
    }

    protected final JLabel createLabel(final LabelModel model) {
        final JLabel result = new JLabel();
        result.setText(model.getText());
        // A mnemonic of 0 means none, so no displayed mnemonic is set.
        if(model.getMnemonic() != 0) {
            result.setDisplayedMnemonic(model.getMnemonic());
        }

        if(!model.getForName().isEmpty()) {
            // The target name is stored now and resolved in createLabelsFor, because the target
            // may be built after this label.
            labelsFor.put(result, model.getForName());
        }

        switch(model.getAlignment()) {
        case FIRST:
            result.setHorizontalAlignment(SwingConstants.LEADING);
            break;

        case CENTER:
            result.setHorizontalAlignment(SwingConstants.CENTER);
            break;

        case LAST:
            result.setHorizontalAlignment(SwingConstants.TRAILING);
            break;

        // BOTH has no meaning for text inside a label and is rejected. Other values keep JLabel's
        // default alignment.
        case BOTH:
            throw new IllegalArgumentException(
                    "illegal alignment: " + model.getAlignment());

        default:
            break;
        }

        componentCreated(model, result);

        return result;
    }

    protected final ImageBox createImageBox(final ImageBoxModel model) {
        final ImageBox result = new ImageBox();

        String imageName = model.getImageName();
        String src = model.getSrc();

        // A named image wins over a source path and must exist in the images table. A source path
        // is loaded directly with an empty resource name, and a failed load leaves the box empty.
        if(!imageName.isEmpty()) {
            Image data = getImage(imageName);
            if(data == null) {
                throw new IllegalArgumentException(
                        "cannot find image: " + imageName);
            }

            result.setData(data);
        } else if(!src.isEmpty()) {
            Image data = loadImage("", src);
            // TODO 是否需要 null 判断？
            if(data != null) {
                result.setData(data);
            }
        }

        componentCreated(model, result);

        return result;
    }

    protected final JTabbedPane createTabbedPane(final TabbedPaneModel model) {
        final JTabbedPane result = new JTabbedPane();

        // Each tab's child is built recursively, with no tab icon; the description becomes the
        // tab's tooltip.
        for(TabModel tab : model.getTabs()) {
            result.addTab(tab.getTitle(), null,
                    createComponent(tab.getChild()), tab.getDescription());
        }

        componentCreated(model, result);

        return result;
    }

    protected final JSplitPane createSplitPane(final SplitPaneModel model) {
        // Both children are built before the pane. Each split side therefore holds exactly one
        // component, which may itself be a box or grid.
        Component firstChild = createComponent(model.getFirst());
        Component lastChild = createComponent(model.getLast());

        final JSplitPane result;
        switch(model.getAxis()) {
        case SwingConstants.HORIZONTAL:
            // The false argument turns off continuous layout, so the children are laid out again
            // only when the divider is released.
            result =
                    new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, false,
                            firstChild, lastChild);
            break;

        case SwingConstants.VERTICAL:
            result =
                    new JSplitPane(JSplitPane.VERTICAL_SPLIT, false, firstChild,
                            lastChild);
            break;

        default:
            throw new IllegalArgumentException(
                    "illegal axis: " + model.getAxis());
        }

        // The preferred sizes are read after the pane is built, so they include both children and
        // the divider; DIVIDER_LAST with a pane 500 wide and a last child 150 wide gives 350
        // before the divider size is subtracted.
        Dimension size = result.getPreferredSize();
        Dimension firstSize = firstChild.getPreferredSize();
        Dimension lastSize = lastChild.getPreferredSize();

        int newLocation;

        // Only the three DIVIDER_ values are handled; every other value yields 0 here and
        // therefore ends at the 0.5 fallback below.
        switch(model.getDividerLocation()) {
        case SplitPaneModel.DIVIDER_FIRST:
            // 按第一个组件的首选尺寸
            newLocation = model.getAxis() == SwingConstants.HORIZONTAL
                    ? firstSize.width
                    : firstSize.height;
            break;

        case SplitPaneModel.DIVIDER_CENTER:
            // 居中
            newLocation =
                    model.getAxis() == SwingConstants.HORIZONTAL ? size.width
                            / 2 : size.height / 2;
            break;

        case SplitPaneModel.DIVIDER_LAST:
            // 按最后一个组件的首选尺寸
            newLocation = model.getAxis() == SwingConstants.HORIZONTAL
                    ? size.width - lastSize.width
                    : size.height - lastSize.height;
            break;

        default:
            newLocation = 0;
            break;
        }

        // 减去分隔条的宽度
        newLocation -= result.getDividerSize();
        if(newLocation > 0) {
            result.setDividerLocation(newLocation);
        } else {
            // A location of zero or less falls back to the proportional 0.5, placing the divider
            // in the middle.
            result.setDividerLocation(0.5);
        }

        componentCreated(model, result);

        return result;
    }

    protected final JComponent createTextField(final TextModel model) {
        // Each text type gets its own field and formatter. A plain text model with options becomes
        // an editable combo box instead of a text field.
        switch(model.getType()) {
        case PASSWORD:
            return createPassword(model);

        case TEXT_AREA:
            return createTextArea(model);

        case NUMBER:
            return createNumber(model);

        case FLOAT:
            return createFloat(model);

        case PERCENT:
            return createPercent(model);

        case CURRENCY:
            return createCurrency(model);

        case DATE:
            return createDate(model);

        case DATE_TIME:
            return createDateTime(model);

        default:
            if(model.hasOptions()) {
                return createComboBox(model);
            } else {
                return createSimpleText(model);
            }
        }
    }

    protected JTextField createTextField(final String prefix,
            final String suffix, final int size,
            final JFormattedTextField.AbstractFormatter formatter) {
        final JTextField result;

        // A plain JTextField is used only with no prefix, no suffix and no formatter. A formatter
        // alone gives a JFormattedTextField, and any prefix or suffix gives an InputField, treated
        // here as a formatted field.
        if(prefix.isEmpty() && suffix.isEmpty()) {
            if(formatter != null) {
                result = new JFormattedTextField(formatter);
                ((JFormattedTextField) result)
                        .setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
            } else {
                result = new JTextField();
            }
        } else {
            result = new InputField(prefix, suffix, formatter);
            ((JFormattedTextField) result).setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
        }

        // The model size is a column count, which sets the preferred width in characters.
        result.setColumns(size);
        return result;
    }

    protected JTextField createSimpleText(final TextModel model) {
        final JTextField result =
                createTextField(model.getPrefix(), model.getSuffix(),
                        model.getSize(), null);
        result.setHorizontalAlignment(SwingConstants.LEADING);

        componentCreated(model, result);
        return result;
    }

    protected JTextField createNumber(final TextModel model) {
        final JTextField result =
                createTextField(model.getPrefix(), model.getSuffix(),
                        model.getSize(), new NumberFormatter());
        // Numeric fields align right so that digits line up.
        result.setHorizontalAlignment(SwingConstants.TRAILING);

        componentCreated(model, result);
        return result;
    }

    protected JTextField createFloat(final TextModel model) {
        final JTextField result =
                createTextField(model.getPrefix(), model.getSuffix(),
                        model.getSize(), new FloatFormatter());
        result.setHorizontalAlignment(SwingConstants.TRAILING);

        componentCreated(model, result);
        return result;
    }

    protected JTextField createPercent(final TextModel model) {
        final JTextField result =
                createTextField(model.getPrefix(), model.getSuffix(),
                        model.getSize(), new PercentFormatter());
        result.setHorizontalAlignment(SwingConstants.TRAILING);

        componentCreated(model, result);
        return result;
    }

    protected JTextField createCurrency(final TextModel model) {
        final JTextField result =
                createTextField(model.getPrefix(), model.getSuffix(),
                        model.getSize(), new CurrencyFormatter());
        result.setHorizontalAlignment(SwingConstants.TRAILING);

        componentCreated(model, result);
        return result;
    }

    protected JTextField createDate(final TextModel model) {
        // The field is sized to fit the formatted text of DEFAULT_DATE, the epoch, plus one extra
        // "M" of slack.
        final DateFormatter dateFormatter = new DateFormatter();
        final String defaultDateText =
                dateFormatter.valueToString(DEFAULT_DATE);
        final JTextField result =
                createTextField(model.getPrefix(), model.getSuffix(),
                        model.getSize(), dateFormatter);

        result.setHorizontalAlignment(SwingConstants.LEADING);

        // updateUI is called before measuring so that the font and insets read below come from the
        // installed look and feel.
        result.updateUI();

        // Columns are set to the text length only to get a matching preferred height. They are
        // then reset to 0, and the explicit preferred size takes over.
        result.setColumns(defaultDateText.length());

        int textWidth = SwingUtilities.computeStringWidth(
                result.getFontMetrics(result.getFont()), defaultDateText + "M");

        // Width is the measured text width plus the left and right insets. For example, 80 pixels
        // of text with insets of 3 on each side gives 86.
        int width =
                textWidth + result.getInsets().left + result.getInsets().right;
        int height = result.getPreferredSize().height;

        result.setColumns(0);

        Dimension size = new Dimension(width, height);
        result.setPreferredSize(size);
        // Setting the minimum equal to the preferred size keeps layouts from shrinking the date
        // below its full text.
        result.setMinimumSize(size);

        componentCreated(model, result);
        return result;
    }

    /**
     * Uses the same sizing as createDate, measured on the longer date-time text.
     */
    protected JTextField createDateTime(final TextModel model) {
        // The date-time format sizes, shows and parses the date with its time.
        final DateFormatter dateFormatter =
                new DateFormatter(FormatUtils::getDateTimeFormat);
        final String defaultDateText =
                dateFormatter.valueToString(DEFAULT_DATE);
        final JTextField result =
                createTextField(model.getPrefix(), model.getSuffix(),
                        model.getSize(), dateFormatter);

        result.setHorizontalAlignment(SwingConstants.LEADING);

        result.updateUI();

        result.setColumns(defaultDateText.length());
        int textWidth = SwingUtilities.computeStringWidth(
                result.getFontMetrics(result.getFont()), defaultDateText + "M");

        int width =
                textWidth + result.getInsets().left + result.getInsets().right;
        int height = result.getPreferredSize().height;

        result.setColumns(0);

        Dimension size = new Dimension(width, height);
        result.setPreferredSize(size);
        result.setMinimumSize(size);

        componentCreated(model, result);
        return result;
    }

    protected final JScrollPane createTextArea(final TextModel model) {
        final JTextArea result = new JTextArea();
        result.setColumns(model.getSize());
        result.setRows(model.getRowSize());
        // Lines wrap at any character, not at word boundaries, so a horizontal scroll bar is never
        // needed.
        result.setWrapStyleWord(false); // 不按单词折行
        result.setLineWrap(true); // 自动折行

        result.setTabSize(4);

        final JScrollPane scrollPane = new JScrollPane(result);
        scrollPane.setHorizontalScrollBarPolicy(
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // The vertical scroll bar is always shown, so the width stays the same when the text grows
        // past the visible rows.
        scrollPane.setVerticalScrollBarPolicy(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // The scroll pane, not the text area, is registered. get and the value methods unwrap it
        // to reach the text.
        componentCreated(model, scrollPane);
        return scrollPane;
    }

    protected JPasswordField createPassword(final TextModel model) {
        // Password fields ignore prefix, suffix and formatter. Their value is read as plain text
        // through JTextComponent.getText.
        final JPasswordField result = new JPasswordField();
        result.setColumns(model.getSize());

        componentCreated(model, result);
        return result;
    }

    protected JCheckBox createCheckBox(final CheckBoxModel model) {
        final JCheckBox result = new JCheckBox(model.getText());
        result.setBorderPaintedFlat(true);

        componentCreated(model, result);
        return result;
    }

    protected JButton createButton(final ButtonModel model) {
        final JButton result = new JButton();

        // The button takes its text, icon, enabled state and handler from the action. An unknown
        // action name leaves a button with none of these.
        result.setAction(getAction(model.getActionName()));
        result.setHorizontalTextPosition(SwingConstants.RIGHT);

        // 内边距设置（有图标时水平边距较小）
        int buttonVerticalMargin = (int) (margin * 1.5);
        int buttonHorizontalMargin;
        if(result.getIcon() != null) {
            buttonHorizontalMargin = (int) (buttonVerticalMargin * 2.4);
        } else {
            buttonHorizontalMargin = (int) (buttonVerticalMargin * 2.8);
        }

        result.setBorder(
                BorderFactory.createEmptyBorder(buttonVerticalMargin,
                        result.getIcon() != null ? buttonHorizontalMargin - 2
                                : buttonHorizontalMargin,
                        buttonVerticalMargin, buttonHorizontalMargin));

        componentCreated(model, result);
        return result;
    }

    protected JComboBox<String> createComboBox(final TextModel model) {
        final DefaultComboBoxModel<String> comboBoxModel =
                new DefaultComboBoxModel<>();

        // 根据选项名称创建选项
        String optionsName = model.getOptionsName();
        // Named options come first, then the inline options. Each entry shows the value, or the
        // text when the value is empty.
        if(!optionsName.isEmpty()) {
            List<ListItem> options = this.options.get(optionsName);
            if(options == null) {
                throw new IllegalArgumentException(
                        "cannot find options: " + optionsName);
            }
            for(ListItem option : options) {
                String value = option.getValue();
                comboBoxModel.addElement(
                        !value.isEmpty() ? value : option.getText());
            }
        }

        // 添加直接模型创建的选项
        for(OptionModel optionModel : model.getOptions()) {
            String value = optionModel.getValue();
            comboBoxModel
                    .addElement(!value.isEmpty() ? value : optionModel.getText());
        }

        JComboBox<String> result = new JComboBox<>(comboBoxModel);
        // The combo box is editable, so users may type values that are not in the list.
        result.setEditable(true);

        JTextField editor = (JTextField) result.getEditor().getEditorComponent();
        editor.setColumns(model.getSize());

        // 最大尺寸限定为首选尺寸
        result.setMaximumSize(result.getPreferredSize());

        componentCreated(model, result);
        return result;
    }

    protected JComboBox<?> createDropDown(final DropDownModel model) {
        final DefaultComboBoxModel<ListItem> comboBoxModel =
                new DefaultComboBoxModel<>();

        // Optional entries come first, in this order: "all" with the value Integer.MAX_VALUE, then
        // "none" with 0, both titled from the standard messages.
        if(model.isIncludeAll()) {
            comboBoxModel.addElement(new ListItem(
                    UIControllers.STANDARD.getMessage("item-all"),
                    Integer.MAX_VALUE));
        }

        if(model.isIncludeNone()) {
            comboBoxModel.addElement(new ListItem(
                    UIControllers.STANDARD.getMessage("item-none"), 0));
        }

        // 根据选项名称创建选项
        String optionsName = model.getOptionsName();
        if(!optionsName.isEmpty()) {
            List<ListItem> options = this.options.get(optionsName);
            if(options == null) {
                throw new IllegalArgumentException(
                        "cannot find options: " + optionsName);
            }

            for(ListItem option : options) {
                comboBoxModel.addElement(option);
            }
        }

        // 添加直接模型创建的选项
        for(OptionModel optionModel : model.getOptions()) {
            comboBoxModel.addElement(
                    new ListItem(optionModel.getText(), optionModel.getValue()));
        }

        final JComboBox<ListItem> result =
                new JComboBox<>(comboBoxModel);
        // Not editable, so only the listed ListItem entries can be chosen.
        result.setEditable(false);

        if(model.getSize() > 0) {
            // The prototype width comes from that many "m" characters; a size of 8 sizes the box
            // for "mmmmmmmm".
            result.setPrototypeDisplayValue(new ListItem(
                    StringUtils.repeat('m', model.getSize()), 0));
        }

        // 最大尺寸限定为首选尺寸
        result.setMaximumSize(result.getPreferredSize());

        componentCreated(model, result);
        return result;
    }

    protected JScrollPane createListBox(final ListBoxModel model) {
        final JList<ListItem> result = new JList<>();
        // 预设值，以初始化大小
        if(model.getSize() > 0) {
            result.setPrototypeCellValue(new ListItem(
                    StringUtils.repeat('m', model.getSize()), 0));
        }

        // The row size sets how many rows are visible.
        result.setVisibleRowCount(model.getRowSize());
        result.setLayoutOrientation(JList.VERTICAL);

        // 用于计算 view 宽度
        final Dimension preferredSize =
                result.getPreferredScrollableViewportSize();
        // The viewport size is measured in VERTICAL orientation and doubled in width before
        // switching to VERTICAL_WRAP. A list measured 100 wide therefore gets a 200-wide viewport
        // showing two columns.
        preferredSize.width *= 2;
        result.setLayoutOrientation(JList.VERTICAL_WRAP);
        result.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        final JScrollPane scrollPane = new JScrollPane(result);

        scrollPane.getViewport().setPreferredSize(preferredSize);

        componentCreated(model, scrollPane);
        return scrollPane;
    }

    protected final JScrollPane createTable(final TableModel model) {
        // TODO 考虑引入表格（root）名称?
        // TODO 考虑增加隐藏列的功能
        final TypedTableModel tableModel = new TypedTableModel(
                model.getColumns().stream()
                        .map(columnModel -> new TypedTableColumn(
                                columnModel.getName(), columnModel.getTitle(),
                                columnModel.getType(), columnModel.getSize()))
                        .toArray(TypedTableColumn[]::new));

        // 行内容的替换
        // TODO 择机支持多级树形表头
        for(TableColumnModel columnModel : model.getColumns()) {
            final String optionsName = columnModel.getOptionsName();
            final List<OptionModel> optionModels = columnModel.getOptions();
            // Each column builds its own look-up table from stored value to display text. Inline
            // options are added after named ones, so they replace named entries with the same
            // value.
            Map<String, String> lookUpTable = new HashMap<>();

            if(!optionsName.isEmpty()) {
                List<ListItem> options = this.options.get(optionsName);
                if(options == null) {
                    throw new IllegalArgumentException(
                            "cannot find options: " + optionsName);
                }
                options.forEach(item -> lookUpTable.put(item.getValue(),
                        item.getText()));
            }

            if(!optionModels.isEmpty()) {
                optionModels.forEach(optionModel -> lookUpTable
                        .put(optionModel.getValue(), optionModel.getText()));
            }

            // Columns without options get no look-up table.
            if(!lookUpTable.isEmpty()) {
                tableModel.setLookUpTable(columnModel.getName(), lookUpTable);
            }
        }

        final JTable result = new JTable(tableModel);
        result.setCellSelectionEnabled(true);
        // Auto-resize is off, so columns keep their set widths and the table scrolls horizontally.
        result.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        result.setColumnSelectionAllowed(true);
        result.setRowSelectionAllowed(true);
        result.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        result.setFillsViewportHeight(true);
        result.setAutoCreateRowSorter(true);
        // The row height grows by 1.5 times the margin; a margin of 4 adds 6 pixels.
        result.setRowHeight(
                result.getRowHeight() + (int) (margin * 1.5));

        // 设置列渲染器
        int columnIndex = 0;
        for(TypedTableColumn column : tableModel.getAllColumns()) {
            // Model and view column indexes match here because no column has been moved yet.
            TableColumn tableColumn = result.getColumnModel().getColumn(columnIndex);

            // 列渲染器
            if(column.getType() != TypedTableColumnType.CHECK_BOX) {
                // Check-box columns keep the renderer JTable chooses and only get a centred check
                // box as their editor.
                tableColumn.setCellRenderer(
                        new TypedTableCellRenderer(column.getType()));
            } else {
                // check-box 列：保留默认渲染器，使用居中的 check box 作为编辑器
                JCheckBox checkBox = new JCheckBox();
                checkBox.setText("");
                checkBox.setHorizontalAlignment(JCheckBox.CENTER);
                tableColumn.setCellEditor(new DefaultCellEditor(checkBox));
            }

            tableColumn.setWidth(column.getSize());
            tableColumn.setPreferredWidth(column.getSize());
            tableColumn.setResizable(true);

            columnIndex++;
        }

        final JScrollPane scrollPane = new JScrollPane(result);

        // 用于计算 view 尺寸
        Dimension preferredSize = result.getPreferredScrollableViewportSize();
        if(model.getRowSize() > 0) {
            // With a row height of 22 and a row size of 10 the viewport is 242 pixels high.
            preferredSize.height = result.getRowHeight() * (model.getRowSize() + 1);
        }

        // TODO 表内容为空时，表头并没有显示
        scrollPane.getViewport().setPreferredSize(preferredSize);

        // The scroll pane is registered. get(JTable.class, name) and connect unwrap it to reach
        // the table.
        componentCreated(model, scrollPane);
        return scrollPane;
    }

    protected final Component createSeparator(final SeparatorModel model) {
        if(model.isSpring()) {
            // A spring becomes glue, which absorbs the free space along a box axis.
            return Box.createGlue();
        }

        // A fixed 12-pixel square gives a 12-pixel gap along either axis of a box; separators are
        // never registered by name.
        return Box.createRigidArea(new Dimension(12, 12));
    }

    protected final Component createRuler(final RulerModel model) {
        final Ruler result = new Ruler(model.getAxis(), model.getBorder());

        // The ruler's minimum and preferred size are both twice the margin in each direction, so a
        // margin of 6 gives 12 by 12.
        final Dimension minSize = new Dimension(margin * 2, margin * 2);
        result.setMinimumSize(minSize);
        result.setPreferredSize(minSize);

        componentCreated(model, result);
        return result;
    }

    protected final Component createPlaceholder(final PlaceholderModel model) {
        // 1) 获取类名
        String className = model.getClassName();
        // A bare name starting with "J" is looked up in javax.swing, so "JTree" becomes
        // javax.swing.JTree. Any other bare name, such as "Ruler", resolves in
        // org.xx.armory.swing.components. Names containing a dot are used as given.
        if(!className.contains(".")) {
            // 处理 javax.swing.* 和 org.xx.armory.swing.components.* 的默认类名
            String prefix;
            if(className.startsWith("J")) {
                prefix = "javax.swing.";
            } else {
                prefix = "org.xx.armory.swing.components.";
            }
            className = prefix + className;
        }

        // 2) 用类名直接创建组件（不处理构造函数参数）
        final JComponent result;
        try {
            // The class is built without constructor arguments and must be a JComponent, or the
            // cast fails with ClassCastException.
            result = (JComponent) BuilderUtils.buildDirectly(className,
                    null);
        } catch(final ReflectiveOperationException ex) {
            // Reflection failures are rethrown with the class name exactly as written in the
            // model.
            throw new IllegalArgumentException(
                    "cannot build component from placeholder["
                            + "class-name=" + model.getClassName() + ']',
                    ex);
        }

        if(model.isScrollable()) {
            // A scrollable placeholder is wrapped with scroll bars shown as needed, and the scroll
            // pane is the registered component.
            JScrollPane scrollPane = new JScrollPane(result);
            scrollPane.setHorizontalScrollBarPolicy(
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            scrollPane.setVerticalScrollBarPolicy(
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

            componentCreated(model, scrollPane);
            return scrollPane;
        }

        componentCreated(model, result);
        return result;
    }

    protected final void createLabelsFor() {
        for(Map.Entry<JLabel, String> entry : labelsFor.entrySet()) {
            JLabel label = entry.getKey();
            // Names that match no registered component leave the label unlinked, without an error.
            // A target registered as a scroll pane is linked as the pane.
            Component component = components.get(entry.getValue());

            if(label != null && component != null) {
                label.setLabelFor(component);
            }
        }
    }
    // endregion
}
