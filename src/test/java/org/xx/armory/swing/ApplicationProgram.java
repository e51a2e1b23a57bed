package org.xx.armory.swing;

import java.awt.event.WindowEvent;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.management.ObjectName;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The program that ApplicationTest starts in a child JVM: "first" moves the main frame and closes
 * it, "second" prints the restored bounds, saves the settings over JMX, moves the main frame and
 * shuts down.
 */
public final class ApplicationProgram {

    private ApplicationProgram() {
    }

    public static void main(final String[] args) {
        // As on a machine whose locale names no country.
        System.clearProperty("user.country");
        // The name is also the settings folder under the home (.armory-test) and the JMX name that
        // the second step calls.
        final Application application = new Application(args, "armory-test");
        try {
            // A second Application in the same JVM must fail; the test looks for "one instance".
            new Application(args, "another");
        } catch (final IllegalStateException ex) {
            System.out.println("one instance");
        }
        application.setListener(new ApplicationAdapter() {
            @Override
            public void startUp(final ApplicationEvent event) {
                // ApplicationTest expects "startUp Test Application hello" on the first run.
                System.out.println("startUp " + Application.title() + " " + Application.settings().getProperty("greeting"));
            }

            @Override
            public void exit(final ApplicationEvent event) {
                System.out.println("exit");
            }
        });
        application.run(() -> {
            final JFrame frame = new JFrame(Application.title());
            frame.setSize(400, 300);
            SwingUtilities.invokeLater(() -> {
                // args[0] is the step that ApplicationTest passes.
                if ("first".equals(args[0])) {
                    // Moved again until it stays put, since the first show's late configure event
                    // from the X server can move it back to 0,0.
                    final int[] steady = {0};
                    new Timer(100, event -> {
                        // Counts the ticks in a row at 100,120; any other position resets to 0 and
                        // moves it again, and three steady ticks end the loop.
                        steady[0] = frame.getX() == 100 && frame.getY() == 120 ? steady[0] + 1 : 0;
                        if (steady[0] == 0) {
                            frame.setLocation(100, 120);
                        } else if (steady[0] == 3) {
                            ((Timer) event.getSource()).stop();
                            // Closing through WINDOW_CLOSING is what stores "0,100,120,400,300" in
                            // the settings.
                            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
                        }
                    }).start();
                } else {
                    // These bounds come from the settings the first step saved.
                    System.out.println("bounds " + frame.getX() + "," + frame.getY() + "," + frame.getWidth() + "," + frame.getHeight());
                    // The new value proves the JMX call wrote the current settings, not the old
                    // file.
                    Application.settings().setProperty("visits", "2");
                    try {
                        ManagementFactory.getPlatformMBeanServer().invoke(
                                new ObjectName("org.xx.armory.swing:name=armory-test"), "saveSettings", null, null);
                        final Path file = Path.of(System.getProperty("user.home"), ".armory-test", "settings.properties");
                        System.out.println("saved over JMX " + Files.readString(file).contains("visits=2"));
                    } catch (final Exception ex) {
                        // On failure "saved over JMX true" is never printed, so the test fails.
                        ex.printStackTrace();
                    }
                    // Moved just before shutdown, so the test can tell that shutdown saved the new
                    // bounds.
                    frame.setBounds(150, 160, 420, 330);
                    Application.current().shutdown();
                }
            });
            return frame;
        });
    }
}
