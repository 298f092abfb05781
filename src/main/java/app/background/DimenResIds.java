/*
 * Holds integer resource ids for dimension values as mutable static fields.
 */
package app.background;

public final class DimenResIds {

    public static int dp_0 = 2131165440;

    public static int dp_15 = 2131165441;

    public static int dp_5 = 2131165442;
}
