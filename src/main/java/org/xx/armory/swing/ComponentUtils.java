/*
 * Static Swing helpers grouped around a few jobs: pixel arithmetic on Dimension and Rectangle, and
 * converting a frame's geometry to and from FrameBounds for Application's saved settings. Other
 * helpers open dialogs modal to the main frame and read or set list and combo selections by
 * ListItem value. Some rebuild list and combo models while keeping the selection, and others
 * handle focus across tabs, lighter colors and coalesced text-change callbacks. Methods that touch
 * models or dialogs assert they run on the UI thread; the others just change the objects they are
 * given.
 */
package org.xx.armory.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleComponent;
import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.LoggerFactory;
import org.xx.armory.commons.Validators;
import org.xx.armory.swing.components.DialogPane;
import org.xx.armory.swing.components.ListItem;

/**
 * Swing 组件工具类.
 */
@SuppressWarnings({
        "ClassWithoutLogger",
        "OverlyComplexClass",
        "OverlyCoupledClass"
})
public final class ComponentUtils {

    /**
     * 表格宽度最小值(像素).
     */
    private static final int TABLE_COLUMN_MIN_WIDTH = 12;

    /**
     * 表格宽度最大值(像素).
     */
    private static final int TABLE_COLUMN_MAX_WIDTH = 640;

    // Returns the offset of inner centred in outer, relative to outer's own origin, since outer's
    // x and y are ignored; e.g. outer 800x600 and inner 200x100 gives (300, 250). A larger inner
    // gives negative values.
    public static Point center(final Rectangle inner, final Rectangle outer) {
        Validators.notNull(inner, "inner");
        Validators.notNull(outer, "outer");

        final double x = (outer.getWidth() - inner.getWidth()) / 2d;
        final double y = (outer.getHeight() - inner.getHeight()) / 2d;

        return new Point((int)x, (int)y);
    }

    public static Point center(final Dimension inner, final Dimension outer) {
        Validators.notNull(inner, "inner");
        Validators.notNull(outer, "outer");

        // The int subtraction and division happen before the widening to double, so halves are
        // truncated, e.g. 801 - 200 gives 300. Any result of zero or less becomes 1, so outer 100
        // and inner 101 (-1 / 2 = 0) gives 1.
        double x = (outer.width - inner.width) / 2;
        double y = (outer.height - inner.height) / 2;

        if (x < 0.001) {
            x = 1.0;
        }

        if (y < 0.001) {
            y = 1.0;
        }

        return new Point((int)x, (int)y);
    }

