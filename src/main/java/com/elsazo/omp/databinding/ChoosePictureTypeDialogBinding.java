/*
 * Binds the dialog_choose_picture_type layout to a LinearLayout root plus five required children:
 * the album, camera and close text views and two plain views named line and lineDivider. inflate
 * builds the tree detached and passes it to bind. bind looks up each child by id and either
 * returns a filled binding or throws, naming the first missing id.
 */
package com.elsazo.omp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.elsazo.omp.R;

public final class ChoosePictureTypeDialogBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView album;

    @androidx.annotation.NonNull
    public final TextView camera;

    @androidx.annotation.NonNull
    public final TextView close;

    @androidx.annotation.NonNull
    public final View line;

    @androidx.annotation.NonNull
    public final View lineDivider;

    /**
     * Keeps the given references unchanged; bind is the path that confirms each view exists first.
     */
    public ChoosePictureTypeDialogBinding(@androidx.annotation.NonNull LinearLayout root,
            @androidx.annotation.NonNull TextView album, @androidx.annotation.NonNull TextView camera,
            @androidx.annotation.NonNull TextView close, @androidx.annotation.NonNull View line,
            @androidx.annotation.NonNull View lineDivider) {
        this.root = root;
        this.album = album;
        this.camera = camera;
        this.close = close;
        this.line = line;
        this.lineDivider = lineDivider;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ChoosePictureTypeDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ChoosePictureTypeDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout's own root comes back; parent, when
        // given, supplies layout parameters, and attachToParent needs a non-null parent since
        // addView is called on it.
        View root = inflater.inflate(R.layout.dialog_choose_picture_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ChoosePictureTypeDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Ids are checked in the order albumView, cameraView, closeView, line, lineDivider; a
        // break leaves id on the first one not found, so if both cameraView and line are absent
        // the error names cameraView.
        missingId: {
            id = R.id.albumView;
            TextView album = ViewBindings.findChildViewById(rootView, id);
            if (album == null) {
                break missingId;
            }

            id = R.id.cameraView;
            TextView camera = ViewBindings.findChildViewById(rootView, id);
            if (camera == null) {
                break missingId;
            }

            id = R.id.closeView;
            TextView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.lineDivider;
            View lineDivider = ViewBindings.findChildViewById(rootView, id);
            if (lineDivider == null) {
                break missingId;
            }

            // The root is cast only after all five children are found, so a layout whose root is
            // not a LinearLayout fails here with a ClassCastException.
            return new ChoosePictureTypeDialogBinding((LinearLayout) rootView, album, camera, close,
                    line, lineDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
