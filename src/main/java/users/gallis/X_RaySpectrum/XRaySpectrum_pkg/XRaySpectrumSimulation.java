/*
 * Connects the model to the EJS simulation runtime. The constructor registers the model, builds
 * the single XRaySpectrumView and stores it back into the model before reset, because reset draws
 * into the view's trails. It then adds the two description pages and picks a locale, using the
 * applet's "locale" parameter when present. setViewLocale pushes titles, labels and slider formats
 * onto the view elements, and initMoodle optionally opens a connection from applet parameters.
 */
package users.gallis.X_RaySpectrum.XRaySpectrum_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

/**
 * XRaySpectrumSimulation can control the model to initialize, reset, update, etc.
 */
class XRaySpectrumSimulation extends Simulation {
  /**
   * The same view object the model receives in _view.
   */
  private XRaySpectrumView mMainView;  

  public XRaySpectrumSimulation(XRaySpectrum model, String frameName, Frame parentFrame, URL codebase, boolean initialize) {
   videoUtil = new VideoUtil();
    // Any failure to read the property is treated as not running under EJS.
    try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } // This is set by EJS
    catch (Exception _ex) { setUnderEjs(false); }
    setCodebase(codebase); // This is for resources (e.g., images)
    setModel(model);

    model._simulation = this;
    // set the view
    mMainView = new XRaySpectrumView(this,frameName,parentFrame);
    model._view = mMainView;
    setView(model._view);
    // captures or put the frame in its corresponding page
    if (model._isApplet()) model._getApplet().captureWindow(model,"plottingFrame"); // Captures the main View
    // Set the frame-refresh and model steps
    setFPS(20);
    // The model returns 1, so the model is updated once per frame.
    setStepsPerDisplay(model._getPreferredStepsPerDisplay());
    // Do initialization and reset
    if (initialize) { setAutoplay(false);  reset(); }
    else { reset();  setAutoplay(false); }
        // These names must match those registered through _addHtmlPageInfo for the page content to
        // be found.
        addDescriptionPage("Student Discussion Questions", 679, 297, true);
        addDescriptionPage("Computer Model of Xray Spectrum", 679, 297, true);
        recreateDescriptionPanel();
    // A "locale" applet parameter overrides the current locale item; otherwise the current item is
    // reapplied.
    if (model._getApplet()!=null && model._getApplet().getParameter("locale")!=null) {
        setLocaleItem(LocaleItem.getLocaleItem(model._getApplet().getParameter("locale")),false);
    }
    else setLocaleItem(getLocaleItem(),false); // By default use the default item

  }
  
  /**
   * The plotting frame and the ripple plot frame are the two windows listed.
   */
  public List<String> getWindowsList () {
    List<String> list = new ArrayList<String>();
    // List all windows that could be made visible
    list.add("plottingFrame"); 
    list.add("ripple_plot_frame"); 
    return list;
  }
  
  public String getMainWindow () { return "plottingFrame"; }
  
  /**
   * Calls that set no property only look up the element. The superclass call comes last, after the
   * element values are set.
   */
  protected void setViewLocale () {
    // Set the values of all the configurable elements
    mMainView.getConfigurableElement("plottingFrame").setProperty("title","X-ray Spectrum Applet").setProperty("size","597,530");

    mMainView.getConfigurableElement("plottingPanel").setProperty("title","Relative X-ray Intensity");

    mMainView.getConfigurableElement("base_spectrumtrail");

    mMainView.getConfigurableElement("mod_spectrumtrail");

    mMainView.getConfigurableElement("buttonsPanel");

    mMainView.getConfigurableElement("Emax_slider").setProperty("format","kVp=0.0");

    mMainView.getConfigurableElement("filter1panel");

    mMainView.getConfigurableElement("filter1label").setProperty("text"," filter: ");

    mMainView.getConfigurableElement("z1slider").setProperty("format","Z = 0.0");

    mMainView.getConfigurableElement("rho1slider").setProperty("format","$\\rho$ = 0.0 g/cc");

    mMainView.getConfigurableElement("t1slider").setProperty("format","d = 0.0 cm");

    mMainView.getConfigurableElement("ripple_panel");

    mMainView.getConfigurableElement("ripple_label").setProperty("text"," Ripple:  ");

    mMainView.getConfigurableElement("ripple_slider").setProperty("format","00");

    mMainView.getConfigurableElement("filter3panel");

    mMainView.getConfigurableElement("reset_button").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");

    mMainView.getConfigurableElement("show_ripple_plot_radioButton").setProperty("text","Show Ripple");

    mMainView.getConfigurableElement("ripple_plot_frame").setProperty("title","kV Ripple").setProperty("size","300,300");

    mMainView.getConfigurableElement("ripple_plot_panel").setProperty("title","kV Waveform").setProperty("titleX","t (ms)").setProperty("titleY","kV");

    mMainView.getConfigurableElement("ripple_trail");

    mMainView.getConfigurableElement("no_ripple_trail");

    super.setViewLocale();
  }
  
  /**
   * The connection is created only when all six applet parameters are present. The applet from the
   * superclass is returned either way, including null.
   */
  public LauncherApplet initMoodle() {
    LauncherApplet applet = super.initMoodle();
    if (applet!=null && applet.getParameter("moodle_upload_file")!=null && applet.getParameter("ejsapp_id")!=null 
        && applet.getParameter("user_id")!=null && applet.getParameter("context_id")!=null 
        && applet.getParameter("language")!=null && applet.getParameter("username")!=null) {
      moodle = new MoodleConnection(applet, this);
      
    }
    return applet;
  }    

}
