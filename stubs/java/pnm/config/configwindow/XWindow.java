package pnm.config.configwindow;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for the host tool's configuration window: a named window, open from its creation until
 * closed, holding fields.
 */
public class XWindow extends Window
{
    private final String name;
    private final Vector<XField> fields = new Vector<>();

    public XWindow(String name)
    {
        this.name = name;
    }

    public String get_window_name()
    {
        return name;
    }

    public Enumeration<XField> getFieldsInWindow()
    {
        return fields.elements();
    }

    public void add_field(XField field)
    {
        fields.add(field);
    }
}
