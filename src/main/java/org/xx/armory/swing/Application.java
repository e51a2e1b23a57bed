package org.xx.armory.swing;

import java.awt.Image;
import java.awt.SplashScreen;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xx.armory.commons.SysUtils;
import org.xx.armory.commons.Validators;
import org.xx.armory.commons.Version;

/**
 * 应用程序封装，负责展示应用程序主窗口以及读取/保存特定设置.
 */
@SuppressWarnings({
        "ClassWithTooManyMethods",
        "ClassWithoutLogger",
        "UnusedAssignment",
        "NonFinalFieldReferencedInEquals",
        "ObjectEquality",
        "ClassReferencesSubclass",
        "OverlyCoupledClass",
        "ClassWithMultipleLoggers"
})
public final class Application implements ApplicationMBean {
    // Holds the one instance; the constructor's compareAndSet makes any second construction fail,
    // and current() returns null until the first one succeeds.
    private static final AtomicReference<Application> INSTANCE = new AtomicReference<>();

    private final Logger logger = LoggerFactory.getLogger(Application.class);

    private final String        name;
    // Monitor shared by run(), which waits on it, and windowClosed, which notifies it;
    // mainFrameDisposed is the condition rechecked after each wake-up so that a spurious wake-up
    // does not end run().
    private final Object        mainFrameNotifier;
    private final Properties    settings;
    private volatile boolean    mainFrameDisposed;
    private       String        title;
    private       Image         icon;
    private       String        productName;
    private       String        copyright;
    private       Version       version;
    // Written by the task run() queues on the UI thread and read from other threads, such as the
    // one calling shutdown().
    private volatile JFrame     mainFrame;
    private       ApplicationListener    listener;

    // The trimmed name becomes both the JMX key and the settings folder, e.g. name " demo " gives
    // "demo" and the folder ~/.demo. The locale is built from user.language and user.country, with
    // country defaulting to "". A second construction throws only after the uncaught-exception
    // handler has already been replaced, but before the locale, properties or JMX bean are
    // touched.
    public Application(final String[] args, final String name) {
        super();

        Thread.setDefaultUncaughtExceptionHandler(UIUtils::defaultDumpThrowable);

        this.name  = Validators.notBlank(name, "name").trim();
        settings   = new Properties();

        mainFrameNotifier = new Object();

        if (!INSTANCE.compareAndSet(null, this)) {
            throw new IllegalStateException("cannot constructor more application");
        }

        final Locale systemLocale = new Locale(System.getProperty("user.language"),
                                               System.getProperty("user.country", ""));

        Locale.setDefault(systemLocale);

        logger.trace("default locale: {}", systemLocale);

        loadProperties();
        registerMBean();
    }

    // Every static accessor below dereferences this result, so calling one before the constructor
    // has completed throws a NullPointerException.
    public static Application current() {
        return INSTANCE.get();
    }

    // Stays null until the UI-thread task queued by run() has created the frame.
    public static JFrame mainFrame() {
        return current().mainFrame;
    }

    // Returns the live object rather than a copy, so changes made through it are written by the
    // next saveSettings().
    public static Properties settings() {
        return current().settings;
    }

    public static String title() {
        return current().title;
    }

    public static Image icon() {
        return current().icon;
    }

    public static String productName() {
        return current().productName;
    }

    public static String copyright() {
        return current().copyright;
    }

