package css.metadata.common.validation;

import java.math.BigDecimal;

public class ValidationUtilities
{
    /**
     * A frequency in MHz as text, such as "851.0125", to whole Hz (851012500), the unit the device
     * reports its limits in.
     */
    public static int frequencyToInt(String frequencyInMHz)
    {
        return new BigDecimal(frequencyInMHz.trim()).movePointRight(6).intValue();
    }
}
