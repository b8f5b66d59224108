/*
 * Layer with no content that draws nothing and reports empty bounds, so it takes part in the tree
 * only through BaseLayer.
 */
package layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

public class NullLayer extends BaseLayer {
  public NullLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
    super(lottieDrawable, layerModel);
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    super.getBounds(outBounds, parentMatrix, applyParents);
    // Zeroed after the base call, so it adds nothing when a parent unions child bounds.
    outBounds.set(0, 0, 0, 0);
  }

  // This layer has no content of its own to draw.
  @Override public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
  }
}
