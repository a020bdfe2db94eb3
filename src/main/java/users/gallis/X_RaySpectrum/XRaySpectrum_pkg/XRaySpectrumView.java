/*
 * Builds the Swing window for an X-ray spectrum simulation and keeps its controls in step with the
 * public fields of the model object. The constructor links view and model, creates every frame,
 * plot, slider, panel and button in createControl on the event dispatch thread, then adds a
 * listener for each model variable. Data moves both ways by variable name: read(String) copies a
 * control's value into the matching model field, and propagateValues writes model fields back into
 * the controls. Each variable has a boolean flag that decides whether propagateValues may
 * overwrite its control; blockVariable clears it, and read or reset set it again.
 */
package users.gallis.X_RaySpectrum.XRaySpectrum_pkg;

/**
 * XRaySpectrumView is the view class for the X-ray generation simulation.
 */
@SuppressWarnings("serial")
class XRaySpectrumView extends org.colos.ejs.library.control.EjsControl implements org.colos.ejs.library.View
{
   /**
    * Simulation passed to the constructor; propagateValues asks it for play and pause state, and
    * the constructor registers it as the "_simulation" action target.
    */
   private XRaySpectrumSimulation _simulation = null;
   /**
    * Model taken from the simulation by cast. Every read and propagate branch reads or writes one
    * of its public fields directly, and its methods are reached through the "_model" target named
    * in the slider and button action strings.
    */
   private XRaySpectrum _model = null;

   /**
    * The widget fields below stay null until createControl runs and assigns each one from the
    * object returned by addElement(...).getObject().
    */
   public java.awt.Component plottingFrame;
   public org.opensourcephysics.drawing2d.PlottingPanel2D plottingPanel;
   public org.opensourcephysics.drawing2d.ElementTrail base_spectrumtrail;
   public org.opensourcephysics.drawing2d.ElementTrail mod_spectrumtrail;
   public javax.swing.JPanel buttonsPanel;
   public org.colos.ejs.library.control.swing.JSliderDouble Emax_slider;
   public javax.swing.JPanel filter1panel;
   public javax.swing.JLabel filter1label;
   public org.colos.ejs.library.control.swing.JSliderDouble z1slider;
   public org.colos.ejs.library.control.swing.JSliderDouble rho1slider;
   public org.colos.ejs.library.control.swing.JSliderDouble t1slider;
   public javax.swing.JPanel ripple_panel;
   public javax.swing.JLabel ripple_label;
   public org.colos.ejs.library.control.swing.JSliderDouble ripple_slider;
   public javax.swing.JPanel filter3panel;
   public javax.swing.JButton reset_button;
   public javax.swing.JRadioButton show_ripple_plot_radioButton;
   /**
    * Second window, apart from plottingFrame, holding the kV waveform plot; its visible property
    * is bound to show_ripple in createControl.
    */
   public java.awt.Component ripple_plot_frame;
   public org.opensourcephysics.drawing2d.PlottingPanel2D ripple_plot_panel;
   public org.opensourcephysics.drawing2d.ElementTrail ripple_trail;
   public org.opensourcephysics.drawing2d.ElementTrail no_ripple_trail;

   /**
    * One flag per bound model variable, all starting true. While a flag is true, propagateValues
    * writes the model value into the control of the same name; blockVariable sets it false, and
    * read or reset set it true again. The name inside each flag matches the string used in read,
    * blockVariable, propagateValues and addListener, so a new variable needs an entry in all of
    * them.
    */
   private boolean __Em0_canBeChanged__ = true;
   private boolean __Im0_canBeChanged__ = true;
   private boolean __Emax_canBeChanged__ = true;
   private boolean __Imax_canBeChanged__ = true;
   private boolean __I_function_canBeChanged__ = true;
   private boolean __Npoints_canBeChanged__ = true;
   private boolean __dE_canBeChanged__ = true;
   private boolean __I58_canBeChanged__ = true;
   private boolean __I59p5_canBeChanged__ = true;
   private boolean __I67_canBeChanged__ = true;
   private boolean __I69_canBeChanged__ = true;
   private boolean __plot_log_canBeChanged__ = true;
   private boolean __base_canBeChanged__ = true;
   private boolean __filt1_canBeChanged__ = true;
   private boolean __filt2_canBeChanged__ = true;
   private boolean __combo_canBeChanged__ = true;
   private boolean __E0_canBeChanged__ = true;
   private boolean __Z0_canBeChanged__ = true;
   private boolean __tau0_canBeChanged__ = true;
   private boolean __sigma0_canBeChanged__ = true;
   private boolean __Z1_canBeChanged__ = true;
   private boolean __rho1_canBeChanged__ = true;
   private boolean __t1_canBeChanged__ = true;
   private boolean __Ripple_percent_canBeChanged__ = true;
   private boolean __show_ripple_canBeChanged__ = true;

