/*
 * Turns content and file Uris into file-system paths, uses them to downsample, rotate and re-save
 * images, and reports the physical screen size. getRealPath sorts document Uris by provider,
 * otherwise checks the scheme, and sends content queries through queryFilePath. compressToFile
 * resolves a path, reads the bounds, derives a sample size with computeSampleSize, decodes from
 * the path or the content stream, applies getRotationMatrix and writes with BitmapUtil.saveBitmap.
 * Failures are mostly logged and turned into null or false.
 */
package uri;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;

import java.io.InputStream;
import java.lang.reflect.Method;

import util.BitmapUtil;

public class UriUtils {
    private static final String TAG = "ZYUriUtils";
    /**
     * Quality value passed to BitmapUtil.saveBitmap when compressToFile writes its result.
     */
    public static final int QUALITY = 90;
	
	/**
     * Whether the Uri authority is ExternalStorageProvider.
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider
     */
    public static boolean isExternalStorageDocument( Uri uri) {
	    return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}
	
	/**
     * Whether the Uri authority is DownloadsProvider.
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider
     */
    public static boolean isDownloadsDocument( Uri uri) {
	    return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}
	
	/**
     * Whether the Uri authority is MediaProvider.
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider
     */
    public static boolean isMediaDocument( Uri uri) {
	    return "com.android.providers.media.documents".equals(uri.getAuthority());
	}
	
