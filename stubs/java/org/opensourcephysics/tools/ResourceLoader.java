// Stand-in for the physics library's ResourceLoader: finds a resource under its search paths.
package org.opensourcephysics.tools;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

public class ResourceLoader {
  private static final Set<String> searchPaths = new LinkedHashSet<String>();

  /** A path in the class path (such as "users/sample/") or a URL (such as "file:/home/"). */
  public static synchronized void addSearchPath(String path) { searchPaths.add(path); }

  /** A path inside the jar that holds the applet. */
  public static synchronized void addAppletSearchPath(String path) { searchPaths.add(path); }

  /** The first of the search paths that holds the resource, or null. */
  public static synchronized URL getResource(String name) {
    // This stub gives a URL; the library's getResource gives a Resource.
    if (name.startsWith("./")) name = name.substring(2);
    for (String path : searchPaths) {
      String spec = path + name;
      try {
        URL url = spec.contains(":") ? new URL(spec) : ResourceLoader.class.getResource("/" + spec.replaceFirst("^/", ""));
        if (url == null) continue;
        try (InputStream in = url.openStream()) { return url; }
      } catch (IOException e) {
        // not under this path
      }
    }
    return null;
  }
}
