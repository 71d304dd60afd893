package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for the host tool's window framework: the windows that are open now.
 */
public class Window
{
    private static final Vector<Window> openWindows = new Vector<>();

    protected Window()
    {
        openWindows.add(this);
    }

    public static Enumeration<Window> getInstances()
    {
        return openWindows.elements();
    }

    public void close()
    {
        openWindows.remove(this);
    }
}
