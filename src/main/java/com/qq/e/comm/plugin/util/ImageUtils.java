/*
 * Decodes, scales and encodes bitmaps and GIF movies for display in ImageViews. decodeFileForView
 * drives the main path: it reads only the image bounds, asks computeTargetSize for the display
 * size, subsamples during the real decode with calculateInSampleSize, and calls scaleBitmap for an
 * exact resize only when the target size is marked scaled. decodeMovie relies on isGif to reject
 * non-GIF files before reading the whole file into memory. ImageSize carries the target width,
 * height and scaled flag between these steps.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AdSdkContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class ImageUtils {

  /**
   * Returns the larger of the rounded width and height ratios, or 1 when the image already fits.
   * Example: 1000x500 into 300x300 gives round(3.33)=3 and round(1.67)=2, so 3. Because ratios are
   * rounded rather than floored, the decoded image can be smaller than the target: 1000 wide into
   * 400 gives round(2.5)=3, about 333 wide.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options,
      int targetWidth, int targetHeight) {
    int width = options.outWidth;
    int height = options.outHeight;
    int inSampleSize = 1;
    if (width > targetWidth || height > targetHeight) {
      int scaleWidth = Math.round(width * 1f / targetWidth);
      int scaleHeight = Math.round(height * 1f / targetHeight);
      inSampleSize = Math.max(scaleWidth, scaleHeight);
    }
    return inSampleSize;
  }

  /**
   * 解码资源文件的位图
   *
   * @param context
   * @param resId   Drawable资源id
   * @return
   */
  public static Bitmap decodeResource(Context context, int resId) {
    // Non-positive resource ids are skipped and decode failures are logged, so callers get null
    // rather than an exception.
    Bitmap bm = null;
    if (resId > 0) {
      try {
        bm = BitmapFactory.decodeResource(context.getResources(), resId);
      } catch (Exception e) {
        Logger.log(e.getMessage(), e);
      }
    }
    return bm;
  }

  /**
   * 缩放图片
   *
   * @param source
   * @param width
   * @param height
   * @return
   */
  public static Bitmap scaleBitmap(Bitmap source, int width, int height) {
    // Returns source unchanged when it is null, when either target dimension is zero, or when it
    // already has the target size; otherwise a new filtered bitmap of exactly width by height is
    // returned.
    if (source != null && width != 0 && height != 0) {
      int srcWidth = source.getWidth();
      int srcHeight = source.getHeight();
      if (srcWidth != width || height != srcHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale(width * 1f / srcWidth, height * 1f / srcHeight);
        return Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, matrix, true);
      }
    }
    return source;
  }

  /**
   * 解码SD上的文件的位图
   *
   * @param file
   * @param target
   * @return
   */
  public static Bitmap decodeFile(File file, ImageView target) {
    // file must be non-null since its path is read directly.
    return decodeFileForView(file.getAbsolutePath(), target);
  }

  /**
   * 解码SD上的文件的位图
   *
   * @param absolutePath
   * @param target
   * @return
   */
  public static Bitmap decodeFileForView(String absolutePath, ImageView target) {
    Bitmap bm = null;
    BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass fills only outWidth and outHeight without allocating pixels, so the target
    // size and sample size can be chosen before the real decode.
    options.inJustDecodeBounds = true;
    // The same options object is reused for the second decode, so RGB_565 applies there too,
    // storing 2 bytes per pixel without alpha.
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    BitmapFactory.decodeFile(absolutePath, options);

    ImageSize imageSize = computeTargetSize(target, options.outWidth, options.outHeight);
    options.inSampleSize =
        calculateInSampleSize(options, ImageSize.widthOf(imageSize), ImageSize.heightOf(imageSize));
    options.inJustDecodeBounds = false;
    bm = BitmapFactory.decodeFile(absolutePath, options);
    // inSampleSize only shrinks by a whole factor, so an exact resize follows when
    // computeTargetSize marked the source as larger than the view dimension it was fitted to.
    return ImageSize.isScaled(imageSize) ? scaleBitmap(bm, ImageSize.widthOf(imageSize),
        ImageSize.heightOf(imageSize)) : bm;
  }

  /**
   * 解码位图数据
   *
   * @param data
   * @return
   */
  public static Bitmap decodeByteArray(byte[] data) {
    Bitmap bm = null;
    // Null or empty data yields null without calling the decoder.
    if (data != null && data.length > 0) {
      try {
        bm = BitmapFactory.decodeByteArray(data, 0, data.length);
      } catch (Exception e) {
        Logger.log(e.getMessage(), e);
      }
    }
    return bm;
  }

  /**
   * 解码SD上的GIF文件
   *
   * @param file
   * @return
   */
  public static Movie decodeMovie(File file) {
    // Start time for the decode duration that is logged after a successful decode.
    long startTime = System.currentTimeMillis();
    Movie gif = null;
    // isGif checks existence, length and header first, so only files starting with GIF87a or
    // GIF89a are read.
    if (isGif(file)) {
      FileInputStream fis = null;
      ByteArrayOutputStream baos = null;
      byte[] buf = new byte[1024];
      int n;
      // The whole file is buffered in memory in 1024-byte reads; Throwable is caught, so an
      // out-of-memory error on a large file is logged and leaves gif null.
      try {
        fis = new FileInputStream(file);
        baos = new ByteArrayOutputStream(buf.length);
        while ((n = fis.read(buf)) > 0) {
          baos.write(buf, 0, n);
        }
        baos.flush();
        byte[] data = baos.toByteArray();
        gif = Movie.decodeByteArray(data, 0, data.length);
      } catch (Throwable e) {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 179) + e.getMessage(), e);
      } finally {
        if (fis != null) {
          try {
            fis.close();
          } catch (Exception e) {
            Logger.log(e.getMessage(), e);
          }
        }
        if (baos != null) {
          try {
            baos.close();
          } catch (Exception e) {
            Logger.log(e.getMessage(), e);
          }
        }
      }
      if (gif != null) {
        long endTime = System.currentTimeMillis();
        float size = file.length() / 1024f;
        int width = gif.width();
        int height = gif.height();
        Logger.log(
            String.format(Base64DecryptUtils.decrypt(new byte[]{}, 30),
                size, width, height, gif.duration(), endTime - startTime,
                file.getAbsoluteFile()), new Object[0]);
        // A movie with zero width or height is discarded, so callers see null just as for a failed
        // decode.
        if (width == 0 || height == 0) {
          Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 180) + width +
              Base64DecryptUtils.decrypt(new byte[]{}, 233)
              + height);
          gif = null;
        }
      }
    }
    return gif;
  }

  /**
   * 根据目标ImageView的属性和实际的图片尺寸，计算目标窗尺寸<br>
   * 策略是：<br>
   * 1. 尽可能取View的实际大小<br>
   * 2. 优先考虑View的宽或高，在View的已经设置了宽或高的情况下<br>
   * 3. 最后再考虑取屏幕窗口的宽或高<br>
   *
   * @param v         目标ImageView
   * @param srcWidth  图片实际宽度
   * @param srcHeight 图片实际高度
   * @return
   */
  public static ImageSize computeTargetSize(ImageView v, int srcWidth, int srcHeight) {
    // scaled starts false and is set only in the aspect-ratio branches below.
    ImageSize source = new ImageSize();
    int width = 0;
    int height = 0;
    if (v != null) {
      width = v.getWidth();
      height = v.getHeight();
      ViewGroup.LayoutParams params = v.getLayoutParams();
      if (params != null) {
        int limitWidth = 0;
        int limitHeight = 0;
        // A view not yet laid out reports 0, so a fixed positive layout size is used instead;
        // MATCH_PARENT and WRAP_CONTENT are negative and fail this check.
        if (width <= 0 && params.width > 0) {
          width = params.width;
        }
        if (height <= 0 && params.height > 0) {
          height = params.height;
        }
        if (srcWidth > 0 && srcHeight > 0) {
          // With a known width and a wrap-content height, the height follows the source aspect
          // ratio. Example: width 600 and source 1200x800 give height round(800*600/1200)=400, and
          // scaled is true because 1200 > 600. The next branch does the same with width and height
          // swapped.
          if (width > 0 &&
              params.width != ViewGroup.LayoutParams.WRAP_CONTENT
              && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            limitWidth = width;
            height = Math.round((float) (srcHeight * width) / srcWidth);
            ImageSize.setScaled(source, srcWidth > limitWidth);
          } else if (height > 0 &&
              params.height != ViewGroup.LayoutParams.WRAP_CONTENT
              && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            limitHeight = height;
            width = Math.round((float) (srcWidth * height) / srcHeight);
            ImageSize.setScaled(source, srcHeight > limitHeight);
          }
        }
      }
    }
    Context context = AdSdkContext.getInstance().getAppContext();
    // Any dimension still unknown, including every case where v is null, falls back to the screen
    // size from SdkConfigUtil.
    if (width <= 0) {
      width = SdkConfigUtil.getScreenWidth(context);
    }
    if (height <= 0) {
      height = SdkConfigUtil.getScreenHeight(context);
    }
    ImageSize.setWidth(source, width);
    ImageSize.setHeight(source, height);
    return source;
  }

  /**
   * PNG is lossless, so the quality argument 100 does not change the output. When isRecycle is
   * true the bitmap is recycled after compressing and must not be used by the caller afterwards.
   */
  public static byte[] bitmapToBytes(Bitmap bitmap, boolean isRecycle) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    if (isRecycle) {
      bitmap.recycle();
    }
    byte[] result = out.toByteArray();
    try {
      out.close();
    } catch (Exception e) {
      Logger.log(e.getMessage(), e);
    }
    return result;
  }

  public static boolean isGif(File file) {
    boolean isGif = false;
    if (file == null) {
      Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 28));
      return false;
    }
    if (!file.exists()) {
      Logger.log(file.getAbsolutePath() + HexDecryptUtils.decrypt(new byte[]{}, 119));
      return false;
    }
    // A GIF signature is 6 bytes, so shorter files are rejected before the file is opened.
    if (file.length() < 6) {
      Logger.log(file.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[]{}, 184) + file.length());
      return false;
    }
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(file);
      byte[] bs = new byte[6];
      int ret = fis.read(bs);
      // A single read may return fewer bytes than requested; that case counts as not a GIF rather
      // than being retried, and the finally block still closes the stream on this early return.
      if (ret < 6) {
        Logger.log(file.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[]{}, 155) + ret + HexDecryptUtils.decrypt(new byte[]{}, 198));
        return false;
      }
      if (bs[0] == 'G' && bs[1] == 'I' && bs[2] == 'F' && bs[3] == '8'
          && (bs[4] == '7' || bs[4] == '9') && bs[5] == 'a') {
        isGif = true;
      }
    } catch (Exception e) {
      Logger.log(e.getMessage(), e);
      isGif = false;
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (Exception e) {
          Logger.log(e.getMessage(), e);
        }
      }
    }
    return isGif;
  }

  /**
   * 图片尺寸类，定义了图片最终显示在的ImageView上的尺寸。
   * isScaled属性表明原图尺寸是否大于view的尺寸，如果原图大于view尺寸，则必须缩放（但由于在解码时采用了inSampleSize属性，所以获取到bm不一定是缩放到正好view大小）。<br>
   */
  public static class ImageSize {
    /**
     * width and height are the final display size in pixels; scaled defaults to false and tells
     * decodeFileForView to resize exactly after subsampling.
     */
    public int width;
    public int height;
    public boolean scaled;

    public static int widthOf(ImageSize size) {
      return size.width;
    }

    /**
     * The static setters return the value they store.
     */
    public static int setWidth(ImageSize size, int width) {
      size.width = width;
      return width;
    }

    public static boolean setScaled(ImageSize size, boolean scaled) {
      size.scaled = scaled;
      return scaled;
    }

    public static int heightOf(ImageSize size) {
      return size.height;
    }

    public static int setHeight(ImageSize size, int height) {
      size.height = height;
      return height;
    }

    public static boolean isScaled(ImageSize size) {
      return size.scaled;
    }

    /**
     * 获取图片应该缩放到的最终尺寸宽度
     *
     * @return
     */
    public final int getWidth() {
      return width;
    }

    /**
     * 获取图片应该缩放到的最终尺寸高度
     *
     * @return
     */
    public final int getHeight() {
      return height;
    }
  }

}
