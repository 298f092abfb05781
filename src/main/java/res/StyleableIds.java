/*
 * Pairs each styleable attribute array with index constants. Each int[] lists attribute ids in
 * ascending order. Each int that follows gives the position of one attribute in that array, which
 * is the index used to read it from attributes obtained with that array. Adding an id to an array
 * shifts the indices after it.
 */
package res;

public final class StyleableIds {
    /**
     * Index 0, cpv_borderColor, selects 2130968918, the same id that ColorPickerView holds at
     * index 2, so one attribute sits at different positions in different arrays.
     */
    public static int[] ColorPanelView = {2130968918, 2130968920, 2130968927};
    public static int ColorPanelView_cpv_borderColor = 0;
    public static int ColorPanelView_cpv_colorShape = 1;
    public static int ColorPanelView_cpv_showOldColor = 2;
    public static int[] ColorPickerView = {2130968916, 2130968917, 2130968918, 2130968928};
    public static int ColorPickerView_cpv_alphaChannelText = 0;
    public static int ColorPickerView_cpv_alphaChannelVisible = 1;
    public static int ColorPickerView_cpv_borderColor = 2;
    public static int ColorPickerView_cpv_sliderColor = 3;
    /**
     * Ten ids, indexed 0 through 9; ColorPreference_cpv_colorShape is index 3 and points at
     * 2130968920, the id that ColorPanelView holds at index 1.
     */
    public static int[] ColorPreference = {2130968914, 2130968915, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926};
    public static int ColorPreference_cpv_allowCustom = 0;
    public static int ColorPreference_cpv_allowPresets = 1;
    public static int ColorPreference_cpv_colorPresets = 2;
    public static int ColorPreference_cpv_colorShape = 3;
    public static int ColorPreference_cpv_dialogTitle = 4;
    public static int ColorPreference_cpv_dialogType = 5;
    public static int ColorPreference_cpv_previewSize = 6;
    public static int ColorPreference_cpv_showAlphaSlider = 7;
    public static int ColorPreference_cpv_showColorShades = 8;
    public static int ColorPreference_cpv_showDialog = 9;
}
