/*
 * Shows a bottom-sheet picker of the user's collection folders and adds a chat or column topic to
 * the chosen folder. The caller first passes in the folder list and target ids through setData,
 * setActivityData or setCourseData, and the title and success listener, then shows the dialog;
 * onViewCreated binds that list to the adapter. Tapping a row makes it the single checked folder
 * and enables the next button. Pressing next dismisses the sheet and posts the add request, whose
 * success sends an analytics event, runs the listener and posts an EventToastFav on EventBus. The
 * add-new row opens CreateCollectActivity and inserts the returned folder at the top of the list.
 */
package cn.syvedor.gitchat.features.collect;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.collect.adapter.AddCollectListDailogAdapter;
import cn.syvedor.gitchat.features.collect.bean.CollectListCreateBean;
import cn.syvedor.gitchat.features.collect.bean.CollectListListBean;
import cn.syvedor.gitchat.features.collect.bean.EventToastFav;
import cn.syvedor.gitchat.util.ToastUtilKt;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClientHolder;
import io.reactivex.Observer;
import unnamed.ResponseHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * 底部添加收藏弹窗
 */
public class AddCollectFragment extends BottomSheetDialogFragment {

    /**
     * Behavior of the sheet's CoordinatorLayout parent, fetched in onStart to set the peek height.
     */
    private BottomSheetBehavior behavior;
    private AddCollectListDailogAdapter adapter;
    /**
     * The caller's folder list, held by reference from the bean given to setActivityData or
     * setCourseData; the adapter and click handlers read and change it in place.
     */
    private List<CollectListListBean.CollectListListStatusBean.CollectListListInfoBean> collectList;
    private Context context;
    private Button nextButton;
    private AddSuccessListener listener;
    /**
     * Becomes true on the first row tap and no code here sets it back to false; the next button
     * does nothing while it is false.
     */
    private Boolean hasChecked = false;
    private View contentView;
    /**
     * Key passed to ApiClientHolder.getApi for the add request.
     */
    private String tag = "AddCollectFragment";
    /**
     * Request code used when starting CreateCollectActivity.
     */
    private int requestCode = 1001;
    /**
     * Index of the tapped row in collectList, or -1 before any tap; it shifts when a new folder is
     * inserted at index 0.
     */
    private int selectedPosition = -1;

    private String activityId;
    private String courseId;
    private String title;
    private String sectionId;
    private int typeId;//1 Chat 收藏 2 专栏收藏

