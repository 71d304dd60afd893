/*
 * Answers SNMP GET requests on the loopback address from an oid=value file loaded once. processPdu
 * turns the request PDU itself into the response, filling every binding as text whatever its type.
 * It drops other PDU types without an answer.
 */
package standin;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Stand-in for the base radio: an SNMP agent on 127.0.0.1 that answers each GET with the values of
 * a data file of oid=value lines, and noSuchObject for an OID the file lacks. Run it with a port and
 * the data file; it answers until stopped. Port 0 takes a free port (see getPort).
 */
public class DeviceAgent implements CommandResponder, Closeable
{
    private final Properties values = new Properties();
    private final DefaultUdpTransportMapping transport;
    private final Snmp snmp;

    public DeviceAgent(int port, Path dataFile) throws IOException
    {
        try (Reader reader = Files.newBufferedReader(dataFile))
        {
            values.load(reader);
        }
        transport = new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getLoopbackAddress(), port));
        snmp = new Snmp(transport);
        snmp.addCommandResponder(this);
        snmp.listen();
    }

    public int getPort()
    {
        return transport.getListenAddress().getPort();
    }

    @Override
    public <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> event)
    {
        PDU response = event.getPDU();
        if (response == null || response.getType() != PDU.GET)
        {
            return;
        }
        response.setType(PDU.RESPONSE);
        for (VariableBinding binding : response.getVariableBindings())
        {
            String value = values.getProperty(binding.getOid().toDottedString());
            binding.setVariable(value == null ? Null.noSuchObject : new OctetString(value));
        }
        try
        {
            event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
                    event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
                    event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
            event.setProcessed(true);
        }
        catch (MessageException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void close() throws IOException
    {
        snmp.close();
    }

    public static void main(String[] args) throws Exception
    {
        DeviceAgent agent = new DeviceAgent(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Device stand-in answering SNMP on 127.0.0.1:" + agent.getPort());
        Thread.currentThread().join();
    }
}
