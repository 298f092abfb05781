/*
 * A serializable single-method contract that maps a source bitmap to a resulting bitmap.
 */
package shape;

import android.graphics.Bitmap;

import java.io.Serializable;

public interface BitmapTransformation extends Serializable {
   Bitmap transform(Bitmap source);
}
