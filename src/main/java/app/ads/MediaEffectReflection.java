/*
 * Both factory methods call ensureMethodsLoaded first, which resolves the builder constructors and
 * methods into static fields. They then instantiate a builder, set a rotation where one applies,
 * and invoke build. The cached reflective handles are shared by all callers, so later calls skip
 * the class lookups. Lookup and invocation failures propagate through the throws Exception
 * signatures.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzae;
import com.google.android.gms.internal.ads.zzdk;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

/**
 * Builds Media3 effect objects through reflection, looking the classes up on first use.
 */
public final class MediaEffectReflection {

    public static Constructor<?> scaleAndRotateTransformationBuilderConstructor;
    public static Method setRotationMethod;
    public static Method buildScaleAndRotateTransformationMethod;
    public static Constructor<?> videoFrameProcessorFactoryBuilderConstructor;
    public static Method buildVideoFrameProcessorFactoryMethod;

    public static zzae createScaleAndRotateTransformation(float rotation) throws Exception {
        ensureMethodsLoaded();

        Object builder = scaleAndRotateTransformationBuilderConstructor.newInstance();

        // The float is boxed for invoke; setRotationDegrees takes degrees, so 90f requests a
        // quarter turn.
        setRotationMethod.invoke(builder, rotation);

        Object transformation = buildScaleAndRotateTransformationMethod.invoke(builder);
        // A null build result becomes a NullPointerException here rather than being returned; a
        // result that is not a zzae fails in the cast below with ClassCastException.
        if (transformation == null) {
            throw new NullPointerException();
        }
        return (zzae) transformation;

    }

    @EnsuresNonNull({
            "scaleAndRotateTransformationBuilderConstructor",
            "setRotationMethod",
            "buildScaleAndRotateTransformationMethod",
            "videoFrameProcessorFactoryBuilderConstructor",
            "buildVideoFrameProcessorFactoryMethod"
    })
    public static void ensureMethodsLoaded() throws Exception {
        // Each group is reloaded only when one of its handles is null. A partial failure, such as
        // getMethod throwing after the constructor was stored, is therefore retried on the next
        // call. Class.forName throws ClassNotFoundException when Media3 is absent.
        if (scaleAndRotateTransformationBuilderConstructor == null
                || setRotationMethod == null
                || buildScaleAndRotateTransformationMethod == null) {
            Class<?> scaleAndRotateTransformationBuilderClass =
                    Class.forName("androidx.media3.effect.ScaleAndRotateTransformation$Builder");
            scaleAndRotateTransformationBuilderConstructor =
                    scaleAndRotateTransformationBuilderClass.getConstructor();
            setRotationMethod =
                    scaleAndRotateTransformationBuilderClass.getMethod( "setRotationDegrees", float.class);
            buildScaleAndRotateTransformationMethod =
                    scaleAndRotateTransformationBuilderClass.getMethod( "build");
        }

        // This group is resolved independently of the transformation group, but both groups must
        // load before either factory method goes on.
        if (videoFrameProcessorFactoryBuilderConstructor == null
                || buildVideoFrameProcessorFactoryMethod == null) {
            Class<?> videoFrameProcessorFactoryBuilderClass =
                    Class.forName(
                            "androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
            videoFrameProcessorFactoryBuilderConstructor =
                    videoFrameProcessorFactoryBuilderClass.getConstructor();
            buildVideoFrameProcessorFactoryMethod =
                    videoFrameProcessorFactoryBuilderClass.getMethod( "build");
        }
    }

    public static zzdk createVideoFrameProcessorFactory() throws Exception {
        ensureMethodsLoaded();

        Object builder = videoFrameProcessorFactoryBuilderConstructor.newInstance();

        Object factory = buildVideoFrameProcessorFactoryMethod.invoke(builder);
        if (factory == null) {
            throw new NullPointerException();
        }
        return (zzdk) factory;

    }
}
