package css.core.util.popup;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Shows an error message to the user: a Swing error dialog, or standard error where the JVM is
 * headless.
 */
public class ErrorPopup
{
    public void display(String message)
    {
        if (GraphicsEnvironment.isHeadless())
        {
            System.err.println(message);
        }
        else
        {
            JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
