/*
 * Shows a bottom sheet where the user picks one of five report types and submits a report for a
 * discussion. initView builds the full-width window and routes every row to onClick. onClick
 * stores the choice in selectedType and recolors the rows through selectType. Submit hands
 * discussId and the type to submitReport, whose successful response closes the dialog.
 * setReportTarget supplies discussId and should run before the user can submit. The request runs
 * on the io scheduler, and its callbacks run on the main thread.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.bean.NormalBean;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ReportFragmentDialog extends Dialog implements View.OnClickListener {

    /**
     * Passed to ApiClientHolder.getApi when the report request is made.
     */
    public static String TAG = ReportFragmentDialog.class.getSimpleName();
    private RelativeLayout cancelLayout;
    private TextView type1Text;
    private TextView type2Text;
    private TextView type3Text;
    private TextView type4Text;
    private TextView type5Text;
    private TextView submitButton;
    public Context context;
    public View contentView;
    /**
     * 0 means nothing is chosen; 1 to 5 match rows type1 to type5 and are sent as the reportType
     * string.
     */
    public int selectedType;
    public String discussId;
    public ReportListener listener;


    public ReportFragmentDialog(@NonNull Context contexts) {
        super(contexts);
        initView(contexts);
    }

    /**
     * Colors the row at index with main_color and the other four with gray_333333; any index
     * outside 1 to 5 leaves every color unchanged.
     */
    private void selectType(int index) {
        switch (index) {
            case 1:
                type1Text.setTextColor(getContext().getResources().getColor(R.color.main_color));
                type2Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type3Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type4Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type5Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                break;
            case 2:
                type1Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type2Text.setTextColor(getContext().getResources().getColor(R.color.main_color));
                type3Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type4Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type5Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                break;
            case 3:
                type1Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type2Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type3Text.setTextColor(getContext().getResources().getColor(R.color.main_color));
                type4Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type5Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                break;
            case 4:
                type1Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type2Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type3Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type4Text.setTextColor(getContext().getResources().getColor(R.color.main_color));
                type5Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                break;
            case 5:
                type1Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type2Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type3Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type4Text.setTextColor(getContext().getResources().getColor(R.color.gray_333333));
                type5Text.setTextColor(getContext().getResources().getColor(R.color.main_color));
                break;
            default:
        }
    }

    /**
     * Both params are strings. The request subscribes on Schedulers.io() and observes on the
     * Android main thread, so the callbacks may touch views and dismiss the dialog.
     */
    private void submitReport(String discussId, String reportType) {
        Map<String, String> params = new HashMap<>();
        params.put("discussId", discussId);
        params.put("reportType", reportType);
        ApiClientHolder.getApi(TAG).reportDiscuss(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NormalBean>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // Any error only shows a failure toast; the dialog stays open.
                ResponseHelper.showToast(getContext(), "举报失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(NormalBean studentBean) {
                // When ResponseHelper.isFailed flags the response, the method stops here, so no
                // success toast is shown and the dialog stays open.
                if (ResponseHelper.isFailed(getContext(), studentBean)) {
                    return;
                }
                ResponseHelper.showToast(getContext(), "举报成功", Toast.LENGTH_SHORT);
                dismiss();
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    public void initView(Context context) {
        this.context = context;
        // Inflating with a null root drops the layout root's own layout params; the width comes
        // from the window attributes set below.
        contentView = LayoutInflater.from(context).inflate(R.layout.fragment_report, null);
        setContentView(contentView);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Width MATCH_PARENT plus bottom gravity makes the dialog span the screen width along the
        // bottom edge, and the transparent decor background leaves only the layout's own
        // background visible.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        win.setGravity(Gravity.BOTTOM);
        win.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // 去掉Dialog默认的padding
        win.getDecorView().setPadding(0, 0, 0, 0);
        // Attributes are read again after the padding change, and the width is set once more with
        // zero horizontal margin.
        lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        win.setAttributes(lp);

        submitButton = contentView.findViewById(R.id.submit);
        cancelLayout = contentView.findViewById(R.id.rl_cancel);
        type1Text = contentView.findViewById(R.id.type1);
        type2Text = contentView.findViewById(R.id.type2);
        type3Text = contentView.findViewById(R.id.type3);
        type4Text = contentView.findViewById(R.id.type4);
        type5Text = contentView.findViewById(R.id.type5);

        type1Text.setOnClickListener(this);
        type2Text.setOnClickListener(this);
        type3Text.setOnClickListener(this);
        type4Text.setOnClickListener(this);
        type5Text.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // No type is picked at first: submit asks for one until a type is tapped.
        selectedType = 0;
    }

    /**
     * Stores the discussion id that submitReport sends, along with the listener.
     */
    public void setReportTarget(String id, ReportListener listener) {
        this.discussId = id;
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each type row both recolors the rows and stores its number, so a later submit sends the
        // last type tapped.
        switch (view.getId()) {
            case R.id.type1:
                selectType(1);
                selectedType = 1;
                break;
            case R.id.type2:
                selectType(2);
                selectedType = 2;
                break;
            case R.id.type3:
                selectType(3);
                selectedType = 3;
                break;
            case R.id.type4:
                selectType(4);
                selectedType = 4;
                break;
            case R.id.type5:
                selectType(5);
                selectedType = 5;
                break;
            case R.id.rl_cancel:
                dismiss();
                break;
            case R.id.submit:
                // Submit with nothing chosen shows a prompt toast, records the click and returns
                // before any request; the early return is why the tracking call is repeated here.
                if (selectedType == 0) {
                    ResponseHelper.showToast(getContext(), "请选择举报类型", Toast.LENGTH_SHORT);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Adding an empty string turns the int into text, so 3 becomes "3".
                submitReport(discussId, selectedType + "");
        }
        // Every other click, including cancel and a submit that was sent, is recorded once here.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface ReportListener{
        void onReport(int i, int j);
        void onCancel(int m, int n);
    }
    @Override
    public void show() {
        super.show();
    }
}