   public XRaySpectrumView(XRaySpectrumSimulation simulation, String frameName, java.awt.Frame parentFrame)
   {
      // The library superclass gets the simulation, frame name and parent frame before any field
      // of this class is set.
      super(simulation,frameName,parentFrame);
      _simulation = simulation;
      // The cast requires the simulation's model to be an XRaySpectrum; any other model type
      // throws ClassCastException here and the view is never built.
      _model = (XRaySpectrum) simulation.getModel();
      // The model is linked back to this view, then both objects are registered under
      // "_simulation" and "_model", which is how action strings such as
      // "_model._method_for_reset_button_action()" in createControl resolve to real methods.
      _model._view = this;
      addTarget("_simulation",_simulation);
      addTarget("_model",_model);

  // The model is reset and initialize() runs before any control exists, so the controls built
  // below are filled from freshly reset model values.
  _model._resetModel();
      initialize();

      // Simulation updating stays off for the whole build sequence and is turned back on only
      // after the second update(), once every element exists.
      setUpdateSimulation(false);
    // The codebase comes from the jnlp.codebase system property. When that property is absent, new
    // URL(null) throws MalformedURLException, which the empty catch swallows, leaving the codebase
    // unchanged by this call.
    try { setUserCodebase(new java.net.URL(System.getProperty("jnlp.codebase")));  }
     catch (Exception exc) {  }
      update();
      // Swing components must be created on the event dispatch thread. If the constructor already
      // runs there, createControl is called directly; otherwise invokeAndWait blocks until it
      // finishes, so the menu entries and update() that follow find the elements in place. Either
      // exception is only printed, and construction carries on.
      if (javax.swing.SwingUtilities.isEventDispatchThread()) createControl();
      else {
         try {
            javax.swing.SwingUtilities.invokeAndWait(new java.lang.Runnable() { public void run() { createControl(); } } );
         } catch(java.lang.reflect.InvocationTargetException e) { e.printStackTrace();
         } catch(java.lang.InterruptedException e) { e.printStackTrace(); }
      }
      // Menu entries for the elements are added only after createControl, once the elements they
      // describe exist.
      addElementsMenuEntries();
      // update() is called again now that every element exists, still with simulation updating
      // off.
      update();
      setUpdateSimulation(true);
   
      // Listeners use the same names as read and blockVariable; a name added here without a
      // matching branch in read would be ignored there, because read changes nothing for an
      // unknown name.
      addListener("Em0");
      addListener("Im0");
      addListener("Emax");
      addListener("Imax");
      addListener("I_function");
      addListener("Npoints");
      addListener("dE");
      addListener("I58");
      addListener("I59p5");
      addListener("I67");
      addListener("I69");
      addListener("plot_log");
      addListener("base");
      addListener("filt1");
      addListener("filt2");
      addListener("combo");
      addListener("E0");
      addListener("Z0");
      addListener("tau0");
      addListener("sigma0");
      addListener("Z1");
      addListener("rho1");
      addListener("t1");
      addListener("Ripple_percent");
      addListener("show_ripple");
   }

   /**
    * The no-argument read does nothing; values reach the model one variable at a time through
    * read(String).
    */
   public void read() {
   }

