/*
 * Runnable that puts a cover bitmap on the owner's page: if page.bookDetail.mIsKrForbid is set it
 * blurs the image at owner.coverUrl, otherwise it uses the container's bitmap, then blurs the page
 * background and stores the bitmap.
 */
package app.bookstore.category;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.widget.BlurHelper;

import util.BitmapUtil;

/**
 * 把图片应用到BookDetailFragment中的封面图
 *
 */
class BitmapApplyTask implements Runnable
{
    final ImageContainer container;
    final CoverImageListener owner;

    BitmapApplyTask(CoverImageListener owner, ImageContainer container)
    {
        this.owner = owner;
        this.container = container;
    }
    
    @Override
    public void run()
    {
        Bitmap coverBitmap = null;
        if(owner.page.bookDetail.mIsKrForbid)
        {
            coverBitmap = BlurHelper.blurBitmapFromPath(owner.coverUrl);
        }
        else
        {
            coverBitmap = container.bitmap;
        }
        // This reads the previous page.coverBitmap, so it must run before the assignment at the
        // end; a recycled one selects setBitmap, otherwise setBitmapNoAnim is used.
        if (BitmapUtil.isBitmapRecycled(owner.page.coverBitmap))
        {
            owner.page.coverImage.setBitmap(coverBitmap);
        }
        else
        {
            owner.page.coverImage.setBitmapNoAnim(coverBitmap);
        }
        owner.page.blurCoverBackground(owner.coverUrl);
        
        owner.page.coverBitmap = coverBitmap;
    }
}
