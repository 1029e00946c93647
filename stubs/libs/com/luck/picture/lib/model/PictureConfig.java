// Stand-in for PictureSelector 1.x PictureConfig (not served by the registry).
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens a picture picker for an activity and reports what was picked. The picking is done by
 * the system's picker; each picture is copied into the app's cache and, when the config asks
 * for compression, also written as a compressed JPEG (a GIF is kept as it is).
 */
public class PictureConfig {

    private static final PictureConfig INSTANCE = new PictureConfig();
    private static final int MAX_PIXEL_SIDE = 1280;

    private FunctionConfig config = new FunctionConfig();

    public static void init(FunctionConfig functionConfig) {
        INSTANCE.config = functionConfig;
    }

    public static PictureConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The real picker opens the library's own gallery screen; this stub starts the system picker
     * through a view-less fragment and cancels at once for an activity that is not a
     * FragmentActivity.
     */
    public void openPhoto(Activity activity, OnSelectResultCallback callback) {
        if (!(activity instanceof FragmentActivity)) {
            callback.onCancel();
            return;
        }
        PickerFragment picker = new PickerFragment();
        picker.config = config;
        picker.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(picker, PickerFragment.class.getName()).commitAllowingStateLoss();
    }

    /** Hears the end of a pick: the pictures picked, or a cancel. */
    public interface OnSelectResultCallback {

        void onSelectSuccess(List<LocalMedia> resultList);

        void onCancel();
    }

    /** A view-less fragment that starts the system picker and receives its answer. */
    @SuppressWarnings("deprecation")
    public static class PickerFragment extends Fragment {

        private static final int REQUEST_PICK = 0x5e1;

        FunctionConfig config;
        OnSelectResultCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system after the picking screen was left; nobody waits now.
                finish();
                return;
            }
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.getMaxSelectNum() > 1);
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (android.content.ActivityNotFoundException e) {
                callback.onCancel();
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) {
                return;
            }
            List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            if (uris.isEmpty()) {
                callback.onCancel();
            } else {
                List<LocalMedia> result = new ArrayList<>();
                // The system picker has no count limit, so picks beyond maxSelectNum are dropped
                // here, while the real picker stops selection in its own screen at the limit.
                for (int i = 0; i < uris.size() && i < config.getMaxSelectNum(); i++) {
                    LocalMedia media = load(requireContext(), uris.get(i), i);
                    if (media != null) {
                        result.add(media);
                    }
                }
                callback.onSelectSuccess(result);
            }
            finish();
        }

        private void finish() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private LocalMedia load(Context context, Uri uri, int index) {
            ContentResolver resolver = context.getContentResolver();
            String mime = resolver.getType(uri);
            String extension = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            File dir = new File(context.getCacheDir(), "picture_selector");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            String name = System.currentTimeMillis() + "_" + index;
            File copy = new File(dir, extension == null ? name : name + "." + extension);
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                return null;
            }
            String compressPath = null;
            if (config.isCompress()) {
                compressPath = "gif".equals(extension) ? copy.getPath() : compress(copy, new File(dir, name + "_c.jpg"));
            }
            return new LocalMedia(compressPath);
        }

        /** Writes the picture as a JPEG, scaled down to MAX_PIXEL_SIDE when pixel compression is on. */
        private String compress(File source, File target) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            int side = Math.max(bounds.outWidth, bounds.outHeight);
            while (config.isEnablePixelCompress() && side / (options.inSampleSize * 2) >= MAX_PIXEL_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, config.isEnableQualityCompress() ? 60 : 90, out);
            } catch (IOException e) {
                return null;
            } finally {
                bitmap.recycle();
            }
            return target.getPath();
        }
    }
}
