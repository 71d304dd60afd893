/*
 * Wraps a java.util.logging Logger named after the owner's class; each getCssLogger call builds a
 * new wrapper, and every method passes straight to that logger.
 */
package css.core.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs through java.util.logging under the name of the class it was made for.
 */
public class CssLogger
{
    private final Logger logger;

    private CssLogger(Class<?> owner)
    {
        logger = Logger.getLogger(owner.getName());
    }

    public static CssLogger getCssLogger(Class<?> owner)
    {
        return new CssLogger(owner);
    }

    public void enter(String method, Object[] params)
    {
        // The logger's own name serves as the source class, and entering and exiting records are
        // logged at FINER, so they appear only where that level is enabled.
        logger.entering(logger.getName(), method, params);
    }

    public void exit(String method, Object result)
    {
        logger.exiting(logger.getName(), method, result);
    }

    public void error(String message)
    {
        logger.severe(message);
    }

    public void error(String message, Throwable thrown)
    {
        logger.log(Level.SEVERE, message, thrown);
    }
}
