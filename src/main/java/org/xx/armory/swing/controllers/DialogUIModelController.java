/*
 * Builds dialog content from UI models and adds input validation: each text, number, date,
 * password, combo or drop-down field whose model carries a constraint gets a verification adapter,
 * collected in creation order. verify() runs every adapter and reports only the first failure,
 * through one ERROR event to the registered verification listeners. Actions flagged to cause
 * verification run their handler only when verify() passes. The constructor registers a listener
 * that moves focus to the failing field, and attaches a property change adapter so the pane's
 * settings and owner are mirrored onto its JDialog.
 */
package org.xx.armory.swing.controllers;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xx.armory.commons.Validators;
import org.xx.armory.swing.ComponentUtils;
import org.xx.armory.swing.UIUtils;
import org.xx.armory.swing.builders.ButtonModel;
import org.xx.armory.swing.builders.DropDownModel;
import org.xx.armory.swing.builders.SimpleAction;
import org.xx.armory.swing.builders.TextModel;
import org.xx.armory.swing.components.DialogPane;
import org.xx.armory.swing.components.MultiCastListener;
import org.xx.armory.swing.components.VerificationAdapter;
import org.xx.armory.swing.components.VerificationEvent;
import org.xx.armory.swing.components.VerificationListener;
import org.xx.armory.swing.components.verifiers.CurrencyVerifier;
import org.xx.armory.swing.components.verifiers.DateVerifier;
import org.xx.armory.swing.components.verifiers.FloatVerifier;
import org.xx.armory.swing.components.verifiers.InputComponentVerificationAdapter;
import org.xx.armory.swing.components.verifiers.NumberVerifier;
import org.xx.armory.swing.components.verifiers.SimpleTextVerifier;
import org.xx.armory.swing.components.verifiers.StyledInputComponentVerificationAdapter;
import org.xx.armory.swing.components.verifiers.TextVerifier;
import org.xx.armory.swing.components.verifiers.VerifiedStatus;

/**
 * Factory for dialogs.
 *
 */
public class DialogUIModelController extends PaneUIModelController<DialogPane> {

  /** Class logger */
  private final Logger logger = LoggerFactory.getLogger(DialogUIModelController.class);

  /**
   * Filled by the create methods as fields are built and never emptied, so its order is the order
   * fields were created, and that order decides which failure counts as first.
   */
  private final List<InputComponentVerificationAdapter> inputVerificationAdapters;

  private MultiCastListener<VerificationListener, VerificationEvent> verificationListener = new MultiCastListener<>();

  public DialogUIModelController(DialogPane dialog) {
    super(dialog);
    this.inputVerificationAdapters = new ArrayList<>();
    // Default error handling: the event source is the failing adapter, and focus is moved to its
    // component so the user lands on the field to fix.
    addVerificationListener(new VerificationAdapter() {
      @Override
      public void error(VerificationEvent event) {
        InputComponentVerificationAdapter verificationAdapter = (InputComponentVerificationAdapter) event.getSource();
        if (verificationAdapter != null) {
          ComponentUtils.focusInWindow(verificationAdapter.getComponent());
        }
      }
    });

    getContainer().addPropertyChangeListener(new DialogUIContainerPropertyChangeAdapter());
  }

  /**
   * Every adapter is checked even after one fails, so each field gets its own verify call; only
   * the first failing adapter and its status are reported. For example, with adapters A (OK), B
   * (fails with s1) and C (fails with s2) in that order, one ERROR event carries B and s1 and the
   * method returns false. With no adapters, or all OK, no event fires and it returns true.
   */
  protected boolean verify() {
    // verify all verfication adapters and store first failing and its result
    InputComponentVerificationAdapter firstError = null;
    VerifiedStatus firstFailStatus = VerifiedStatus.OK;
    for (InputComponentVerificationAdapter verificationAdapter : inputVerificationAdapters) {
      VerifiedStatus status = verificationAdapter.verify();
      if (status != VerifiedStatus.OK) {
        logger.trace("verification {} failed", verificationAdapter);
        if (firstError == null) {
          firstError = verificationAdapter;
        }
        // Set in the same pass as firstError, so the reported status is always the status of the
        // reported adapter.
        if (firstFailStatus == VerifiedStatus.OK) {
          firstFailStatus = status;
        }
      } else {
        logger.trace("verification {} succeeded", verificationAdapter);
      }
    }

    // create and fire verification error event
    if (firstError != null) {
      verificationListener.invokeEach(new VerificationEvent(firstError, VerificationEvent.ERROR, firstFailStatus), VerificationListener::error);
      return false;
    }

    return true;
  }

  public void addVerificationListener(VerificationListener listener) {
    verificationListener.add(listener);
  }

  public void removeVerificationListener(VerificationListener listener) {
    verificationListener.remove(listener);
  }

  @Override
  public void connect(SimpleAction action, Consumer<ActionEvent> eventHandler) {
    Validators.notNull(action, "action");
    // Actions flagged to cause verification get a wrapped handler that calls verify() first and
    // drops the event when it fails; other actions are connected unchanged.
    if (action.isCauseVerification()) {
      super.connect(action, event -> {
        if (verify()) {
          eventHandler.accept(event);
        }
      });
    } else {
      super.connect(action, eventHandler);
    }
  }

  @Override
  protected void connect(Component component, String eventName, Consumer<Object> eventHandler) {
    switch (eventName) {
      // The component is ignored for this event name; the handler is subscribed to verification
      // errors and receives the VerificationEvent.
      case "verify-error":
        connectVerifyError(eventHandler);
        break;
      default:
        super.connect(component, eventName, eventHandler);
    }
  }

