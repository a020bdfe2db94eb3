// Stand-in for the simulation library's translation tool, which this program doesn't load.
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
