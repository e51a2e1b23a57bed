/*
 * A message dialog of one of three kinds. It hides the prompt, warn and fail parts, shows the one
 * matching type, takes the title from the message under the same key, and sets the message text.
 * Any other type throws IllegalArgumentException before the message is set.
 */
package org.xx.armory.swing.components;

public class PopupDialog extends DialogPane {

    public static final int PROMPT = 1;

    public static final int WARN = 2;

    public static final int FAIL = 3;

    public PopupDialog(int type, String message) {
        // Hide all popup window.
        controller().hide("prompt");
        controller().hide("warn");
        controller().hide("fail");

        // Show type popup.
        switch (type) {
            case PROMPT:
                setTitle(controller().getMessage("prompt"));
                controller().show("prompt");
                break;
            case WARN:
                setTitle(controller().getMessage("warn"));
                controller().show("warn");
                break;
            case FAIL:
                setTitle(controller().getMessage("fail"));
                controller().show("fail");
                break;
            default:
                throw new IllegalArgumentException("unknown type: " + type);
        }

        // Set message.
        controller().setText("message", message);
    }

}
