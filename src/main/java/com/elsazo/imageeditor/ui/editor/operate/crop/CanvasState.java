/*
 * Holds one fixed set of scale, x and y translation and rotation in public final fields, and each
 * getter returns one of them. To change a value, build a new instance with copy, or with
 * copyDefault, which takes each value from an existing state or from the arguments according to
 * mask bits. equals and hashCode compare the bits of all four floats.
 */
package com.elsazo.imageeditor.ui.editor.operate.crop;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Immutable snapshot of canvas transformation parameters.
 *
 * <p>This is a data class (record equivalent) that represents:
 * - Scale factor (zoom level)
 * - Translation offset (pan position)
 * - Rotation angle
 */
public final class CanvasState {

    public final float scale;
    public final float tx;
    public final float ty;
    public final float rotation;

    public CanvasState(float scale, float tx, float ty, float rotation) {
        this.scale = scale;
        this.tx = tx;
        this.ty = ty;
        this.rotation = rotation;
    }

    public float getScale() {
        return scale;
    }

    public float getTx() {
        return tx;
    }

    public float getTy() {
        return ty;
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * Value-suffixed getters give the same results as the plain getters above.
     */
    public float getScaleValue() {
        return scale;
    }

    public float getTxValue() {
        return tx;
    }

    public float getTyValue() {
        return ty;
    }

    public float getRotationValue() {
        return rotation;
    }

    @NotNull
    public CanvasState copy(float scale, float tx, float ty, float rotation) {
        return new CanvasState(scale, tx, ty, rotation);
    }

    // Each set bit of mask keeps the matching value of the given state
    public static CanvasState copyDefault(CanvasState state, float scale, float tx, float ty, float rotation, int mask, Object marker) {
        // Mask 5 sets bits 1 and 4, so the result keeps state.scale and state.ty and takes tx and
        // rotation from the arguments; mask 0 gives the same result as copy(scale, tx, ty,
        // rotation).
        return state.copy((mask & 1) != 0 ? state.scale : scale, (mask & 2) != 0 ? state.tx : tx,
                (mask & 4) != 0 ? state.ty : ty, (mask & 8) != 0 ? state.rotation : rotation);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof CanvasState)) return false;
        CanvasState that = (CanvasState) o;
        // Float.compare, unlike ==, makes NaN equal to itself and tells 0f from -0f, which matches
        // floatToIntBits in hashCode, so equal states hash alike.
        return Float.compare(scale, that.scale) == 0
            && Float.compare(tx, that.tx) == 0
            && Float.compare(ty, that.ty) == 0
            && Float.compare(rotation, that.rotation) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(scale);
        result = 31 * result + Float.floatToIntBits(tx);
        result = 31 * result + Float.floatToIntBits(ty);
        result = 31 * result + Float.floatToIntBits(rotation);
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "CanvasState(scale=" + scale + ", tx=" + tx + ", ty=" + ty + ", rotation=" + rotation + ")";
    }
}
