/*
 * Groups child layers built from a list of layer models, then draws, sizes and animates them as
 * one unit. The constructor turns each model into a child, pairs each layer that needs a matte
 * with the model listed just before it, and links children to their parents by id. Drawing,
 * bounds, key paths and progress are then passed down to every child in the list, while mask and
 * matte queries are answered once and cached.
 */
package layer;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

import value.ValueCallback;

import novel.ResponseListener;

import sorry.QuestionnaireRepository;

public class CompositionLayer extends BaseLayer
{
    /**
     * Children in model order, without the layers used as mattes; index 0 is drawn last and so
     * ends up on top.
     */
    public final List<BaseLayer>                 layers                 = new ArrayList<>();
    /**
     * Scratch rect reused for each child in getBounds and reset to zero before every call.
     */
    public final RectF                           childBounds            = new RectF();
    public final RectF                           layerBounds            = new RectF();
    public       Paint                           layerPaint             = new Paint();
    /**
     * Null when the model has no time remapping and no callback has been set for it.
     */
    @Nullable
    public       sorry.KeyframeAnimation<Float, Float> timeRemap;
    @Nullable
    public       Boolean                         cachedHasMatte;
    @Nullable
    public       Boolean                         cachedHasMaskedContent;

    public CompositionLayer(LottieDrawable lottieDrawable, LayerModel layerModel, List<LayerModel> layerModels,
                   novel.Composition composition) {
        super(lottieDrawable, layerModel);

        animatable.AnimatableFloatValue timeRemapAnimation = layerModel.getTimeRemapping();
        if (timeRemapAnimation != null) {
            timeRemap = timeRemapAnimation.createAnimation();
            addAnimation(timeRemap);
            timeRemap.addUpdateListener(this);
        } else {
            timeRemap = null;
        }

        LongSparseArray<BaseLayer> layerMap =
                new LongSparseArray<>(composition.getLayers().size());

        BaseLayer mattedLayer = null;
        // Models are walked from last to first, so a layer with matte type ADD or INVERT is
        // followed by the model listed just before it, which becomes its matte. For models [A, B]
        // where B uses ADD, B is added and remembered, then A is set as B's matte and left out of
        // layers, leaving layers = [B].
        for (int i = layerModels.size() - 1; i >= 0; i--) {
            LayerModel childModel = layerModels.get(i);
            BaseLayer layer = BaseLayer.forModel(childModel, lottieDrawable, composition);
            // A model that forModel cannot turn into a layer is skipped and does not use up a
            // pending matte.
            if (layer == null) {
                continue;
            }
            // Every built layer, mattes included, is indexed by id so parents can be found in the
            // second pass.
            layerMap.put(layer.getLayerModel().getId(), layer);
            if (mattedLayer != null) {
                mattedLayer.setMatteLayer(layer);
                mattedLayer = null;
            } else {
                // Inserting at the front keeps layers in model order despite the backward walk.
                layers.add(0, layer);
                switch (childModel.getMatteType()) {
                    case ADD:
                    case INVERT:
                        mattedLayer = layer;
                        break;
                    default:
                        break;
                }
            }
        }
        // Parent links are set only after all layers exist, since a parent may come later in the
        // model list than its child; a child whose parent id is not in the map keeps no parent.
        for (int i = 0; i < layerMap.size(); i++) {
            long key = layerMap.keyAt(i);
            BaseLayer layerView = layerMap.get(key);
            if (layerView == null) {
                continue;
            }
            BaseLayer parentView =
                    layerMap.get(layerView.getLayerModel().getParentId());
            if (parentView != null) {
                layerView.setParentLayer(parentView);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        // Grows this layer's own bounds by each child's bounds, measured against the inherited
        // boundsMatrix.
        for (int i = layers.size() - 1; i >= 0; i--) {
            childBounds.set(0, 0, 0, 0);
            layers.get(i).getBounds(childBounds, boundsMatrix, true);
            outBounds.union(childBounds);
        }
    }

    /**
     * True when this layer or any direct child has a matte; the first answer is stored in
     * cachedHasMatte and returned on every later call.
     */
    public boolean hasMatte() {
        if (cachedHasMatte == null) {
            if (hasMatteOnThisLayer()) {
                cachedHasMatte = true;
                return true;
            }
            for (int i = layers.size() - 1; i >= 0; i--) {
                if (layers.get(i).hasMatteOnThisLayer()) {
                    cachedHasMatte = true;
                    return true;
                }
            }
            cachedHasMatte = false;
        }
        return cachedHasMatte;
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        novel.Trace.beginSection("CompositionLayer#draw");
        layerBounds.set(0, 0, layerModel.getWidth(), layerModel.getHeight());
        parentMatrix.mapRect(layerBounds);
        // Offscreen drawing applies the alpha once to the combined children through layerPaint, so
        // children are then drawn at 255 to avoid applying it twice.
        boolean isDrawingWithOffscreen = lottieDrawable.isApplyingOpacityToLayersEnabled() && layers.size() > 1 && parentAlpha != 255;
        if (isDrawingWithOffscreen) {
            layerPaint.setAlpha(parentAlpha);
            graphics.CanvasUtils.saveLayer(canvas, layerBounds, layerPaint);
        } else {
            canvas.save();
        }

        if (isDrawingWithOffscreen) {
            parentAlpha = 255;
        }

        for (int i = layers.size() - 1; i >= 0; i--) {
            boolean ignoreClipPath = true;
            // With empty bounds children are drawn without clipping; otherwise a child is drawn
            // only while clipRect reports a non-empty clip.
            if (!layerBounds.isEmpty()) {
                ignoreClipPath = canvas.clipRect(layerBounds);
            }
            if (ignoreClipPath) {
                layers.get(i).draw(canvas, parentMatrix, parentAlpha);
            }
        }
        canvas.restore();
        novel.Trace.endSection("CompositionLayer#draw");
    }


    @Override
    public void setProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        super.setProgress(progress);
        // With remapping, frame rate 30, remap value 2, start frame 0 and 100 duration frames give
        // (60 - 0) / 100.01, about 0.6; the added 0.01 keeps the divisor above zero.
        if (timeRemap != null) {
            progress = (layerModel.getComposition().getFrameRate() * timeRemap.getValue().floatValue() -
                    layerModel.getComposition().getStartFrame()) /
                    (lottieDrawable.getComposition().getDurationFrames() + 0.01F);
        }
        // Progress 0.5 with start progress 0.2 and stretch 2 gives (0.5 - 0.2) / 2 = 0.15.
        if (timeRemap == null) {
            progress -= layerModel.getStartProgress();
        }
        if (layerModel.getTimeStretch() != 0) {
            progress /= layerModel.getTimeStretch();
        }
        for (int i = layers.size() - 1; i >= 0; i--) {
            layers.get(i).setProgress(progress);
        }
    }

    @Override
    public void resolveChildKeyPath(shin.KeyPath keyPath, int depth, List<shin.KeyPath> accumulator,
                        shin.KeyPath currentPartialKeyPath) {
        for (int i = 0; i < layers.size(); i++) {
            layers.get(i).resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
        }
    }

    /**
     * Checks content-layer children and, recursively, nested composition layers; other child types
     * are not examined. The answer is cached like hasMatte.
     */
    public boolean hasMasks() {
        if (cachedHasMaskedContent == null) {
            for (int i = layers.size() - 1; i >= 0; i--) {
                BaseLayer layer = layers.get(i);
                if (layer instanceof ContentLayer) {
                    if (layer.hasMasksOnThisLayer()) {
                        cachedHasMaskedContent = true;
                        return true;
                    }
                } else if (layer instanceof CompositionLayer) {
                    if (((CompositionLayer) layer).hasMasks()) {
                        cachedHasMaskedContent = true;
                        return true;
                    }
                }
            }
            cachedHasMaskedContent = false;
        }
        return cachedHasMaskedContent;
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // A null callback only clears the callback on the current animation; a non-null one
        // replaces timeRemap with an animation driven by the callback and subscribes this layer to
        // it.
        if (property == ResponseListener.TIME_REMAP) {
            if (callback == null) {
                if (timeRemap != null) {
                    timeRemap.setValueCallback(null);
                }
            } else {
                timeRemap = new QuestionnaireRepository(callback);
                timeRemap.addUpdateListener(this);
                addAnimation(timeRemap);
            }
        }
    }
}