   /**
    * This method reads a value from the specified variable.
    * @param _variable_ java.lang.String
    */
   public void read(java.lang.String _variable_)
   {
   // Each branch compares with the constant first, so a null name matches no branch and throws
   // nothing, and an unknown name changes nothing. The getter follows the field type: getInt for
   // Npoints and plot_log, getString for I_function, getBoolean for base, filt1, filt2, combo and
   // show_ripple, and getDouble for the rest. Setting the flag to true undoes any earlier
   // blockVariable; for example, read("Emax") after the Emax slider reaches 100 stores 100.0 in
   // _model.Emax and lets propagateValues update that control again.
   if("Em0".equals(_variable_)) {
         _model.Em0 = getDouble("Em0");
         __Em0_canBeChanged__ = true;
   }
   if("Im0".equals(_variable_)) {
         _model.Im0 = getDouble("Im0");
         __Im0_canBeChanged__ = true;
   }
   if("Emax".equals(_variable_)) {
         _model.Emax = getDouble("Emax");
         __Emax_canBeChanged__ = true;
   }
   if("Imax".equals(_variable_)) {
         _model.Imax = getDouble("Imax");
         __Imax_canBeChanged__ = true;
   }
   if("I_function".equals(_variable_)) {
         _model.I_function = getString("I_function");
         __I_function_canBeChanged__ = true;
   }
   if("Npoints".equals(_variable_)) {
         _model.Npoints = getInt("Npoints");
         __Npoints_canBeChanged__ = true;
   }
   if("dE".equals(_variable_)) {
         _model.dE = getDouble("dE");
         __dE_canBeChanged__ = true;
   }
   if("I58".equals(_variable_)) {
         _model.I58 = getDouble("I58");
         __I58_canBeChanged__ = true;
   }
   if("I59p5".equals(_variable_)) {
         _model.I59p5 = getDouble("I59p5");
         __I59p5_canBeChanged__ = true;
   }
   if("I67".equals(_variable_)) {
         _model.I67 = getDouble("I67");
         __I67_canBeChanged__ = true;
   }
   if("I69".equals(_variable_)) {
         _model.I69 = getDouble("I69");
         __I69_canBeChanged__ = true;
   }
   if("plot_log".equals(_variable_)) {
         _model.plot_log = getInt("plot_log");
         __plot_log_canBeChanged__ = true;
   }
   if("base".equals(_variable_)) {
         _model.base = getBoolean("base");
         __base_canBeChanged__ = true;
   }
   if("filt1".equals(_variable_)) {
         _model.filt1 = getBoolean("filt1");
         __filt1_canBeChanged__ = true;
   }
   if("filt2".equals(_variable_)) {
         _model.filt2 = getBoolean("filt2");
         __filt2_canBeChanged__ = true;
   }
   if("combo".equals(_variable_)) {
         _model.combo = getBoolean("combo");
         __combo_canBeChanged__ = true;
   }
   if("E0".equals(_variable_)) {
         _model.E0 = getDouble("E0");
         __E0_canBeChanged__ = true;
   }
   if("Z0".equals(_variable_)) {
         _model.Z0 = getDouble("Z0");
         __Z0_canBeChanged__ = true;
   }
   if("tau0".equals(_variable_)) {
         _model.tau0 = getDouble("tau0");
         __tau0_canBeChanged__ = true;
   }
   if("sigma0".equals(_variable_)) {
         _model.sigma0 = getDouble("sigma0");
         __sigma0_canBeChanged__ = true;
   }
   if("Z1".equals(_variable_)) {
         _model.Z1 = getDouble("Z1");
         __Z1_canBeChanged__ = true;
   }
   if("rho1".equals(_variable_)) {
         _model.rho1 = getDouble("rho1");
         __rho1_canBeChanged__ = true;
   }
   if("t1".equals(_variable_)) {
         _model.t1 = getDouble("t1");
         __t1_canBeChanged__ = true;
   }
   if("Ripple_percent".equals(_variable_)) {
         _model.Ripple_percent = getDouble("Ripple_percent");
         __Ripple_percent_canBeChanged__ = true;
   }
   if("show_ripple".equals(_variable_)) {
         _model.show_ripple = getBoolean("show_ripple");
         __show_ripple_canBeChanged__ = true;
   }
   }