    /**
     * 设置表格指定列的宽度.
     *
     * @param table       JTable 实例, 不能为 null
     * @param columnsWidth 指定各列的显示宽度(像素), 不能为 null
     */
    public static void setTableColumnsWidth(final JTable table,
                                            final int... columnsWidth) {
        Validators.notNull(table, "table");
        Validators.notNull(columnsWidth, "columnsWidth");

        // Auto-resize is switched off so the table does not redistribute the widths set below.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        final TableColumnModel columnModel = table.getColumnModel();

        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            final TableColumn column = columnModel.getColumn(i);
            // Columns beyond the array, negative widths and widths over 640 all get 640, while 0
            // leaves that column untouched. E.g. widths {100, 0, -5} on four columns give 100,
            // unchanged, 640, 640.
            int               columnWidth = i < columnsWidth.length ? columnsWidth[i] : TABLE_COLUMN_MAX_WIDTH;

            if ((columnWidth < 0) || (columnWidth > TABLE_COLUMN_MAX_WIDTH)) {
                columnWidth = TABLE_COLUMN_MAX_WIDTH;
            }

            if (columnWidth > 0) {
                column.setWidth(columnWidth);
                column.setMinWidth(TABLE_COLUMN_MIN_WIDTH);
                column.setPreferredWidth(columnWidth);
            }
        }
    }

    public static FrameBounds getFrameBounds(final JFrame frame) {
        Validators.notNull(frame, "frame");

        final Rectangle bounds = frame.getBounds();
        // Only exactly ICONIFIED becomes NORMAL, so a restored frame does not start minimised;
        // combined states such as ICONIFIED together with MAXIMIZED_BOTH are kept as they are.
        int status = frame.getExtendedState();

        if (status == Frame.ICONIFIED) {
            status = Frame.NORMAL;
        }

        return new FrameBounds(status, bounds.x, bounds.y, bounds.width, bounds.height);
    }

    // Grows d in place; negative amounts are rejected, so this can only enlarge.
    public static void extend(final Dimension d, final int x, final int y) {
        Validators.notNull(d, "d");
        Validators.greaterThanOrEqual(x, "x", 0);
        Validators.greaterThanOrEqual(y, "y", 0);

        d.width += x;
        d.height += y;
    }

    public static void extend(final Rectangle r, final Insets insets) {
        // Pushes every edge outward by its inset; e.g. (10,10,100,50) with top 2, left 3, bottom
        // 4, right 5 becomes (7,8,108,56).
        r.x -= insets.left;
        r.y -= insets.top;
        r.width += insets.left + insets.right;
        r.height += insets.top + insets.bottom;
    }

    public static void shrink(final Dimension d, final int x, final int y) {
        Validators.notNull(d, "d");
        Validators.greaterThanOrEqual(x, "x", 0);
        Validators.greaterThanOrEqual(y, "y", 0);

        // Subtracting is clamped at zero per axis, e.g. 20x100 shrunk by 32 gives 0x68.
        d.width -= x;
        d.height -= y;

        if (d.width < 0) {
            d.width = 0;
        }

        if (d.height < 0) {
            d.height = 0;
        }
    }

    public static void shrink(final Rectangle r, final Insets insets) {
        // Inverse of extend(Rectangle, Insets), but not clamped, so width or height can go
        // negative when the insets exceed them.
        r.x += insets.left;
        r.y += insets.top;
        r.width -= insets.left + insets.right;
        r.height -= insets.top + insets.bottom;
    }

    public static void setFrameBounds(final JFrame frame, final FrameBounds bounds) {
        Validators.notNull(frame, "frame");

        if (bounds == null) {
            return;
        }

        // The valid area is the default toolkit's screen size less 32 pixels per axis, placed at
        // (0,0), so a negative location counts as outside. E.g. on 1920x1080 the area is
        // 1888x1048, and a saved location (1900,10) with size 800x600 only resizes the frame.
        final Dimension screenSize = Toolkit.getDefaultToolkit()
                                            .getScreenSize();

        shrink(screenSize, 32, 32);

        final Rectangle screen = new Rectangle(screenSize);

        final Point location = bounds.getLocation();
        final Dimension size = bounds.getSize();
        final boolean locationIsValid = screen.contains(location);


        final boolean sizeIsValid = (size.width >= 32) && (size.height >= 32);

        // With only a valid location the frame is moved, with only a valid size it is resized, and
        // with neither its geometry stays; the extended state is applied in every case that gets
        // here.
        if (locationIsValid || sizeIsValid) {
            if (!locationIsValid) {
                frame.setSize(size);
            }
            else if (!sizeIsValid) {
                frame.setLocation(location);
            }
            else {
                frame.setBounds(bounds.getLeft(),
                                bounds.getTop(),
                                bounds.getWidth(),
                                bounds.getHeight());
            }
        }
        frame.setExtendedState(bounds.getStatus());
    }

    @SuppressWarnings("SSBasedInspection")
    public static int showModel(Window owner, final DialogPane dialogPane) {
        Validators.notNull(dialogPane, "dialogPane");

        UIUtils.assertUIThread();

        if (owner == null) {
            owner = Application.mainFrame();
        }

        final JDialog dialog = new JDialog(owner);

        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.setModalityType(Dialog.ModalityType.DOCUMENT_MODAL);
        dialog.setModalExclusionType(Dialog.ModalExclusionType.NO_EXCLUDE);
        dialogPane.setOwner(dialog);
        dialog.setVisible(true);
        return dialogPane.getResult();
    }

    /**
     * 字典项目化方法.
     * @param listItem 字典项, 可以为 null
     * @return 如果 listItem 为 null 则返回 null, 如果 listItem type 是 ListItem 类型, 则返回 ListItem.getValue()
     *             否则返回 listItem.toString();
     */
    private static String mapListItemValue(final Object listItem) {
        if (listItem == null) {
            return null;
        }

        if (listItem instanceof ListItem) {
            return ((ListItem)listItem).getValue();
        }
        return listItem.toString();
    }

    /**
     * 获取列表框中选中元素集合.
     * <p>
     * 列表框元素应该与 ListItem 类一致, 该函数才能正常工作.
     *
     * @param listBox ListBox 实例, 不能为 null
     *
     * @return 列表框已选元素
     */
    public static String[] getSelectedItems(final JList<?> listBox) {
        Validators.notNull(listBox, "listBox");
        // Results follow the list's ascending index order; items whose value maps to null are
        // dropped, so the array can be shorter than the selection.
        return listBox.getSelectedValuesList()
                      .stream()
                      .map(ComponentUtils::mapListItemValue)
                      .filter(Objects::nonNull)
                      .toArray(String[]::new);
    }

    /**
     * 获取下拉框中选中元素.
     * <p>
     * 下拉框元素应该与 ListItem 类一致, 该函数才能正常工作.
     *
     * @param dropDown DropDown 实例, 不能为 null
     *
     * @return 下拉框已选元素
     */
    public static String[] getSelectedItems(final JComboBox<?> dropDown) {
        Validators.notNull(dropDown, "dropDown");
        // JComboBox gives an empty array when nothing is selected and one element otherwise, so
        // the result has at most one value.
        return Arrays.stream(dropDown.getSelectedObjects())
                     .map(ComponentUtils::mapListItemValue)
                     .filter(Objects::nonNull)
                     .toArray(String[]::new);
    }

    /**
     * 设置列表框选中元素.
     * <p>
     * 列表框元素应该与 ListItem 类一致, 该函数才能正常工作.
     *
     * @param listBox      ListBox 实例, 不能为 null
     * @param selectedItems 需要设为选中元素的值集合
     */
    public static void setSelectedItems(final JList<?> listBox, final String... selectedItems) {
        Validators.notNull(listBox, "listBox");

        // null clears the selection; an empty array reaches setSelectedIndices with no indices,
        // which clears it too.
        if (selectedItems == null) {
            listBox.clearSelection();
            return;
        }

        final ListModel<?> model           = listBox.getModel();
        final List<Integer>        selectedIndices = new ArrayList<>();

        // Every model entry whose value is among selectedItems is selected, duplicates included;
        // e.g. values a, b, a with {"a"} select indices 0 and 2.
        for (int i = 0; i < model.getSize(); i++) {
            if (ArrayUtils.contains(selectedItems, mapListItemValue(model.getElementAt(i)))) {
                selectedIndices.add(i);
            }
        }

        listBox.setSelectedIndices(selectedIndices.stream()
                                                  .mapToInt(Integer::intValue)
                                                  .toArray());
    }

    /**
     * 设置下拉框选中项目.
     * <p>
     * 下拉框元素应该与 ListItem 类一致, 该函数才能正常工作.
     * <p>
     * 当 selectedItems 有多个值时, 只选中匹配项目集合中最后一项.
     *
     * @param dropDown      DropDown 实例, 不能为 null
     * @param selectedItems 需要设为选中元素的值
     */
    public static void setSelectedItems(final JComboBox<?> dropDown, final String... selectedItems) {
        Validators.notNull(dropDown, "dropDown");

        // null clears the selection, the same as a value that matches nothing in a non-editable
        // box.
        if (selectedItems == null) {
            dropDown.setSelectedIndex(-1);
            return;
        }

        final ListModel<?> model           = dropDown.getModel();
        int                        selectedIndex = -1;

        // The loop does not stop at the first match, so the last matching index wins; no match
        // selects -1, which clears the selection, except in an editable combo box, which shows
        // the last value as typed, since a user may type any value there.
        for (int i = 0; i < model.getSize(); i++) {
            if (ArrayUtils.contains(selectedItems, mapListItemValue(model.getElementAt(i)))) {
                selectedIndex = i;
            }
        }
        if (selectedIndex < 0 && dropDown.isEditable() && selectedItems.length > 0) {
            dropDown.setSelectedItem(selectedItems[selectedItems.length - 1]);
        } else {
            dropDown.setSelectedIndex(selectedIndex);
        }
    }

    /**
     * 更新下拉框内容.
     * <p>
     * 如果列表中首项的值为 Integer.MAX_VALUE 字符表示, 新列表中首项取为包含全部项的类型, 即新项中包含一个名为 item-all 的值为 Integer.MAX_VALUE 的字典项.
     * <p>
     * 否则新列表中首项为一个空的字典项.
     * <p>
     * 新的下拉框项试图保持与旧项相同的选中项.
     *
     * @param comboBox 下拉框实例, 不能为 null
     * @param items    下拉框内容项, 不能为 null
     */
    public static void updateDropDown(final JComboBox<ListItem> comboBox, final ListItem... items) {
        Validators.notNull(comboBox, "comboBox");
        Validators.notNull(items, "items");

        UIUtils.assertUIThread();

        // The old selection and first entry are read before the model is replaced. "All" mode is
        // kept when the old first item's value equals the text of Integer.MAX_VALUE; an empty old
        // model whose first element comes back null gives the blank first entry instead.
        final ComboBoxModel<ListItem> model = comboBox.getModel();
        final Object                  selectedItem = comboBox.getSelectedItem();
        final ListItem                firstItem    = model.getElementAt(0);
        final boolean                 includeAll   = (
                (firstItem != null)
                && (String.valueOf(Integer.MAX_VALUE)
                         .equals(firstItem.getValue())));

        final DefaultComboBoxModel<ListItem> comboBoxModel = new DefaultComboBoxModel<>(items);

        // The new model always gains one leading entry, so each item ends up one index above its
        // place in items.
        if (includeAll) {
            //noinspection DuplicateStringLiteralInspection
            comboBoxModel.insertElementAt(new ListItem(UIControllers.STANDARD.getMessage("item-all"),
                                                       Integer.MAX_VALUE),
                                          0);
        }
        else {
            comboBoxModel.insertElementAt(new ListItem("", ""), 0);
        }
        comboBox.setModel(comboBoxModel);
        // The old selected object is matched by equals against the new entries; in a non-editable
        // box with no equal entry the call leaves the new model's own selection.
        comboBox.setSelectedItem(selectedItem);
    }

    /**
     * 更新列表框内容.
     * <p>
     * 新的列表框试图保持与旧项相同的高亮项, 如果无法在新项中找到匹配的旧项, 则列表框不会有任何项被高亮.
     *
     * @param listBox 列表框实例, 不能为 null
     * @param items   列表框内容项, 不能为 null
     */
    public static void updateListBox(final JList<ListItem> listBox, final ListItem... items) {
        Validators.notNull(listBox, "listBox");
        Validators.notNull(items, "items");

        UIUtils.assertUIThread();

        // Null items are skipped and i counts only added items, so indices match the new model;
        // e.g. items {A, null, B} with B selected before give model A, B with index 1 selected.
        // Matching uses ListItem equality.
        final List<ListItem>           selectedItems  = listBox.getSelectedValuesList();
        final DefaultListModel<ListItem> listModel       = new DefaultListModel<>();
        final List<Integer>                     selectedIndices = new ArrayList<>();
        int                                     i               = 0;

        for (final ListItem item : items) {
            if (item != null) {
                listModel.addElement(item);
                if (selectedItems.contains(item)) {
                    selectedIndices.add(i);
                }
                i++;
            }
        }
        listBox.setModel(listModel);

        if (!selectedIndices.isEmpty()) {
            listBox.setSelectedIndices(selectedIndices.stream()
                                                      .mapToInt(Integer::intValue)
                                                      .toArray());
        }
    }

    /**
     * 高亮 Swing 组件.
     *
     * @param component JComponent 实例
     */
    public static void highlight(final JComponent component) {
        // Blue marks the component and red its parent, each replacing any existing border. The
        // component's border is set before the parent checks, so a parent that is not a visible
        // JComponent still leaves the blue border. Each failed check logs a warning and stops.
        if (component == null) {
            LoggerFactory.getLogger(ComponentUtils.class)
                         .warn("component is null!");
            return;
        }

        if (!component.isVisible()) {
            LoggerFactory.getLogger(ComponentUtils.class)
                         .warn("component is not visible!");
            return;
        }
        component.setBorder(BorderFactory.createLineBorder(Color.BLUE));

        final Container parent = component.getParent();

        if (!(parent instanceof JComponent)) {
            LoggerFactory.getLogger(ComponentUtils.class)
                         .warn("cannot find parent component");
            return;
        }

        if (!parent.isVisible()) {
            LoggerFactory.getLogger(ComponentUtils.class)
                         .warn("parent is not visible!");
            return;
        }

        //noinspection CastToConcreteClass
        ((JComponent)parent).setBorder(BorderFactory.createLineBorder(Color.RED));
    }

    public static Border combineBorders(final Border outside, final Border inside) {
        // The outside border is drawn around the inside one; when only one is non-null it is
        // returned unchanged, and two nulls give null.
        if ((outside == null) && (inside == null)) {
            return null;
        }

        if (outside == null) {
            return inside;
        }

        if (inside == null) {
            return outside;
        }

        return BorderFactory.createCompoundBorder(outside, inside);
    }

    /**
     * 为组件请求焦点. 如果组件存在层次父级, 同时父组件为标签集, 则同时会将父组件标签集当前页切换到该组件所在页, 使其拥有焦点.
     *
     * @param component 组件实例, 不能为 null
     */
    public static void focusInWindow(final Component component) {
        Validators.notNull(component, "component");

        if (!component.isVisible()) {
            return;
        }

        //noinspection LocalVariableOfConcreteClass
        Accessible a;

        // Walks up accessible parents until a context is null or has no accessible component. At
        // each JTabbedPane parent the child's index in that parent is the tab index, which is
        // selected so the page holding the component is shown before focus is requested.
        for (AccessibleContext ac = component.getAccessibleContext(); ac != null;
                ac = a != null ? a.getAccessibleContext() : null) {
            final AccessibleComponent accessibleComponent = ac.getAccessibleComponent();

            if (accessibleComponent == null) {
                break;
            }
            a = ac.getAccessibleParent();
            if (a instanceof JTabbedPane) {
                // A tab page gets its own accessible context, which becomes the parent, only once
                // the tabbed pane's context exists.
                a.getAccessibleContext();
                a = ac.getAccessibleParent();
            }
            if (a instanceof JTabbedPane) {
                final int        index     = ac.getAccessibleIndexInParent();
                final JTabbedPane tabbedPane = (JTabbedPane)a;

                if (tabbedPane.getSelectedIndex() != index) {
                    tabbedPane.setSelectedIndex(index);
                }
            }
        }
        component.requestFocusInWindow();
    }

    /**
     * 获取一个新颜色, 新颜色取自参数颜色与白色的一个介值, 越靠近白色, 返回的新颜色越亮.
     *
     * @param c 指定颜色, 不能为 null
     *
     * @return 返回的新颜色
     */
    @SuppressWarnings("MagicNumber")
    public static Color lighterColor(final Color c) {
        Validators.notNull(c, "c");

        // Each colour channel moves 1/2.8 of the way toward 255 and alpha is kept; e.g. red 0
        // becomes 91 and 200 becomes 219.
        final double FACTOR = 2.8;

        int r = c.getRed();
        int g = c.getGreen();
        int b = c.getBlue();
        final int alpha = c.getAlpha();

        r = (int)(r + ((255 - r) / FACTOR));
        g = (int)(g + ((255 - g) / FACTOR));
        b = (int)(b + ((255 - b) / FACTOR));

        return new Color(Math.min(r, 255), Math.min(g, 255), Math.min(b, 255), alpha);
    }

    /**
     * 添加文本域内容变更监听器, 以便在文本域内容被修改时, 其它相关组件会有事件时响应.
     *
     * @param component 文本组件, 不能为 null
     * @param listener 监听器, 不能为 null
     */
    public static void addChangeListener(
            final JTextComponent component,
            final Consumer<DocumentEvent> listener
    ) {
        Validators.notNull(component, "component");
        Validators.notNull(listener, "listener");

        // Every event bumps lastChange and queues a UI-thread check. Only the first queued check
        // that sees a new count calls the listener, so a burst of events before the queue runs
        // yields one callback, carrying the burst's first event.
        final DocumentListener documentListener = new DocumentListener() {
            private int lastChange;
            private int lastNotifiedChange;

            {
                lastChange         = 0;
                lastNotifiedChange = 0;
            }

            @Override
            public void insertUpdate(final DocumentEvent event) {
                changedUpdate(event);
            }

            @Override
            public void removeUpdate(final DocumentEvent event) {
                changedUpdate(event);
            }

            @Override
            public void changedUpdate(final DocumentEvent event) {
                lastChange++;
                SwingUtilities.invokeLater(() -> {
                    if (lastNotifiedChange != lastChange) {
                        lastNotifiedChange = lastChange;
                        listener.accept(event);
                    }
                });
            }
        };

        // When the text component gets a new document, the listener is moved from the old document
        // to the new one. A change is then reported with a null event, so consumers must handle a
        // null argument.
        component.addPropertyChangeListener("document", event -> {
            final Document oldDocument = (Document)event.getOldValue();
            final Document newDocument = (Document)event.getNewValue();

            if (oldDocument != null) {
                oldDocument.removeDocumentListener(documentListener);
            }

            if (newDocument != null) {
                newDocument.addDocumentListener(documentListener);
            }
            documentListener.changedUpdate(null);
        });

        // Attaches to the document present now; later replacements are handled by the property
        // listener above.
        final Document document = component.getDocument();
        if (document != null) {
            document.addDocumentListener(documentListener);
        }
    }

}
