/*
 * Crop screen for the pending crop request held by MediaStoreQuery. It fixes the crop frame to the
 * request's aspect ratio and decodes the source picture on a background task, keeping it to about
 * nine million pixels. It saves that picture as a WebP copy in the cache directory and shows the
 * copy in the CropIwaView. The check button works out the crop region, takes the current crop
 * shape and runs a CropTask that writes a new WebP file. The save listener hands that file's path
 * to the request and closes the screen, the error listener reports failures and closes, and the
 * rect and circle buttons swap the overlay's crop shape.
 */
package com.cy.androidalbumniubility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.cy.router.base.BaseActivity;
import com.cy.router.sdk.request.ImageRequest;
import com.cy.router.utils.BitmapUtils;
import com.cy.router.utils.ContextUtils;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.ThreadUtils;
import com.steelkiwi.cropiwa.CropIwaView;

import java.io.File;

import device.identifier.ReqParams;

import album.MediaStoreQuery;
import com.eltetia.pokarnote.R;

import systembar.BarColorUtils;

import app.cropper.model.ImageScaleConfig;
import app.cropper.model.OverlaySettings;
import app.cropper.model.SaveOptions;

import cropview.CropRatio;
import cropview.OverlayView;

import croptask.CropManager;
import croptask.CropRegion;
import croptask.CropTask;

import shape.ShapeDrawer;
import shape.OvalShape;
import shape.RectShape;
import shape.BitmapTransformation;

public class PictureCutActivity extends BaseActivity
{
    /**
     * Set in onCreate from the layout; every listener below reaches the cropper through this
     * field.
     */
    public CropIwaView cropView;
    public static final int defaultIndex = 0;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //设置状态栏以及底部导航栏的颜色

        BarColorUtils.setStatusBarColor(this, Color.BLACK);
        BarColorUtils.setNavigationBarColor(this, Color.BLACK);


