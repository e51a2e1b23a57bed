/*
 * Turns a UI-description XML document into UIModel objects by reacting to start, text and end
 * events from the base XML parser. Each recognised start tag pushes a builder filled from the
 * element's attributes; the matching end tag pops it, builds the model, and hands the model to the
 * builder left on top, which belongs to the enclosing element, so the stack mirrors the XML
 * nesting. Character data is gathered in a per-handler buffer and used for message, literal, label
 * and option text. Each finished ui root is added to the collection given to getHandler.
 * Enumerated attribute values such as alignment, border, axis, text type, column type and divider
 * location go through private lookup methods that throw IllegalArgumentException for values they
 * do not list.
 */
package org.xx.armory.swing.builders;

import java.util.Collection;

import javax.swing.SwingConstants;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.Attributes;
import org.xx.armory.objectparser.LineInfo;
import org.xx.armory.objectparser.NameObjectPair;
import org.xx.armory.objectparser.NameObjectPairBuilder;
import org.xx.armory.objectparser.impl.XMLFileParser;
import org.xx.armory.swing.components.BorderType;
import org.xx.armory.swing.components.TypedTableColumnType;
import org.xx.armory.xml.AttributesHelper;

/**
 * Fixes the base parser's result type to UIModel; push, pop, peek and setSchema used throughout
 * are inherited from it.
 */
public class XmlUIModelParser extends XMLFileParser<UIModel> {

	/**
	 * Schema location handed to the base parser in the constructor.
	 */
	private final static String XSD_FILE_NAME = "classpath://ui.xsd";

	/**
	 * Margin given to a ui element that has no margin attribute.
	 */
	private final static int DEFAULT_UI_MARGIN = 4;
	/**
	 * Margin given to a gridLayout element that has no margin attribute; it is used only by
	 * enterGridLayout.
	 */
	private final static int DEFAULT_TABLE_MARGIN = 2;

	/**
	 * Trace-level logger; each enter/exit pair writes one entry, indented by leading spaces for
	 * elements below ui.
	 */
	private final Logger logger = LoggerFactory.getLogger(XmlUIModelParser.class);

	/**
	 * Registers the schema at construction, so every instance has it set before any parsing
	 * starts.
	 */
	public XmlUIModelParser() {
		setSchema(XmlUIModelParser.XSD_FILE_NAME);
	}

