package bin.ghost;

/**
 * Stand-in for the app protector's entry class, which HCDApplication calls once at start. The
 * protector itself is not part of this project; this stand-in does nothing.
 */
public class gho {
    public static void z(boolean enabled) {
    }
}
