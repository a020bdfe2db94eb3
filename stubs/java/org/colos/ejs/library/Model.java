// Stand-in for the simulation library's Model: the base class of a simulation's model.
package org.colos.ejs.library;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;

public abstract class Model {
  protected static TranslatorUtil __translatorUtil;
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;
  protected boolean __shouldBreak;

  public abstract Simulation _getSimulation();
  public abstract View _getView();
  public abstract void _resetModel();
  public abstract void _initializeModel();
  public abstract void _updateModel();
  public abstract void _freeMemory();
  public abstract HtmlPageInfo _getHtmlPageInfo(String pageName, LocaleItem localeItem);

  public boolean _isApplet() { return __theApplet != null; }
  public LauncherApplet _getApplet() { return __theApplet; }
  public Simulation getSimulation() { return _getSimulation(); }

  /** Back to the starting values, through the simulation's reset. */
  public void _reset() { getSimulation().reset(); }

  /** Runs the initialization again on the current values, then brings the view up to date. */
  public void _initialize() {
    _initializeModel();
    _updateModel();
    _getView().update();
  }
}
