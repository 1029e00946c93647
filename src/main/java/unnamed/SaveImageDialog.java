/*
 * Asks before saving a picture. The left button only closes the dialog. The right one closes it,
 * loads imageUrl through Glide as a Bitmap and inserts it into the MediaStore image collection,
 * then toasts the outcome. setImageUrl has to come before the right button is pressed, because
 * saveImage reads the field at that moment.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import cn.syvedor.gitchat.dialog.GitChatDialog;
import cn.syvedor.gitchat.dialog.GitChatToastKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Offered on a long press of a picture: saves the picture at the given URL into the gallery. A
 * GitChatDialog whose right button saves.
 */
public class SaveImageDialog extends GitChatDialog {
    /**
     * This field stays null until setImageUrl sets it.
     */
    private String imageUrl;

    public SaveImageDialog(final Context context) {
        super(context, "提示", "保存图片到相册？", "取消", "保存");
        setClicklistener(new ClickListenerInterface() {
            @Override
            public void doleft() {
                dismiss();
            }

            @Override
            public void doright() {
                // The dialog is dismissed before the load starts. The load and the toasts use the
                // constructor's context, so they do not depend on the dialog staying open.
                dismiss();
                saveImage(context);
            }
        });
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private void saveImage(final Context context) {
        Glide.with(context).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // insertImage returns the new entry's URI as a string, or null when the insert
                // fails. The title ends in the current milliseconds, so saves a moment apart get
                // different titles.
                String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), resource,
                        "GitChat_" + System.currentTimeMillis(), "");
                if (uri != null) {
                    GitChatToastKt.showGitChatToast(context, "保存成功", GitChatToastKt.Toast_Normal);
                } else {
                    GitChatToastKt.showGitChatToast(context, "保存失败", GitChatToastKt.Toast_Error);
                }
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                // A load Glide reports as failed writes nothing and shows the same toast as a
                // failed insert.
                GitChatToastKt.showGitChatToast(context, "保存失败", GitChatToastKt.Toast_Error);
            }
        });
    }
}
