package com.cysalix.mixc;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

/**
 * 路径动画工具类
 */
public class PathAnimatorUtils {
    /**
     * @param target   动画作用的对象
     * @param property 要设置的属性对象，值类型为PointF
     * @param path     动画路径
     */
    public static <T> ObjectAnimator createPathAnimator(T target, Property<T, PointF>
            property, Path path) {
        // The converter is null because the property already takes PointF, the type sampled along
        // the path.
        return ObjectAnimator.ofObject(target, property, null, path);
    }
}
