package css.core.util;

/**
 * Marker for the classes that share the tool's constants; it declares none itself.
 */
public interface CssConstants
{
}
