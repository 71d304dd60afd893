package pnm.config.deviceIfc;

/**
 * Stand-in for the host tool's validator interface, through which it calls a validator before a
 * save or a write.
 */
public interface ObjectValidatorIfc
{
    boolean validate(Object[] objects);
}
