package model;

/**
 * One price tile of the VIP dialog: year years of membership with gb GB of space, for price.
 */
public class PriceStorageItem {
    public int year;
    public String price = "";
    /**
     * Whole gigabytes, while price is kept as display text.
     */
    public int gb;
}
