/*
 * Validates a base radio configuration before it is saved or written, returning true to allow the
 * operation. Each call first adjusts br_channel fields. The receive frequency field is disabled
 * when auto-calculate is 1, and the auto-calculate field is enabled when the transmit frequency
 * lies in the 700, 800 or 900 range. The required time reference is then copied into a hidden
 * field. Only when objects[0] is neither "save" nor "save as", it reads eight limits from the
 * device over SNMP and collects power values from the br_configuration window. It then runs range
 * checks in a fixed order. The first failure shows a popup, writes the device limits into the
 * matching min/max fields and returns false.
 */
package css.metadata.lss.validation;

import css.core.appservices.cs.ConnectionService;
import css.core.appservices.das.SnmpEngineUtilities;
import css.core.util.CSSUtilities;
import css.core.util.CssConstants;
import css.core.util.CssLogger;
import css.core.util.popup.ErrorPopup;
import css.metadata.common.validation.ValidationUtilities;
import css.metadata.common_br.validation_ivd.IvdConstants;

import java.util.Enumeration;

import pnm.config.configwindow.Window;
import pnm.config.configwindow.XField;
import pnm.config.configwindow.XWindow;
import pnm.config.deviceIfc.ObjectValidatorIfc;

public class LssWriteValidator implements ObjectValidatorIfc,
        CssConstants
{

    /**
     * The logger records entry and exit of validate with its result.
     */
    private static final CssLogger LOG = CssLogger
            .getCssLogger(LssWriteValidator.class);

    /**
     * A single static instance is shared by all validator calls and used only for the 700/800/900
     * MHz range tests.
     */
    private static IvdConstants m_ivdConstants = new IvdConstants();

    public boolean validate(Object[] objects)
    {
        LOG.enter("validate", new Object[] { objects });
        XWindow site_window = null;
        XField field = null;
        XField actfield = null;
        XField reffield = null;
        XField moduleNbrFld = null;
        XField moduleTypeFld = null;

        XField swVersno1Fld = null;
        XField swVersno2Fld = null;
        XField swVersno3Fld = null;
        XField module_type = null;
        XField module_type300 = null;
        XField iccBatteryFld = null;

        String ip = "";

        String moduleNbr = "";
        String swVersion = "";
        String moduleType = "";

        int moduleNbr1 = 0;
        int moduleNbr2 = 0;
        int moduleNbr3 = 0;
        int iccBattery = 0;
        int Tx_PwrOut = 0;
        int Tx_PwrOut_Min = 0;
        int Tx_Max_PwrOut = 0;
        int Tx_Max_PwrOut2 = 0;
        int Tx_PwrLvlBattBck_PH2 = 0;

        int Tx_PwrOut_Max_PH2 = 0;
        int Tx_PwrOut_Min_PH2 = 0;
        int Tx_PwrOut_PH2 = 0;
        int Tx_Max_PwrOut_PH2 = 0;

        ErrorPopup popup = new ErrorPopup();

        // The order matters: response[i] from the device query is parsed by position, so index 0
        // and 1 are phase 1 power, 2 to 5 are Tx/Rx frequency bounds in Hz, and 6 and 7 are phase
        // 2 power.
        String items[] = new String[8];
        items[0] = LssConstants.LSS_TX_PWROUT_MIN;
        items[1] = LssConstants.LSS_TX_PWROUT_MAX;
        items[2] = LssConstants.LSS_TX_FREQ_MIN;
        items[3] = LssConstants.LSS_TX_FREQ_MAX;
        items[4] = LssConstants.LSS_RX_FREQ_MIN;
        items[5] = LssConstants.LSS_RX_FREQ_MAX;
        items[6] = LssConstants.LSS_TX_PWROUT_MIN_PH2;
        items[7] = LssConstants.LSS_TX_PWROUT_MAX_PH2;


        String tx_pwr_out_min_for_board = "";
        String tx_pwr_out_max_for_board = "";

        String tx_freq_min_for_board = "";
        String tx_freq_max_for_board = "";
        String rx_freq_min_for_board = "";
        String rx_freq_max_for_board = "";


        XField fieldTxPwrMin = null;
        XField fieldTxPwrMax = null;
        XField fieldTxPwrReq = null;
        XField fieldTxPwrBattery = null;
        XField fieldTxPwrMin_PH2 = null;
        XField fieldTxPwrMax_PH2 = null;
        XField fieldTxPwrReq_PH2 = null;
        XField fieldTxPwrBattery_PH2 = null;

        // This connection address is the target of the SNMP limit query below.
        ip = ConnectionService.getIPAddress();
        // Waits for the channel window to be ready before its fields are looked up.
        CSSUtilities.waitForWindowReady("br_channel");
        XField field_br_autocalculate_freq_fld =CSSUtilities.getField("br_channel", "br_autocalculate_freq_fld");
        XField field_br_channel_rx_freq_fld =CSSUtilities.getField("br_channel", "br_channel_rx_freq_fld");
        XField field_br_channel_tx_freq_fld =CSSUtilities.getField("br_channel", "br_channel_tx_freq_fld");
        // The TDMA mode comes from the lss_site window; a value of "1" makes the 900 MHz check at
        // the end reject the configuration.
        XField field_tdma_mode = CSSUtilities.getField("lss_site", "brTdmaMode");

        // Both frequencies are converted once here and later compared directly against the device
        // limits, which the device returns in Hz.
        int mTransmit_Freq = ValidationUtilities.frequencyToInt(field_br_channel_tx_freq_fld.get_current_value());
        int mReceive_Freq = ValidationUtilities.frequencyToInt(field_br_channel_rx_freq_fld.get_current_value());
        // Only the auto-calculate field is null-checked; the Tx and Rx fields were already
        // dereferenced above.
        if(field_br_autocalculate_freq_fld != null){
            // A value of 1 means the Rx frequency is derived, so its field is disabled.
            int calculate_freq = Integer.parseInt(field_br_autocalculate_freq_fld.get_current_value());
            if(calculate_freq == 1){
                CSSUtilities.disableField(field_br_channel_rx_freq_fld);
            }
            // The auto-calculate option is enabled only when Tx falls in a 700, 800 or 900 range;
            // in other cases this code leaves the field's state unchanged.
            if(m_ivdConstants.isFreqIn800TxRange(mTransmit_Freq)||m_ivdConstants.isFreqIn700TxRange(mTransmit_Freq)||
                    m_ivdConstants.isFreqIn900TxRange(mTransmit_Freq)){
                CSSUtilities.enableField(field_br_autocalculate_freq_fld);
            }
        }

        // The statements from here to the try run on every call, including saves, and any
        // exception they throw is outside the catch below.
        XField timeRefField = CSSUtilities.getField("br_configuration", "brTimeRefReq");
        String time_ref= timeRefField.get_current_value();



        XField field_time_ref_act =CSSUtilities.getField("br_configuration", "hiddenBrTimeRefAct");
        // Sets the saved value rather than the current value of the hidden actual time reference,
        // so it mirrors the required setting.
        CSSUtilities.setFieldSavedValue(field_time_ref_act, time_ref);

        // Device limits are only checked when writing to the device, not when saving to file
        if (!"save".equals(objects[0])
                && !"save as".equals(objects[0]))
        {
            try
            {
                // The returned array is indexed the same way as items.
                String response[] = SnmpEngineUtilities.getDeviceFieldValues(ip, items);
                int minPwrOutMBoardDevice;
                String MinPwrOutMBoardDevice;
                int maxPwrOutMBoardDevice;
                String MaxPwrOutMBoardDevice;
                int txFreqMinMBoardDeviceInHz;
                String TxFreqMinMBoardDeviceInMHz;
                int txFreqMaxMBoardDeviceInHz;
                String TxFreqMaxMBoardDeviceInMHz;

                int rxFreqMinMBoardDeviceInHz;
                String RxFreqMinMBoardDeviceInMHz;
                int rxFreqMaxMBoardDeviceInHz;
                String RxFreqMaxMBoardDeviceInMHz;

                int minPwrOutMBoardDevice_PH2;
                String MinPwrOutMBoardDevice_PH2;
                int maxPwrOutMBoardDevice_PH2;
                String MaxPwrOutMBoardDevice_PH2;

                minPwrOutMBoardDevice = Integer.parseInt(response[0]);
                MinPwrOutMBoardDevice = response[0];
                maxPwrOutMBoardDevice = Integer.parseInt(response[1]);
                MaxPwrOutMBoardDevice = response[1];
                txFreqMinMBoardDeviceInHz = Integer.parseInt(response[2]);
                // Hz to MHz uses integer division, which truncates: 851,012,500 Hz gives "851".
                TxFreqMinMBoardDeviceInMHz = Integer.toString(txFreqMinMBoardDeviceInHz / 1000000);
                txFreqMaxMBoardDeviceInHz = Integer.parseInt(response[3]);
                TxFreqMaxMBoardDeviceInMHz = Integer.toString(txFreqMaxMBoardDeviceInHz / 1000000);
                rxFreqMinMBoardDeviceInHz = Integer.parseInt(response[4]);
                RxFreqMinMBoardDeviceInMHz = Integer.toString(rxFreqMinMBoardDeviceInHz / 1000000);
                rxFreqMaxMBoardDeviceInHz = Integer.parseInt(response[5]);
                RxFreqMaxMBoardDeviceInMHz = Integer.toString(rxFreqMaxMBoardDeviceInHz / 1000000);

                minPwrOutMBoardDevice_PH2 = Integer.parseInt(response[6]);
                MinPwrOutMBoardDevice_PH2 = response[6];
                maxPwrOutMBoardDevice_PH2 = Integer.parseInt(response[7]);
                MaxPwrOutMBoardDevice_PH2 = response[7];

                XWindow site_w = null;

                // Looks through all open window instances for the first one named
                // br_configuration, ignoring case.
                Enumeration enum_sw = Window.getInstances();
                while (enum_sw.hasMoreElements())
                {
                    site_w = (XWindow) enum_sw.nextElement();
                    if (site_w != null
                            && site_w.get_window_name().equalsIgnoreCase(
                                    "br_configuration"))
                    {
                        site_window = site_w;
                        break;
                    }
                }

                // Without that window there are no power values to check, so validation fails
                // without a popup.
                if (site_window == null)
                {
                    LOG.error("validate - Null pointer dereference");
                    LOG
                            .exit(
                                    "validate",
                                    Boolean.FALSE);
                    return false;
                }

                {
                    // Each field name is matched ignoring case. Required and battery values are
                    // parsed to ints, and the min/max fields are kept so limits can be written
                    // back. A field that is absent leaves its int at 0 and its reference null.
                    Enumeration fields = site_window.getFieldsInWindow();
                    while (fields.hasMoreElements())
                    {
                        field = (XField) (fields.nextElement());
                        String field_name = field.get_field_name();
                        if (field_name.equalsIgnoreCase("hwconfig_txPowerOut"))
                        {
                            Tx_PwrOut = Integer.parseInt(field
                                    .get_current_value());
                        }
                        else if (field_name.equalsIgnoreCase("lssPwrSupplyTxPwrLvlBattBck"))
                        {
                            iccBattery = Integer.parseInt(field
                                    .get_current_value());
                        }
                        else if (field_name.equalsIgnoreCase("lss_Tx_PwrOut_Min"))
                        {
                            fieldTxPwrMin = field;
                        }
                        else if (field_name.equalsIgnoreCase("lss_Tx_PwrOut_Max"))
                        {
                            fieldTxPwrMax = field;
                        }
                        else if (field_name.equalsIgnoreCase("brPwrAmpPhase2TxPwrOutReq"))
                        {
                            Tx_PwrOut_PH2 = Integer.parseInt(field
                                    .get_current_value());
                        }
                        else if (field_name.equalsIgnoreCase("brPwrAmpPhase2TxPwrOutMin"))
                        {
                            fieldTxPwrMin_PH2 = field;
                        }
                        else if (field_name.equalsIgnoreCase("brPwrAmpPhase2TxPwrOutMax"))
                        {
                            fieldTxPwrMax_PH2 = field;
                        }
                        else if (field_name.equalsIgnoreCase("brPwrAmpPhase2TxPwrLvlBattBck"))
                        {
                            Tx_PwrLvlBattBck_PH2 = Integer.parseInt(field
                                    .get_current_value());
                        }
                    }
                }

                // The checks are inclusive and run in order: phase 1 power, phase 1 battery, phase
                // 2 power, phase 2 battery, Tx, Rx, and finally 900 MHz in TDMA mode. Example:
                // with limits 10 and 100, a value of 100 passes and 110 fails.
                if (Tx_PwrOut > maxPwrOutMBoardDevice
                        || Tx_PwrOut < minPwrOutMBoardDevice)
                {
                    popup.display("Tx Power Out value is not in range of the device minimum "
                            + minPwrOutMBoardDevice + " (Watts) and maximum "
                            + maxPwrOutMBoardDevice + " (Watts).");
                    // Writes the device's own limit strings into the min/max fields so the window
                    // shows the allowed range.
                    CSSUtilities.setFieldValue(fieldTxPwrMin, MinPwrOutMBoardDevice);
                    CSSUtilities.setFieldValue(fieldTxPwrMax, MaxPwrOutMBoardDevice);
                    LOG.exit("validate",  Boolean.FALSE);
                    return false;
                }
                else if (iccBattery > maxPwrOutMBoardDevice
                        || iccBattery < minPwrOutMBoardDevice)
                {
                    popup.display("Tx Power Level Battery Backup value is not in range of the device minimum "
                            + minPwrOutMBoardDevice + " (Watts) and maximum "
                            + maxPwrOutMBoardDevice + " (Watts).");
                    CSSUtilities.setFieldValue(fieldTxPwrMin, MinPwrOutMBoardDevice);
                    CSSUtilities.setFieldValue(fieldTxPwrMax, MaxPwrOutMBoardDevice);
                    LOG.exit("validate", Boolean.FALSE);
                    return false;
                }
                else if (Tx_PwrOut_PH2 > maxPwrOutMBoardDevice_PH2
                        || Tx_PwrOut_PH2 < minPwrOutMBoardDevice_PH2)
                {
                    popup.display("Tx Power Out value is not in range of the device minimum "
                            + minPwrOutMBoardDevice_PH2 + " (Watts) and maximum "
                            + maxPwrOutMBoardDevice_PH2 + " (Watts).");
                    CSSUtilities.setFieldValue(fieldTxPwrMin_PH2, MinPwrOutMBoardDevice_PH2);
                    CSSUtilities.setFieldValue(fieldTxPwrMax_PH2, MaxPwrOutMBoardDevice_PH2);
                    LOG.error("validate - Exit validate() return false");
                    return false;
                }
                else if (Tx_PwrLvlBattBck_PH2 > maxPwrOutMBoardDevice_PH2
                        || Tx_PwrLvlBattBck_PH2 < minPwrOutMBoardDevice_PH2)
                {
                    popup.display("Tx Power Level Battery Backup value is not in range of the device minimum "
                            + minPwrOutMBoardDevice_PH2 + " (Watts) and maximum "
                            + maxPwrOutMBoardDevice_PH2 + " (Watts).");
                    CSSUtilities.setFieldValue(fieldTxPwrMin_PH2, MinPwrOutMBoardDevice_PH2);
                    CSSUtilities.setFieldValue(fieldTxPwrMax_PH2, MaxPwrOutMBoardDevice_PH2);
                    LOG.error("validate - Exit validate() return false");
                    return false;
                }
                else
                {

                    // The frequency limit fields live in the br_channel window, not the
                    // configuration window scanned above.
                    XField fieldFreqTxMin =CSSUtilities.getField("br_channel", LssConstants.LSS_TX_FREQ_MIN);
                    XField fieldFreqTxMax =CSSUtilities.getField("br_channel", LssConstants.LSS_TX_FREQ_MAX);
                    XField fieldFreqRxMin =CSSUtilities.getField("br_channel", LssConstants.LSS_RX_FREQ_MIN);
                    XField fieldFreqRxMax =CSSUtilities.getField("br_channel", LssConstants.LSS_RX_FREQ_MAX);

                    // The comparison uses exact Hz values, while the popup shows truncated MHz.
                    // For example, a limit of 851,500,000 Hz is displayed as 851.
                    if (mTransmit_Freq > txFreqMaxMBoardDeviceInHz
                            || mTransmit_Freq < txFreqMinMBoardDeviceInHz)
                    {
                        popup.display("Tx Frequency value is not in range of the device minimum "
                                + txFreqMinMBoardDeviceInHz / 1000000 + " (MHz) and maximum "
                                + txFreqMaxMBoardDeviceInHz / 1000000 + " (MHz).");
                        // The truncated MHz strings, not the Hz values, are stored in the limit
                        // fields.
                        CSSUtilities.setFieldValue(fieldFreqTxMin, TxFreqMinMBoardDeviceInMHz);
                        CSSUtilities.setFieldValue(fieldFreqTxMax, TxFreqMaxMBoardDeviceInMHz);
                        LOG.exit("validate", Boolean.FALSE);
                        return false;
                    }
                    else if (mReceive_Freq > rxFreqMaxMBoardDeviceInHz
                            || mReceive_Freq < rxFreqMinMBoardDeviceInHz)
                    {
                        popup.display("Rx Frequency value is not in range of the device minimum "
                                + rxFreqMinMBoardDeviceInHz / 1000000 + " (MHz) and maximum "
                                + rxFreqMaxMBoardDeviceInHz / 1000000 + " (MHz).");
                        CSSUtilities.setFieldValue(fieldFreqRxMin, RxFreqMinMBoardDeviceInMHz);
                        CSSUtilities.setFieldValue(fieldFreqRxMax, RxFreqMaxMBoardDeviceInMHz);
                        LOG.exit("validate", Boolean.FALSE);
                        return false;
                    }else if((m_ivdConstants.isFreqIn900TxRange(mTransmit_Freq)|| m_ivdConstants.isFreqIn900RxRange(mReceive_Freq))&&"1".equals(field_tdma_mode.get_current_value())){

                        popup.display("Frequency is in 900 Mhz range. It is not allowed for Site in X2 Mode.");
                        LOG.exit("validate", Boolean.FALSE);
                        return false;
                    }
                }

            }
            catch (Exception e)
            {
                // Any failure inside the block gives a generic popup and false. Examples are a
                // non-numeric response or field value, a response with fewer than eight entries,
                // or a null field reference.
                e.printStackTrace();
                popup.display("Exception error found!");
                LOG
                        .error(
                                "validate - return false because exception was caught",
                                e);
                LOG.exit("validate", Boolean.FALSE);
                return false;
            }
        }

        // Reached for "save" and "save as", or when every device check passes.
        LOG.exit("validate", Boolean.TRUE);
        return true;
    }
}