        setContentView(R.layout.activity_picture_cut);


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });



        cropView = findViewById(R.id.cropIwaView);


        ImageScaleConfig scaleConfig = cropView.d;
        scaleConfig.minScale = 0.001f;       //设置最小缩放比例
        scaleConfig.maxScale = 100;          //设置最大缩放比例
        scaleConfig.apply();


        // When no crop request is pending, no picture is loaded, no ratio is set, and the check
        // button returns at once.
        ImageRequest cropRequest = MediaStoreQuery.Holder.INSTANCE.cropRequest;
        if(cropRequest != null)
        {
            // The first and second request sizes give the ratio, so sizes {16, 9} make a 16:9
            // frame. The array needs at least two entries.
            CropRatio ratio = new CropRatio(cropRequest.getSizes()[0], cropRequest.getSizes()[1]);

            OverlaySettings config = cropView.c;
            config.aspectRatio = ratio;         //设置裁剪比例
            config.dynamicCrop = false;         //不允许用户改变裁剪比例
            config.apply();                     //应用配置


            Handler mainHandler = ThreadUtils.mainHandler;
            // The decode and save in call run through the shared executor. Its return value, the
            // cached path or null, is what onResult receives.
            ThreadUtils.Holder.INSTANCE.executor.runAsync(new ThreadUtils.Task()
            {
                @Override
                public Object call()
                {
                    ImageRequest request = cropRequest;
                    String path = request.getUrl();

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode fills outWidth and outHeight without allocating any
                    // pixels, so the sample size can be chosen first.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    // Widened before multiplying, so a very large picture cannot overflow the int range.
                    long allPixels = (long) options.outWidth * options.outHeight;  //加载到内存后的图片像素
                    final long maxUseCount = 9000000;   //允许的最大像素数，超出则按比例采样
                    // The sample size is ceil(sqrt(pixels / 9,000,000)) and at least 1; each side
                    // shrinks by that factor. A 4000x3000 picture has 12,000,000 pixels: 12/9 is
                    // about 1.33, its root about 1.15, and ceil gives 2, so it decodes near
                    // 2000x1500. BitmapFactory rounds a sample size down to a power of two, so a
                    // result of 3 acts as 2.
                    options.inSampleSize = (int) Math.max(1, Math.ceil(Math.sqrt(((float) allPixels / maxUseCount))));
                    options.inJustDecodeBounds = false;

                    //加载到内存
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    // A missing or undecodable file gives no bitmap; onResult reports the failure.
                    if (bitmap == null) return null;


                    //以webp格式保存到缓存目录，文件名去掉原后缀
                    String fileName = FileUtils.getFileName(request.getUrl());
                    try
                    {
                        // Strips the extension, so IMG_1.jpg becomes IMG_1. With no dot in the
                        // name, lastIndexOf returns -1 and substring throws; the catch then keeps
                        // the full name.
                        fileName = fileName.substring(0, fileName.lastIndexOf("."));
                    } catch(Exception e)
                    {
                    }
                    // The cache path depends only on the source file's name, so two sources with
                    // the same base name map to the same WebP path.
                    String dstPath = getCacheDir().getAbsolutePath() + File.separator + fileName + ".webp";
                    BitmapUtils.saveBitmap(bitmap, BitmapUtils.ensureFile(dstPath), 90);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Only the saved file is used from here on, so the decoded pixels are released
                    // at once.
                    bitmap.recycle();
                    long cropLength = new File(dstPath).length();



                    return dstPath;
                }

                @Override
                public void onResult(Object o)
                {
                    String s = (String) o;
                    // A null path means decoding failed: the user is told, and the screen closes
                    // without loading anything.
                    if (s == null) {
                        ContextUtils.toast(PictureCutActivity.this, getResources().getString(R.string.edit_failed));
                        finish();
                        return;
                    }
                    // The cropper shows the downsampled cached copy, not the file named in the
                    // request.
                    cropView.setImageUri(Uri.fromFile(new File(s)));
                }
            });
        }



        cropView.setCropSaveCompleteListener(new CropIwaView.CropSaveCompleteListener()
        {
            @Override
            public void onCroppedRegionSaved(Uri bitmapUri)
            {
                // The cropped picture goes back to whoever asked for it, and the screen closes.
                getLoadingDialog().dismiss();
                cropRequest.onSuccess(bitmapUri.getPath());
                finish();
            }
        });





        cropView.setErrorListener(new CropIwaView.ErrorListener()
        {
            @Override
            public void onError(Throwable throwable)
            {
                // The failure text is the edit_failed string, a colon and the exception's message.
                // The loading dialog shown by the check button is dismissed before the screen
                // closes.
                String msg = getResources().getString(R.string.edit_failed) + ":" + throwable.getMessage();

                ContextUtils.toast(PictureCutActivity.this, msg);
                getLoadingDialog().dismiss();
                finish();
            }
        });

        findViewById(R.id.iv_check).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(cropRequest == null)return;

                getLoadingDialog().show();

                CropIwaView cropIwaView = cropView;
                // Each tap names its output file in the cache directory with ReqParams.uniqueId(),
                // so one crop does not overwrite another.
                Uri uri = Uri.fromFile(FileUtils.createFile(getCacheDir().getAbsolutePath() + File.separator + ReqParams.uniqueId() + ".webp"));
                SaveOptions saveOptions = new SaveOptions();
                // Set the uri to save the cropped bitmap to
                saveOptions.dstUri = uri;
                saveOptions.format = Bitmap.CompressFormat.PNG;

                //裁剪后图片的尺寸大小
                saveOptions.width = -1;
                saveOptions.height = -1;


                saveOptions.quality = 90;


                // These replace the PNG format and quality 90 set above, so the crop is written as
                // WebP at quality 95.
                saveOptions.format = Bitmap.CompressFormat.WEBP;
                saveOptions.quality = 95;

                // Saving a cropped region
                com.steelkiwi.cropiwa.CropIwaImageView imageState = cropIwaView.a;
                imageState.g();
                RectF imageRect = new RectF(imageState.e);

                com.steelkiwi.cropiwa.CropIwaImageView imageState2 = cropIwaView.a;
                imageState2.g();
                RectF frameRect = new RectF(imageState2.e);

                OverlayView overlayView = cropIwaView.b;

                RectF cropRect = new RectF(overlayView.cropRect);

                // counting crop rect
                Rect rect = CropRegion.relativeRect(imageRect, frameRect);
                // Both rects are turned into integer Rects relative to imageRect, and CropRegion
                // carries the pair to the task.
                Rect resultRect = CropRegion.relativeRect(imageRect, cropRect);

                CropRegion cropperParams = new CropRegion(rect, resultRect);



                // The mask comes from the overlay's current crop shape, which the rect and circle
                // buttons below replace.
                BitmapTransformation shape = cropIwaView.c.cropShape.createTransformation();
                final CropManager cropMan = CropManager.instance;
                final Uri sourceUri = cropIwaView.f;


                CropManager croper = cropMan;
                Context context = cropIwaView.getContext();
                Uri srcUri = sourceUri;

                Context applicationContext = context.getApplicationContext();


                CropTask cropTask2 = new CropTask();
                // The task gets the application context, not this activity.
                cropTask2.context = applicationContext;
                cropTask2.region = cropperParams;
                cropTask2.mask = shape;
                cropTask2.srcUri = srcUri;
                cropTask2.saveSettings = saveOptions;
                cropTask2.execute();



            }
        });
        findViewById(R.id.iv_crop_rect).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OverlaySettings controller = cropView.c;

                // enabling rect crop shape mode
                RectShape rectShape = new RectShape(controller);
                // The old shape is removed from the controller's listeners before the new one
                // takes its place, so the replaced drawer is no longer notified.
                ShapeDrawer previous = controller.cropShape;
                if(previous != null)
                {
                    controller.listeners.remove(previous);
                }
                controller.cropShape = rectShape;
                controller.apply();
            }
        });

        findViewById(R.id.iv_crop_circle).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                OverlaySettings controller = cropView.c;

                // enabling circle crop shape mode
                OvalShape ovalShape = new OvalShape(controller);
                // Same swap as the rect button, but with an OvalShape.
                ShapeDrawer previous = controller.cropShape;
                if(previous != null)
                {
                    controller.listeners.remove(previous);
                }
                controller.cropShape = ovalShape;
                controller.apply();
            }
        });


    }

}
