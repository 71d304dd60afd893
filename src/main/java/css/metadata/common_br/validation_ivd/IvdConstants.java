/*
 * Checks a frequency in whole Hz against four fixed bands, three transmit and one receive, through
 * isBetween, which counts both edges as inside; for example, 776000000 is in the 700 band but
 * 776000001 is not.
 */
package css.metadata.common_br.validation_ivd;

/**
 * Base station band edges in Hz, inclusive at both ends.
 */
public class IvdConstants
{
    public boolean isFreqIn700TxRange(int freq)
    {
        return isBetween(freq, 764000000, 776000000);
    }

    public boolean isFreqIn800TxRange(int freq)
    {
        return isBetween(freq, 851000000, 870000000);
    }

    public boolean isFreqIn900TxRange(int freq)
    {
        return isBetween(freq, 935000000, 941000000);
    }

    public boolean isFreqIn900RxRange(int freq)
    {
        return isBetween(freq, 896000000, 902000000);
    }

    private static boolean isBetween(int freq, int min, int max)
    {
        return freq >= min && freq <= max;
    }
}
