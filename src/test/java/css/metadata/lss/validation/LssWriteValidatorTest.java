/*
 * Drives LssWriteValidator through the ObjectValidatorIfc entry point against one local SNMP agent
 * started for the whole class. Each test sets field values, calls validate with a save or write
 * operation, then checks the returned result, the text captured from standard error and the field
 * state left behind. JVM-wide state (the css.snmp.port property, the connection address and the
 * static window list) is set again before each test. Standard error and the windows are restored
 * after each test, so one test's changes do not reach the next.
 */
package css.metadata.lss.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import css.core.appservices.cs.ConnectionService;
import css.core.util.CSSUtilities;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_br.validation_ivd.IvdConstants;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.nio.file.Path;
import java.util.Collection;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;
import standin.DeviceAgent;
import standin.HostStart;

/**
 * Runs the validator as the host does, on the example windows, against the device stand-in serving
 * the example device data (power 10-100 W, phase 2 5-50 W, Tx 851-941 MHz, Rx 806-902 MHz).
 */
class LssWriteValidatorTest
{
    /**
     * Shared by all tests and read only through getPort, so one agent serves the whole class.
     */
    private static DeviceAgent device;
    private final ObjectValidatorIfc validator = new LssWriteValidator();
    /**
     * ErrorPopup prints to standard error when the JVM is headless, so message assertions read
     * this buffer.
     */
    private final ByteArrayOutputStream popups = new ByteArrayOutputStream();
    private final PrintStream stderr = System.err;
    private Collection<XWindow> windows;

    @BeforeAll
    static void startDevice() throws Exception
    {
        // Port 0 lets the agent take a free port; the data file path is relative to the working
        // directory.
        device = new DeviceAgent(0, Path.of("stubs/device.properties"));
    }

    @AfterAll
    static void stopDevice() throws Exception
    {
        device.close();
    }

    @BeforeEach
    void openWindows() throws Exception
    {
        // Set before every test because some tests point it at a dead port, and the property is
        // JVM-wide.
        System.setProperty("css.snmp.port", Integer.toString(device.getPort()));
        // Loopback matches the address DeviceAgent listens on.
        ConnectionService.setIPAddress("127.0.0.1");
        // Fresh windows each test, so values set by one test are not seen by the next.
        windows = HostStart.openWindows(Path.of("stubs/windows.properties"));
        System.setErr(new PrintStream(popups, true));
    }

    @AfterEach
    void closeWindows()
    {
        System.setErr(stderr);
        // Closing removes each window from the static list; otherwise CSSUtilities, which returns
        // the first open window of a name, would keep finding an earlier test's window.
        windows.forEach(XWindow::close);
    }

    private static XField field(String window, String name)
    {
        // Gives null for an unknown window or field name, so a misspelt name fails set with a
        // NullPointerException.
        return CSSUtilities.getField(window, name);
    }

    private static void set(String window, String name, String value)
    {
        field(window, name).set_current_value(value);
    }

    /**
     * The socket's port is released on return, so nothing is expected to answer there; a GET to it
     * ends only after the 1000 ms timeout and one retry.
     */
    private static int deadPort() throws Exception
    {
        try (DatagramSocket socket = new DatagramSocket())
        {
            return socket.getLocalPort();
        }
    }

    @Test
    void saveCopiesTimeReferenceAndHandlesAutoCalculateWithoutDevice() throws Exception
    {
        System.setProperty("css.snmp.port", Integer.toString(deadPort()));
        set("br_channel", "br_autocalculate_freq_fld", "1");
        // Disabled beforehand so that the enabled check below shows validate turned it back on.
        field("br_channel", "br_autocalculate_freq_fld").set_enabled(false);

        assertTrue(validator.validate(new Object[] { "save" }));
        assertEquals("2", field("br_configuration", "hiddenBrTimeRefAct").get_saved_value());
        assertFalse(field("br_channel", "br_channel_rx_freq_fld").is_enabled());
        assertTrue(field("br_channel", "br_autocalculate_freq_fld").is_enabled());
        assertEquals("", popups.toString());
    }

    @Test
    void writeWithinDeviceLimitsPassesWithInclusiveBounds()
    {
        set("br_configuration", "hwconfig_txPowerOut", "100");
        set("br_configuration", "lssPwrSupplyTxPwrLvlBattBck", "10");
        set("br_channel", "br_channel_tx_freq_fld", "941");

        // 100 and 10 are the device's power maximum and minimum, and 941 MHz its Tx maximum, so
        // every bound is tested at its edge.
        assertTrue(validator.validate(new Object[] { "write" }));
        assertEquals("", popups.toString());
        assertEquals("2", field("br_configuration", "hiddenBrTimeRefAct").get_saved_value());
    }

