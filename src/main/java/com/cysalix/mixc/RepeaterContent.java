/*
 * Draws the shape contents that precede it several times, placing each copy by a transform
 * evaluated at its index plus an animated offset and fading copies from a start to an end opacity.
 * process runs while the layer's content list is walked and moves every earlier element out of
 * that list into a content group this object owns. That group must exist before draw, getPath,
 * getBounds, setContents or resolve are used. Any change to the copies, offset or transform
 * animations invalidates the drawable so it redraws.
 */
package com.cysalix.mixc;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class RepeaterContent
        implements Content, PathContent, CommentListProcessor, BaseKeyframeAnimation.AnimationListener, ComposedCallbackType {
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();

    public final LottieDrawable drawable;
    public final BaseLayer layer;
    public final String name;
    public final boolean hidden;
    public final BaseKeyframeAnimation<Float, Float> copiesAnimation;
    public final BaseKeyframeAnimation<Float, Float> offsetAnimation;
    public final LayerTransform transform;
    /**
     * Created once by process and null until then; each method that delegates to it requires
     * process to have run first.
     */
    public ContentGroup contentGroup;

    public RepeaterContent(LottieDrawable drawable, BaseLayer layer, RepeaterModel repeater) {
        this.drawable = drawable;
        this.layer = layer;
        this.name = repeater.getName();
        this.hidden = repeater.isHidden();

        this.copiesAnimation = repeater.getCopies().createAnimation();
        // Each animation is handed to layer.i and this object subscribes to it, so every update
        // reaches onValueChanged.
        layer.i(copiesAnimation);
        copiesAnimation.addUpdateListener(this);

        this.offsetAnimation = repeater.getOffset().createAnimation();
        layer.i(offsetAnimation);
        offsetAnimation.addUpdateListener(this);

        this.transform = repeater.getTransform().createAnimation();
        transform.addAnimationsToLayer(layer);
        transform.addListener(this);
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<TreeNode> contentsBefore, List<TreeNode> contentsAfter) {
        contentGroup.setContents(contentsBefore, contentsAfter);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
        // Transform properties are tried first; only when the transform declines is the property
        // matched against copies or offset, and any other property is ignored.
        if (transform.applyValueCallback(property, callback)) {
            return;
        }

        if (property == LottieProperty.REPEATER_COPIES) {
            copiesAnimation.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == LottieProperty.REPEATER_OFFSET) {
            offsetAnimation.setValueCallback((ValueCallback<Float>) callback);
        }
    }

    @Override
    public void resolve(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        // Resolves the key path against this repeater, then at the same depth against each grouped
        // content that can take callbacks.
        GeometryUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);

        for (int i = 0; i < contentGroup.getContents().size(); i++) {
            TreeNode content = contentGroup.getContents().get(i);
            if (content instanceof ComposedCallbackType) {
                GeometryUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath,
                        (ComposedCallbackType) content);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        contentGroup.getBounds(outBounds, parentMatrix, applyParents);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        float copies = copiesAnimation.getValue();
        float offset = offsetAnimation.getValue();
        float startOpacity = transform.getStartOpacity().getValue() / 100f;
        float endOpacity = transform.getEndOpacity().getValue() / 100f;

        // Copies are drawn from the highest index down, so copy 0 is painted last and ends on top;
        // the fraction of copies is dropped for the count, e.g. 3.7 gives indexes 2, 1, 0.
        for (int i = (int) copies - 1; i >= 0; i--) {
            matrix.set(parentMatrix);
            // preConcat applies the per-copy transform in the content's own space before
            // parentMatrix; using progress i + offset lets a fractional offset shift every copy
            // together.
            matrix.preConcat(transform.getMatrixForProgress(i + offset));
            // Example: 4 copies with opacities 100 and 0 give copy 2 the fraction lerp(1, 0, 2/4)
            // = 0.5, so parentAlpha 255 becomes 127; since i/copies stays below 1, the last copy
            // never fully reaches endOpacity.
            float contentAlpha = GeometryUtils.lerpFloat(startOpacity, endOpacity, i / copies);
            contentGroup.draw(canvas, matrix, (int) (parentAlpha * contentAlpha));
        }
    }

    @Override
    public Path getPath() {
        // The returned Path and the matrix are shared fields, so the next call overwrites them;
        // unlike draw, no parent matrix is applied here.
        Path contentPath = contentGroup.getPath();
        path.reset();

        float copies = copiesAnimation.getValue();
        float offset = offsetAnimation.getValue();

        for (int i = (int) copies - 1; i >= 0; i--) {
            matrix.set(transform.getMatrixForProgress(i + offset));
            path.addPath(contentPath, matrix);
        }
        return path;
    }

    @Override
    public void process(ListIterator<TreeNode> contentListIterator) {
        if (contentGroup != null) {
            // Repeaters should only ever process their contentsBefore once.
            return;
        }

        // Move the iterator back to this element.
        //noinspection StatementWithEmptyBody
        while (contentListIterator.hasPrevious() && contentListIterator.previous() != this) {

        }

        List<TreeNode> contentsBefore = new ArrayList<>();
        while (contentListIterator.hasPrevious()) {
            contentsBefore.add(contentListIterator.previous());
            // remove deletes each collected item from the iterated list, so those contents are
            // then held only by the group.
            contentListIterator.remove();
        }
        // The list is popping off contentsBefore from back to front. We need to reverse it to keep
        // the contentsBefore in their original order.
        Collections.reverse(contentsBefore);

        // The group gets the fixed name "Repeater" and this repeater's hidden flag.
        contentGroup = new ContentGroup(drawable, layer, "Repeater", hidden, contentsBefore, null);
    }
}
