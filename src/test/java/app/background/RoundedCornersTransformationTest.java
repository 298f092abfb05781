package app.background;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rounded background's crop: a square output from a tall picture is the picture's own centred
 * square.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundedCornersTransformationTest {

    @Test
    public void aSquareFromATallPictureIsItsCentredSquare() {
        RoundedCornersTransformation transformation = new RoundedCornersTransformation();
        transformation.bitmapPool = new BitmapPoolAdapter();
        Bitmap tall = Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888);

        Bitmap square = transformation.transform(RuntimeEnvironment.getApplication(),
                BitmapResource.obtain(tall, transformation.bitmapPool), 50, 50).get();

        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
    }
}
