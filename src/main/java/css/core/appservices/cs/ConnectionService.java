package css.core.appservices.cs;

/**
 * Keeps the address of the device the tool is connected to.
 */
public class ConnectionService
{
    private static String ipAddress;

    public static String getIPAddress()
    {
        return ipAddress;
    }

    public static void setIPAddress(String address)
    {
        ipAddress = address;
    }
}
