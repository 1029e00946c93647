/*
 * Shows a bottom sheet listing the user's unexpired membership periods through
 * MyVipDetailListAdapter. The list comes from setUnExpiredList and is read once, in onViewCreated,
 * so it must be set before the view is created. onCreateView makes the content seven eighths of
 * the screen height, and onStart sets the sheet's peek height to the same value so the sheet opens
 * at that height. newInstance stores a FEED_ID argument.
 */
package cn.syvedor.gitchat.features.vip.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.features.vip.adapter.MyVipDetailListAdapter;
import cn.syvedor.gitchat.features.vip.bean.MyVipBean;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class VipDetailDialogFragment extends BottomSheetDialogFragment  {

    /**
     * Holds the caller's list reference itself, not a copy, and can be null if a null list is
     * passed in.
     */
    private ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean> unExpiredList;

    public void setUnExpiredList(ArrayList<MyVipBean.MyVipStatusBean.MyVipInfoBean.VipDateBean> mUnExpriedList) {
        unExpiredList = new ArrayList<>();
        try {
            this.unExpiredList = mUnExpriedList;
        } catch (NullPointerException e) {
            this.unExpiredList = new ArrayList<>();
        }
    }


    private MyVipDetailListAdapter adapter;
    private BottomSheetBehavior behavior;
    private View contentView;


    /**
     * The framework recreates fragments through this public no-argument constructor. Because the
     * list is not kept in the arguments, it is null after such a recreation.
     */
    public VipDetailDialogFragment() {

    }

    /**
     * Returns the default display's height in pixels. The context must be non-null, so this only
     * works while the fragment is attached.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }


    /**
     * Puts feedId into the arguments under FEED_ID. Unboxing a null Long for putLong throws
     * NullPointerException.
     */
    public static VipDetailDialogFragment newInstance(Long feedId) {

        Bundle args = new Bundle();
        args.putLong("FEED_ID", feedId);
        VipDetailDialogFragment fragment = new VipDetailDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, hence onCreate. STYLE_NO_FRAME leaves the
        // look to the custom bottom sheet theme.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.getAttributes();

        // ADJUST_NOTHING stops the window from resizing or panning when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_dialog, container, false);
        // The division comes before the multiplication. A 1920-pixel screen gives 1920 / 8 = 240,
        // times 7 = 1680, and 1925 also gives 1680 because the remainder is dropped.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(getActivity()) / 8 * 7));
        return view;
    }

    @Override
    public void onStart() {
        contentView = getView();
        // Both casts assume the content sits in a CoordinatorLayout child that has a
        // BottomSheetBehavior, as the material bottom sheet dialog lays it out.
        View parent = (View) contentView.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        behavior = (BottomSheetBehavior) params.getBehavior();
        int peekHeight = getScreenHeight(getActivity()) / 8 * 7;
        // Matches the view height set in onCreateView, so the sheet first appears at its full
        // height rather than as a short strip.
        behavior.setPeekHeight(peekHeight);
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyVipDetailListAdapter(R.layout.item_my_vip,unExpiredList);
        rv.setAdapter(adapter);
        // Tells RecyclerView that changes to the adapter's contents do not change its own size, so
        // it skips relaying itself out on such changes.
        rv.setHasFixedSize(true);

    }

}
