/*
 * Scale animation that plays a fixed pulse instead of interpolating once between the constructor's
 * scales. applyTransformation splits interpolated time into five segments, each 0.2 wide. For the
 * segment it is in, it rewrites the start and end scale fields. It then maps that segment to 0..1
 * by subtracting the segment's start and multiplying by five. initialize must run first, so that
 * the pivot fields hold pixel positions before the matrix is built.
 */
package gj;

import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

public class PulseScaleAnimation extends ScaleAnimation
{
  public float endScaleX;
  public float endScaleY;
  public float pivotX = 0.0F;
  public float pivotY = 0.0F;
  /**
   * Type 1 is Animation.RELATIVE_TO_SELF, so pivots are fractions of the view's own size.
   */
  public int pivotXType = 1;
  public int pivotYType = 1;
  /**
   * Keeps the constructor's fractional pivots, because initialize overwrites pivotX and pivotY
   * with pixel values.
   */
  private final float pivotXValue;
  private final float pivotYValue;
  public float startScaleX;
  public float startScaleY;

  public PulseScaleAnimation(float startScaleX, float endScaleX, float startScaleY, float endScaleY, float pivotX, float pivotY)
  {
    super(startScaleX, endScaleX, startScaleY, endScaleY, pivotX, pivotY);
    this.startScaleX = startScaleX;
    this.endScaleX = endScaleX;
    this.startScaleY = startScaleY;
    this.endScaleY = endScaleY;
    this.pivotX = pivotX;
    this.pivotY = pivotY;
    this.pivotXValue = pivotX;
    this.pivotYValue = pivotY;
    this.pivotXType = 1;
    this.pivotYType = 1;
  }

  public void setEndScale(float endScaleX, float endScaleY)
  {
    this.endScaleX = endScaleX;
    this.endScaleY = endScaleY;
  }

  public void setStartScale(float startScaleX, float startScaleY)
  {
    this.startScaleX = startScaleX;
    this.startScaleY = startScaleY;
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation transformation)
  {
    float scaleX = 1.0F;
    float scaleY = 1.0F;
    // The first segment grows from the current startScale to 1.2. startScale holds the constructor
    // value only until a later segment overwrites it, so a replay starts from 0.9.
    if ((interpolatedTime >= 0.0F) && (interpolatedTime < 0.2D))
    {
      setEndScale(1.2F, 1.2F);
      scaleX = this.startScaleX + (this.endScaleX - this.startScaleX) * interpolatedTime * 5.0F;
      scaleY = this.startScaleY + (this.endScaleY - this.startScaleY) * interpolatedTime * 5.0F;
    }
    // Example: t = 0.3 gives progress (0.3 - 0.2) * 5 = 0.5 and scale 1.3 + (0.8 - 1.3) * 0.5 =
    // 1.05.
    if ((interpolatedTime >= 0.2D) && (interpolatedTime < 0.4D))
    {
      if (interpolatedTime >= 0.2D)
        setStartScale(1.3F, 1.3F);
      setEndScale(0.8F, 0.8F);
      scaleX = this.startScaleX + (this.endScaleX - this.startScaleX) * (interpolatedTime - 0.2F) * 5.0F;
      scaleY = this.startScaleY + (this.endScaleY - this.startScaleY) * (interpolatedTime - 0.2F) * 5.0F;
    }
    if ((interpolatedTime >= 0.4D) && (interpolatedTime < 0.6D))
    {
      if (interpolatedTime >= 0.4D)
        setStartScale(0.8F, 0.8F);
      setEndScale(1.2F, 1.2F);
      scaleX = this.startScaleX + (this.endScaleX - this.startScaleX) * (interpolatedTime - 0.4F) * 5.0F;
      scaleY = this.startScaleY + (this.endScaleY - this.startScaleY) * (interpolatedTime - 0.4F) * 5.0F;
    }
    if ((interpolatedTime >= 0.6D) && (interpolatedTime < 0.8D))
    {
      if (interpolatedTime >= 0.6D)
        setStartScale(1.2F, 1.2F);
      setEndScale(0.9F, 0.9F);
      scaleX = this.startScaleX + (this.endScaleX - this.startScaleX) * (interpolatedTime - 0.6F) * 5.0F;
      scaleY = this.startScaleY + (this.endScaleY - this.startScaleY) * (interpolatedTime - 0.6F) * 5.0F;
    }
    // At t = 1.0 no segment matches, so the scale stays at the 1.0 default, which the last segment
    // also ends on.
    if ((interpolatedTime >= 0.8D) && (interpolatedTime < 1.0F))
    {
      if (interpolatedTime >= 0.8D)
        setStartScale(0.9F, 0.9F);
      setEndScale(1.0F, 1.0F);
      scaleX = this.startScaleX + (this.endScaleX - this.startScaleX) * (interpolatedTime - 0.8F) * 5.0F;
      scaleY = this.startScaleY + (this.endScaleY - this.startScaleY) * (interpolatedTime - 0.8F) * 5.0F;
    }
    // Both pivots resolving to 0 means the view's top-left corner, where the plain setScale gives
    // the same result.
    if ((this.pivotX == 0.0F) && (this.pivotY == 0.0F))
      transformation.getMatrix().setScale(scaleX, scaleY);
    else
      transformation.getMatrix().setScale(scaleX, scaleY, this.pivotX, this.pivotY);
  }

  @Override
  public void initialize(int width, int height, int parentWidth, int parentHeight)
  {
    super.initialize(width, height, parentWidth, parentHeight);
    // resolveSize turns a fraction into pixels: pivot 0.5 with width 200 gives 100.
    this.pivotX = resolveSize(this.pivotXType, this.pivotXValue, width, parentWidth);
    this.pivotY = resolveSize(this.pivotYType, this.pivotYValue, height, parentHeight);
  }
}
