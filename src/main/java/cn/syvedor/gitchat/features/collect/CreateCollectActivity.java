/*
 * Lets the user create a new collection or edit an existing one, then returns the server's reply
 * to the caller. initData picks the mode from a serialized detail bean in the "data" bundle,
 * pre-fills the form when editing, and attaches watchers that keep canSubmit in step with whether
 * both fields hold text. Tapping the finish button sends the form map to createCollect or
 * updateCollect on an io thread and handles the reply on the main thread. On success it sets
 * result 1001 with the bean and finishes. Subscriptions gather in one CompositeDisposable that
 * onDestroy clears.
 */
package cn.syvedor.gitchat.features.collect;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.features.collect.bean.CollectListCreateBean;
import cn.syvedor.gitchat.features.collect.bean.CollectListDetailBean;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClientHolder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import unnamed.ResponseHelper;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class CreateCollectActivity extends BaseActivity
{

    @BindView(R.id.tv_cancle)
    public TextView tvCancle;
    @BindView(R.id.tv_over)
    public TextView tvOver;
    @BindView(R.id.rl_header)
    public RelativeLayout rlHeader;
    @BindView(R.id.line1)
    public View line1;
    @BindView(R.id.et_title)
    public EditText etTitle;
    @BindView(R.id.ll_title)
    public LinearLayout llTitle;
    @BindView(R.id.et_context)
    public EditText etContext;
    @BindView(R.id.sw_public)
    public Switch swPublic;
    /**
     * Present only in edit mode; its nested data supplies the id and the pre-filled title,
     * description and visibility.
     */
    public CollectListDetailBean detailBean;
    /**
     * Id of the collection being edited, set in initData and sent as "id" by updateCollect; stays
     * null for a new collection.
     */
    private String collectId;
    /**
     * Holds every request subscription so onDestroy can cancel any that are still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_create_favorite;
    }

    @Override
    public void initListeners()
    {

    }

    @Override
    public void initData()
    {
        // A missing bundle and a missing bean both lead to create mode.
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null)
        {
            detailBean = (CollectListDetailBean) bundle.getSerializable("bean");
        }
        if (detailBean == null)
        {
            isNew = TRUE;
        } else
        {
            // Pre-filling runs before the watchers are attached below, so setText does not trigger
            // them; submit is therefore enabled explicitly here, even if the loaded title or
            // description is empty.
            isNew = FALSE;
            updateSubmitState(TRUE);
            String title;
            String desc;
            int isOpen;
            CollectListDetailBean.CollectListDetailStatusBean.CollectListDetailInfoBean data = detailBean.getData().getData();
            collectId = data.getId();
            title = data.getTitle();
            desc = data.getDesc();
            isOpen = data.getIsOpen();
            etTitle.setText(title);
            etContext.setText(desc);
            // Server value 1 maps to an unchecked switch and any other value to checked. The
            // submit methods apply the inverse mapping (checked sends 0, unchecked sends 1), so an
            // untouched switch sends back the same 0 or 1 it loaded.
            if (isOpen == 1)
            {
                swPublic.setChecked(FALSE);
            } else
            {
                swPublic.setChecked(TRUE);
            }
        }
        // Both watchers apply the same rule: submit is enabled only while title and description
        // are both non-empty, measured untrimmed, so spaces alone count as text.
        etTitle.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // beforeTextChanged sees the text before the edit, so its result can be stale;
                // afterTextChanged runs next with the new text and sets the final state.
                if (s.toString().length() > 0 && etContext.getText().length() > 0)
                {
                    updateSubmitState(TRUE);
                } else
                {
                    updateSubmitState(FALSE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s.toString().length() > 0 && etContext.getText().length() > 0)
                {
                    updateSubmitState(TRUE);
                } else
                {
                    updateSubmitState(FALSE);
                }
            }
        });
        // Mirror of the title watcher, checking the description against the title.
        etContext.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                if (s.toString().length() > 0 && etTitle.getText().length() > 0)
                {
                    updateSubmitState(TRUE);
                } else
                {
                    updateSubmitState(FALSE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s.toString().length() > 0 && etTitle.getText().length() > 0)
                {
                    updateSubmitState(TRUE);
                } else
                {
                    updateSubmitState(FALSE);
                }
            }
        });
    }

    /**
     * Defaults to create mode; initData sets it to false only when a detail bean arrives, and
     * onViewClicked reads it to choose the request.
     */
    public Boolean isNew = TRUE;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Taps on the switch also arrive here but match no case; only its checked state matters, and
     * that is read at submit time.
     */
    @OnClick({R.id.tv_cancle, R.id.tv_over, R.id.sw_public})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.tv_over:
                // Ignored until both fields have text or an existing collection was loaded, so an
                // empty form sends no request.
                if (canSubmit)
                {
                    if (!isNew)
                    {
                        updateCollect();
                    } else
                    {
                        createCollect();
                    }
                }

                break;
        }
    }

    /**
     * Sends the edited fields with the stored collectId. A null bean, null data, or a reply that
     * ResponseHelper.checkAndHandlerNoData reports as handled leaves the screen open; otherwise
     * the bean goes back under "BEAN" with result code 1001.
     */
    private void updateCollect()
    {
        String title = etTitle.getText().toString().trim();
        String desc = etContext.getText().toString().trim();
        boolean isOpenChecked = swPublic.isChecked();
        int isOpen;
        // A checked switch sends isOpen "0" and an unchecked one "1", as a string like every body
        // value.
        if (isOpenChecked)
        {
            isOpen = 0;
        } else
        {
            isOpen = 1;
        }
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("isOpen", "" + isOpen);
        bodyMap.put("title", title);
        bodyMap.put("desc", desc);
        bodyMap.put("id", collectId);
        ApiClientHolder.getApi(BaseActivity.context).updateCollect(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectListCreateBean>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CollectListCreateBean bean)
                    {
                        if (bean == null)
                        {
                            return;
                        }
                        if (bean.getData() == null)
                        {
                            return;
                        }
                        if (ResponseHelper.checkAndHandlerNoData(CreateCollectActivity.this, bean))
                        {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("BEAN", bean);
                        setResult(1001, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    /**
     * Written only through updateSubmitState, which also recolours the finish button.
     */
    private Boolean canSubmit = FALSE;

    /**
     * The full main colour marks the button active; the translucent variant marks it inactive.
     */
    private void updateSubmitState(Boolean canSubmit)
    {
        this.canSubmit = canSubmit;
        if (canSubmit)
        {
            tvOver.setTextColor(getResources().getColor(R.color.main_color));

        } else
        {
            tvOver.setTextColor(getResources().getColor(R.color.main_color_4DFF700A));

        }
    }

    /**
     * Records an "add_collect" analytics event with the returned title and whether its isOpen
     * equals 1; a JSONException while building the properties is printed and the event is not
     * sent.
     */
    private void reportAddCollect(String collect_name, Boolean is_open)
    {
        try
        {
            JSONObject properties = new JSONObject();
            properties.put("collect_name", collect_name);
            properties.put("is_open", is_open);
            SensorsDataAPI.sharedInstance().track("add_collect", properties);
        } catch (JSONException e)
        {
            String message = "---ERROR:" + e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Posts the form to the create endpoint. Success needs all three nested levels of the reply;
     * the analytics event uses the server's copy of title and visibility, then the bean returns
     * with result 1001. A null at any level leaves the screen open without a message, while a
     * request error shows a retry-later toast.
     */
    private void createCollect()
    {

        String title = etTitle.getText().toString().trim();
        String desc = etContext.getText().toString().trim();
        boolean isOpenChecked = swPublic.isChecked();
        int isOpen;
        if (isOpenChecked)
        {
            isOpen = 0;
        } else
        {
            isOpen = 1;
        }
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("isOpen", "" + isOpen);
        bodyMap.put("title", title);
        bodyMap.put("desc", desc);
        if (!isNew)
        {
            bodyMap.put("id", collectId);
        }
        ApiClientHolder.getApi(BaseActivity.context).createCollect(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CollectListCreateBean>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CollectListCreateBean bean)
                    {
                        if (bean == null)
                        {
                            return;
                        }
                        if (bean.getData() == null)
                        {
                            return;
                        }
                        if (bean.getData().getData()==null)
                        {
                            return;
                        }
                        reportAddCollect(bean.getData().getData().getTitle(), bean.getData().getData().getIsOpen() == 1);
                        Intent intent = new Intent();
                        intent.putExtra("BEAN", bean);
                        setResult(1001, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        ToastUtilKt.toast("创建失败，请稍后重试");
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    @Override
    public void onDestroy()
    {
        // Disposing pending requests keeps their callbacks from calling setResult or finish after
        // the activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }

}