    /**
     * Each row is one step outside its limits, for example 101 against a maximum of 100 or 4
     * against a minimum of 5, followed by the popup label, the limit fields and the limits
     * expected in them.
     */
    @ParameterizedTest
    @CsvSource({
            "hwconfig_txPowerOut, 101, Tx Power Out, lss_Tx_PwrOut_Min, lss_Tx_PwrOut_Max, 10, 100",
            "lssPwrSupplyTxPwrLvlBattBck, 9, Tx Power Level Battery Backup, lss_Tx_PwrOut_Min, lss_Tx_PwrOut_Max, 10, 100",
            "brPwrAmpPhase2TxPwrOutReq, 51, Tx Power Out, brPwrAmpPhase2TxPwrOutMin, brPwrAmpPhase2TxPwrOutMax, 5, 50",
            "brPwrAmpPhase2TxPwrLvlBattBck, 4, Tx Power Level Battery Backup, brPwrAmpPhase2TxPwrOutMin, brPwrAmpPhase2TxPwrOutMax, 5, 50" })
    void powerOutsideDeviceRangeFailsAndResetsLimits(String name, String value, String label, String minField,
            String maxField, String min, String max)
    {
        set("br_configuration", name, value);

        assertFalse(validator.validate(new Object[] { "write" }));
        assertTrue(popups.toString().contains(label + " value is not in range of the device minimum " + min
                + " (Watts) and maximum " + max + " (Watts)."), popups.toString());
        // After a failure the limit fields hold the device's limits as text, such as "10" and
        // "100".
        assertEquals(min, field("br_configuration", minField).get_current_value());
        assertEquals(max, field("br_configuration", maxField).get_current_value());
    }

    /**
     * 941.0125 MHz is 941012500 Hz, 12500 Hz above the Tx maximum, and 805.9875 MHz is 12500 Hz
     * below the Rx minimum; the expected limits appear in whole MHz.
     */
    @ParameterizedTest
    @CsvSource({
            "br_channel_tx_freq_fld, 941.0125, Tx, brExciterTxMinFreq, brExciterTxMaxFreq, 851, 941",
            "br_channel_rx_freq_fld, 805.9875, Rx, brReceiverRxMinFreq, brReceiverRxMaxFreq, 806, 902" })
    void frequencyOutsideDeviceRangeFailsAndResetsLimitsInMHz(String name, String value, String label,
            String minField, String maxField, String min, String max)
    {
        set("br_channel", name, value);

        assertFalse(validator.validate(new Object[] { "write" }));
        assertTrue(popups.toString().contains(label + " Frequency value is not in range of the device minimum "
                + min + " (MHz) and maximum " + max + " (MHz)."), popups.toString());
        assertEquals(min, field("br_channel", minField).get_current_value());
        assertEquals(max, field("br_channel", maxField).get_current_value());
    }

    @Test
    void frequencyIn900MHzIsRefusedOnlyInX2Mode()
    {
        set("br_channel", "br_channel_rx_freq_fld", "896.5");
        // 896.5 MHz lies in the 900 Rx band (896 to 902 MHz) but passes with brTdmaMode as the
        // windows file gives it.
        assertTrue(validator.validate(new Object[] { "write" }));

        set("lss_site", "brTdmaMode", "1");
        // With brTdmaMode set to 1 the same frequency is refused.
        assertFalse(validator.validate(new Object[] { "write" }));
        assertTrue(popups.toString().contains("Frequency is in 900 Mhz range. It is not allowed for Site in X2 Mode."));
    }

    @Test
    void silentDeviceOrNonNumericPowerGivesExceptionPopup() throws Exception
    {
        set("br_configuration", "hwconfig_txPowerOut", "fifty");
        assertFalse(validator.validate(new Object[] { "write" }));
        assertTrue(popups.toString().contains("Exception error found!"));

        // Cleared so that the next check cannot match the first popup.
        popups.reset();
        set("br_configuration", "hwconfig_txPowerOut", "50");
        // Takes effect on the next validate call; openWindows restores the agent's port before the
        // next test.
        System.setProperty("css.snmp.port", Integer.toString(deadPort()));
        assertFalse(validator.validate(new Object[] { "write" }));
        assertTrue(popups.toString().contains("Exception error found!"));
    }

    @Test
    void bandEdgesAreInclusiveAndFrequenciesConvertToHz()
    {
        IvdConstants bands = new IvdConstants();
        // Each band is checked at both edges and one Hz beyond them.
        assertTrue(bands.isFreqIn700TxRange(764000000) && bands.isFreqIn700TxRange(776000000));
        assertFalse(bands.isFreqIn700TxRange(763999999) || bands.isFreqIn700TxRange(776000001));
        assertTrue(bands.isFreqIn800TxRange(851000000) && bands.isFreqIn800TxRange(870000000));
        assertFalse(bands.isFreqIn800TxRange(850999999) || bands.isFreqIn800TxRange(870000001));
        assertTrue(bands.isFreqIn900TxRange(935000000) && bands.isFreqIn900TxRange(941000000));
        assertFalse(bands.isFreqIn900TxRange(934999999) || bands.isFreqIn900TxRange(941000001));
        assertTrue(bands.isFreqIn900RxRange(896000000) && bands.isFreqIn900RxRange(902000000));
        assertFalse(bands.isFreqIn900RxRange(895999999) || bands.isFreqIn900RxRange(902000001));
        // 851.0125 MHz moved six places right gives 851012500 Hz.
        assertEquals(851012500, ValidationUtilities.frequencyToInt("851.0125"));
    }
}
