package cropview;

/**
 * Stand-in for CropIwa's AspectRatio (com.steelkiwi:cropiwa, not served): the width to height
 * ratio of the crop frame, e.g. 1:1 or 16:9.
 */
public final class CropRatio {
    public final int width;
    public final int height;

    public CropRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public float getRatio() {
        return (float) width / height;
    }
}
