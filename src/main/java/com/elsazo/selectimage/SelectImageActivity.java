/*
 * Connects SelectImageService to the system gallery picker and camera. It reads the "type" and
 * "multi" extras, launches the matching intent once, and forwards the returned URIs to the
 * registered SelectImageService. It finishes on every return. For camera capture it chooses the
 * output file itself and keeps that URI across recreation, because the result is read from
 * photoUri and not from the returned intent.
 */
package com.elsazo.selectimage;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.elsazo.mxbase.utils.FileUtil;
import com.elsazo.service.ServiceLocator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelectImageActivity extends Activity {

    public static final String TYPE_TAKE_PHOTO = "takePhoto";
    public static final String TYPE_CHOOSE_IMAGE = "chooseImage";
    /**
     * These request codes let onActivityResult tell which launch a result belongs to.
     */
    public static final int REQUEST_PICK_IMAGE = 1;
    public static final int REQUEST_TAKE_PHOTO = 2;
    public String type = TYPE_CHOOSE_IMAGE;
    public Uri photoUri;
    public boolean multiple = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra replaces the default above; a missing extra gives null, which fails the equals
        // check below and opens the camera.
        type = getIntent().getStringExtra("type");
        // On recreation the picker or camera is already open, so only multiple and photoUri are
        // restored and nothing is launched again; the result still arrives in onActivityResult.
        if (savedInstanceState != null) {
            multiple = getIntent().getBooleanExtra("multi", false);
            photoUri = savedInstanceState.getParcelable("photoUri");
            return;
        }
        if (Objects.equals(TYPE_CHOOSE_IMAGE, type)) {
            multiple = getIntent().getBooleanExtra("multi", false);
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);/*** 打开手机相册，设置请求码*/
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            intent.putExtra(Intent.EXTRA_ALARM_COUNT, 4);
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Each capture gets a fresh file named photo_<current millis>.jpg in the "image"
            // directory, which is created first if needed.
            String fileName = "photo_" + System.currentTimeMillis() + ".jpg";
            String dir = FileUtil.getDirPath("image");
            FileUtil.makeDirs(dir);
            File photoFile = new File(dir, fileName);
            // On API 24 and up, the authority is the package name plus ".fileprovider" and must
            // match a FileProvider declared for the app.
            if (Build.VERSION.SDK_INT < 24) {
                photoUri = Uri.fromFile(photoFile);
            } else {
                /*7.0以上要通过FileProvider将File转化为Uri*/
                photoUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", photoFile);
                /*7.0以上要添加这个一个flag*/
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            /*指定照片的输出地址为photoUri*/
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here because onCreate reads it back when the activity is recreated while the
        // camera is open.
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*打开相册或照相返回图片*/
        if (resultCode == RESULT_OK) {
            // In multi mode ClipData is read; when it is null, the single data URI is delivered.
            if (requestCode == REQUEST_PICK_IMAGE && data != null) {
                // Multi mode always hands over a list, even for one image; single mode passes the
                // raw data URI, which may be null, along with type.
                if (multiple) {
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        List<Uri> list = new ArrayList<>();
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            list.add(item.getUri());
                        }
                        ServiceLocator.getService(SelectImageService.class).receiveImages(list);
                    } else if (data.getData() != null) {
                        List<Uri> list = new ArrayList<>();
                        list.add(data.getData());
                        ServiceLocator.getService(SelectImageService.class).receiveImages(list);
                    }
                } else {
                    ServiceLocator.getService(SelectImageService.class).receiveImage(type, data.getData());
                }
            } else if (requestCode == REQUEST_TAKE_PHOTO && photoUri != null) {
                ServiceLocator.getService(SelectImageService.class).receiveImage(type, photoUri);
            }
        }
        // Runs for every result, including a cancelled one, in which case no callback is invoked.
        finish();
    }
}