   /**
    * This method propagates the model values to the view, skipping blocked variables.
    */
   public void propagateValues() 
   {
      // Play and pause state come from the simulation and are written every time; they have no
      // block flag.
      setValue("_isPlaying", _simulation.isPlaying());
      setValue("_isPaused", _simulation.isPaused());
   // Each model field goes into the control of the same name only while its flag is true, so a
   // blocked variable keeps whatever value its control currently shows, even if the model has
   // changed it.
   if (__Em0_canBeChanged__) {
      setValue("Em0",_model.Em0);
   }
   if (__Im0_canBeChanged__) {
      setValue("Im0",_model.Im0);
   }
   if (__Emax_canBeChanged__) {
      setValue("Emax",_model.Emax);
   }
   if (__Imax_canBeChanged__) {
      setValue("Imax",_model.Imax);
   }
   if (__I_function_canBeChanged__) {
      setValue("I_function",_model.I_function);
   }
   if (__Npoints_canBeChanged__) {
      setValue("Npoints",_model.Npoints);
   }
   if (__dE_canBeChanged__) {
      setValue("dE",_model.dE);
   }
   if (__I58_canBeChanged__) {
      setValue("I58",_model.I58);
   }
   if (__I59p5_canBeChanged__) {
      setValue("I59p5",_model.I59p5);
   }
   if (__I67_canBeChanged__) {
      setValue("I67",_model.I67);
   }
   if (__I69_canBeChanged__) {
      setValue("I69",_model.I69);
   }
   if (__plot_log_canBeChanged__) {
      setValue("plot_log",_model.plot_log);
   }
   if (__base_canBeChanged__) {
      setValue("base",_model.base);
   }
   if (__filt1_canBeChanged__) {
      setValue("filt1",_model.filt1);
   }
   if (__filt2_canBeChanged__) {
      setValue("filt2",_model.filt2);
   }
   if (__combo_canBeChanged__) {
      setValue("combo",_model.combo);
   }
   if (__E0_canBeChanged__) {
      setValue("E0",_model.E0);
   }
   if (__Z0_canBeChanged__) {
      setValue("Z0",_model.Z0);
   }
   if (__tau0_canBeChanged__) {
      setValue("tau0",_model.tau0);
   }
   if (__sigma0_canBeChanged__) {
      setValue("sigma0",_model.sigma0);
   }
   if (__Z1_canBeChanged__) {
      setValue("Z1",_model.Z1);
   }
   if (__rho1_canBeChanged__) {
      setValue("rho1",_model.rho1);
   }
   if (__t1_canBeChanged__) {
      setValue("t1",_model.t1);
   }
   if (__Ripple_percent_canBeChanged__) {
      setValue("Ripple_percent",_model.Ripple_percent);
   }
   if (__show_ripple_canBeChanged__) {
      setValue("show_ripple",_model.show_ripple);
   }
   }

   /**
    * This method blocks the update for the specified variable.
    * @param _variable_ java.lang.String
    */
   public void blockVariable(java.lang.String _variable_)
   {
   // This method only sets flags false and reads or writes no values. A blocked variable stays out
   // of propagateValues until read for the same name or reset sets its flag true again. A name
   // that matches no branch, null included, leaves every flag as it was.
   if ("Em0".equals(_variable_)) {
         __Em0_canBeChanged__ = false;
   }
   if ("Im0".equals(_variable_)) {
         __Im0_canBeChanged__ = false;
   }
   if ("Emax".equals(_variable_)) {
         __Emax_canBeChanged__ = false;
   }
   if ("Imax".equals(_variable_)) {
         __Imax_canBeChanged__ = false;
   }
   if ("I_function".equals(_variable_)) {
         __I_function_canBeChanged__ = false;
   }
   if ("Npoints".equals(_variable_)) {
         __Npoints_canBeChanged__ = false;
   }
   if ("dE".equals(_variable_)) {
         __dE_canBeChanged__ = false;
   }
   if ("I58".equals(_variable_)) {
         __I58_canBeChanged__ = false;
   }
   if ("I59p5".equals(_variable_)) {
         __I59p5_canBeChanged__ = false;
   }
   if ("I67".equals(_variable_)) {
         __I67_canBeChanged__ = false;
   }
   if ("I69".equals(_variable_)) {
         __I69_canBeChanged__ = false;
   }
   if ("plot_log".equals(_variable_)) {
         __plot_log_canBeChanged__ = false;
   }
   if ("base".equals(_variable_)) {
         __base_canBeChanged__ = false;
   }
   if ("filt1".equals(_variable_)) {
         __filt1_canBeChanged__ = false;
   }
   if ("filt2".equals(_variable_)) {
         __filt2_canBeChanged__ = false;
   }
   if ("combo".equals(_variable_)) {
         __combo_canBeChanged__ = false;
   }
   if ("E0".equals(_variable_)) {
         __E0_canBeChanged__ = false;
   }
   if ("Z0".equals(_variable_)) {
         __Z0_canBeChanged__ = false;
   }
   if ("tau0".equals(_variable_)) {
         __tau0_canBeChanged__ = false;
   }
   if ("sigma0".equals(_variable_)) {
         __sigma0_canBeChanged__ = false;
   }
   if ("Z1".equals(_variable_)) {
         __Z1_canBeChanged__ = false;
   }
   if ("rho1".equals(_variable_)) {
         __rho1_canBeChanged__ = false;
   }
   if ("t1".equals(_variable_)) {
         __t1_canBeChanged__ = false;
   }
   if ("Ripple_percent".equals(_variable_)) {
         __Ripple_percent_canBeChanged__ = false;
   }
   if ("show_ripple".equals(_variable_)) {
         __show_ripple_canBeChanged__ = false;
   }
   }

