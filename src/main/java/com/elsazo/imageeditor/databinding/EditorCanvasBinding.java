/*
 * Holds typed references to the views of the editor canvas layout so callers need not repeat id
 * lookups. inflate adds the layout's content directly into a parent the caller supplies, then
 * binds against that parent, so the parent itself becomes root. bind can also be called on its
 * own, on a view that already contains the layout. Every child view is required: bind either
 * returns a binding with all eight children filled or throws an exception naming the first id it
 * could not find.
 */
package com.elsazo.imageeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsazo.imageeditor.ResourceIds;
import com.elsazo.imageeditor.ui.editor.operate.crop.CropFrameView;
import com.elsazo.imageeditor.ui.editor.operate.crop.CropMaskView;
import com.elsazo.imageeditor.ui.editor.operate.doodle.DoodleView;
import com.elsazo.imageeditor.ui.editor.operate.mosaic.MosaicView;
import com.elsazo.imageeditor.ui.editor.operate.sticker.StickerView;
import com.elsazo.imageeditor.ui.editor.widget.BaseImageView;
import com.elsazo.imageeditor.ui.editor.widget.CanvasContainer;
import com.elsazo.imageeditor.ui.editor.widget.zoom.EditorZoomLayout;

/**
 * All fields are final and assigned once in the constructor, so if views are later removed or
 * replaced in the tree, this object still holds the old references.
 */
public final class EditorCanvasBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final CanvasContainer canvasContainer;
    @NonNull
    public final CropFrameView cropFrame;
    @NonNull
    public final CropMaskView cropMask;
    @NonNull
    public final DoodleView doodleView;
    @NonNull
    public final BaseImageView baseImage;
    @NonNull
    public final MosaicView mosaicView;
    @NonNull
    public final StickerView stickerView;
    @NonNull
    public final EditorZoomLayout zoomLayout;

    public EditorCanvasBinding(
            @NonNull View root,
            @NonNull CanvasContainer canvasContainer,
            @NonNull CropFrameView cropFrame,
            @NonNull CropMaskView cropMask,
            @NonNull DoodleView doodleView,
            @NonNull BaseImageView baseImage,
            @NonNull MosaicView mosaicView,
            @NonNull StickerView stickerView,
            @NonNull EditorZoomLayout zoomLayout) {
        this.root = root;
        this.canvasContainer = canvasContainer;
        this.cropFrame = cropFrame;
        this.cropMask = cropMask;
        this.doodleView = doodleView;
        this.baseImage = baseImage;
        this.mosaicView = mosaicView;
        this.stickerView = stickerView;
        this.zoomLayout = zoomLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static EditorCanvasBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Parent is mandatory here because the layout is inflated into it and it then serves as
        // the root. The explicit check fails fast with a clear message even when a caller ignores
        // the annotation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, so its return value is not
        // needed. The lookups in bind then search under the parent.
        inflater.inflate(ResourceIds.LayoutRes.editorCanvas, parent);
        return bind(parent);
    }

    @NonNull
    public static EditorCanvasBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. When a lookup returns null and control drops out of
        // the nested checks, id still holds the id of the view that was missing.
        int id = ResourceIds.IdRes.canvasContainer;
        CanvasContainer canvasContainer = (CanvasContainer) ViewBindings.findChildViewById(rootView, id);
        if (canvasContainer != null) {
            id = ResourceIds.IdRes.cropFrame;
            CropFrameView cropFrame = (CropFrameView) ViewBindings.findChildViewById(rootView, id);
            if (cropFrame != null) {
                id = ResourceIds.IdRes.cropMask;
                CropMaskView cropMask = (CropMaskView) ViewBindings.findChildViewById(rootView, id);
                if (cropMask != null) {
                    id = ResourceIds.IdRes.doodleView;
                    DoodleView doodleView = (DoodleView) ViewBindings.findChildViewById(rootView, id);
                    if (doodleView != null) {
                        id = ResourceIds.IdRes.baseImage;
                        BaseImageView baseImage = (BaseImageView) ViewBindings.findChildViewById(rootView, id);
                        if (baseImage != null) {
                            id = ResourceIds.IdRes.mosaicView;
                            MosaicView mosaicView = (MosaicView) ViewBindings.findChildViewById(rootView, id);
                            if (mosaicView != null) {
                                id = ResourceIds.IdRes.stickerView;
                                StickerView stickerView = (StickerView) ViewBindings.findChildViewById(rootView, id);
                                if (stickerView != null) {
                                    id = ResourceIds.IdRes.zoomLayout;
                                    EditorZoomLayout zoomLayout = (EditorZoomLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (zoomLayout != null) {
                                        // Reached only when all eight lookups succeeded; any
                                        // single null skips straight to the failure path below.
                                        return new EditorCanvasBinding(rootView, canvasContainer, cropFrame, cropMask,
                                                doodleView, baseImage, mosaicView, stickerView, zoomLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if canvasContainer and cropFrame are found but cropMask is not, id still equals
        // the cropMask id here and the message names it. getResourceName throws its own exception
        // if id is not a valid resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
