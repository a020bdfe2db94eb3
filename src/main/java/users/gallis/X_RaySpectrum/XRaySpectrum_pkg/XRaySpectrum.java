/*
 * Builds and drives a spectrum model on the EJS framework. Static setup reads launch arguments and
 * registers the description pages, and the constructor hands off to XRaySpectrumSimulation, which
 * creates the view and resets the model. Reset restores every model variable, and the
 * initialization page then calls updater, which redraws three trails from the current slider
 * values. Each spectrum point comes from raw_spectrum (a linear background that falls to zero at
 * the voltage, plus four line bins) multiplied by attenuation factors from filt. Slider drags call
 * updater again, so the view must exist before initialization runs.
 */
package users.gallis.X_RaySpectrum.XRaySpectrum_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class XRaySpectrum extends Model {
  public XRaySpectrumSimulation _simulation = null;
  public XRaySpectrumView _view = null;
  public XRaySpectrum _model = this;

  /**
   * Add a page info to the model info
   * @param pageName String
   * @param localeName  String
   * @param title String
   * @param url String
   */
  public static void _addHtmlPageInfo(String pageName, String localeName, String title, String url) {
    // Sets are created lazily per page name, so an unknown locale name still leaves an empty set
    // under that page.
    Set<HtmlPageInfo> localePageList = __htmlPagesMap.get(pageName);
    if(localePageList == null) {
      localePageList = new HashSet<HtmlPageInfo>();
      __htmlPagesMap.put (pageName,localePageList);
    }
    LocaleItem localeItem = LocaleItem.getLocaleItem(localeName);
    if(localeItem != null)
      localePageList.add(new HtmlPageInfo(localeItem,title,url));
  }

  /**
   * Find a page info to the model info
   * @param pageName String
   */
  public static HtmlPageInfo _getHtmlPageClassInfo(String pageName, LocaleItem localeItem) {
    // An exact locale match returns at once. Otherwise the last default-locale entry seen is
    // returned, or null when the page has neither.
    Set<HtmlPageInfo> localePageList = __htmlPagesMap.get(pageName);
    if(localePageList == null) return null;
    HtmlPageInfo defaultPageInfo = null;
    for(HtmlPageInfo pageInfo : localePageList) {
      if (pageInfo.getLocaleItem().isDefaultItem())
         defaultPageInfo = pageInfo;
      if (pageInfo.getLocaleItem().equals(localeItem))
        return pageInfo;
    }
    return defaultPageInfo;
  }

  public HtmlPageInfo _getHtmlPageInfo(String pageName, LocaleItem localeItem) {
     return _getHtmlPageClassInfo(pageName,localeItem);
  }

  public static String _getEjsModel() { return "/users/sample/X-RaySpectrum/XRaySpectrum.ejs"; }
  public static String _getModelDirectory() { return "users/sample/X-RaySpectrum/"; }
  public static Dimension _getEjsAppletDimension() { return new Dimension(597,552); }
  public static Set<String> _getEjsResources() {
    return new HashSet<String>();
  }

  public static boolean _common_initialization (String[] args) {
    String laf = null;
    boolean decorated = true;

    // "-_lookAndFeel" takes the following argument as its value, and is ignored when none follows.
    // When decoration flags repeat, the last one wins.
    if (args!=null) for (int i = 0; i < args.length; i++) {
      if (args[i].equals("-_lookAndFeel") && i+1<args.length) laf = args[++i];
      else if (args[i].equals("-_decorateWindows")) decorated = true;
      else if (args[i].equals("-_doNotDecorateWindows")) decorated = false;
    }
    // A decoration flag on its own changes nothing; it is only applied together with a
    // look-and-feel name.
    if (laf!=null) OSPRuntime.setLookAndFeel(decorated,laf);
    ResourceLoader.addSearchPath(_getModelDirectory());
      boolean under_ejs = false, path_defined = false;
      try {
        if ("true".equals(System.getProperty("org.osp.launcher"))) OSPRuntime.setLauncherMode(true);
      } catch (Exception ex) {}
      try {
        if (System.getProperty("osp_ejs")!=null) { // Called from the EJS run
          under_ejs = true;
          Simulation.setPathToLibrary("/Users/sampleuser/Documents/Workspace/EJS_Workspace/bin/config/");
          path_defined = true;
        }
      } catch (Exception ex) { path_defined = false; }
      try {
        EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
        } catch (Exception ex) {}
        if (!path_defined) Simulation.setPathToLibrary("/Users/sampleuser/Documents/Workspace/EJS_Workspace/bin/config/");
       // Both pages are registered under the default locale, so _getHtmlPageClassInfo falls back
       // to them for any locale.
       _addHtmlPageInfo("Student Discussion Questions","_default_","Student Discussion Questions","./XRaySpectrum_Intro_1.html");
       _addHtmlPageInfo("Computer Model of Xray Spectrum","_default_","Computer Model of Xray Spectrum","./XRaySpectrum_Intro_2.html");
       return true;
  }

  public static void main(String[] args)
  {
    if (!_common_initialization(args)) {
      if (OSPRuntime.isLauncherMode()) return;
      else System.exit(-1);
    }
    new XRaySpectrum(args);
  }

  public static JComponent getModelPane(String[] args, final JFrame parentFrame) {
    if (!_common_initialization(args)) return null;
    // The frame name must match the view element fetched below, or the returned component is not
    // the main plotting frame.
    XRaySpectrum model = new XRaySpectrum("plottingFrame",parentFrame, null,null,args,true);
    View view = model._getView();
    return (JComponent) view.getComponent("plottingFrame");
  }

  /** Model constructor */
  public XRaySpectrum() {
    // Passing initialize=false only swaps the order of reset and autoplay in the simulation
    // constructor; a reset still happens.
    this(null,null,null,null,null,false);
  }

  /** Model constructor */
  public XRaySpectrum(String[] args) {
    this(null,null,null,null,args,true);
  }

  /** Model constructor */
  public XRaySpectrum(String frameName, Frame parentFrame, URL codebase, LauncherApplet applet, String[] args, boolean initialize) {
    // Control windows stay hidden while the simulation and view are built, and are shown again
    // once arguments are processed.
    ControlWindow.setKeepHidden (true);
    __theArguments = args;
    __theApplet = applet;
    NumberFormat numberFormat = NumberFormat.getInstance();
    if (numberFormat instanceof DecimalFormat) {
      DecimalFormatSymbols simbolos = ((DecimalFormat) numberFormat).getDecimalFormatSymbols();
      simbolos.setDecimalSeparator('.');
    }
    // The simulation constructor stores itself and the new view back into _simulation and _view,
    // then resets, which draws the trails. The view fields are not usable before this call
    // returns.
    _simulation = new XRaySpectrumSimulation(this, frameName, parentFrame, codebase, initialize);
    _simulation.processArguments(args);
    ControlWindow.setKeepHidden (false);
  }

  public String _getClassEjsModel() { return XRaySpectrum._getEjsModel();}
  public Set<String> _getClassEjsResources() { return XRaySpectrum._getEjsResources();}
  public String _getClassModelDirectory() { return XRaySpectrum._getModelDirectory();}
  public View _getView() { return _view;}
  public Simulation _getSimulation() { return _simulation;}

  public int _getPreferredStepsPerDisplay() { return 1;}
  /** Method to reset the model */
  public void _resetModel() {
    // Both pages are re-enabled and every variable is set to the same value as its field
    // initializer, so the two lists must be changed together. For example, dE = 160/320 = 0.5 and
    // Imax = 60/160*1 = 0.375.
    _isEnabled_initialization1 = true;
    _isEnabled_constraints1 = true;
      Em0 = 160.0;
    Im0 = 1;
    Emax = 60.0;
    Imax = ((Emax/Em0)*Im0);
    I_function = "60/160*(160-E)";
    Npoints = 320;
    dE = Em0 / Npoints;
    I58 = 0;
    I59p5 = 0;
    I67 = 0;
    I69 = 0;
    plot_log = 0;
    base = true;
    filt1 = false;
    filt2 = false;
    combo = false;
    E0 = 100.0;
    Z0 = 20.0;
    tau0 = 0.085;
    sigma0 = 0.2;
    Z1 = 0.0;
    rho1 = 0.0;
    t1 = 0.0;
    Ripple_percent = 0.0;
    show_ripple = true;
    }

  /** Method to initialize the solvers */
  public void _initializeSolvers() {
  }

  public void _initializeModel() {
    __shouldBreak = false;
    // __shouldBreak lets an initialization page stop the sequence before the solvers are set up.
    if (_isEnabled_initialization1) _initialization1();
    if (__shouldBreak) return;
    _initializeSolvers();
  }

  public void _automaticResetSolvers() {}
  public void _resetSolvers() {}

  /** Method to execute one simulation step */
  public void _stepModel() {
    __shouldBreak = false;
    }

  public void _updateModel() {
    __shouldBreak = false;
    if (_isEnabled_constraints1) _constraints1();
    if (__shouldBreak) {
      return;
    }
  }

  /** Method to free memory when the simulation ends */
  public void _freeMemory() {
    // Marks the simulation ended before requesting garbage collection.
    getSimulation().setEnded();
    System.gc();     // No guarantees
  }

    static {
        __translatorUtil = new TranslatorUtil();

    }

  /** Model variables */
  public double Em0 = 160.0;
  /**
   * Npoints*dE equals Em0, so the plotted energies run from 0 to 159.5 in steps of 0.5.
   */
  public double Im0 = 1;
  public double Emax = 60.0;
  public double Imax = ((Emax/Em0)*Im0);
  public String I_function = "60/160*(160-E)";
  public int Npoints = 320;
  public double dE = Em0 / Npoints;
  public double I58 = 0;
  public double I59p5 = 0;
  public double I67 = 0;
  public double I69 = 0;
  public int plot_log = 0;
  public boolean base = true;
  public boolean filt1 = false;
  public boolean filt2 = false;
  public boolean combo = false;
  public double E0 = 100.0;
  public double Z0 = 20.0;
  public double tau0 = 0.085;
  public double sigma0 = 0.2;
  public double Z1 = 0.0;
  public double rho1 = 0.0;
  public double t1 = 0.0;
  public double Ripple_percent = 0.0;
  public boolean show_ripple = true;

  /**
   * Static and shared by all instances, keyed by page name and then holding one entry per locale.
   */
  private static Map<String, Set<HtmlPageInfo>> __htmlPagesMap = new HashMap<String, Set<HtmlPageInfo>>();
  private boolean _isEnabled_initialization1 = true;
  /**
   * Only "Init Page" and "FixRel Page" are recognised. Any other name leaves both flags unchanged
   * and prints a warning.
   */
  public void _setPageEnabled(String _pageName, boolean enabled) {
    boolean target = false;
    if ("Init Page".equals(_pageName)) {
      target = true;
      _isEnabled_initialization1 = enabled;
    }
    if ("FixRel Page".equals(_pageName)) {
      target = true;
      _isEnabled_constraints1 = enabled;
    }
    if (!target) System.out.println("_setPageEnabled() warning. Page not found: "+_pageName);
  }

  private boolean _isEnabled_constraints1 = true;

  /**
   * Draws all trails, so it needs _view to be set; the simulation constructor creates the view
   * before it calls reset.
   */
  public void _initialization1 ()
  {
    // ----------------------------- initialization -----------------------------
    updater();
  }
  public void _constraints1 ()
  {
    // ---------------------------- constraints ----------------------------
  }

 /**
  * Attenuation factor exp(-rho*t*(tau0*(Z/Z0)^3*(E0/E)^3 + sigma0*E0/E)), scaled to Z0=20 and
  * E0=100. For example, at E=100 and Z=20 the bracket is 0.285. At E=0 it takes its limit: 0 through
  * any filter, 1 through none.
  */
 double filt (double E, double Z, double rho, double t) { if (E==0) return (rho*t>0) ? 0 : 1; return Math.exp(-rho*(tau0*(Math.pow(Z/Z0,3))*Math.pow(E0/E,3)+sigma0*(E0/E))*t) ; }

 /**
  * Also overwrites the shared fields Imax and I58 on each call. For Vmax=100: Imax=0.625,
  * I58=0.625*0.42*2.55≈0.669, and the background at E=50 is 0.3125. Each line window covers one
  * grid point: with dE=0.5, E=58.0 falls within 0.25 of 58.25 but E=58.5 does not. The max clamps
  * the background, which is negative for E above Vmax, to 0.
  */
 double raw_spectrum ( double E, double Vmax) {
  Imax = ((Vmax/Em0)*Im0);
  I58 = 0.0 ;
  if (Vmax > 70.3) { I58 = Imax*(Vmax-58.0)/Vmax * (0.086*Vmax -6.05); }
  double background = 	Imax*(Vmax-E)/Vmax;
  double lines = 0.0 ;
  // now add lines if present in this energy bin
  if (Math.abs(E-58-0.499999*dE) <= 0.5*dE) {lines = I58;}
  else if (Math.abs(E-59.5-0.499999*dE) <= 0.5*dE) {lines = 1.75*I58; }
  else if (Math.abs(E-67-0.499999*dE) <= 0.5*dE) {lines = 0.597*I58; }
  else if (Math.abs(E-69-0.499999*dE) <= 0.5*dE) {lines =  0.157*I58; }
  // now add all components
  return Math.max ( background+lines , 0);
 }



 /**
  * The fixed filter (Z=29, rho=1, t=0.1) is applied to every plotted curve, on top of any user
  * filter.
  */
 double base_spectrum(double E) {
  return raw_spectrum(E, Emax)*filt(E,29.0,1,0.1);
 }

 /**
  * With the default rho1=t1=0, the added factor is 1 at every E, including E=0 through filt's
  * limit case.
  */
 double filt_spectrum(double E) { //Filtered spectrum should vary with kV and filter parameters
  return base_spectrum(E)*filt(E,Z1,rho1,t1);
 }

 /**
  * Averages the spectrum over 16 voltages sampled from Emax down. For Ripple_percent=10,
  * modulation is 0.05; i=0 gives Emax and i=8 gives (1-0.05)*Emax, which is 57 when Emax is 60.
  * With zero ripple, all samples equal Emax and the result equals filt_spectrum.
  */
 double mod_spectrum(double E) {
  int N_discrete = 16;
  double modulation = 0.005*Ripple_percent;
  double mod_raw = 0.0;
  for(int i=0; i < N_discrete; i++) {
    double discrete_times = (double) i/N_discrete;
    double unshifted_voltage_modulation = modulation*(Math.cos(3.14159*discrete_times) - 1);
    double modulated_kV = (1+unshifted_voltage_modulation)*Emax;
    double mod_raw_step_result = raw_spectrum(E, modulated_kV);
    double inherent_filter_step_result = filt(E,29.0,1,0.1);
    double added_filter_step_result = filt(E,Z1,rho1,t1);
    mod_raw= mod_raw+mod_raw_step_result*inherent_filter_step_result*added_filter_step_result;
  }
  return(mod_raw/N_discrete);
 }





 /**
  * Imax and I58 are set here for Emax, but each raw_spectrum call resets them for its own voltage.
  */
 public void update_base_spectrum(){
  Imax = ((Emax/Em0)*Im0);
  I58 = 0.0 ;
  if (Emax > 70.3) { I58 = Imax*(Emax-58.0)/Emax * (0.086*Emax -6.05); }
  _view.base_spectrumtrail.clear();
  for(int i=0; i<Npoints; i++) {
    double E = i*dE;
    _view.base_spectrumtrail.addPoint(E, base_spectrum(E));
  }
 }

 /**
  * Plots mod_spectrum, so ripple and the added filter both shape this trail.
  */
 public void update_filt_spectrum(){
  _view.mod_spectrumtrail.clear(); // Clear previous data
  for(int i=0; i<Npoints; i++) {
    double E = i*dE;
    _view.mod_spectrumtrail.addPoint(E, mod_spectrum(E));
  }
 }

 /**
  * The rippled plateau spans t=1 to 1+299*0.05=15.95 with half-period tau. The voltage swings
  * between (1-2r)*Emax and Emax: at 10% ripple, r=0.05, giving 0.9*Emax to Emax. The flat trail
  * traces the same on/off rectangle at Emax for comparison.
  */
 public void update_ripple(){
  double t = 0.0 ;
  double tau = 1.0 ;
  double ripple = Ripple_percent*0.005;
  _view.ripple_trail.clear(); // Clear previous data
    _view.ripple_trail.addPoint(0, 0) ;
  _view.ripple_trail.addPoint(tau,0) ;
  _view.no_ripple_trail.clear(); // Clear previous data
    _view.no_ripple_trail.addPoint(0, 0) ;
  _view.no_ripple_trail.addPoint(tau,0) ;
  _view.no_ripple_trail.addPoint(tau,Emax) ;

  for(int i=0; i < 300; i++) {
    t = tau+i*0.05; // time along the rippled plateau
    _view.ripple_trail.addPoint(t,(1-ripple+ripple*Math.sin(3.14159*(t-tau)/tau))*Emax) ;
    }
  // t keeps the last plateau time to close both waveforms
  _view.ripple_trail.addPoint(t,0) ;
  _view.ripple_trail.addPoint(t+tau,0) ;
  _view.no_ripple_trail.addPoint(t,Emax);
  _view.no_ripple_trail.addPoint(t,0) ;
  _view.no_ripple_trail.addPoint(t+tau,0) ;
 }

 /**
  * Called after reset and on each slider drag. After it returns, Imax and I58 hold the values from
  * the last modulated sample, not from Emax.
  */
 public void updater(){
  update_base_spectrum();
  update_filt_spectrum();
  update_ripple();
 }
  public void _method_for_Emax_slider_dragaction() {
   
  updater();}

  public void _method_for_z1slider_dragaction() {
   
  updater();}

  public void _method_for_rho1slider_dragaction() {
   
  updater();}

  public void _method_for_t1slider_dragaction() {
   
  updater();}

  public void _method_for_ripple_slider_dragaction() {
   
  updater();}

  /**
   * The framework reset reruns _resetModel and the initialization page, which restores the default
   * sliders and redraws.
   */
  public void _method_for_reset_button_action() {
  _reset();}



}
