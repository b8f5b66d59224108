/*
 * Loads an image from a url into an ImageView through Glide, with overloads that differ in what
 * the request is bound to and what it adds. Every overload passes the url through URL.toServer
 * before loading, and some add a placeholder drawable or a fixed target size. The two-argument
 * form binds to whatever activity APP reports as current.
 */
package helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import util.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageLoader {
    public static final @NotNull ImageLoader INSTANCE = new ImageLoader();

    /**
     * When APP has no current activity, nothing is loaded and the view keeps its old content.
     */
    public final void display(@NotNull ImageView imageView, @NotNull String url) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(url, "url");
        Activity currActivity = APP.getCurrActivity();
        if (currActivity != null) {
            ImageLoader.INSTANCE.display(imageView, url, currActivity);
        }
    }

    public final void display(@NotNull ImageView imageView, @NotNull String url, @NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Glide.with(activity).load(com.torbedor.iReader.app.URL.toServer(url)).into(imageView);
    }

    /**
     * A null context falls back to the application context. The store default image is set as
     * placeholder only when isShowIcon is true; otherwise the view has no placeholder while
     * loading.
     */
    public final void display(@NotNull ImageView imageView, @NotNull String url, @Nullable Context context, boolean isShowIcon) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(url, "url");
        RequestBuilder<Drawable> request = Glide.with(context == null ? APP.getAppContext() : context).load(com.torbedor.iReader.app.URL.toServer(url));
        if (isShowIcon) {
            request.placeholder(R.drawable.img_store_default_custom);
        }
        request.into(imageView);
    }

    /**
     * Uses the same fallback for a null context, but the placeholder is the caller's drawable
     * resource res.
     */
    public final void display(@NotNull ImageView imageView, @NotNull String url, @Nullable Context context, int res) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(url, "url");
        ((RequestBuilder) Glide.with(context == null ? APP.getAppContext() : context).load(com.torbedor.iReader.app.URL.toServer(url)).placeholder(res)).into(imageView);
    }

    /**
     * Binding to the fragment ties the request to that fragment's lifecycle rather than to an
     * activity's.
     */
    public final void display(@NotNull ImageView imageView, @NotNull String url, @NotNull Fragment fragment) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Glide.with(fragment).load(com.torbedor.iReader.app.URL.toServer(url)).into(imageView);
    }

    /**
     * override asks Glide to size the image to width by height pixels instead of the view's
     * measured size.
     */
    public final void display(@NotNull ImageView imageView, @NotNull String url, @NotNull Fragment fragment, int width, int height) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ((RequestBuilder) Glide.with(fragment).load(com.torbedor.iReader.app.URL.toServer(url)).override(width, height)).into(imageView);
    }

    /**
     * Does the same sized load, bound to a context that must not be null here.
     */
    public final void display(@NotNull ImageView imageView, @NotNull String url, @NotNull Context context, int width, int height) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(context, "context");
        ((RequestBuilder) Glide.with(context).load(com.torbedor.iReader.app.URL.toServer(url)).override(width, height)).into(imageView);
    }
}
