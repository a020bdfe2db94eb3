// Stand-in for a web page's applet host: puts the applet named by the first argument in a frame,
// with the parameters given as name=value and the working folder as its codebase, starts it, and
// stops it when the frame closes.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JFrame;
import users.gallis.X_RaySpectrum.XRaySpectrum_pkg.XRaySpectrum;

@SuppressWarnings("removal")
public class AppletHost {
  public static void main(String[] args) throws Exception {
    Map<String, String> parameters = new HashMap<String, String>();
    for (int i = 1; i < args.length; i++) {
      String[] parameter = args[i].split("=", 2);
      parameters.put(parameter[0], parameter.length > 1 ? parameter[1] : "");
    }
    URL codebase = Paths.get("").toAbsolutePath().toUri().toURL();
    Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codebase; }
      public URL getCodeBase() { return codebase; }
      public String getParameter(String name) { return parameters.get(name); }
      // This stub gives no applet context. A browser's applet host gives one, so calls through
      // getAppletContext get null here.
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    JFrame frame = new JFrame(args[0]);
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
      }
    });
    applet.setPreferredSize(XRaySpectrum._getEjsAppletDimension());
    frame.add(applet);
    frame.pack();
    applet.init();
    applet.start();
    frame.setVisible(true);
  }
}
