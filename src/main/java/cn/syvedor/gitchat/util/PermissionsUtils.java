/*
 * Asks Android for runtime permissions and reports one verdict per call through
 * IPermissionsResult. chekPermissions filters out the permissions already granted and passes at
 * once if none remain. Otherwise, on a FragmentActivity, it adds a RequestFragment that carries
 * the missing names and the callback. That fragment asks, hears the answer, removes itself and
 * then calls back. The shared instance holds no state, so separate calls do not mix through it.
 */
package cn.syvedor.gitchat.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission check. When everything is granted the callback passes at once; otherwise
 * the missing permissions are requested through a headless fragment, so the calling screen need
 * not forward onRequestPermissionsResult, and the answer goes to passPermissons or
 * forbitPermissons.
 */
public class PermissionsUtils {

    private static final int REQUEST_CODE = 100;
    private static final String FRAGMENT_TAG = "PermissionsUtils";

    private static PermissionsUtils instance;

    /**
     * Created lazily under the class lock, so concurrent first calls get the same object.
     */
    public static synchronized PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    public void chekPermissions(Activity context, String[] permissions, @NonNull IPermissionsResult permissionsResult) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions still denied are requested; asking for camera and storage with
            // camera granted requests storage alone.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionsResult.passPermissons();
            return;
        }
        String[] request = missing.toArray(new String[0]);
        if (context instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = request;
            fragment.result = permissionsResult;
            // commitNow adds the fragment synchronously, so its onCreate, and with it the request,
            // can run before this method returns; allowing state loss keeps a call after
            // onSaveInstanceState from throwing.
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        } else {
            // Here the activity itself receives the answer under REQUEST_CODE.
            ActivityCompat.requestPermissions(context, request, REQUEST_CODE);
        }
    }

    /**
     * Asks for the permissions once it is attached and reports the answer, then removes itself.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        IPermissionsResult result;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without a caller: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            // Starting from length > 0 makes an empty result, as given for an interrupted request,
            // count as a refusal; otherwise every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            // Removal is committed before the callback runs, so the fragment goes even if the
            // callback throws.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                result.passPermissons();
            } else {
                result.forbitPermissons();
            }
        }
    }

    public interface IPermissionsResult {
        void passPermissons();

        void forbitPermissons();
    }
}
