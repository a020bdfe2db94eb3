package users.gallis.X_RaySpectrum.XRaySpectrum_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class XRaySpectrumApplet extends LauncherApplet {

  static {
    // Disable tools for this applet
    OSPRuntime.loadTranslatorTool = false; // translator
    // Set in a static block, so these settings apply before any applet instance initializes.
    OSPRuntime.loadVideoTool     = false; // video
    OSPRuntime.loadDataTool       = false; // data
    OSPRuntime.loadExportTool     = false; // export
  }

  public void init() {
    super.init();
    // This is for looking for a resource: name of the zip (or jar) file plus the corresponding path inside that file
    ResourceLoader.addAppletSearchPath("/users/sample/X-RaySpectrum/");
    // This is to look in the original location (in the html page)
    ResourceLoader.addSearchPath(getCodeBase()+"users/sample/X-RaySpectrum/");
    // This is for the tests, when called directly from the model 
    ResourceLoader.addSearchPath(XRaySpectrum._getModelDirectory());
    XRaySpectrum._addHtmlPageInfo("Student Discussion Questions","_default_","Student Discussion Questions","./XRaySpectrum_Intro_1.html");
    XRaySpectrum._addHtmlPageInfo("Computer Model of Xray Spectrum","_default_","Computer Model of Xray Spectrum","./XRaySpectrum_Intro_2.html");
    // With a parent frame the main view is built as "plottingFrame". Otherwise a null frame name
    // is passed.
    if (getParentFrame()!=null) { // Code to insert in the model to run it in a window
      _model = new XRaySpectrum("plottingFrame",getParentFrame(),getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    else { // Code to insert in the model to run it as an applet
      _model = new XRaySpectrum(null,null,getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    // Called only after the model, simulation and view exist, because it uses _simulation.
    _simulation.initMoodle();
  }

  public void _reset() { _model._reset(); }
  public void _initialize() { _model._initialize(); }

  public void stop() {
    // Leaving the page ends the simulation through onExit.
    _model.getSimulation().onExit();
  }
}
