/*
 * Copies the generated R.styleable arrays and indices of five selector attribute groups into
 * public static fields, pairing each int[] with the int positions of its attributes. The array is
 * what obtainStyledAttributes takes, and each value is read back from the resulting TypedArray at
 * the matching index. Values are taken once, at class initialisation. The fields are not final, so
 * reassigning one affects every later reader.
 */
package styleable;

import com.eltetia.pokarnote.R;

/**
 * Attribute arrays of the selector views, paired with the index of each attribute in its array.
 */
public final class StyleableAttrs {
    /**
     * Same-named attributes in different groups, such as cy_backgroundChecked here and under
     * RadioButtonSelector, get separate index fields, and each is valid only against its own
     * array.
     */
    public static int[] CheckBoxSelector = R.styleable.CheckBoxSelector;
    public static int CheckBoxSelector_cy_backgroundUnChecked = R.styleable.CheckBoxSelector_cy_backgroundUnChecked;
    public static int CheckBoxSelector_cy_backgroundChecked = R.styleable.CheckBoxSelector_cy_backgroundChecked;
    public static int CheckBoxSelector_cy_buttonUnChecked = R.styleable.CheckBoxSelector_cy_buttonUnChecked;
    public static int CheckBoxSelector_cy_buttonChecked = R.styleable.CheckBoxSelector_cy_buttonChecked;
    public static int CheckBoxSelector_cy_textColorUnChecked = R.styleable.CheckBoxSelector_cy_textColorUnChecked;
    public static int CheckBoxSelector_cy_textColorChecked = R.styleable.CheckBoxSelector_cy_textColorChecked;

    /**
     * Same six attribute names as CheckBoxSelector, but these indices are taken from
     * RadioButtonSelector and are read only against that array.
     */
    public static int[] RadioButtonSelector = R.styleable.RadioButtonSelector;
    public static int RadioButtonSelector_cy_backgroundUnChecked = R.styleable.RadioButtonSelector_cy_backgroundUnChecked;
    public static int RadioButtonSelector_cy_backgroundChecked = R.styleable.RadioButtonSelector_cy_backgroundChecked;
    public static int RadioButtonSelector_cy_buttonUnChecked = R.styleable.RadioButtonSelector_cy_buttonUnChecked;
    public static int RadioButtonSelector_cy_buttonChecked = R.styleable.RadioButtonSelector_cy_buttonChecked;
    public static int RadioButtonSelector_cy_textColorUnChecked = R.styleable.RadioButtonSelector_cy_textColorUnChecked;
    public static int RadioButtonSelector_cy_textColorChecked = R.styleable.RadioButtonSelector_cy_textColorChecked;

    /**
     * The order of declarations says nothing about index values. srcChecked is listed before
     * srcUnChecked, but each number comes from R.
     */
    public static int[] ImageViewSelector = R.styleable.ImageViewSelector;
    public static int ImageViewSelector_cy_bgUnChecked = R.styleable.ImageViewSelector_cy_bgUnChecked;
    public static int ImageViewSelector_cy_bgChecked = R.styleable.ImageViewSelector_cy_bgChecked;
    public static int ImageViewSelector_cy_srcChecked = R.styleable.ImageViewSelector_cy_srcChecked;
    public static int ImageViewSelector_cy_srcUnChecked = R.styleable.ImageViewSelector_cy_srcUnChecked;
    public static int ImageViewSelector_cy_checked = R.styleable.ImageViewSelector_cy_checked;

    /**
     * TextViewSelector shares the cy_bg and cy_checked names with ImageViewSelector and
     * FrameLayoutSelector, but has its own index values.
     */
    public static int[] TextViewSelector = R.styleable.TextViewSelector;
    public static int TextViewSelector_cy_bgUnChecked = R.styleable.TextViewSelector_cy_bgUnChecked;
    public static int TextViewSelector_cy_bgChecked = R.styleable.TextViewSelector_cy_bgChecked;
    public static int TextViewSelector_cy_textColorChecked = R.styleable.TextViewSelector_cy_textColorChecked;
    public static int TextViewSelector_cy_textColorUnChecked = R.styleable.TextViewSelector_cy_textColorUnChecked;
    public static int TextViewSelector_cy_checked = R.styleable.TextViewSelector_cy_checked;

    /**
     * The smallest group: three indices into FrameLayoutSelector.
     */
    public static int[] FrameLayoutSelector = R.styleable.FrameLayoutSelector;
    public static int FrameLayoutSelector_cy_bgUnChecked = R.styleable.FrameLayoutSelector_cy_bgUnChecked;
    public static int FrameLayoutSelector_cy_bgChecked = R.styleable.FrameLayoutSelector_cy_bgChecked;
    public static int FrameLayoutSelector_cy_checked = R.styleable.FrameLayoutSelector_cy_checked;
}
