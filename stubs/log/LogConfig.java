package log;

/**
 * Stand-in for CropIwa's log settings (com.steelkiwi:cropiwa, not served): the level its loaders
 * read before logging. Nothing is logged.
 */
public final class LogConfig {
    public static int level;
}
