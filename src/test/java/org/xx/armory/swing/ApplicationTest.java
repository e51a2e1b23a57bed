/*
 * Runs ApplicationProgram twice in separate JVMs that share one temporary home folder. The first
 * run must leave the moved frame's bounds in the settings file. The second run must restore those
 * bounds, save over JMX and store new bounds on shutdown, so it only passes after the first has
 * written the file.
 */
package org.xx.armory.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApplicationTest {

    /**
     * Runs ApplicationProgram in a child JVM whose home is the given folder, and gives its output.
     */
    private static String run(final Path home, final String step) throws Exception {
        // The child uses this JVM's own java binary and class path, and -Duser.home moves the
        // program's settings folder into the temporary directory.
        final Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Duser.home=" + home,
                ApplicationProgram.class.getName(), step)
                .redirectErrorStream(true)
                .start();
        final String output;
        // The output is read fully before waiting, so a child that fills the pipe is not left
        // blocked until the timeout.
        try (InputStream stream = process.getInputStream()) {
            output = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        // A nonzero exit fails with the child's whole output as the message.
        assertEquals(0, process.exitValue(), output);
        return output;
    }

    /**
     * Reads the settings that the program saved in the given home folder.
     */
    private static Properties settings(final Path home) throws Exception {
        final Properties result = new Properties();
        try (InputStream stream = Files.newInputStream(home.resolve(".armory-test/settings.properties"))) {
            result.load(stream);
        }
        return result;
    }

    @Test
    void runsTheMainFrameAndKeepsItsBoundsInTheSettings(@TempDir final Path home) throws Exception {
        final String first = run(home, "first");
        assertTrue(first.contains("one instance"), first);
        assertTrue(first.contains("startUp Test Application hello"), first);
        assertTrue(first.contains("exit"), first);

        final Properties settings = settings(home);
        // The stored form is state, x, y, width and height: state 0 with the location the timer
        // settled on and the 400 by 300 size the program set.
        assertEquals("0,100,120,400,300", settings.getProperty("main-frame"));
        assertEquals("hello", settings.getProperty("greeting"));

        final String second = run(home, "second");
        assertTrue(second.contains("bounds 100,120,400,300"), second);
        assertTrue(second.contains("saved over JMX true"), second);
        assertTrue(second.contains("exit"), second);
        // shutdown() saves the bounds as closing the window does.
        assertEquals("0,150,160,420,330", settings(home).getProperty("main-frame"));
    }
}
