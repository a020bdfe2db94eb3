// Stand-in for the simulation library's Simulation: it resets the model and its view, shows the
// description pages and ends the simulation. The model has no evolution in time, so there is no
// play loop: nothing plays.
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;
import org.opensourcephysics.tools.ResourceLoader;

public class Simulation {
  private static String pathToLibrary;
  public VideoUtil videoUtil;
  public MoodleConnection moodle;
  private Model model;
  private View view;
  private URL codebase;
  private boolean underEjs;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private final List<String> descriptionPages = new ArrayList<String>();
  private Dimension descriptionSize;
  private JFrame description;

  public static void setPathToLibrary(String path) { pathToLibrary = path; }

  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }
  public void setCodebase(URL codebase) { this.codebase = codebase; }
  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }
  public void setView(View view) { this.view = view; }
  /**
   * Frame rate, steps per display and autoplay are ignored in this stub; the library's Simulation
   * uses them to run its play loop.
   */
  public void setFPS(int framesPerSecond) { }
  public void setStepsPerDisplay(int steps) { }
  public void setAutoplay(boolean play) { }
  public boolean isPlaying() { return false; }
  public boolean isPaused() { return true; }

  /** The program's options are read by the model's own initialization: none is left here. */
  public void processArguments(String[] args) { }

  /** The names of the view's elements that are windows a user can bring back. */
  public List<String> getWindowsList() { return new ArrayList<String>(); }
  public String getMainWindow() { return null; }

  public void reset() {
    model._resetModel();
    view.reset();
    model._initializeModel();
    model._updateModel();
    view.update();
  }

  public LauncherApplet initMoodle() { return model._getApplet(); }

  public void onExit() { model._freeMemory(); }

  /** The simulation has ended: its windows go. */
  public void setEnded() {
    for (String name : getWindowsList()) {
      Component window = view.getComponent(name);
      if (window instanceof Window) ((Window) window).dispose();
    }
    recreateDescriptionPanel();
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  /** A locale that resolves to nothing keeps the current one. */
  public void setLocaleItem(LocaleItem item, boolean unused) {
    if (item != null) localeItem = item;
    recreateDescriptionPanel();
    setViewLocale();
  }

  protected void setViewLocale() { }

  public void addDescriptionPage(String title, int width, int height, boolean unused) {
    descriptionPages.add(title);
    descriptionSize = new Dimension(width, height);
  }

  /** Drops the description window, so that the next showing builds it for the current locale. */
  public void recreateDescriptionPanel() {
    if (description != null) description.dispose();
    description = null;
  }

  /** Shows the description window: a tab per page, found through the model in the current locale. */
  public void showDescription() {
    if (description == null) {
      JTabbedPane tabs = new JTabbedPane();
      for (String page : descriptionPages) {
        HtmlPageInfo info = model._getHtmlPageInfo(page, localeItem);
        URL url = info == null ? null : ResourceLoader.getResource(info.getLink());
        if (url == null) continue;
        try (InputStream in = url.openStream()) {
          String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
          tabs.addTab(info.getTitle(), new JScrollPane(new JEditorPane("text/html", html)));
        } catch (IOException e) {
          System.err.println("Description page " + url + " can't be read: " + e);
        }
      }
      description = new JFrame("Description");
      description.add(tabs);
      description.setSize(descriptionSize);
    }
    description.setVisible(true);
  }
}
