package unnamed;

import android.app.Activity;

import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

/**
 * Stands in for PictureSelector's PictureConfig under the names MyDataActivity calls:
 * openPhoto with a ResultListener (onSelected, onCancel).
 */
public class PictureSelector {

    private static final PictureSelector INSTANCE = new PictureSelector();

    public static void init(FunctionConfig config) {
        PictureConfig.init(config);
    }

    public static PictureSelector getInstance() {
        return INSTANCE;
    }

    public void openPhoto(Activity activity, final ResultListener listener) {
        PictureConfig.getInstance().openPhoto(activity, new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> resultList) {
                listener.onSelected(resultList);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    public interface ResultListener {

        void onSelected(List<LocalMedia> resultList);

        void onCancel();
    }
}
