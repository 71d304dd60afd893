package pnm.config.configwindow;

/**
 * Stand-in for the host tool's window field: the value shown, the value that gets saved or written
 * out, and whether the user may edit it.
 */
public class XField
{
    private final String name;
    private String currentValue;
    private String savedValue;
    private boolean enabled = true;

    public XField(String name, String value)
    {
        this.name = name;
        this.currentValue = value;
        this.savedValue = value;
    }

    public String get_field_name()
    {
        return name;
    }

    public String get_current_value()
    {
        return currentValue;
    }

    public void set_current_value(String value)
    {
        currentValue = value;
    }

    public String get_saved_value()
    {
        return savedValue;
    }

    public void set_saved_value(String value)
    {
        savedValue = value;
    }

    public boolean is_enabled()
    {
        return enabled;
    }

    public void set_enabled(boolean enabled)
    {
        this.enabled = enabled;
    }
}
