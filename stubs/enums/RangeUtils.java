package enums;

/**
 * Stands in for the Alipay SDK's helper that lists the values of an action enum: 1 to count.
 */
public final class RangeUtils {
    public static int[] range(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