   /**
    * This method creates all the elements
    */
   private void createControl()
   {
      // The first element is a hidden 100x100 frame with waitForReset set; no other element names
      // it as parent.
      addElement(new org.colos.ejs.library.control.swing.ControlFrame(), "_TOP_SECRET_")
            .setProperty("waitForReset","true")
            .setProperty("visible","false")
            .setProperty("background","green")
            .setProperty("size","100,100");
      // Main window. This element and every one after it name updateAfterModelAction() as second
      // action, so that call follows each action on them. The element names given to addElement
      // are the strings children use as parent and reset passes to getElement.
      plottingFrame = (java.awt.Component) addElement(new org.colos.ejs.library.control.swing.ControlFrame() , "plottingFrame" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("exit","true")
            .setProperty("waitForReset","true")
            .setProperty("title","X-ray Spectrum Applet")
            .setProperty("layout","border")
            .setProperty("visible","true")
            .setProperty("location","11,14")
            .setProperty("size","597,530")
            .setProperty("background","WHITE")
            .setProperty("foreground","BLACK")
            .getObject();
      // The y axis type is given the model variable name plot_log instead of a fixed value, so it
      // follows that int field, and reset does not restore it.
      plottingPanel = (org.opensourcephysics.drawing2d.PlottingPanel2D) addElement(new org.colos.ejs.library.control.swing.ControlPlottingPanel() , "plottingPanel" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("position","center")
            .setProperty("parent","plottingFrame")
            .setProperty("autoscaleX","true")
            .setProperty("autoscaleY","true")
            .setProperty("title","Relative X-ray Intensity")
            .setProperty("yaxisType","plot_log")
            .setProperty("aliasing","true")
            .setProperty("background","WHITE")
            .setProperty("foreground","BLACK")
            .getObject();
      // Black trail on plottingPanel; mod_spectrumtrail below sits on the same panel in blue, so
      // the two curves differ only by colour.
      base_spectrumtrail = (org.opensourcephysics.drawing2d.ElementTrail) addElement(new org.colos.ejs.library.control.drawing2d.ControlTrail2D() , "base_spectrumtrail" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","plottingPanel")
            .setProperty("visible","true")
            .setProperty("norepeat","true")
            .setProperty("lineColor","BLACK")
            .getObject();
      mod_spectrumtrail = (org.opensourcephysics.drawing2d.ElementTrail) addElement(new org.colos.ejs.library.control.drawing2d.ControlTrail2D() , "mod_spectrumtrail" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","plottingPanel")
            .setProperty("visible","true")
            .setProperty("norepeat","true")
            .setProperty("lineColor","BLUE")
            .getObject();
      // Vertical box in the south of plottingFrame. The Emax slider, then the filter, ripple and
      // button rows are added to it in creation order, top to bottom.
      buttonsPanel = (javax.swing.JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel() , "buttonsPanel" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("position","south")
            .setProperty("parent","plottingFrame")
            .setProperty("layout","VBOX")
            .setProperty("borderType","LOWERED_ETCHED")
            .setProperty("font","Arial,BOLD,12")
            .getObject();
      // Bound to model field Emax over 20 to 150. The format shows one decimal after a kVp=
      // prefix, so 80 displays as kVp=80.0. Dragging calls the model's slider method, followed by
      // updateAfterModelAction().
      Emax_slider = (org.colos.ejs.library.control.swing.JSliderDouble) addElement(new org.colos.ejs.library.control.swing.ControlSlider() , "Emax_slider" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","buttonsPanel")
            .setProperty("variable","Emax")
            .setProperty("minimum","20")
            .setProperty("maximum","150")
            .setProperty("format","kVp=0.0")
            .setProperty("dragaction","_model._method_for_Emax_slider_dragaction()")
            .getObject();
      // Horizontal filter row holding the label and three sliders for Z1 (0 to 75), rho1 (0 to 14
      // g/cc) and t1 (0 to 5 cm), each calling its own drag method on the model.
      filter1panel = (javax.swing.JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel() , "filter1panel" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","buttonsPanel")
            .setProperty("layout","HBOX")
            .setProperty("borderType","ROUNDED_LINE")
            .setProperty("borderColor","BLACK")
            .setProperty("background","WHITE")
            .setProperty("foreground","BLACK")
            .getObject();
      filter1label = (javax.swing.JLabel) addElement(new org.colos.ejs.library.control.swing.ControlLabel() , "filter1label" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","filter1panel")
            .setProperty("text"," filter: ")
            .getObject();
      z1slider = (org.colos.ejs.library.control.swing.JSliderDouble) addElement(new org.colos.ejs.library.control.swing.ControlSlider() , "z1slider" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("position","center")
            .setProperty("parent","filter1panel")
            .setProperty("variable","Z1")
            .setProperty("minimum","0.0")
            .setProperty("maximum","75.0")
            .setProperty("format","Z = 0.0")
            .setProperty("dragaction","_model._method_for_z1slider_dragaction()")
            .getObject();
      rho1slider = (org.colos.ejs.library.control.swing.JSliderDouble) addElement(new org.colos.ejs.library.control.swing.ControlSlider() , "rho1slider" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","filter1panel")
            .setProperty("variable","rho1")
            .setProperty("minimum","0.0")
            .setProperty("maximum","14.0")
            .setProperty("format","$\\rho$ = 0.0 g/cc")
            .setProperty("dragaction","_model._method_for_rho1slider_dragaction()")
            .getObject();
      t1slider = (org.colos.ejs.library.control.swing.JSliderDouble) addElement(new org.colos.ejs.library.control.swing.ControlSlider() , "t1slider" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","filter1panel")
            .setProperty("variable","t1")
            .setProperty("minimum","0.0")
            .setProperty("maximum","5.0")
            .setProperty("format","d = 0.0 cm")
            .setProperty("dragaction","_model._method_for_t1slider_dragaction()")
            .getObject();
      ripple_panel = (javax.swing.JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel() , "ripple_panel" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","buttonsPanel")
            .setProperty("layout","HBOX")
            .setProperty("borderType","ROUNDED_LINE")
            .getObject();
      ripple_label = (javax.swing.JLabel) addElement(new org.colos.ejs.library.control.swing.ControlLabel() , "ripple_label" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("position","north")
            .setProperty("parent","ripple_panel")
            .setProperty("text"," Ripple:  ")
            .getObject();
      // Ripple_percent runs from 0 to 100 with format "00", which shows whole numbers padded to
      // two digits; 5.4 displays as 05.
      ripple_slider = (org.colos.ejs.library.control.swing.JSliderDouble) addElement(new org.colos.ejs.library.control.swing.ControlSlider() , "ripple_slider" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("position","center")
            .setProperty("parent","ripple_panel")
            .setProperty("variable","Ripple_percent")
            .setProperty("minimum","0.0")
            .setProperty("maximum","100")
            .setProperty("format","00")
            .setProperty("dragaction","_model._method_for_ripple_slider_dragaction()")
            .getObject();
      filter3panel = (javax.swing.JPanel) addElement(new org.colos.ejs.library.control.swing.ControlPanel() , "filter3panel" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","buttonsPanel")
            .setProperty("layout","HBOX")
            .setProperty("borderType","EMPTY")
            .getObject();
      // The reset button has an image and an action but no text; pressing it calls the model's
      // reset method, then updateAfterModelAction().
      reset_button = (javax.swing.JButton) addElement(new org.colos.ejs.library.control.swing.ControlButton() , "reset_button" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","filter3panel")
            .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
            .setProperty("action","_model._method_for_reset_button_action()")
            .getObject();
      // Bound to show_ripple, the same variable that ripple_plot_frame uses for visible, so
      // toggling this button shows or hides the waveform window.
      show_ripple_plot_radioButton = (javax.swing.JRadioButton) addElement(new org.colos.ejs.library.control.swing.ControlRadioButton() , "show_ripple_plot_radioButton" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","filter3panel")
            .setProperty("variable","show_ripple")
            .setProperty("selected","true")
            .setProperty("text","Show Ripple")
            .getObject();
      // visible is the variable name show_ripple, not a constant, so the window's visibility
      // follows the model field.
      ripple_plot_frame = (java.awt.Component) addElement(new org.colos.ejs.library.control.swing.ControlFrame() , "ripple_plot_frame" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("waitForReset","true")
            .setProperty("title","kV Ripple")
            .setProperty("layout","border")
            .setProperty("visible","show_ripple")
            .setProperty("location","653,32")
            .setProperty("size","300,300")
            .setProperty("background","WHITE")
            .setProperty("foreground","BLACK")
            .getObject();
      // Fixed bounds of 0 to 160 on y are set alongside autoscale on both axes, with 5 percent
      // margins each way.
      ripple_plot_panel = (org.opensourcephysics.drawing2d.PlottingPanel2D) addElement(new org.colos.ejs.library.control.swing.ControlPlottingPanel() , "ripple_plot_panel" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","ripple_plot_frame")
            .setProperty("autoscaleX","true")
            .setProperty("autoscaleY","true")
            .setProperty("minimumY","0")
            .setProperty("maximumY","160")
            .setProperty("xMarginPercentage","5")
            .setProperty("yMarginPercentage","5")
            .setProperty("title","kV Waveform")
            .setProperty("showAxes","true")
            .setProperty("axesType","CARTESIAN1")
            .setProperty("titleX","t (ms)")
            .setProperty("titleY","kV")
            .setProperty("aliasing","true")
            .setProperty("background","WHITE")
            .setProperty("foreground","BLACK")
            .setProperty("font","Arial,BOLD,12")
            .getObject();
      // Red trail of width 2 on the ripple panel; the gray no_ripple_trail below shares the panel
      // with width 0.
      ripple_trail = (org.opensourcephysics.drawing2d.ElementTrail) addElement(new org.colos.ejs.library.control.drawing2d.ControlTrail2D() , "ripple_trail" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","ripple_plot_panel")
            .setProperty("norepeat","true")
            .setProperty("lineColor","200,0,0,255")
            .setProperty("lineWidth","2")
            .getObject();
      no_ripple_trail = (org.opensourcephysics.drawing2d.ElementTrail) addElement(new org.colos.ejs.library.control.drawing2d.ControlTrail2D() , "no_ripple_trail" )
            .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
            .setProperty("parent","ripple_plot_panel")
            .setProperty("norepeat","true")
            .setProperty("lineColor","GRAY")
            .setProperty("lineWidth","0")
            .getObject();
   }

   /**
    * This method restores the initial properties of all the elements
    */
   public void reset()
   { 
      // reset re-applies only the fixed appearance properties given in createControl. Layout,
      // parent, location, size, exit, variable bindings, action strings and variable-bound
      // properties such as yaxisType are not repeated. A new fixed property added in createControl
      // therefore needs a matching line here, or reset will leave it at whatever value it has
      // reached.
      getElement("plottingFrame")
            .setProperty("title","X-ray Spectrum Applet")
            .setProperty("visible","true")
            .setProperty("background","WHITE")
            .setProperty("foreground","BLACK");
      getElement("plottingPanel")
            .setProperty("autoscaleX","true")
            .setProperty("autoscaleY","true")
            .setProperty("title","Relative X-ray Intensity")
            .setProperty("aliasing","true")
            .setProperty("background","WHITE")
            .setProperty("foreground","BLACK");
      getElement("base_spectrumtrail")
            .setProperty("visible","true")
            .setProperty("norepeat","true")
            .setProperty("lineColor","BLACK");
      getElement("mod_spectrumtrail")
            .setProperty("visible","true")
            .setProperty("norepeat","true")
            .setProperty("lineColor","BLUE");
      getElement("buttonsPanel")
            .setProperty("borderType","LOWERED_ETCHED")
            .setProperty("font","Arial,BOLD,12");
      // Ranges and formats here must equal those in createControl, or a reset would change a
      // slider's scale or label.
      getElement("Emax_slider")
            .setProperty("minimum","20")
            .setProperty("maximum","150")
            .setProperty("format","kVp=0.0");
      getElement("filter1panel")
            .setProperty("borderType","ROUNDED_LINE")
            .setProperty("borderColor","BLACK")
            .setProperty("background","WHITE")
            .setProperty("foreground","BLACK");
      getElement("filter1label")
            .setProperty("text"," filter: ");
      getElement("z1slider")
            .setProperty("minimum","0.0")
            .setProperty("maximum","75.0")
            .setProperty("format","Z = 0.0");
      getElement("rho1slider")
            .setProperty("minimum","0.0")
            .setProperty("maximum","14.0")
            .setProperty("format","$\\rho$ = 0.0 g/cc");
      getElement("t1slider")
            .setProperty("minimum","0.0")
            .setProperty("maximum","5.0")
            .setProperty("format","d = 0.0 cm");
      getElement("ripple_panel")
            .setProperty("borderType","ROUNDED_LINE");
      getElement("ripple_label")
            .setProperty("text"," Ripple:  ");
      getElement("ripple_slider")
            .setProperty("minimum","0.0")
            .setProperty("maximum","100")
            .setProperty("format","00");
      getElement("filter3panel")
            .setProperty("borderType","EMPTY");
      getElement("reset_button")
            .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif");
      getElement("show_ripple_plot_radioButton")
            .setProperty("selected","true")
            .setProperty("text","Show Ripple");
      // visible is left out because createControl binds it to show_ripple; location and size also
      // stay as the window currently has them.
      getElement("ripple_plot_frame")
            .setProperty("title","kV Ripple")
            .setProperty("background","WHITE")
            .setProperty("foreground","BLACK");
      getElement("ripple_plot_panel")
            .setProperty("autoscaleX","true")
            .setProperty("autoscaleY","true")
            .setProperty("minimumY","0")
            .setProperty("maximumY","160")
            .setProperty("xMarginPercentage","5")
            .setProperty("yMarginPercentage","5")
            .setProperty("title","kV Waveform")
            .setProperty("showAxes","true")
            .setProperty("axesType","CARTESIAN1")
            .setProperty("titleX","t (ms)")
            .setProperty("titleY","kV")
            .setProperty("aliasing","true")
            .setProperty("background","WHITE")
            .setProperty("foreground","BLACK")
            .setProperty("font","Arial,BOLD,12");
      getElement("ripple_trail")
            .setProperty("norepeat","true")
            .setProperty("lineColor","200,0,0,255")
            .setProperty("lineWidth","2");
      getElement("no_ripple_trail")
            .setProperty("norepeat","true")
            .setProperty("lineColor","GRAY")
            .setProperty("lineWidth","0");
   // Every block flag goes back to true, so after a reset propagateValues writes every variable
   // again, including any that were left blocked.
   __Em0_canBeChanged__ = true;
   __Im0_canBeChanged__ = true;
   __Emax_canBeChanged__ = true;
   __Imax_canBeChanged__ = true;
   __I_function_canBeChanged__ = true;
   __Npoints_canBeChanged__ = true;
   __dE_canBeChanged__ = true;
   __I58_canBeChanged__ = true;
   __I59p5_canBeChanged__ = true;
   __I67_canBeChanged__ = true;
   __I69_canBeChanged__ = true;
   __plot_log_canBeChanged__ = true;
   __base_canBeChanged__ = true;
   __filt1_canBeChanged__ = true;
   __filt2_canBeChanged__ = true;
   __combo_canBeChanged__ = true;
   __E0_canBeChanged__ = true;
   __Z0_canBeChanged__ = true;
   __tau0_canBeChanged__ = true;
   __sigma0_canBeChanged__ = true;
   __Z1_canBeChanged__ = true;
   __rho1_canBeChanged__ = true;
   __t1_canBeChanged__ = true;
   __Ripple_percent_canBeChanged__ = true;
   __show_ripple_canBeChanged__ = true;
      // The library's own reset runs last, after this view's element properties and flags have
      // been restored.
      super.reset();
   }

}
