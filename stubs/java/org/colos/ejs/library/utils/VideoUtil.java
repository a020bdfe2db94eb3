// Stand-in for the simulation library's video tool, which this program doesn't load.
package org.colos.ejs.library.utils;

public class VideoUtil {
}
