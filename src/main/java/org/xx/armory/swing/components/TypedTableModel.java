package org.xx.armory.swing.components;

import java.awt.Image;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import org.xx.armory.commons.SysUtils;
import org.xx.armory.commons.Validators;
import org.xx.armory.swing.UIUtils;

/**
 * 带类型的表格模型. <b>线程非安全，只适合在EDT线程中使用。</b>
 * <p>
 * 该模型是数据驱动型。模型持有数据库原始数据，不使用转换器在表格模型创建，使用工具类
 * {@link  org.xx.armory.swing.UIUtils} 的转换方法在视图获取时转换。
 * <p>
 * 表格模型中每一行数据都有一个名称以 {@value #ROW_ID_NAME}
 *      为键的行号值，记录整个表格模型中行的顺序号，移动行的位置不会改变其值，而且不会展现在表格中，主要目的是提供原始记录序号的找回。
 *
 */
public class TypedTableModel
    extends AbstractTableModel
    implements TableModel, Serializable
{
    /**
     * 在每一行Row映射表中，行号键的名称值，请保证它不会和其他数据的键名相同。
     */
    public static final String ROW_ID_NAME = "_row";

    private static final long serialVersionUID = 1L;

    /**
     * 该表格模型的列定义集合。
     */
    private List<TypedTableColumn> columns;

    /**
     * 表格模型的表格行。
     */
    private ArrayList<Map<String, Object>> rows;

    /**
     * 本表格模型使用的编码表映射表。
     */
    private Map<String, Map<String, String>> lookUpTables;

    /**
     * 最后一次分配的行号，新增或插入的行取其后一个值，删除行后也不会重复使用。
     */
    private int lastRowId;

    /**
     * 根据列定义构造表格模型。此模型不带查找表。
     *
     * @param columns Column Collection
     *
     * @throws NullPointerException Specified Columns is {@code null}.
     */
    public TypedTableModel(Collection<? extends TypedTableColumn> columns) {
        super();

        Validators.notNull(columns, "columns");

        this.columns = new ArrayList<>(columns);
        this.rows = new ArrayList<>();
        this.lookUpTables = new HashMap<>();
    }

    /**
     * 根据列定义构造表格模型。此模型不带查找表。
     *
     * @param columns 不定长及可变参列定义数组。
     *
     * @throws NullPointerException Specified Columns is {@code null}.
     */
    public TypedTableModel(TypedTableColumn... columns) {
        super();

        Validators.notNull(columns, "columns");

        this.columns = new ArrayList<>(Arrays.asList(columns));
        this.rows = new ArrayList<>();
        this.lookUpTables = new HashMap<>();
    }

    /**
     * 设置该表格模型的所有行数据，所有数据将放入内部列表中，同时也将对参数数据进行Copy操作，如果指定数组为
     * Null，则清空已有内存数据。
     *
     * @param rows Row Collection.
     */
    public void setAllRows(Collection<? extends Map<String, Object>> rows) {

        this.rows.clear();

        if (null != rows) {
            this.rows.ensureCapacity(rows.size());

            int rowId = 0;
            for (Map<String, Object> row : rows) {

                // Each row is copied before the row id is added, so the caller's maps are never
                // modified and later edits to them do not reach the model.
                row = new HashMap<>(row);
                // Row ids start at 1 and follow the order of the given collection. For three rows
                // they are 1, 2 and 3.
                rowId += 1;
                row.put(ROW_ID_NAME, rowId);

                this.rows.add(row);
            }
        }
        this.lastRowId = this.rows.size();

        // A full data-changed event is fired even when rows is null, so views also redraw after
        // the table is cleared.
        super.fireTableDataChanged();
    }

    /**
     * 设置指定行的行数据内容。
     *
     * @param rowIndex Row position
     * @param row      Mapping data.
     */
    public void setRow(int rowIndex, Map<String, Object> row) {

        // The upper bound is the last valid index, so an empty model rejects every index here.
        Validators.validIndex(rowIndex, "rowIndex", this.rows.size() - 1);
        Validators.notNull(row, "row");

        // The replacement row is copied and keeps the row id of the row it replaces, so the id
        // survives any edits to the content.
        row = new HashMap<>(row);
        // Any row id key in the caller's map is overwritten with the stored one.
        row.put(ROW_ID_NAME, this.rows.get(rowIndex).get(ROW_ID_NAME));
        this.rows.set(rowIndex, row);

        super.fireTableRowsUpdated(rowIndex, rowIndex);
    }

    /**
     * 在指定的位置插入行。
     *
     * @param rowIndex Row number.
     * @param row      Mapping data row.
     */
    public void insertRow(int rowIndex, Map<String, Object> row) {

        Validators.notNull(row, "row");

        // Unlike setAllRows and setRow, this writes the row id into the caller's map itself, and
        // the model keeps that same map instance. The id follows the last id given, so it is never
        // one that a row already holds, even after rows were removed.
        row.put(ROW_ID_NAME, ++this.lastRowId);
        // On a non-empty model, rowIndex must point at an existing row, so this method cannot
        // append at the end; addRow does that.
        if (!this.rows.isEmpty()) {
            Validators.validIndex(rowIndex, "rowIndex", this.rows.size() - 1);
            this.rows.add(rowIndex, row);
        } else {
            // On an empty model, only index 0 is accepted.
            Validators.validIndex(rowIndex, "rowIndex", 0);
            this.rows.add(row);
        }

        super.fireTableRowsInserted(rowIndex, rowIndex);
    }

    /**
     * 向表格尾部添加行。
     *
     * @param row Row data.
     */
    public void addRow(Map<String, Object> row) {

        Validators.notNull(row, "row");

        int rowIndex = this.rows.size();
        // The caller's map is stored as is and receives the row id that follows the last id given.
        // Appending to rows with ids 1 and 2 gives index 2 and id 3.
        row.put(ROW_ID_NAME, ++this.lastRowId);
        this.rows.add(row);

        super.fireTableRowsInserted(rowIndex, rowIndex);
    }

    /**
     * 删除指定位置的行数据，如果该位置为无效数据位置则抛错。
     *
     * @param rowIndex Row number
     */
    public void removeRow(int rowIndex) {

        Validators.validIndex(rowIndex, "rowIndex", this.rows.size() - 1);

        this.rows.remove(rowIndex);

        super.fireTableRowsDeleted(rowIndex, rowIndex);
    }

    /**
     * 删除第一个匹配到的行数据。
     *
     * @param predicate 判断特征。
     */
    public void removeFirstRow(Predicate<? super Map<String, Object>> predicate) {

        Validators.notNull(predicate, "predicate");

        // -1 means no row matched; in that case nothing is removed and no event is fired.
        int rowIndex = -1;

        for (int i = 0; i < this.rows.size(); i++) {
            if (predicate.test(this.rows.get(i))) {
                rowIndex = i;
                break;
            }
        }

        if (rowIndex < 0) {
            return;
        }

        this.rows.remove(rowIndex);
        super.fireTableRowsDeleted(rowIndex, rowIndex);
    }

    /**
     * 向该表格模型添加一个特定字段的编码值映射表。
     * <p>
     * 如果映射表为 {@code null}，则移除该字段已有的映射表。
     *
     * @param name Code value field name
     * @param lookUpTable Mapping table.
     */
    public void setLookUpTable(String name, Map<String, String> lookUpTable) {

        // The name is trimmed, so lookups in getValueAt only match a column whose name has no
        // surrounding blanks.
        name = Validators.notBlank(name, "name").trim();

        if (null != lookUpTable) {
            // The map is stored by reference. Changes the caller makes to it later show up in
            // rendered values without any table event.
            this.lookUpTables.put(name, lookUpTable);
        } else {
            this.lookUpTables.remove(name);
        }
    }

    /**
     * 获得一个只读的定义列表。
     *
     * @return 定义列定义列表。
     */
    public List<TypedTableColumn> getAllColumns() {
        // This is a read-only view over the live list, not a snapshot.
        return Collections.unmodifiableList(columns);
    }

    /**
     * 获取表格模型中的总行数，此行数并非可视行数，而是包含过滤掉了的行数。
     *
     * @return the Rows count
     */
    @Override
    public int getRowCount() {

        return this.rows.size();
    }

    /**
     * 实现表格模型接口。
     *
     * @return 表格模型字段数
     */
    @Override
    public int getColumnCount() {

        return this.columns.size();
    }

    /**
     * 实现表格模型接口。
     *
     * @param rowIndex    行号
     * @param columnIndex 列序号
     *
     * @return 当前位置的数据对象
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // A column index past the end yields null, while a row index out of range still throws
        // from the list access below.
        if (columnIndex >= this.columns.size()) {
            return null;
        }

        TypedTableColumn column = this.columns.get(columnIndex);

        if (null == column) {
            return null;
        }

        Map<String, Object> row = this.rows.get(rowIndex);

        if (null == row) {
            return null;
        }

        // Values are stored raw and are converted only on read, according to the column type.
        Object obj = row.get(column.getName());

        if (null == obj) {
            return null;
        }

        switch (column.getType()) {
        case TEXT:
            if (this.lookUpTables.containsKey(column.getName())) {
                // When a column has a lookup table, the cell shows the mapped text for the value's
                // string form. A code missing from the table shows as null.
                return this.lookUpTables.get(column.getName()).get(obj.toString());
            } else {
                return obj.toString();
            }
        case CHECK_BOX:
            return parseBoolean(obj);
        case YES_OR_NO:
            return parseBoolean(obj);
        case IMAGE:
            if (obj instanceof byte[]) {
                return new ImageIcon((byte[]) obj);
            } else if (obj instanceof Image) {
                return new ImageIcon((Image) obj);
            } else {
                return null;
            }
        case NUMBER:
            if (obj instanceof Number) {
                return obj;
            } else if (obj instanceof String) {
                try {
                    return Long.parseLong((String) obj);
                } catch (NumberFormatException ex) {
                    return null;
                }
            }
        case NUMBER_TEXT:
            if (this.lookUpTables.containsKey(column.getName())) {
                return this.lookUpTables.get(column.getName()).get(obj.toString());
            } else {
                if (obj instanceof Number) {
                    return obj;
                } else if (obj instanceof String) {
                    try {
                        return Long.parseLong((String) obj);
                    } catch (NumberFormatException ex) {
                        return null;
                    }
                }
            }
        case FLOAT:
            if (obj instanceof BigDecimal) {
                return obj;
            } else if (obj instanceof Number) {
                // Other numbers go through their string form, so a Double 1.005 becomes 1.00 under
                // HALF_EVEN with scale 2. BigDecimal values are returned without rescaling.
                return new BigDecimal(obj.toString()).setScale(2, RoundingMode.HALF_EVEN);
            } else if (obj instanceof String) {
                try {
                    return new BigDecimal((String) obj).setScale(2, RoundingMode.HALF_EVEN);
                } catch (NumberFormatException ex) {
                    return null;
                }
            }
        case CURRENCY:
            if (obj instanceof BigDecimal) {
                return obj;
            } else if (obj instanceof Number) {
                return new BigDecimal(obj.toString()).setScale(2, RoundingMode.HALF_EVEN);
            } else if (obj instanceof String) {
                try {
                    return new BigDecimal((String) obj).setScale(2, RoundingMode.HALF_EVEN);
                } catch (NumberFormatException ex) {
                    return null;
                }
            }
        case PERCENT:
            if (obj instanceof BigDecimal) {
                return obj;
            } else if (obj instanceof Number) {
                // Percent values keep four decimals, so 0.12345 becomes 0.1234.
                return new BigDecimal(obj.toString()).setScale(4, RoundingMode.HALF_EVEN);
            } else if (obj instanceof String) {
                try {
                    return new BigDecimal((String) obj).setScale(4, RoundingMode.HALF_EVEN);
                } catch (NumberFormatException ex) {
                    return null;
                }
            }
        case DATE:
        case DATE_TIME:
            if (obj instanceof Number) {
                // Numbers are read as epoch milliseconds.
                return new Date(((Number) obj).longValue());
            } else if (obj instanceof Date) {
                return obj;
            }

            return null;
        default:
            return null;
        }
    }

    /**
     * 根据字段名获取数据，并以文本形式返回，此方法是多使用 {@link #getValueByName(int, String)}
     * 方法，然后对返回的Object进行 {@code toString()} 操作。
     * 如果要获取的值为 {@code null} ，本方法将返回空字串。
     *
     * @param rowIndex 行号
     * @param name     字段名
     *
     * @return 数据文本
     */
    public String getStringByName(int rowIndex, String name) {

        // The result is the raw stored value, not the converted display value from getValueAt, so
        // lookup tables and scaling do not apply.
        Object value = getValueByName(rowIndex, name);

        return (null != value)
            ? value.toString()
            : "";
    }

    /**
     * 根据字段名获得整数数值。
     *
     * @param rowIndex 行号
     * @param name     字段名
     *
     * @return 整数
     */
    public Long getNumberByName(int rowIndex, String name) {

        Object value = getValueByName(rowIndex, name);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof String) {
            return UIUtils.toLongObject((String) value);
        }

        return null;
    }

    /**
     * 根据字段名获得浮点数精度对象。
     *
     * @param rowIndex 行号
     * @param name     字段名
     *
     * @return 浮点数精度。
     */
    public Double getFloatByName(int rowIndex, String name) {

        Object value = getValueByName(rowIndex, name);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        } else if (value instanceof String) {
            return UIUtils.toDoubleObject((String) value);
        }

        return null;
    }

    /**
     * 根据字段名获得布尔值。
     *
     * @param rowIndex 行号
     * @param name     字段名
     *
     * @return 布尔值
     */
    public Boolean getBooleanByName(int rowIndex, String name) {
        Object value = getValueByName(rowIndex, name);
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else if (value instanceof Number) {
            // Only the int value is tested, so a fraction such as 0.5 reads as false.
            return ((Number) value).intValue() != 0;
        } else if (value instanceof String) {
            return UIUtils.toBooleanObject((String) value);
        }

        return null;
    }

    /**
     * 根据字段名获得大浮点数实例。
     *
     * @param rowIndex 行号
     * @param name     字段名
     *
     * @return a {@link BigDecimal}.
     */
    public BigDecimal getBigDecimalByName(int rowIndex, String name) {
        Object value = getValueByName(rowIndex, name);

        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        } else if (value instanceof Number) {
            // This goes through the string form, so a Double 19.99 or a Float 0.1 stays exact.
            return new BigDecimal(value.toString());
        } else if (value instanceof String) {
            return UIUtils.toBigDecimalObject((String) value);
        }

        return null;
    }

    /**
     * 根据字段名获得日期对象。
     *
     * @param rowIndex 行号
     * @param name     字段名
     *
     * @return a {@link Date} object.
     */
    public Date getDateByName(int rowIndex, String name) {
        Object value = getValueByName(rowIndex, name);

        if (value instanceof Date) {
            return (Date) value;
        } else if (value instanceof Number) {
            return new Date(((Number) value).longValue());
        } else if (value instanceof String) {
            return UIUtils.toDateObject((String) value);
        }

        return null;
    }

    /**
     * 获取指定字段名的数据对象，并以Object对象返回，如果要获取的值为 {@code null} ，本方法将返回 Null 引用。
     *
     * @param rowIndex Row position数
     * @param name     字段名
     *
     * @return 此位置的数据对象
     */
    public Object getValueByName(int rowIndex, String name) {

        // Negative indexes are not checked here and throw from the list access.
        if (rowIndex >= this.rows.size()) {
            return null;
        }

        // Only names declared as columns can be read. Other keys in the row map, including the row
        // id, return null.
        TypedTableColumn column = this.columns
            .stream()
            .filter(c -> SysUtils.stringEquals(name, c.getName()))
            .findAny()
            .orElse(null);

        if (null == column) {
            return null;
        }

        return this.rows.get(rowIndex).get(column.getName());
    }

    /**
     * 解析通用对象为布尔值。
     * <table border="1">
     * <tr>
     * <th>参数类型</th>
     * <th>是否接受</th>
     * <th>解析规则</th>
     * </tr>
     * <tr>
     * <td>Number</td>
     * <td>是</td>
     * <td>值为{@code 0}则返回{@code false}；其他值返回{@code True}</td>
     * </tr>
     * <tr>
     * <td>String</td>
     * <td>是</td>
     * <td>请参见 {@link  UIUtils#toBooleanObject(String)}</td>
     * </tr>
     * <tr>
     * <td>Boolean</td>
     * <td>是</td>
     * <td>返回布尔值本身</td>
     * </tr>
     * <tr>
     * <td>其他</td>
     * <td>否</td>
     * <td>返回{@code null}</td>
     * </tr>
     * </table>
     *
     * @param value 传入值可以为 {@link java.lang.Number}，{@link java.lang.String} 或
     *              {@link java.lang.Boolean}.
     *
     * @return {@code value} 解析的布尔值。
     *
     * @throws NullPointerException if {@code value} is {@code null}.
     */
    private Boolean parseBoolean(Object value) {

        // Callers must pass a non-null value. getValueAt returns early on null, so this is never
        // reached with null from there.
        Validators.notNull(value, "value");

        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        } else if (value instanceof String) {
            return UIUtils.toBooleanObject((String) value);
        } else if (value instanceof Boolean) {
            return (Boolean) value;
        }

        return null;
    }

    /**
     * 实现表格模型接口，获取列标题，如果列序号无效将抛出 {@code IndexOutOfBoundsException} 错误。
     *
     * @param index 列序号
     *
     * @return 列标题
     */
    @Override
    public String getColumnName(int index) {

        // This throws for an invalid index, unlike getColumnClass and getValueAt, which return
        // defaults.
        return this.columns.get(index).getTitle();
    }

    /**
     * 重写基类，如果列号大于列的数量，或者该列为 {@code null} 列，将返回 {@code Object.class}。
     *
     * @param columnIndex 列序号
     *
     * @return 列类型
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {

        if (columnIndex >= this.columns.size()) {
            return Object.class;
        }

        TypedTableColumn column = this.columns.get(columnIndex);

        if (null == column) {
            return Object.class;
        }

        switch (column.getType()) {
        case TEXT:
            return String.class;
        case CHECK_BOX:
            return Boolean.class;
        case YES_OR_NO:
            // YES_OR_NO reports Icon while getValueAt returns a Boolean, so the renderer chosen
            // for this column must accept a Boolean value.
            return Icon.class;
        case IMAGE:
            return Icon.class;
        case NUMBER:
            return Long.class;
        case NUMBER_TEXT:
            // The class must match what getValueAt returns: lookup text when a table exists for
            // the column, otherwise a number.
            if (this.lookUpTables.containsKey(column.getName())) {
                return String.class;
            } else {
                return Long.class;
            }
        case FLOAT:
            return BigDecimal.class;
        case CURRENCY:
            return BigDecimal.class;
        case PERCENT:
            return BigDecimal.class;
        case DATE:
            return Date.class;
        case DATE_TIME:
            return Date.class;
        default:
            return String.class;
        }
    }

    /**
     * 判定指定的列位置是否允许编辑.
     *
     * @param rowIndex    行序号
     * @param columnIndex 列序号
     *
     * @return 是否允许编辑
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        if (columnIndex >= this.columns.size()) {
            return false;
        }

        TypedTableColumn column = this.columns.get(columnIndex);

        if (null == column) {
            return false;
        }

        // Only check-box cells are editable, so setValueAt from the table editor only ever writes
        // those columns.
        return (column.getType() == TypedTableColumnType.CHECK_BOX);
    }

    /**
     * 在指定列位置设置数据对象。
     *
     * @param value       数据对象
     * @param rowIndex    行序号
     * @param columnIndex 列序号
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {

        if (columnIndex >= this.columns.size()) {
            return;
        }

        TypedTableColumn column = this.columns.get(columnIndex);

        if (null == column) {
            return;
        }

        if (rowIndex >= this.rows.size()) {
            return;
        }

        Map<String, Object> row = this.rows.get(rowIndex);

        if (null == row) {
            return;
        }

        String columnName = column.getName();
        // The editor's value is stored as is, without conversion back to the raw form. Storing
        // null removes nothing from the map; it only maps the key to null.
        row.put(columnName, value);

        super.fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
