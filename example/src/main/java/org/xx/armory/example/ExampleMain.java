package org.xx.armory.example;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xx.armory.swing.Application;
import org.xx.armory.swing.ApplicationAdapter;
import org.xx.armory.swing.ApplicationEvent;

/**
 * Starts the example: an Application whose main window is a MainFrame.
 */
public final class ExampleMain {

    /**
     * The listener below logs start-up and exit through this logger, naming the product each time.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ExampleMain.class);

    private ExampleMain() {
    }

    /**
     * Runs the example until its main window closes.
     *
     * @param args the command line.
     */
    public static void main(final String[] args) {
        final Application application = new Application(args, "armory-example");
        application.setListener(new ApplicationAdapter() {
            @Override
            public void startUp(final ApplicationEvent event) {
                LOGGER.info("{} {} starts", Application.productName(), Application.version());
            }

            @Override
            public void exit(final ApplicationEvent event) {
                LOGGER.info("{} exits", Application.productName());
            }
        });
        // run gets a constructor reference, not a frame, so the main window is built only when run
        // calls it.
        application.run(MainFrame::new);
    }
}
