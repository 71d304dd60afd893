package standin;

import css.core.appservices.cs.ConnectionService;
import css.metadata.lss.validation.LssWriteValidator;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;

/**
 * Plays the host tool's part, and no more: opens the windows and fields of an input file of
 * window.field=value lines, sets the device address, runs the validator for one operation and
 * prints the result and every field. Arguments: operation (save, "save as" or write), input file,
 * device address.
 */
public class HostStart
{
    public static void main(String[] args) throws Exception
    {
        Collection<XWindow> windows = openWindows(Path.of(args[1]));
        ConnectionService.setIPAddress(args[2]);
        ObjectValidatorIfc validator = new LssWriteValidator();
        System.out.println(validator.validate(new Object[] { args[0] }));
        for (XWindow window : windows)
        {
            Enumeration<XField> fields = window.getFieldsInWindow();
            while (fields.hasMoreElements())
            {
                XField field = fields.nextElement();
                System.out.println(window.get_window_name() + "." + field.get_field_name() + " current="
                        + field.get_current_value() + " saved=" + field.get_saved_value() + " enabled="
                        + field.is_enabled());
            }
        }
    }

    /**
     * Opens a window for each window name in the file, in the order first named, with its fields.
     */
    public static Collection<XWindow> openWindows(Path inputFile) throws Exception
    {
        Map<String, XWindow> windows = new LinkedHashMap<>();
        for (String line : Files.readAllLines(inputFile))
        {
            int dot = line.indexOf('.');
            int equals = line.indexOf('=');
            if (line.startsWith("#") || dot < 0 || equals < dot)
            {
                continue;
            }
            windows.computeIfAbsent(line.substring(0, dot).trim(), XWindow::new).add_field(new XField(line.substring(dot + 1, equals).trim(), line.substring(equals + 1).trim()));
        }
        return windows.values();
    }
}