	    /**
     * 一些特殊的Uri需要特殊处理
     * 文档类Uri只在4.4及以上机型处理
     */ 
@SuppressLint("NewApi")
    public static String getRealPath( Context context,  Uri uri) {
	    Uri returnUri = null;
        try {
	        // Below KitKat, and for any non-document Uri, only the scheme is checked: content Uris
	        // are queried, file Uris give their path, and other schemes give null.
	        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || !DocumentsContract.isDocumentUri(context, uri)) {
	            if ("content".equalsIgnoreCase(uri.getScheme())) {
				    return queryFilePath(context, uri, null, null);
	            }
	            if ("file".equalsIgnoreCase(uri.getScheme())) {
				    return uri.getPath();	
	            }
				return null;
	        }
			if (isExternalStorageDocument(uri)) {
	            String docId =  DocumentsContract.getDocumentId(uri);
	            // The id is split at the colon into a volume type and a relative path, and only
	            // primary is mapped. For example, primary:DCIM/a.jpg becomes the storage dir plus
	            // /DCIM/a.jpg, while other volumes fall through to null.
	            String[] split =  docId.split(":");
	            String type =  split[0];
	            if ("primary".equalsIgnoreCase(type)) {
				    return SDCARD.getStorageDir() + "/" + split[1];
	            }
				
	        } else if (isDownloadsDocument(uri)) {
	            String id =  DocumentsContract.getDocumentId(uri);
	            // The document id is parsed as a number, so a non-numeric id throws and ends in
	            // the catch with null.
	            Uri contentUri =  ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
			    return queryFilePath(context, contentUri, null, null);
	        } else if (isMediaDocument(uri)) {
	            String docId =  DocumentsContract.getDocumentId(uri);
	            String[] split =  docId.split(":");
	            String type =  split[0];
	            // The type picks the media collection and the part after the colon is matched
	            // against _id. An unknown type leaves returnUri null for the query.
	            switch (type) {
	                case "image":
	                    returnUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	                    break;
	                case "video":
	                    returnUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
	                    break;
	                case "audio":
	                    returnUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
	                    break;
	            }
	            String selection = "_id=?";
		        String[] selectionArgs = new String[]{split[1]};
			    return queryFilePath(context, returnUri, selection, selectionArgs);
	        }
		} catch (Exception e) {
            // Any failure, such as an id without a colon, is logged and the method returns null.
            LOG.E(TAG, e.getMessage());
		}
        return null;
    }
    
    public static String queryFilePath( Context context,  Uri uri,  String selection,  String[] selectionArgs) {
        String result = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        Cursor cursor = null;
        try {
            cursor =  context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex =  cursor.getColumnIndexOrThrow(column);
                result =  cursor.getString(columnIndex);
                if (!result.startsWith("content://")
                        && (result.startsWith("/") || result.startsWith("file://"))) {
                    return result;
                }
                result = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
            	cursor.close();
        }
        return result;
    }
    
    /**
     * The locals are named crosswise, but the ratio still compares height with maxHeight and width
     * with maxWidth. Example: 4000x3000 for max 1080x1920 gives max(3.70, 1.56), which is ceiled
     * to 4, even, and kept. A ratio of 3 or 5 becomes 2 or 4, while 6 stays 6.
     */
    public static int computeSampleSize( BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int h = options.outWidth;
        int w = options.outHeight;
         int w1 = maxHeight;
         int h1 = maxWidth;
	    float ratio = Math.max((float) w / w1, (float) h / h1);
	    // A ratio below 1 means the image already fits, so it is decoded at full size.
	    ratio = ratio < 1.0 ? 1.0f : ratio;
	    ratio = (int) Math.ceil(ratio);
		
	    // odd ratios are rounded down to a power of two
	    if (ratio % 2 != 0) {
	        int temp = 1;
	        while (true) {
	            if (temp * 2 >= ratio) break;
	            temp = temp * 2;
			}
			ratio = temp;
		}
		return (int)ratio;
    }
    
    /**
     * Returns null when path is null or the EXIF data cannot be read. Otherwise it returns a 90,
     * 180 or 270 degree rotation, or an identity matrix for any other orientation value.
     */
    public static Matrix getRotationMatrix( String path) {
	    Matrix matrix = null;
		try {
		    if (path != null) {
			    ExifInterface exif =  new ExifInterface(path);
			     int orientation =  exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			    matrix = new Matrix();
		        switch (orientation) {
			        case ExifInterface.ORIENTATION_ROTATE_90:
			            matrix.postRotate(90);
			            break;
			        case ExifInterface.ORIENTATION_ROTATE_180:
			            matrix.postRotate(180);
			            break;
			        case ExifInterface.ORIENTATION_ROTATE_270:
			            matrix.postRotate(270);
			            break;
			    }			
			}
		} catch (Throwable e) {
		    // unreadable EXIF data: return the matrix as far as it was built
		}
		return matrix;
	}
	// 传进来的uri可能content也可能file
	public static boolean compressToFile( Context context,  Uri uri,  int maxWidth,  int maxHeight,  String target) {
		Bitmap ret = null;
        InputStream is = null;
        String path = null;
		// A scheme containing file is used as a direct path, and other schemes go through
		// getRealPath. A null path later means the image is read from the content stream instead.
		if (uri != null && uri.getScheme() != null) {
		    if (uri.getScheme().contains("file")) {
                path = uri.getPath();
			} else {
				try {
        		    path = getRealPath(context, uri);
				} catch (Throwable e) {
                    LOG.E(TAG, e.getMessage());
				}
			}
		}
	    BitmapFactory.Options opt = new BitmapFactory.Options();
        // The first pass reads only the dimensions that computeSampleSize needs.
        opt.inJustDecodeBounds = true;
		if (path != null) {
            BitmapFactory.decodeFile(path, opt);
		} else if (uri != null) {
			try {
			    is = context.getContentResolver().openInputStream(uri);
                // Failing to open or read the stream for bounds aborts the whole call with false.
                BitmapFactory.decodeStream(is, null, opt);
				if (is != null)
					is.close();
			} catch (Throwable e) {
                LOG.E(TAG, e.getMessage());
			    return false;
			}
		}
        opt.inJustDecodeBounds = false;
	    opt.inSampleSize = computeSampleSize(opt, maxWidth, maxHeight);

		if (path != null) {
    		try {
    		    ret = BitmapFactory.decodeFile(path, opt);
    		} catch (Throwable e) {
    		    e.printStackTrace();
    		}
		}
		// The bounds stream was consumed and closed, so it is reopened for the real decode. This
		// branch also covers a path whose file failed to decode.
		if (ret == null && uri != null) {
			try {
				is = context.getContentResolver().openInputStream(uri);
        		ret = BitmapFactory.decodeStream(is, null, opt);
			} catch (Throwable e) {
			    e.printStackTrace();
			} finally {
				try {
					if (is != null) {
					    is.close();
					}
				} catch (Throwable t) {
			        t.printStackTrace();
				}
			}
		}
		try {
		    // Rotation comes only from the file's EXIF data, so an image read only through a
		    // content stream is saved unrotated.
		    Matrix matrix = getRotationMatrix(path);
			if (ret != null && matrix != null) {
			    Bitmap tmp = Bitmap.createBitmap(ret, 0, 0, ret.getWidth(), ret.getHeight(), matrix, true);
				// The source is recycled only when createBitmap returned a different bitmap, so a
				// shared instance is not recycled before saving.
				if (tmp != ret) {
	                ret.recycle();
					ret = tmp;
				}
			}
		} catch (Throwable e) {
		    e.printStackTrace();
		}
		if (ret == null || ret.isRecycled())
			return false;
        // Success means saveBitmap returned a non-empty string, and the decoded bitmap is recycled
        // after saving in either case.
        String out = BitmapUtil.saveBitmap(ret, target, QUALITY);
		if (!ret.isRecycled())
		    ret.recycle();
		if (!TextUtils.isEmpty(out))
			return true;
		else 
		    return false;
	}
	
	/**
     * 得到屏幕真实大小，而不是用Activity上的
     */ 
    public static Point getScreenSize( Context context) {
	    Point size = new Point();
        try {
	        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	        if (windowManager != null) {
	            // On API 17 and later getRealSize is used. Older versions call getRawWidth and
	            // getRawHeight through reflection and fall back to the display's width and height.
	            // DeviceInfor values cover a missing WindowManager or any exception.
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
		            windowManager.getDefaultDisplay().getRealSize(size);
		        } else {
	                try {
			            Method realWidth = Display.class.getMethod("getRawWidth");
			            Method realHeight = Display.class.getMethod("getRawHeight");
		                size.set((Integer) realWidth.invoke(windowManager.getDefaultDisplay()), (Integer) realHeight.invoke(windowManager.getDefaultDisplay()));
			        } catch (Exception e) {
		                size.set(windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight());	
			        }
		        }
		    } else {
		        size.set(DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
		    }
		} catch (Exception e) {		        
		    size.set(DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
		}
		return size;
    }
}
