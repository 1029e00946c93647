package unnamed;

import android.app.Activity;

import com.luck.picture.lib.model.FunctionConfig;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

/**
 * Stands in for PictureSelector's PictureConfig under the names SupplementUser1Activity calls:
 * setConfig = init, open with a PictureCallback (onResult, onCancel).
 */
public class PictureHelper {

    private static final PictureHelper INSTANCE = new PictureHelper();

    public static void setConfig(FunctionConfig config) {
        PictureConfig.init(config);
    }

    public static PictureHelper getInstance() {
        return INSTANCE;
    }

    public void open(Activity activity, final PictureCallback callback) {
        PictureConfig.getInstance().openPhoto(activity, new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<LocalMedia> resultList) {
                callback.onResult(resultList);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    public interface PictureCallback {

        void onResult(List<LocalMedia> resultList);

        void onCancel();
    }
}
