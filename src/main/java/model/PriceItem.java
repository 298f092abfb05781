package model;

/**
 * One plan of the VIP screen: month months for price, against originalPrice, saving the
 * difference.
 */
public class PriceItem {
    public int month;
    public String price = "";
    public String originalPrice = "";
    /**
     * Given as text, not worked out here from price and originalPrice.
     */
    public String saving = "";
}
