package css.core.appservices.das;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Properties;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Reads device fields over SNMP v2c. The OID of each field name is in device-field-oids.properties
 * beside this class; the port is the system property css.snmp.port, 161 when unset.
 */
public class SnmpEngineUtilities
{
    /**
     * Gets the named fields from the device at ip in one GET request and returns their values as
     * text, in the order asked. Throws when a name has no OID, or the device does not answer or
     * reports an error.
     */
    public static String[] getDeviceFieldValues(String ip, String[] fieldNames) throws IOException
    {
        Properties oids = new Properties();
        try (InputStream in = SnmpEngineUtilities.class.getResourceAsStream("device-field-oids.properties"))
        {
            oids.load(in);
        }
        PDU request = new PDU();
        for (String fieldName : fieldNames)
        {
            String oid = oids.getProperty(fieldName);
            if (oid == null)
            {
                throw new IOException("No OID for device field " + fieldName);
            }
            request.add(new VariableBinding(new OID(oid)));
        }
        CommunityTarget<UdpAddress> target = new CommunityTarget<>(
                new UdpAddress(InetAddress.getByName(ip), Integer.getInteger("css.snmp.port", 161)),
                new OctetString("public"));
        target.setVersion(SnmpConstants.version2c);
        target.setTimeout(1000);
        target.setRetries(1);
        try (Snmp snmp = new Snmp(new DefaultUdpTransportMapping()))
        {
            snmp.listen();
            ResponseEvent<UdpAddress> event = snmp.get(request, target);
            PDU response = event.getResponse();
            if (response == null)
            {
                throw new IOException("Device " + ip + " did not answer");
            }
            if (response.getErrorStatus() != PDU.noError)
            {
                throw new IOException("Device " + ip + " reported " + response.getErrorStatusText());
            }
            String[] values = new String[fieldNames.length];
            for (int i = 0; i < values.length; i++)
            {
                VariableBinding binding = response.get(i);
                if (binding.isException())
                {
                    throw new IOException("Device " + ip + " has no value for " + fieldNames[i]);
                }
                values[i] = binding.getVariable().toString();
            }
            return values;
        }
    }
}