    public static Version version() {
        return current().version;
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~ M B E A N S  ~~~~~~~~~~~~~~~~~~~~~~~

    private void registerMBean() {
        // The object name is the package name plus the application name, e.g.
        // "org.xx.armory.swing:name=demo". A malformed name or an already registered one raises a
        // JMException, which is only logged, so construction still completes.
        final MBeanServer server = ManagementFactory.getPlatformMBeanServer();

        try {
            final ObjectName objectName = new ObjectName(getClass().getPackage()
                                                                   .getName() + ":name=" + name);

            server.registerMBean(this, objectName);
        }
        catch (final JMException jEx) {
            logger.warn("cannot register JMX Bean", jEx);
        }
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~ E  N  D ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    // ~~~~~~~~~~~~~~~  L I S T E N E R S  ~~~~~~~~~~~~~~~~

    public void setListener(final ApplicationListener listener) {
        // Holds one listener, replacing any earlier one; null turns events off. It must be set
        // before run() for startUp to reach it.
        this.listener = listener;
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~ E  N  D ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    // ~~~~~~~~~~~~~~~~~~~~~~~~~  EXECUTION  ~~~~~~~~~~~~~~~~~~~~~~~~

    @SuppressWarnings("InfiniteLoopStatement")
    public final void run(final Supplier<JFrame> frameSupplier) {
        // Settings are loaded before the frame exists so restoreMainFrame() sees the saved bounds;
        // an unreadable existing settings file throws here, before any frame is shown.
        Validators.notNull(frameSupplier, "frameSupplier");

        final SplashScreen splash = SplashScreen.getSplashScreen();

        if (splash == null) {
            logger.warn("SplashScreen.getSplashScreen() returned null");
        }
        else {
            splash.update();
        }

        loadSettings();

        // onStartUp runs holding the monitor, before the frame task is queued. wait() releases the
        // monitor, which lets windowClosed on the UI thread take it, set the flag and notify.
        synchronized (mainFrameNotifier) {
            onStartUp();
            mainFrameDisposed = false;

            SwingUtilities.invokeLater(() -> {
                mainFrame = frameSupplier.get();
                showMainFrame();
            });

            try {
                while (!mainFrameDisposed) {
                    mainFrameNotifier.wait();
                }
            }
            catch (final InterruptedException iEx) {
                // An interrupt ends the JVM at once with status 1, skipping onExit and
                // saveSettings, so settings changed since start-up are lost.
                System.exit(1);
            }
        }

        // Reached only after the frame is disposed; exit listeners run on this thread, not the UI
        // thread, and any settings they change are saved next. The method never returns normally.
        onExit();
        saveSettings();
        System.exit(0);
    }

    public final void shutdown() {
        // Valid only after run has created the frame; disposing fires windowClosed, which releases
        // the waiting run thread. windowClosing does not fire here, so the frame bounds are saved
        // first, as closing the window does.
        preserveMainFrame();
        mainFrame.dispose();
    }

    // Called before the frame task is queued, so a start-up listener cannot yet use the new main
    // frame.
    protected void onStartUp() {
        if (listener != null) {
            listener.startUp(new ApplicationEvent(this, ApplicationEvent.APPLICATION_START_UP));
        }
    }

    // Runs before saveSettings(), so a listener can still put values into settings() and have them
    // written.
    protected void onExit() {
        if (listener != null) {
            listener.exit(new ApplicationEvent(this, ApplicationEvent.APPLICATION_EXIT));
        }
    }

    private void showMainFrame() {
        // Bounds and state are applied before setVisible so the frame first appears at its saved
        // place. DISPOSE_ON_CLOSE makes closing the window dispose it, which fires windowClosed
        // and releases run(). windowClosing stores the bounds while the frame still has them.
        UIUtils.assertUIThread();
        restoreMainFrame();
        mainFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        mainFrame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(final WindowEvent event) {
                final SplashScreen splash = SplashScreen.getSplashScreen();

                if (splash != null) {
                    splash.close();
                }
            }

            @Override
            public void windowClosing(final WindowEvent event) {
                preserveMainFrame();
            }

            @Override
            public void windowClosed(final WindowEvent event) {
                synchronized (mainFrameNotifier) {
                    mainFrameDisposed = true;
                    mainFrameNotifier.notifyAll();
                }
            }
        });
        mainFrame.setVisible(true);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~ E  N  D ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    // ~~~~~~~~~~~~~~~~~~~~~  相关数据读取/保存  ~~~~~~~~~~~~~~~~~~

    private void loadProperties() {
        // Reads display texts, the icon and the version from UIControllers.GLOBAL once, in the
        // constructor; later changes to those resources are not picked up.
        title = UIControllers.GLOBAL.getMessage("application-title");
        icon = UIControllers.GLOBAL.getImage("application-icon");
        productName = UIControllers.GLOBAL.getMessage("application-product-name");
        copyright = UIControllers.GLOBAL.getMessage("application-copyright");
        version = UIControllers.GLOBAL.getVersion();

        logger.trace("application.title={}", title);
        logger.trace("application.icon={}", icon);
        logger.trace("application.productName={}", productName);
        logger.trace("application.copyright={}", copyright);
        logger.trace("application.version={}", version);
    }

    private File getSettingsFile() {
        // Passes "~/." plus the name through SysUtils.expandPath and creates that folder on every
        // call, so the file's parent exists before reading or writing; e.g. name "demo" gives
        // ~/.demo/settings.properties.
        final File dir = new File(SysUtils.expandPath("~/." + name));

        SysUtils.forceMkDirs(dir);
        return new File(dir, "settings.properties");
    }

    @SuppressWarnings({ "NestedTryStatement", "DuplicateStringLiteralInspection", "UseOfSystemOutOrSystemErr" })
    @Override
    public void loadSettings() {

        // 加载内置的默认设置
        {
            // Defaults are read first and the user file second into the same Properties, so user
            // values override defaults. Keys are never removed, so calling this again through JMX
            // merges into the current values. An IOException on the defaults only logs a warning.
            logger.trace("load application default settings");

            try (final InputStream is = SysUtils.openInputStream("classpath://default-settings.properties")) {
                settings.load(is);
            }
            catch (final IOException ioEx) {
                logger.warn("cannot load default settings", ioEx);
            }
        }

        logger.trace("load application settings...");

        final File file = getSettingsFile();

        // A missing or unreadable user file is not an error; the defaults alone stay in effect.
        if (!file.isFile() || !file.canRead()) {
            logger.warn("cannot open settings {} for read", file.getAbsolutePath());
            return;
        }

        try (
                final InputStream is =
                        new BufferedInputStream(new FileInputStream(file));
        ) {
            settings.load(is);
        }
        catch (final IOException ioEx) {
            throw new UncheckedIOException(ioEx);
        }
    }

    @SuppressWarnings("NestedTryStatement")
    @Override
    public void saveSettings() {
        logger.trace("save application settings...");

        final File file = getSettingsFile();

        // A file that does not exist yet passes this check and is created by FileOutputStream;
        // only a folder or a read-only file skips saving.
        if (file.exists() && (file.isDirectory() || !file.canWrite())) {
            logger.warn("cannot open settings {} for write", file.getAbsolutePath());
            return;
        }

        try (
                final OutputStream os =
                        new BufferedOutputStream(new FileOutputStream(file));
        ) {
            // Properties.store writes a date comment line ahead of the entries; an IOException
            // here propagates from run() before System.exit(0) is reached.
            settings.store(os, null);
        }
        catch (final IOException ioEx) {
            throw new UncheckedIOException(ioEx);
        }
    }

    @SuppressWarnings("DuplicateStringLiteralInspection")
    private void restoreMainFrame() {
        // Reads back the text that preserveMainFrame() wrote under the same "main-frame" key, so
        // FrameBounds' toString and its String constructor must stay in the same format.
        final FrameBounds frameBounds = new FrameBounds(settings.getProperty("main-frame"));

        ComponentUtils.setFrameBounds(mainFrame, frameBounds);
    }

    @SuppressWarnings("DuplicateStringLiteralInspection")
    private void preserveMainFrame() {
        // Captures the current bounds, with a minimised state recorded as normal; it is called
        // from windowClosing and from shutdown() while the frame still shows.
        final FrameBounds frameBounds = ComponentUtils.getFrameBounds(mainFrame);

        settings.setProperty("main-frame", frameBounds.toString());
    }
    // ~~~~~~~~~~~~~~~~~~~~~~~ E  N  D ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
}
