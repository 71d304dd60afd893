package css.core.util;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;

/**
 * Finds the host's open windows and their fields by name, ignoring case, and sets field state.
 * The setters do nothing with a null field, since a window may lack the field asked for.
 */
public class CSSUtilities
{
    private static final long WINDOW_WAIT_MILLIS = 5000;

    /**
     * Waits, for a few seconds at most, until a window of that name is open.
     */
    public static void waitForWindowReady(String windowName)
    {
        long deadline = System.currentTimeMillis() + WINDOW_WAIT_MILLIS;
        try
        {
            while (findWindow(windowName) == null && System.currentTimeMillis() < deadline)
            {
                Thread.sleep(100);
            }
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns the field of the first open window of that name, or null where either is missing.
     */
    public static XField getField(String windowName, String fieldName)
    {
        XWindow window = findWindow(windowName);
        if (window == null)
        {
            return null;
        }
        Enumeration fields = window.getFieldsInWindow();
        while (fields.hasMoreElements())
        {
            XField field = (XField) fields.nextElement();
            if (field.get_field_name().equalsIgnoreCase(fieldName))
            {
                return field;
            }
        }
        return null;
    }

    public static void enableField(XField field)
    {
        if (field != null)
        {
            field.set_enabled(true);
        }
    }

    public static void disableField(XField field)
    {
        if (field != null)
        {
            field.set_enabled(false);
        }
    }

    public static void setFieldValue(XField field, String value)
    {
        if (field != null)
        {
            field.set_current_value(value);
        }
    }

    public static void setFieldSavedValue(XField field, String value)
    {
        if (field != null)
        {
            field.set_saved_value(value);
        }
    }

    private static XWindow findWindow(String windowName)
    {
        Enumeration windows = Window.getInstances();
        while (windows.hasMoreElements())
        {
            XWindow window = (XWindow) windows.nextElement();
            if (window.get_window_name().equalsIgnoreCase(windowName))
            {
                return window;
            }
        }
        return null;
    }
}