	/**
	 * Creates a new handler on each call, so each handler has its own text buffer. Finished ui
	 * models are added to models, which only has to accept UIModel, so for example a List<Object>
	 * also works.
	 */
	@Override
	protected ElementHandler getHandler(final Collection<? super UIModel> models) {
		return new ElementHandler() {

			// used to collect all characters of a element
			private StringBuilder content = new StringBuilder();

			// Clearing the buffer first means content only ever holds text received after the most
			// recent start tag: for <label>Name</label> it ends as "Name", while any text a parent
			// had before a child element opened is discarded. Names not tested below push nothing
			// here and are ignored in endElement too, so pushes and pops stay paired.
			@Override
			public void startElement(final LineInfo lineInfo, final String name, final Attributes attributes) {
				// clear the buffer
				content.delete(0, content.length());

				// The ui builder is pushed first and stays at the bottom, beneath every builder
				// pushed for its descendants.
				if ("ui".equals(name)) {
					enterUI(lineInfo, attributes);
				} else if ("message".equals(name)) {
					enterMessage(lineInfo, attributes);
				} else if ("options".equals(name)) {
					enterOptions(lineInfo, attributes);
				} else if ("standardAction".equals(name)) {
					// standardAction, menuItem and toolBarItem all push the same name/value pair
					// builder; they differ only in where endElement attaches the result.
					enterActionRef(lineInfo, attributes);
				} else if ("action".equals(name)) {
					enterAction(lineInfo, attributes);
				} else if ("menuBar".equals(name)) {
					enterMenuBar(lineInfo, attributes);
				} else if ("menu".equals(name)) {
					// menu and subMenu push the same kind of builder; endElement decides whether
					// the result joins a menu bar or a parent menu.
					enterMenu(lineInfo, attributes);
				} else if ("subMenu".equals(name)) {
					enterMenu(lineInfo, attributes);
				} else if ("menuItem".equals(name)) {
					enterActionRef(lineInfo, attributes);
				} else if ("toolBar".equals(name)) {
					enterToolBar(lineInfo, attributes);
				} else if ("toolBarItem".equals(name)) {
					enterActionRef(lineInfo, attributes);
				} else if ("boxLayout".equals(name)) {
					enterBoxLayout(lineInfo, attributes);
				} else if ("gridLayout".equals(name)) {
					enterGridLayout(lineInfo, attributes);
				} else if ("tabbedPane".equals(name)) {
					enterTabbedPane(lineInfo, attributes);
				} else if ("tab".equals(name)) {
					enterTab(lineInfo, attributes);
				} else if ("splitPane".equals(name)) {
					enterSplitPane(lineInfo, attributes);
				} else if ("column".equals(name)) {
					enterColumn(lineInfo, attributes);
				} else if ("row".equals(name)) {
					enterRow(lineInfo, attributes);
				} else if ("cell".equals(name)) {
					enterCell(lineInfo, attributes);
				} else if ("image".equals(name)) {
					enterImage(lineInfo, attributes);
				} else if ("imageBox".equals(name)) {
					enterImageBox(lineInfo, attributes);
				} else if ("literal".equals(name)) {
					enterLiteral(lineInfo, attributes);
				} else if ("label".equals(name)) {
					enterLabel(lineInfo, attributes);
				} else if ("button".equals(name)) {
					enterButton(lineInfo, attributes);
				} else if ("text".equals(name)) {
					enterText(lineInfo, attributes);
				} else if ("checkBox".equals(name)) {
					enterCheckBox(lineInfo, attributes);
				} else if ("dropDown".equals(name)) {
					enterDropDown(lineInfo, attributes);
				} else if ("listBox".equals(name)) {
					enterListBox(lineInfo, attributes);
				} else if ("table".equals(name)) {
					enterTable(lineInfo, attributes);
				} else if ("tableColumn".equals(name)) {
					enterTableColumn(lineInfo, attributes);
				} else if ("option".equals(name)) {
					enterOption(lineInfo, attributes);
				} else if ("separator".equals(name)) {
					// separator and spring share one builder type and differ only in the spring
					// flag passed here.
					enterSeparator(lineInfo, attributes, false);
				} else if ("spring".equals(name)) {
					enterSeparator(lineInfo, attributes, true);
				} else if ("ruler".equals(name)) {
					enterRuler(lineInfo, attributes);
				} else if ("component".equals(name)) {
					enterComponent(lineInfo, attributes);
				}
			}

			// Text for one element may arrive in several pieces, so pieces are appended rather
			// than replacing what is there.
			@Override
			public void text(final LineInfo lineInfo, final String text) {
				// just collect all text within uiElement
				content.append(text);
			}

			// In each branch the exit method pops the element's own builder, and peek then returns
			// the builder below it, which must be the enclosing element's. The cast names the
			// parent kind each element expects; an element nested under a builder of another kind
			// fails with ClassCastException.
			@Override
			public void endElement(final LineInfo lineInfo, final String name) {
				if ("ui".equals(name)) {
					// The root's model leaves the stack entirely and goes into the caller's
					// collection; nothing is peeked because no builder remains beneath it.
					models.add(exitUI());
				} else if ("message".equals(name)) {
					// Message values take the buffer as-is, without the trimming applied to label
					// and literal text.
					final MessageModel model = exitMessage(content.toString());
					((UIModelBuilder) peek()).addMessage(model.getName(), model.getValue());
				} else if ("options".equals(name)) {
					final OptionsModel model = exitOptions();
					((UIModelBuilder) peek()).addOptions(model);
				} else if ("standardAction".equals(name)) {
					// For all three reference elements only the value attribute survives; the name
					// attribute read in enterActionRef is dropped here.
					final String actionRef = exitActionRef();
					((UIModelBuilder) peek()).addStandardAction(actionRef);
				} else if ("action".equals(name)) {
					final ActionModel model = exitAction();
					((UIModelBuilder) peek()).addAction(model);
				} else if ("menuBar".equals(name)) {
					final MenuBarModel model = exitMenuBar();
					((UIModelBuilder) peek()).addMenuBar(model);
				} else if ("menu".equals(name)) {
					// A top-level menu is added to the menu bar builder beneath it.
					final MenuModel model = exitMenu();
					((MenuBarModelBuilder) peek()).addMenu(model);
				} else if ("subMenu".equals(name)) {
					// A subMenu is added to the menu builder beneath it, so menus nest as deeply
					// as the XML does.
					final MenuModel model = exitMenu();
					((MenuModelBuilder) peek()).addSubMenu(model);
				} else if ("menuItem".equals(name)) {
					final String actionRef = exitActionRef();
					((MenuModelBuilder) peek()).addActionRef(actionRef);
				} else if ("toolBar".equals(name)) {
					final ToolBarModel model = exitToolBar();
					((UIModelBuilder) peek()).addTooBar(model);
				} else if ("toolBarItem".equals(name)) {
					final String actionRef = exitActionRef();
					((ToolBarModelBuilder) peek()).addActionRef(actionRef);
				} else if ("boxLayout".equals(name)) {
					// Layouts, panes and controls all join their parent through
					// ContainerModelBuilder.addChild, so they can sit under any builder of that
					// type.
					final BoxLayoutModel model = exitBoxLayout();
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("gridLayout".equals(name)) {
					final GridLayoutModel model = exitGridLayout();
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("tabbedPane".equals(name)) {
					final TabbedPaneModel model = exitTabbedPane();
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("tab".equals(name)) {
					// A tab must sit directly inside a tabbedPane, whose builder receives it
					// through addTab.
					final TabModel model = exitTab();
					((TabbedPaneModelBuilder) peek()).addTab(model);
				} else if ("splitPane".equals(name)) {
					final SplitPaneModel model = exitSplitPane();
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("column".equals(name)) {
					// Columns and rows both attach to the enclosing grid layout builder, while
					// cells attach to their row.
					final ColumnModel model = exitColumn();
					((GridLayoutModelBuilder) peek()).addColumn(model);
				} else if ("row".equals(name)) {
					final RowModel model = exitRow();
					((GridLayoutModelBuilder) peek()).addRow(model);
				} else if ("cell".equals(name)) {
					final CellModel model = exitCell();
					((RowModelBuilder) peek()).addCell(model);
				} else if ("image".equals(name)) {
					// Images attach to the ui builder itself rather than to a container, so an
					// image element is expected directly under ui.
					final ImageModel model = exitImage();
					((UIModelBuilder) peek()).addImage(model);
				} else if ("imageBox".equals(name)) {
					final ImageBoxModel model = exitImageBox();
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("literal".equals(name)) {
					// literal and label both yield a LabelModel; they differ only in which
					// attributes their enter methods read.
					final LabelModel model = exitLiteral(content.toString());
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("label".equals(name)) {
					final LabelModel model = exitLabel(content.toString());
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("button".equals(name)) {
					final ButtonModel model = exitButton();
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("text".equals(name)) {
					final TextModel model = exitText();
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("checkBox".equals(name)) {
					final CheckBoxModel model = exitCheckBox();
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("dropDown".equals(name)) {
					final DropDownModel model = exitDropDown();
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("listBox".equals(name)) {
					final ListBoxModel model = exitListBox();
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("table".equals(name)) {
					final TableModel model = exitTable();
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("tableColumn".equals(name)) {
					// Table columns attach to the table builder beneath them, not to a container.
					final TableColumnModel model = exitTableColumn();
					((TableModelBuilder) peek()).addColumn(model);
				} else if ("option".equals(name)) {
					// Option text is passed untrimmed; the parent is any builder implementing
					// OptionsContainerBuilder.
					final OptionModel model = exitOption(content.toString());
					((OptionsContainerBuilder) peek()).addOption(model);
				} else if ("separator".equals(name)) {
					final SeparatorModel model = exitSeparator();
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("spring".equals(name)) {
					// spring ends exactly like separator; the spring flag was already fixed when
					// the builder was pushed.
					final SeparatorModel model = exitSeparator();
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("ruler".equals(name)) {
					final RulerModel model = exitRuler();
					((ContainerModelBuilder) peek()).addChild(model);
				} else if ("component".equals(name)) {
					final PlaceholderModel model = exitComponent();
					((ContainerModelBuilder) peek()).addChild(model);
				}
			}
		};
	}

	/**
	 * Width and height default to -1 and margin to DEFAULT_UI_MARGIN (4) when the attributes are
	 * absent; the title and icon are taken as getString returns them.
	 */
	private void enterUI(final LineInfo lineInfo, final Attributes attributes) {
		push(new UIModelBuilder()
				.setTitle(AttributesHelper.getString(attributes, "title"))
				.setWidth(AttributesHelper.getInteger(attributes, "width", -1))
				.setHeight(AttributesHelper.getInteger(attributes, "height", -1))
				.setIcon(AttributesHelper.getString(attributes, "icon"))
				.setMargin(AttributesHelper.getInteger(attributes, "margin", XmlUIModelParser.DEFAULT_UI_MARGIN))
				.setLineInfo(lineInfo));
		logger.trace("parsing ui ...");
	}

	/**
	 * By the time ui ends, every child builder has been popped and added to it, so the popped
	 * builder is expected to be the UIModelBuilder pushed in enterUI.
	 */
	private UIModel exitUI() {
		final UIModel result = ((UIModelBuilder) pop()).build();
		logger.trace("parsed ui");
		return result;
	}

	/**
	 * Only the name is known at the start tag; the value comes from the element's text and is set
	 * in exitMessage.
	 */
	private void enterMessage(final LineInfo lineInfo, final Attributes attributes) {
		push(new MessageModelBuilder()
				.setName(AttributesHelper.getString(attributes, "name"))
				.setLineInfo(lineInfo));
		logger.trace("  parsing message ...");
	}

	/**
	 * value is the raw buffer contents from endElement, passed to the builder before build.
	 */
	private MessageModel exitMessage(final String value) {
		final MessageModel result = ((MessageModelBuilder) pop())
				.setValue(value)
				.build();
		logger.trace("  parsed message[name={}]", result.getName());
		return result;
	}

	/**
	 * enabled defaults to true and causeVerification to false; the remaining attributes are stored
	 * as getString returns them.
	 */
	private void enterAction(final LineInfo lineInfo, final Attributes attributes) {
		push(new ActionModelBuilder()
				.setName(AttributesHelper.getString(attributes, "name"))
				.setTitle(AttributesHelper.getString(attributes, "title"))
				.setMnemonic(AttributesHelper.getString(attributes, "mnemonic"))
				.setAccelerator(AttributesHelper.getString(attributes, "accelerator"))
				.setDescription(AttributesHelper.getString(attributes, "description"))
				.setSmallIcon(AttributesHelper.getString(attributes, "smallIcon"))
				.setEnabled(AttributesHelper.getBoolean(attributes, "enabled", true))
                .setCauseVerification(AttributesHelper.getBoolean(attributes, "causeVerification", false))
				.setCommand(AttributesHelper.getString(attributes, "command"))
				.setLineInfo(lineInfo));
		logger.trace("  parsed action...");
	}

	private ActionModel exitAction() {
		final ActionModel result = ((ActionModelBuilder) pop()).build();
		logger.trace("  parsed action[name={}]", result.getName());
		return result;
	}

	/**
	 * Only the name is set here; the individual entries arrive later through option elements added
	 * via addOption.
	 */
	private void enterOptions(final LineInfo lineInfo, final Attributes attributes) {
		push(new OptionsModelBuilder()
				.setName(AttributesHelper.getString(attributes, "name"))
				.setLineInfo(lineInfo));
		logger.trace("  parsing options");
	}

	private OptionsModel exitOptions() {
		final OptionsModel result = ((OptionsModelBuilder) pop()).build();
		logger.trace("  parsed options");
		return result;
	}

	/**
	 * A menu bar reads no attributes; its content comes entirely from nested menu elements.
	 */
	private void enterMenuBar(final LineInfo lineInfo, final Attributes attributes) {
		push(new MenuBarModelBuilder()
				.setLineInfo(lineInfo));
		logger.trace("  parsing menu-bar...");
	}

	private MenuBarModel exitMenuBar() {
		final MenuBarModel result = ((MenuBarModelBuilder) pop()).build();
		logger.trace("  parsed menu-bar");
		return result;
	}

	/**
	 * Shared by menu and subMenu; both read only title and mnemonic.
	 */
	private void enterMenu(final LineInfo lineInfo, final Attributes attributes) {
		push(new MenuModelBuilder()
				.setTitle(AttributesHelper.getString(attributes, "title"))
				.setMnemonic(AttributesHelper.getString(attributes, "mnemonic"))
				.setLineInfo(lineInfo));
		logger.trace("  parsing menu ...");
	}

	private MenuModel exitMenu() {
		final MenuModel result = ((MenuModelBuilder) pop()).build();
		logger.trace("  parsed menu[name={}]", result.getTitle());
		return result;
	}

	/**
	 * Toolbar contents come only from nested toolBarItem elements.
	 */
	private void enterToolBar(final LineInfo lineInfo, final Attributes attributes) {
		push(new ToolBarModelBuilder());
		logger.trace("  parsing toolbar...");
	}

	private ToolBarModel exitToolBar() {
		final ToolBarModel result = ((ToolBarModelBuilder) pop()).build();
		logger.trace("  parsed toolbar");
		return result;
	}

	/**
	 * Stores the name attribute with the value attribute as its object; exitActionRef later keeps
	 * only the value.
	 */
	private void enterActionRef(final LineInfo lineInfo, final Attributes attributes) {
		push(new NameObjectPairBuilder()
				.setName(AttributesHelper.getString(attributes, "name"))
				.setObject(AttributesHelper.getString(attributes, "value"))
				.setLineInfo(lineInfo));
		logger.trace("  parsed action-ref ...");
	}

	/**
	 * Returns just the object half of the pair, that is the value attribute read at the start tag.
	 */
	private String exitActionRef() {
		final NameObjectPair result = ((NameObjectPairBuilder) pop()).build();
		logger.trace("  parsed action-ref[{}]", result.getObject());
		return result.getObject();
	}

	/**
	 * Defaults: axis X (mapped to SwingConstants.HORIZONTAL), horizontal alignment BOTH, vertical
	 * alignment CENTER, border NONE, visible true. Each string passes through a lookup method, so
	 * a value such as axis="Z" throws IllegalArgumentException while the start tag is handled.
	 */
	private void enterBoxLayout(final LineInfo lineInfo, final Attributes attributes) {
		push(new BoxLayoutModelBuilder()
				.setAxis(getAxis(AttributesHelper.getString(attributes, "axis", "X")))
				.setHorizontalAlignment(getModelAlignment(AttributesHelper.getString(attributes, "horizontalAlignment", "BOTH")))
				.setVerticalAlignment(getModelAlignment(AttributesHelper.getString(attributes, "verticalAlignment", "CENTER")))
				.setTitle(AttributesHelper.getString(attributes, "title"))
				.setBorder(getBorder(AttributesHelper.getString(attributes, "border", "NONE")))
				.setName(AttributesHelper.getString(attributes, "name"))
				.setVisible(AttributesHelper.getBoolean(attributes, "visible", true))
				.setLineInfo(lineInfo));
		logger.trace("  parsing box-layout");
	}

	private BoxLayoutModel exitBoxLayout() {
		final BoxLayoutModel result = ((BoxLayoutModelBuilder) pop()).build();
		logger.trace("  parsed box-layout[{}]", result.getTitle());
		return result;
	}

	/**
	 * margin defaults to DEFAULT_TABLE_MARGIN (2); border defaults to NONE and visible to true.
	 */
	private void enterGridLayout(final LineInfo lineInfo, final Attributes attributes) {
		push(new GridLayoutModelBuilder()
				.setMargin(AttributesHelper.getInteger(attributes, "margin", XmlUIModelParser.DEFAULT_TABLE_MARGIN))
				.setTitle(AttributesHelper.getString(attributes, "title"))
				.setBorder(getBorder(AttributesHelper.getString(attributes, "border", "NONE")))
				.setName(AttributesHelper.getString(attributes, "name"))
				.setVisible(AttributesHelper.getBoolean(attributes, "visible", true))
				.setLineInfo(lineInfo));
		logger.trace("  parsing grid-layout");
	}

	private GridLayoutModel exitGridLayout() {
		final GridLayoutModel result = ((GridLayoutModelBuilder) pop()).build();
		logger.trace("  parsed grid-layout[{}]", result.getTitle());
		return result;
	}

	/**
	 * Only name and visibility are read; tabs are added later by nested tab elements.
	 */
	private void enterTabbedPane(final LineInfo lineInfo, final Attributes attributes) {
		push(new TabbedPaneModelBuilder()
				.setName(AttributesHelper.getString(attributes, "name"))
				.setVisible(AttributesHelper.getBoolean(attributes, "visible", true))
				.setLineInfo(lineInfo));
		logger.trace("  parsing tabbed-pane");
	}

	private TabbedPaneModel exitTabbedPane() {
		final TabbedPaneModel result = ((TabbedPaneModelBuilder) pop()).build();
		logger.trace("  parsed tabbed-pane[{}]", result.getName());
		return result;
	}

	/**
	 * Title and description are stored as read; the tab's content is added through nested
	 * children.
	 */
	private void enterTab(final LineInfo lineInfo, final Attributes attributes) {
		push(new TabModelBuilder()
				.setTitle(AttributesHelper.getString(attributes, "title"))
				.setDescription(AttributesHelper.getString(attributes, "description"))
				.setLineInfo(lineInfo));
		logger.trace("  parsing tab");
	}

	private TabModel exitTab() {
		final TabModel result = ((TabModelBuilder) pop()).build();
		logger.trace("  parsed tab[{}]", result.getTitle());
		return result;
	}

	/**
	 * dividerLocation defaults to CENTER, which maps to DIVIDER_CENTER.
	 */
	private void enterSplitPane(final LineInfo lineInfo, final Attributes attributes) {
		// axis defaults to X, giving SwingConstants.HORIZONTAL, and visible to true.
		push(new SplitPaneModelBuilder()
				.setAxis(getAxis(AttributesHelper.getString(attributes, "axis", "X")))
				.setDividerLocation(getDividerLocation(AttributesHelper.getString(attributes, "dividerLocation", "CENTER")))
				.setName(AttributesHelper.getString(attributes, "name"))
				.setVisible(AttributesHelper.getBoolean(attributes, "visible", true))
				.setLineInfo(lineInfo));
		logger.trace("  parsing split-pane");
	}

	private SplitPaneModel exitSplitPane() {
		final SplitPaneModel result = ((SplitPaneModelBuilder) pop()).build();
		logger.trace("  parsed split-pane[{}]", result.getName());
		return result;
	}

	/**
	 * Columns default to alignment BOTH and stretch 100.
	 */
	private void enterColumn(final LineInfo lineInfo, final Attributes attributes) {
		push(new ColumnModelBuilder()
				.setAlignment(getModelAlignment(AttributesHelper.getString(attributes, "alignment", "BOTH")))
				.setStretch(AttributesHelper.getInteger(attributes, "stretch", 100))
				.setLineInfo(lineInfo));
		logger.trace("  parsing column");
	}

	private ColumnModel exitColumn() {
		final ColumnModel result = ((ColumnModelBuilder) pop()).build();
		logger.trace("  parsed column");
		return result;
	}

	/**
	 * Rows default to alignment CENTER and stretch 0.
	 */
	private void enterRow(final LineInfo lineInfo, final Attributes attributes) {
		push(new RowModelBuilder()
				.setAlignment(getModelAlignment(AttributesHelper.getString(attributes, "alignment", "CENTER")))
				.setStretch(AttributesHelper.getInteger(attributes, "stretch", 0))
				.setLineInfo(lineInfo));
		logger.trace("  parsing row");
	}

	private RowModel exitRow() {
		final RowModel result = ((RowModelBuilder) pop()).build();
		logger.trace("  parsed row");
		return result;
	}

	/**
	 * The alignment lookups get no default here, and getModelAlignment accepts an empty string as
	 * NONE. rowSpan and columnSpan default to 1 and margin to -1.
	 */
	private void enterCell(final LineInfo lineInfo, final Attributes attributes) {
		push(new CellModelBuilder()
				.setHorizontalAlignment(getModelAlignment(AttributesHelper.getString(attributes, "horizontalAlignment")))
				.setVerticalAlignment(getModelAlignment(AttributesHelper.getString(attributes, "verticalAlignment")))
				.setRowSpan(AttributesHelper.getInteger(attributes, "rowSpan", 1))
				.setColumnSpan(AttributesHelper.getInteger(attributes, "columnSpan", 1))
				.setMargin(AttributesHelper.getInteger(attributes, "margin", -1))
				.setLineInfo(lineInfo));
		logger.trace("  parsing cell");
	}

	private CellModel exitCell() {
		final CellModel result = ((CellModelBuilder) pop()).build();
		logger.trace("  parsed cell");
		return result;
	}

	/**
	 * Alignment defaults to FIRST and html to false; unlike label, no mnemonic or for attribute is
	 * read.
	 */
	private void enterLiteral(final LineInfo lineInfo, final Attributes attributes) {
		push(new LabelModelBuilder()
				.setAlignment(getModelAlignment(AttributesHelper.getString(attributes, "alignment", "FIRST")))
				.setHtml(AttributesHelper.getBoolean(attributes, "html", false))
				.setName(AttributesHelper.getString(attributes, "name"))
				.setVisible(AttributesHelper.getBoolean(attributes, "visible", true))
				.setLineInfo(lineInfo));
		logger.trace("  parsing literal");
	}

	/**
	 * trimToEmpty strips leading and trailing whitespace and turns null into an empty string, so
	 * "\n   Total  \n" becomes "Total".
	 */
	private LabelModel exitLiteral(final String content) {
		final LabelModel result = ((LabelModelBuilder) pop())
				.setText(StringUtils.trimToEmpty(content))
				.build();
		logger.trace("  parsed literal");
		return result;
	}

	/**
	 * The XML attribute "for" is stored through setForName; alignment defaults to FIRST.
	 */
	private void enterLabel(final LineInfo lineInfo, final Attributes attributes) {
		push(new LabelModelBuilder()
				.setAlignment(getModelAlignment(AttributesHelper.getString(attributes, "alignment", "FIRST")))
				.setMnemonic(AttributesHelper.getString(attributes, "mnemonic"))
				.setForName(AttributesHelper.getString(attributes, "for"))
				.setName(AttributesHelper.getString(attributes, "name"))
				.setVisible(AttributesHelper.getBoolean(attributes, "visible", true))
				.setLineInfo(lineInfo));
		logger.trace("  parsing label");
	}

	/**
	 * Same trimming as exitLiteral, so the indentation around a label's text in the XML is not
	 * kept.
	 */
	private LabelModel exitLabel(final String content) {
		final LabelModel result = ((LabelModelBuilder) pop())
				.setText(StringUtils.trimToEmpty(content))
				.build();
		logger.trace("  parsed label[{}]", result.getName());
		return result;
	}

	/**
	 * Reads src and name only; this builder is later attached to the ui builder, not to a
	 * container.
	 */
	private void enterImage(final LineInfo lineInfo, final Attributes attributes) {
		push(new ImageModelBuilder()
				.setSrc(AttributesHelper.getString(attributes, "src"))
				.setName(AttributesHelper.getString(attributes, "name"))
				.setLineInfo(lineInfo));
		logger.trace("  parsing image");
	}

	private ImageModel exitImage() {
		final ImageModel result = ((ImageModelBuilder) pop()).build();
		logger.trace("  parsed image[{}]", result.getName());
		return result;
	}

	/**
	 * Besides src, an image box also reads imageName.
	 */
	private void enterImageBox(final LineInfo lineInfo, final Attributes attributes) {
		push(new ImageBoxModelBuilder()
				.setSrc(AttributesHelper.getString(attributes, "src"))
				.setImageName(AttributesHelper.getString(attributes, "imageName"))
				.setName(AttributesHelper.getString(attributes, "name"))
				.setVisible(AttributesHelper.getBoolean(attributes, "visible", true))
				.setLineInfo(lineInfo));
		logger.trace("  parsing image-box");
	}

	private ImageBoxModel exitImageBox() {
		final ImageBoxModel result = ((ImageBoxModelBuilder) pop()).build();
		logger.trace("  parsed image-box[{}]", result.getName());
		return result;
	}

	/**
	 * default defaults to false and visible to true.
	 */
	private void enterButton(final LineInfo lineInfo, final Attributes attributes) {
		push(new ButtonModelBuilder()
				.setActionName(AttributesHelper.getString(attributes, "actionName"))
				.setDefault(AttributesHelper.getBoolean(attributes, "default", false))
				.setName(AttributesHelper.getString(attributes, "name"))
				.setVisible(AttributesHelper.getBoolean(attributes, "visible", true))
				.setLineInfo(lineInfo));
		logger.trace("  parsing button");
	}

	private ButtonModel exitButton() {
		final ButtonModel result = ((ButtonModelBuilder) pop()).build();
		logger.trace("  parsed button[{}]", result.getName());
		return result;
	}

	/**
	 * Defaults: type TEXT, size 16, rowSize 1, required false, maxLength -1. The type string goes
	 * through getTextModelType, so an unlisted type throws IllegalArgumentException.
	 */
	private void enterText(final LineInfo lineInfo, final Attributes attributes) {
		push(new TextModelBuilder()
				.setType(getTextModelType(AttributesHelper.getString(attributes, "type", "TEXT")))
				.setSize(AttributesHelper.getInteger(attributes, "size", 16))
				.setRowSize(AttributesHelper.getInteger(attributes, "rowSize", 1))
				.setRequired(AttributesHelper.getBoolean(attributes, "required", false))
				.setMaxLength(AttributesHelper.getInteger(attributes, "maxLength", -1))
				.setMinValue(AttributesHelper.getString(attributes, "minValue"))
				.setMaxValue(AttributesHelper.getString(attributes, "maxValue"))
				.setPattern(AttributesHelper.getString(attributes, "pattern"))
				.setPrefix(AttributesHelper.getString(attributes, "prefix"))
				.setSuffix(AttributesHelper.getString(attributes, "suffix"))
				.setOptionsName(AttributesHelper.getString(attributes, "optionsName"))
				.setName(AttributesHelper.getString(attributes, "name"))
				.setVisible(AttributesHelper.getBoolean(attributes, "visible", true))
				.setLineInfo(lineInfo));
		logger.trace("  parsing text");
	}

	private TextModel exitText() {
		final TextModel result = ((TextModelBuilder) pop()).build();
		logger.trace("  parsed text[{}]", result.getName());
		return result;
	}

	/**
	 * The check box caption comes from the text attribute, not from element content.
	 */
	private void enterCheckBox(final LineInfo lineInfo, final Attributes attributes) {
		push(new CheckBoxModelBuilder()
				.setText(AttributesHelper.getString(attributes, "text"))
				.setName(AttributesHelper.getString(attributes, "name"))
				.setVisible(AttributesHelper.getBoolean(attributes, "visible", true))
				.setLineInfo(lineInfo));
		logger.trace("   parsing checkbox");
	}

	private CheckBoxModel exitCheckBox() {
		final CheckBoxModel result = ((CheckBoxModelBuilder) pop()).build();
		logger.trace("  parsed checkbox");
		return result;
	}

	/**
	 * includeAll and includeNone default to false, size to 0 and required to false.
	 */
	private void enterDropDown(final LineInfo lineInfo, final Attributes attributes) {
		push(new DropDownModelBuilder()
				.setIncludeAll(AttributesHelper.getBoolean(attributes, "includeAll", false))
				.setIncludeNone(AttributesHelper.getBoolean(attributes, "includeNone", false))
				.setSize(AttributesHelper.getInteger(attributes, "size", 0))
				.setRequired(AttributesHelper.getBoolean(attributes, "required", false))
				.setOptionsName(AttributesHelper.getString(attributes, "optionsName"))
				.setName(AttributesHelper.getString(attributes, "name"))
				.setVisible(AttributesHelper.getBoolean(attributes, "visible", true))
				.setLineInfo(lineInfo));
		logger.trace("  parsing combo-box");
	}

	private DropDownModel exitDropDown() {
		final DropDownModel result = ((DropDownModelBuilder) pop()).build();
		logger.trace("  parsed combo-box");
		return result;
	}

	/**
	 * size defaults to 16 and rowSize to 8.
	 */
	private void enterListBox(final LineInfo lineInfo, final Attributes attributes) {
		push(new ListBoxModelBuilder()
				.setSize(AttributesHelper.getInteger(attributes, "size", 16))
				.setRowSize(AttributesHelper.getInteger(attributes, "rowSize", 8))
				.setName(AttributesHelper.getString(attributes, "name"))
				.setVisible(AttributesHelper.getBoolean(attributes, "visible", true))
				.setLineInfo(lineInfo));
		logger.trace("  parsing list-box");
	}

	private ListBoxModel exitListBox() {
		final ListBoxModel result = ((ListBoxModelBuilder) pop()).build();
		logger.trace("  parsed list-box");
		return result;
	}

	/**
	 * rowSize defaults to 8; columns are added later by nested tableColumn elements.
	 */
	private void enterTable(final LineInfo lineInfo, final Attributes attributes) {
		push(new TableModelBuilder()
				.setRowSize(AttributesHelper.getInteger(attributes, "rowSize", 8))
				.setName(AttributesHelper.getString(attributes, "name"))
				.setVisible(AttributesHelper.getBoolean(attributes, "visible", true))
				.setLineInfo(lineInfo));
		logger.trace("  parsing table");
	}

	private TableModel exitTable() {
		final TableModel result = ((TableModelBuilder) pop()).build();
		logger.trace("  parsed table");
		return result;
	}

	/**
	 * size defaults to 120. The type lookup gets no default, so the type attribute goes straight
	 * to getTypedTableColumnType.
	 */
	private void enterTableColumn(final LineInfo lineInfo, final Attributes attributes) {
		push(new TableColumnModelBuilder()
				.setName(AttributesHelper.getString(attributes, "name"))
				.setTitle(AttributesHelper.getString(attributes, "title"))
				.setSize(AttributesHelper.getInteger(attributes, "size", 120))
				.setType(getTypedTableColumnType(AttributesHelper.getString(attributes, "type")))
				.setOptionsName(AttributesHelper.getString(attributes, "optionsName"))
                .setLineInfo(lineInfo));
		logger.trace("  parsing table");
	}

	private TableColumnModel exitTableColumn() {
		final TableColumnModel result = ((TableColumnModelBuilder) pop()).build();
		logger.trace("  parsed table-column");
		return result;
	}

	/**
	 * The value comes from the attribute; the visible text is filled in from element content in
	 * exitOption.
	 */
	private void enterOption(final LineInfo lineInfo, final Attributes attributes) {
		push(new OptionModelBuilder()
				.setValue(AttributesHelper.getString(attributes, "value"))
				.setLineInfo(lineInfo));
		logger.trace("  parsing option");
	}

	/**
	 * text is the raw buffer, untrimmed, unlike label and literal text.
	 */
	private OptionModel exitOption(final String text) {
		final OptionModel result = ((OptionModelBuilder) pop())
				.setText(text)
				.build();
		logger.trace("  parsed option");
		return result;
	}

	/**
	 * spring is true only for spring elements and false for separator, which is the only
	 * difference between the two.
	 */
	private void enterSeparator(final LineInfo lineInfo, final Attributes attributes, final boolean spring) {
		push(new SeparatorModelBuilder().setSpring(spring).setLineInfo(lineInfo));
		logger.trace("  parsing separator");
	}

	private SeparatorModel exitSeparator() {
		final SeparatorModel result = ((SeparatorModelBuilder) pop()).build();
		logger.trace("  parsed separator");
		return result;
	}

	/**
	 * The ruler's type attribute is mapped with getBorder and defaults to LOWERED; axis defaults
	 * to X.
	 */
	private void enterRuler(final LineInfo lineInfo, final Attributes attributes) {
		push(new RulerModelBuilder()
				.setAxis(getAxis(AttributesHelper.getString(attributes, "axis", "X")))
				.setType(getBorder(AttributesHelper.getString(attributes, "type", "LOWERED")))
				.setName(AttributesHelper.getString(attributes, "name"))
				.setVisible(AttributesHelper.getBoolean(attributes, "visible", true))
				.setLineInfo(lineInfo));
		logger.trace("  parsing ruler");
	}

	private RulerModel exitRuler() {
		final RulerModel result = ((RulerModelBuilder) pop()).build();
		logger.trace("  parsed ruler");
		return result;
	}

	/**
	 * className names the component to place; scrollable and visible both default to true.
	 */
	private void enterComponent(final LineInfo lineInfo, final Attributes attributes) {
		push(new PlaceholderModelBuilder()
				.setClassName(AttributesHelper.getString(attributes, "className"))
				.setScrollable(AttributesHelper.getBoolean(attributes, "scrollable", true))
				.setName(AttributesHelper.getString(attributes, "name"))
				.setVisible(AttributesHelper.getBoolean(attributes, "visible", true))
				.setLineInfo(lineInfo));
		logger.trace("  parsing component");
	}

	private PlaceholderModel exitComponent() {
		final PlaceholderModel result = ((PlaceholderModelBuilder) pop()).build();
		logger.trace("  parsed component");
		return result;
	}

	/**
	 * Matching is exact and case-sensitive: "" and "NONE" both give NONE, while "center" throws
	 * IllegalArgumentException.
	 */
	private ModelAlignment getModelAlignment(final String value) {
		switch (value) {
			case "":
			case "NONE":
				return ModelAlignment.NONE;
			case "FIRST":
				return ModelAlignment.FIRST;
			case "LAST":
				return ModelAlignment.LAST;
			case "CENTER":
				return ModelAlignment.CENTER;
			case "BOTH":
				return ModelAlignment.BOTH;
			default:
				throw new IllegalArgumentException("unknown alignment: " + value);
		}
	}

	/**
	 * Each accepted string equals the name of the enum constant it returns; any other value, lower
	 * case included, throws.
	 */
	private TextModelType getTextModelType(final String value) {
		switch (value) {
			case "TEXT":
				return TextModelType.TEXT;
			case "PASSWORD":
				return TextModelType.PASSWORD;
			case "TEXT_AREA":
				return TextModelType.TEXT_AREA;
			case "NUMBER":
				return TextModelType.NUMBER;
			case "FLOAT":
				return TextModelType.FLOAT;
			case "PERCENT":
				return TextModelType.PERCENT;
			case "CURRENCY":
				return TextModelType.CURRENCY;
			case "DATE":
				return TextModelType.DATE;
			case "DATE_TIME":
				return TextModelType.DATE_TIME;
			default:
				throw new IllegalArgumentException("illegal text type: " + value);
		}
	}

	/**
	 * Used for layout borders and, through enterRuler, for the ruler type; unlisted values throw.
	 */
	private BorderType getBorder(final String value) {
		switch (value) {
			case "NONE":
				return BorderType.NONE;
			case "EMPTY":
				return BorderType.EMPTY;
			case "SOLID":
				return BorderType.SOLID;
			case "LOWERED":
				return BorderType.LOWERED;
			case "RAISED":
				return BorderType.RAISED;
			default:
				throw new IllegalArgumentException("illegal border: " + value);
		}
	}

	/**
	 * Maps "X" and "Y" to the int constants SwingConstants.HORIZONTAL and VERTICAL; used by box
	 * layouts, split panes and rulers.
	 */
	private int getAxis(final String axis) {
		switch (axis) {
			case "X":
				return SwingConstants.HORIZONTAL;
			case "Y":
				return SwingConstants.VERTICAL;
			default:
				throw new IllegalArgumentException("illegal axis: " + axis);
		}
	}

	/**
	 * Maps the three names to SplitPaneModel's divider constants; anything else throws.
	 */
	private int getDividerLocation(final String dividerLocation) {
		switch (dividerLocation) {
			case "FIRST":
				return SplitPaneModel.DIVIDER_FIRST;
			case "CENTER":
				return SplitPaneModel.DIVIDER_CENTER;
			case "LAST":
				return SplitPaneModel.DIVIDER_LAST;
			default:
				throw new IllegalArgumentException("illegal divider location: " + dividerLocation);
		}
	}

	/**
	 * Each accepted string equals the name of the constant it returns, for example "YES_OR_NO"
	 * gives YES_OR_NO; any other value throws.
	 */
	private TypedTableColumnType getTypedTableColumnType(final String value) {
		switch (value) {
			case "TEXT":
				return TypedTableColumnType.TEXT;
			case "NUMBER":
				return TypedTableColumnType.NUMBER;
			case "NUMBER_TEXT":
				return TypedTableColumnType.NUMBER_TEXT;
			case "FLOAT":
				return TypedTableColumnType.FLOAT;
			case "PERCENT":
				return TypedTableColumnType.PERCENT;
			case "CURRENCY":
				return TypedTableColumnType.CURRENCY;
			case "DATE":
				return TypedTableColumnType.DATE;
			case "DATE_TIME":
				return TypedTableColumnType.DATE_TIME;
			case "YES_OR_NO":
				return TypedTableColumnType.YES_OR_NO;
			case "CHECK_BOX":
				return TypedTableColumnType.CHECK_BOX;
			case "IMAGE":
				return TypedTableColumnType.IMAGE;
			default:
				throw new IllegalArgumentException("unknown column type: " + value);
		}
	}
}
