package org.xx.armory.swing;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.StringUtils;
import org.xx.armory.commons.SysUtils;
import org.xx.armory.commons.Validators;

/**
 * Loads the UI models and images of the class path.
 */
public final class ResourceLoader {

    private static final ResourceLoader INSTANCE = new ResourceLoader();

    private ResourceLoader() {
    }

    /**
     * Gets the shared loader.
     *
     * @return the loader.
     */
    public static ResourceLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Opens a resource named with dots, where every dot but the last is a folder separator:
     * {@code a.b.C.rc} is {@code a/b/C.rc}.
     *
     * @param name the resource's name.
     * @return the opened stream.
     * @throws IOException if there is no such resource.
     */
    public InputStream loadStream(final String name) throws IOException {
        return SysUtils.openInputStream("classpath://" + toPath(Validators.notBlank(name, "name").trim()));
    }

    /**
     * Reads an image of the class path.
     *
     * @param resourceName the resource the image belongs to, its folder is where {@code src} is
     *                     looked for; empty for the class-path root.
     * @param src          the image's path.
     * @return the image, or null when there is none.
     * @throws UncheckedIOException if the image cannot be read.
     */
    public Image loadImage(final String resourceName, final String src) {
        // ClassLoader.getResource takes paths without a leading slash, so "/img/x.png" is looked
        // up as "img/x.png".
        String path = StringUtils.removeStart(Validators.notBlank(src, "src").trim(), "/");
        final String resourcePath = toPath(StringUtils.trimToEmpty(resourceName));
        // Only a resource inside a folder moves the lookup; "global.rc" has no slash, so its
        // images stay at the class-path root.
        if (resourcePath.contains("/")) {
            // "a/b/C.rc" with "img/x.png" gives "a/b/img/x.png".
            path = resourcePath.substring(0, resourcePath.lastIndexOf('/') + 1) + path;
        }
        final URL url = ResourceLoader.class.getClassLoader().getResource(path);
        if (url == null) {
            return null;
        }
        try {
            // ImageIO.read gives null as well when no reader knows the format.
            return ImageIO.read(url);
        } catch (final IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private static String toPath(final String name) {
        final int lastDot = name.lastIndexOf('.');
        // Only the last dot keeps its place: "a.b.C.rc" gives "a/b/C.rc", and a name without dots
        // is kept as it is.
        return lastDot < 0 ? name : name.substring(0, lastDot).replace('.', '/') + name.substring(lastDot);
    }
}
