package res;

/**
 * Holds integer ids for two string resources as static int fields.
 */
public final class StringIds {
    public static int gaoji = 2131755168;
    public static int simple = 2131755364;
}