    /**
     * Stores feedId under "FEED_ID" in the arguments; the folder list and ids still come from
     * setData.
     */
    public static AddCollectFragment newInstance(Long feedId) {
        Bundle bundle = new Bundle();
        bundle.putLong("FEED_ID", feedId);
        AddCollectFragment fragment = new AddCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Collects a chat (typeId 1) into one of the user's collections: setActivityData's other name.
     */
    public void setData(CollectListListBean bean, String activityId, int typeId) {
        setActivityData(bean, activityId, typeId);
    }

    /**
     * Collects a column topic (typeId 2), courseId the column, sectionId the topic: setCourseData's
     * other name.
     */
    public void setData(CollectListListBean bean, String courseId, String sectionId, int typeId) {
        setCourseData(bean, courseId, sectionId, typeId);
    }

    /**
     * title is reported with the favorite event; listener runs after the add succeeds.
     */
    public void setOnCollectedListener(String title, AddSuccessListener listener) {
        this.title = title;
        this.listener = listener;
    }

    /**
     * Wraps an OnCollectListener in an AddSuccessListener so onCollected runs when the add
     * succeeds.
     */
    public void setOnCollectListener(String title, final OnCollectListener listener) {
        setOnCollectedListener(title, new AddSuccessListener() {
            @Override
            public void onAddSuccess() {
                listener.onCollected();
            }
        });
    }

    public interface OnCollectListener {
        void onCollected();
    }

    /**
     * Sends a "favorite" analytics event with content_type, the title field as content_title, and
     * is_custom; a JSONException is only printed.
     */
    private void trackFavorite(String content_type, String content_title, Boolean is_custom) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("content_type", content_type);
            properties.put("content_title", title);
            properties.put("is_custom", is_custom);
            SensorsDataAPI.sharedInstance().track("favorite", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface AddSuccessListener {
        public void onAddSuccess();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code: 1001 means a folder was created and its
        // CollectListCreateBean is in the "BEAN" extra, and other codes are ignored.
        switch (resultCode) {
            case 1001:
                CollectListCreateBean bean = (CollectListCreateBean) data.getExtras().get("BEAN");
                CollectListCreateBean.CollectListCreateStatusBean.CollectListCreateInfoBean data1 = bean.getData().getData();
                // Builds an unchecked list entry from the created folder's id, title and open
                // flag.
                collectList.add(0, new CollectListListBean.CollectListListStatusBean.CollectListListInfoBean(data1.getId(), data1.getTitle(),
                        data1.getIsOpen(), 0, "", false));
                // 新建的收藏夹插在最前面，已选中的位置随之后移
                if (selectedPosition >= 0) {
                    // For example, a selection at index 2 moves to index 3, so next still posts
                    // the same folder.
                    selectedPosition++;
                }
                adapter.notifyDataSetChanged();
                break;
            default:
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies CustomBottomSheetDialogTheme; setStyle has to run before the dialog is built in
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //点击弹窗以外的地方时关闭弹窗
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // ADJUST_NOTHING keeps the window from resizing or panning when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_collect_list, container, false);
        // Full width and 7/8 of screen height; integer division floors first, so a 1920 px screen
        // gives 240 * 7 = 1680 px.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(getActivity()) / 8 * 7));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        // getView returns the view from onCreateView; its parent's CoordinatorLayout params carry
        // the BottomSheetBehavior.
        contentView = getView();
        View parent = (View) contentView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();

        behavior = (BottomSheetBehavior) params.getBehavior();
        // Same 7/8 height as the content view, so the sheet opens showing the whole view.
        int peek_height = (getScreenHeight(getActivity()) / 8) * 7;
        behavior.setPeekHeight(peek_height);
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        context = getContext();
        RecyclerView recyclerView = view.findViewById(R.id.rv_collect);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter wraps collectList directly, so setData must already have run; later edits to
        // that list show after notifyDataSetChanged.
        adapter = new AddCollectListDailogAdapter(R.layout.item_collect_list, collectList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 1,
                getResources().getColor(R.color.gray_F5F5F5)));
        recyclerView.setAdapter(adapter);
        // Shown when the list has no folders.
        adapter.setEmptyView(createEmptyView());

        TextView close = view.findViewById(R.id.tv_close);
        LinearLayout addNew = view.findViewById(R.id.ll_addnew);
        nextButton = view.findViewById(R.id.bt_next);
        close.setOnClickListener(new ActionClickListener());
        addNew.setOnClickListener(new ActionClickListener());
        nextButton.setOnClickListener(new ActionClickListener());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded before the early return, so tapping the checked row again keeps the
                // same selection.
                selectedPosition = position;
                if (collectList.get(position).getCheck()) {
                    return;
                }
                // Clears every flag and then sets one, so at most one folder is checked.
                for (int i = 0; i < collectList.size(); i++) {
                    collectList.get(i).setCheck(false);
                }
                collectList.get(position).setCheck(true);
                AddCollectFragment.this.adapter.notifyDataSetChanged();

                // position is never negative here, so the first tap turns hasChecked on and
                // switches the button to the enabled drawable.
                if (selectedPosition >= 0) {
                    hasChecked = true;
                }

                if (hasChecked){
                    nextButton.setBackground(getContext().getResources().getDrawable(R.drawable.buttonbg_collect_can));
                }else {
                    nextButton.setBackground(getContext().getResources().getDrawable(R.drawable.buttonbg_collect_cannt));
                }
            }
        });
    }

    private void addToCollect(final String activityId, String collectionId, final String title, final Boolean is_custom) {

        // Without a login, calls openLogin(5) and sends no request.
        if (!UserUtilsKt.isLogi()) {
            UserUtilsKt.openLogin(5);
            return;
        }

        Map<String, String> commonMap = new HashMap();

        // typeId 1 sends activityId; typeId 2 sends sectionId as topicId and courseId as columnId;
        // any other value sends only collectionId and typeId.
        if (typeId == 1) {
            commonMap.put("activityId", activityId);
        } else if (typeId == 2) {
            commonMap.put("topicId", sectionId);
            commonMap.put("columnId", courseId);
        }
        commonMap.put("collectionId", collectionId);
        // typeId is sent as text, so 2 becomes "2".
        commonMap.put("typeId", typeId + "");

        // The request runs on the io scheduler and its result is handled on the main thread.
        ApiClientHolder.getApi(tag).addFavCollection(commonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NormalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NormalBean normalBean) {
                        // A null response, null data or an error handled by ResponseHelper ends
                        // here silently, with no tracking, listener call or event.
                        if (normalBean == null) {
                            return;
                        }
                        if (normalBean.getData() == null) {
                            return;
                        }
                        if (ResponseHelper.handleError(getContext(), normalBean)) {
                            return;
                        }
                        // Maps typeId to the analytics content_type; values other than 1 and 2
                        // leave it empty.
                        String type = "";
                        switch (typeId) {
                            case 0:
                                type = "";
                                break;
                            case 1:
                                type = "Chat";
                                break;
                            case 2:
                                type = "专栏";
                                break;
                        }
                        trackFavorite(type, title, is_custom);
                        if (listener != null) {
                            listener.onAddSuccess();
                        }
                        // Tells EventBus subscribers that the add succeeded.
                        EventToastFav toastFav = new EventToastFav(1);
                        EventBus.getDefault().post(toastFav);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request or stream error shows a retry toast, and the listener is not
                        // called.
                        ToastUtilKt.toast("收藏失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private View createEmptyView() {
        // Inflated with no parent because the adapter attaches it as its empty view.
        return ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.item_empty_collect_list, null, false);
    }

    public static int getScreenHeight(Context context) {
        // Height of the default display in pixels, used for both the view height and the peek
        // height.
        return ((WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    public class ActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bt_next:
                    // Nothing happens until a row has been tapped.
                    if (!hasChecked) {
                        return;
                    }
                    // Reads the chosen row's id and title; is_custom is true when getIsDefaule()
                    // returns 1.
                    String collectId = collectList.get(selectedPosition).getId();
                    String title = collectList.get(selectedPosition).getTitle();
                    Boolean is_custom = collectList.get(selectedPosition).getIsDefaule() == 1;
                    // The sheet is dismissed before the request starts, and success is reported
                    // through the listener and EventBus.
                    AddCollectFragment.this.dismiss();
                    addToCollect(activityId, collectId, title, is_custom);

                    break;
                case R.id.ll_addnew:
                    Intent intent = new Intent(getContext(), CreateCollectActivity.class);
                    // The created folder comes back through onActivityResult.
                    startActivityForResult(intent, requestCode);
                    break;
                case R.id.tv_close:
                    AddCollectFragment.this.dismiss();
                    break;
            }
        }
    }

    /**
     * 获取AddSuccessListener
     *
     * @return listener
     */
    public AddSuccessListener getAddSuccessListener() {
        return this.listener;
    }

    public void setActivityData(CollectListListBean mBaseDatas, String activityId, int type) {
        // Resets every check flag so the sheet opens with nothing selected, then keeps this same
        // list as collectList.
        List<CollectListListBean.CollectListListStatusBean.CollectListListInfoBean> mListData = mBaseDatas.getData().getData();
        for (int i = 0; i < mListData.size(); i++) {
            mListData.get(i).setCheck(false);
        }
        this.collectList = mListData;
        this.activityId = activityId;
        // A value of 1 makes addToCollect send activityId.
        this.typeId = type;
    }

    public void setCourseData(CollectListListBean mBaseDatas, String courseId, String sectionId, int type) {
        // Same reset as setActivityData, but stores the column and topic ids that addToCollect
        // sends when typeId is 2.
        List<CollectListListBean.CollectListListStatusBean.CollectListListInfoBean> mListData = mBaseDatas.getData().getData();
        for (int i = 0; i < mListData.size(); i++) {
            mListData.get(i).setCheck(false);
        }
        this.collectList = mListData;
        this.courseId = courseId;
        this.sectionId = sectionId;
        this.typeId = type;
    }

    /**
     * Same effect as setOnCollectedListener: stores the title for tracking and the success
     * listener.
     */
    public void setTitleAndListener(String title, AddSuccessListener mAddSuccessListen) {
        this.listener = mAddSuccessListen;
        this.title = title;
    }
}