  @Override
  protected JTextField createSimpleText(TextModel model) {
    JTextField result = super.createSimpleText(model);
    // A verifier is added only when the model sets some constraint; a negative max length and an
    // empty pattern count as no limit, and the password and combo box builders below use the same
    // test.
    if (model.isRequired() || model.getMaxLength() >= 0 || !model.getPattern().isEmpty()) {
      TextVerifier verifier = new SimpleTextVerifier(model.isRequired(), model.getMaxLength(), model.getPattern());
      inputVerificationAdapters.add(new StyledInputComponentVerificationAdapter(result, verifier));
    }
    return result;
  }

  @Override
  protected JTextField createNumber(TextModel model) {
    JTextField result = super.createNumber(model);
    // An empty min or max string counts as no bound in this test; both strings are converted to
    // Long objects with UIUtils before reaching the verifier.
    if (model.isRequired() || !model.getMinValue().isEmpty() || !model.getMaxValue().isEmpty()) {
      TextVerifier verifier = new NumberVerifier(model.isRequired(), UIUtils.toLongObject(model.getMinValue()),
          UIUtils.toLongObject(model.getMaxValue()));
      inputVerificationAdapters.add(new StyledInputComponentVerificationAdapter(result, verifier));
    }
    return result;
  }

  @Override
  protected JTextField createFloat(TextModel model) {
    JTextField result = super.createFloat(model);
    if (model.isRequired() || !model.getMinValue().isEmpty() || !model.getMaxValue().isEmpty()) {
      // Floats and percentages share this verifier setup with the same fourth argument; bounds are
      // converted to Double objects.
      TextVerifier verifier = new FloatVerifier(model.isRequired(), UIUtils.toDoubleObject(model.getMinValue()),
          UIUtils.toDoubleObject(model.getMaxValue()), 0.000001);
      inputVerificationAdapters.add(new StyledInputComponentVerificationAdapter(result, verifier));
    }
    return result;
  }

  @Override
  protected JTextField createPercent(TextModel model) {
    JTextField result = super.createPercent(model);
    if (model.isRequired() || !model.getMinValue().isEmpty() || !model.getMaxValue().isEmpty()) {
      TextVerifier verifier = new FloatVerifier(model.isRequired(), UIUtils.toDoubleObject(model.getMinValue()),
          UIUtils.toDoubleObject(model.getMaxValue()), 0.000001);
      inputVerificationAdapters.add(new StyledInputComponentVerificationAdapter(result, verifier));
    }
    return result;
  }

  @Override
  protected JTextField createCurrency(TextModel model) {
    JTextField result = super.createCurrency(model);
    if (model.isRequired() || !model.getMinValue().isEmpty() || !model.getMaxValue().isEmpty()) {
      // Currency bounds become BigDecimal objects rather than floating-point values.
      TextVerifier verifier = new CurrencyVerifier(model.isRequired(), UIUtils.toBigDecimalObject(model.getMinValue()),
          UIUtils.toBigDecimalObject(model.getMaxValue()));
      inputVerificationAdapters.add(new StyledInputComponentVerificationAdapter(result, verifier));
    }
    return result;
  }

  @Override
  protected JTextField createDate(TextModel model) {
    JTextField result = super.createDate(model);
    // Dates and date-times are checked only for presence; no range is taken from the model.
    if (model.isRequired()) {
      inputVerificationAdapters.add(new StyledInputComponentVerificationAdapter(result, new DateVerifier(model.isRequired())));
    }
    return result;
  }

  @Override
  protected JTextField createDateTime(TextModel model) {
    JTextField result = super.createDateTime(model);
    if (model.isRequired()) {
      inputVerificationAdapters.add(new StyledInputComponentVerificationAdapter(result, new DateVerifier(model.isRequired())));
    }
    return result;
  }

  @Override
  protected JPasswordField createPassword(TextModel model) {
    JPasswordField result = super.createPassword(model);
    if (model.isRequired() || model.getMaxLength() >= 0 || !model.getPattern().isEmpty()) {
      TextVerifier verifier = new SimpleTextVerifier(model.isRequired(), model.getMaxLength(), model.getPattern());
      inputVerificationAdapters.add(new StyledInputComponentVerificationAdapter(result, verifier));
    }
    return result;
  }

  @Override
  protected JComboBox<String> createComboBox(TextModel model) {
    JComboBox<String> result = super.createComboBox(model);
    if (model.isRequired() || model.getMaxLength() >= 0 || !model.getPattern().isEmpty()) {
      TextVerifier verifier = new SimpleTextVerifier(model.isRequired(), model.getMaxLength(), model.getPattern());
      inputVerificationAdapters.add(new StyledInputComponentVerificationAdapter(result, verifier));
    }
    return result;
  }

  @Override
  protected JComboBox<?> createDropDown(DropDownModel model) {
    JComboBox<?> result = super.createDropDown(model);
    // Drop-downs only support the required check, so no length or pattern is passed.
    if (model.isRequired()) {
      TextVerifier verifier = new SimpleTextVerifier(model.isRequired());
      inputVerificationAdapters.add(new StyledInputComponentVerificationAdapter(result, verifier));
    }
    return result;
  }

  @Override
  protected JButton createButton(ButtonModel model) {
    JButton result = super.createButton(model);
    // Only a model marked default is handed to the pane as its default button.
    if (model.isDefault()) {
      getContainer().setDefaultButton(result);
    }
    return result;
  }

  protected void connectVerifyError(Consumer<Object> eventHandler) {
    addVerificationListener(new VerificationAdapter() {
      @Override
      public void error(VerificationEvent event) {
        // The adapter's own error handling runs first, then the event is passed on to the bound
        // handler.
        super.error(event);
        eventHandler.accept(event);
      }
    });
  }
}
