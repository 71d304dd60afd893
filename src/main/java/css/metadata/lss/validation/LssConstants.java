/*
 * Maps symbolic names to the string keys and numeric codes that LSS validation works with. Most
 * string constants are field names. They serve both as window field names and, in the write
 * validator, as the item names sent in a device query. The remaining constants are enum codes.
 * Some are held as ints and some as strings, so callers have to compare them with the matching
 * type.
 */
package css.metadata.lss.validation;

/**
 * This class encapsulates the mappings of symbolic names to values
 * for various information labels.
 */

public class LssConstants
{

    /**
     * Both this and ETHERNET hold "2", so a field value of "2" matches either constant.
     */
    public static final String GCM8000 = "2";
    public static final String ETHERNET = "2";
    public static final String LSS_SITE_WINDOW = "lss_site";
    public static final String LSS_INFRA_INTERFACE_FIELD = "lss_cs_infrastructure_interface";
    /**
     * The four frequency keys below are used twice by the write validator: once as SNMP item names
     * for the device limits, and once as field names in the br_channel window that receive those
     * limits in MHz.
     */
    public static final String LSS_ETHERNET_TYPE_FIELD = "brStnCtrlBrdEthTypeReq";
    public static final String LSS_TRANSMIT_CLOCK_FIELD = "lss_cs_v24_tx_clock";
    public static final String LSS_TX_FREQ_MIN = "brExciterTxMinFreq";
    public static final String LSS_TX_FREQ_MAX = "brExciterTxMaxFreq";
    public static final String LSS_RX_FREQ_MIN = "brReceiverRxMinFreq";
    public static final String LSS_RX_FREQ_MAX = "brReceiverRxMaxFreq";
    /**
     * The validator queries these two names from the device and also finds fields with the same
     * names in the br_configuration window, where it writes the device minimum and maximum power.
     */
    public static final String LSS_TX_PWROUT_MIN = "lss_Tx_PwrOut_Min";
    public static final String LSS_TX_PWROUT_MAX = "lss_Tx_PwrOut_Max";
    public static final String LSS_HWCONFIG_TXPOWEROUT = "hwconfig_txPowerOut";
    public static final String LSS_BATTERY_BACKUP ="lssPwrSupplyTxPwrLvlBattBck";
    /**
     * These are the phase 2 counterparts of the power keys above, read and written by the
     * validator the same way against separate phase 2 limits.
     */
    public static final String LSS_TX_PWROUT_MIN_PH2 = "brPwrAmpPhase2TxPwrOutMin";
    public static final String LSS_TX_PWROUT_MAX_PH2 = "brPwrAmpPhase2TxPwrOutMax";
    public static final String LSS_TX_PWROUT_REQ_PH2 = "brPwrAmpPhase2TxPwrOutReq";
    public static final String LSS_BATTERY_BACKUP_PH2 ="brPwrAmpPhase2TxPwrLvlBattBck";
    public static final String BR_RMC_CONFIG_FIELD = "brRMCConfigSetting";
    public static final String BR_SITE_RMC_CONFIG_FIELD = "brSiteRMCConfigSetting";
    public static final String BR_CABINET_RMC_CONFIG_FIELD = "brCabinetRMCConfigSetting";
    public static final String SITE_RMC_ATTENUATION_FIELD = "site_rmc_attenuation";
    public static final String CABINET_RMC_ATTENUATION_FIELD = "cabinet_rmc_attenuation";
    public static final String BR_SITE_RMC_ATTENUATIONN_FIELD = "brSiteRMCAttenuation";
    public static final String BR_CABINET_RMC_ATTENUATION_FIELD = "brCabinetRMCAttenuation";
    public static final String SYSTEM_GAIN_FIELD = "system_gain";
    public static final String BR_RMC_GAIN_FIELD = "brRMCGain";
    public static final String XCVR_ELEC_ATTEN_FIELD = "brXcvrElecAtten";
    public static final String LSS_COLOR_CODE = "lssColorCode";


   
    /*
     * RMC Config Enum values
     */
    public static final int RMC_BASE_RADIO_STANDALONE = 1;
    /**
     * RMC configuration codes are ints, so they must be compared with a parsed field value, not
     * with its string.
     */
    public static final int RMC_EXPANDABLE_SITE_SUBSYSTEM = 3;
    public static final int RMC_EMULATES_STR_3000 = 4;
    public static final int RMC_EMULATES_QUANTAR = 5;
    /**
     * The enum IDs are strings and are compared against raw field text.
     */
    public static final String RMC_CONFIG_ENUM_ID_NON_UHF_VHF = "0";
    public static final String RMC_CONFIG_ENUM_ID_UHF_VHF = "1";
    /**
     * Integer.toString(1) gives "1", the same text as RMC_CONFIG_ENUM_ID_UHF_VHF.
     */
    public static final String RMC_CONFIG_ENUM_VALUE_UHF_VHF = Integer.toString(1);
    
    /**
     * Installation states are string codes "1" to "3".
     */
    public static final String INSTALLED = "1";
    public static final String NOT_INSTALLED = "2";
    public static final String PASS_THRU_INSTALLED = "3";

    /*
     * RMC Attenuation enum values
     */
    public static final String RMC_ATTENUATION_NOT_APPLICABLE_VALUE = "32";
    /**
     * This is display text, not an enum code.
     */
    public static final String RMC_NOT_APPLICABLE_STRING = "Not Applicable";
    
    /*
     * RMC System Gain
     */
    public static final int RMC_SYSTEM_GAIN_THRESHOLD = 128;

    /*
     * LSS SIMULCAST Constants
     */
    public static final String LSS_TIME_REF_ACT = "hiddenBrTimeRefAct";
    /**
     * The validator copies this required time reference value into the hidden actual field named
     * by LSS_TIME_REF_ACT.
     */
    public static final String LSS_TIME_REF = "brTimeRefReq";
    public static final String LSS_FREQ_REF = "brFreqRefReq";
    public static final String LSS_SIMULCAST_OPERATION = "lssTimeRef";
    /*
     * LSS Enum Values
     */
    public static final int LSS_INTEGRATED_REF_AB= 9;
    /**
     * Simulcast reference codes are ints.
     */
    public static final int LSS_COMBINED_WITH_FREQ_REF= 2;
    public static final int LSS_INDEPENDENT_FROM_FREQ_REF = 3;
    public static final int LSS_NONE= 1;
   /**
    * This is a string code, unlike the int LSS enum values above it.
    */
   public static final String LSS_SIMULCAST_ENABLED = "1";
}
