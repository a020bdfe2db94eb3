// Stand-in for the simulation library's LocaleItem: a language that pages are looked up in.
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocaleItem {
  private static final String DEFAULT = "_default_";
  private static final Map<String, LocaleItem> items = new HashMap<String, LocaleItem>();
  private final String name;

  private LocaleItem(String name) { this.name = name; }

  /** The item of "_default_" or of a language code such as "es"; null for any other name. */
  public static synchronized LocaleItem getLocaleItem(String name) {
    if (!DEFAULT.equals(name) && !Arrays.asList(Locale.getISOLanguages()).contains(name)) return null;
    return items.computeIfAbsent(name, LocaleItem::new);
  }

  public boolean isDefaultItem() { return DEFAULT.equals(name); }
}
