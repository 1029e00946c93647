/*
 * Shows a dialog with fixed text asking the user to turn on a permission in system settings, with
 * a cancel button and a continue button. Both buttons share one click handler. The public
 * constructor applies the theme and builds the layout through init before it stores the continue
 * callback. A tap runs that button's callback if one is set, dismisses the dialog, and then
 * reports the click to the analytics helper.
 */
package com.luck.picture.lib.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class OpenPicPermissionsDialog extends Dialog implements View.OnClickListener{

    String mDescribe;
    String mTitle;
    CallBack mCallBack;
    CancleCallBack mCancleCallBack;
    public CallBack getmCallBack() {
        return mCallBack;
    }
    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }
    public OpenPicPermissionsDialog(Context context, CallBack mCallBack) {
        this(context, R.style.AffirmDialogPic);
        // This assignment comes after init has already run in the private constructor, and the
        // callback may be null.
        this.mCallBack=mCallBack;
    }
    private OpenPicPermissionsDialog(Context context, int theme) {
        super(context, theme);
       init();
    }

    public CancleCallBack getmCancleCallBack() {
        return mCancleCallBack;
    }

    public void setmCancleCallBack(CancleCallBack mCancleCallBack) {
        this.mCancleCallBack = mCancleCallBack;
    }

    private void init() {
        setContentView(R.layout.dialog_openpic_permissions);
        LinearLayout cancel=(LinearLayout)findViewById(R.id.cancel);
        LinearLayout next=(LinearLayout)findViewById(R.id.next);
        TextView tv_describe=(TextView)findViewById(R.id.tv_describe);
        TextView tv_title=(TextView)findViewById(R.id.tv_title);
        mTitle="开启功能提示";
        mDescribe="需要在系统设置中手动开启功能权限后，才可更好的体验产品。";
        tv_title.setText("开启功能提示");
        tv_describe.setText(mDescribe);
        next.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }


    public  interface  CallBack {
        void canNext();
    }
    public  interface  CancleCallBack{
        void cancle();
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
    @Override
    public void onClick(View view) {
        int i=view.getId();
        // Without a callback the dialog still closes. Clicks from any other view id go straight to
        // the tracking call.
        if(i==R.id.cancel){
            if(mCancleCallBack!=null){
                mCancleCallBack.cancle();
            }
            dismiss();

        } else if(i==R.id.next){
            if(mCallBack!=null){
                mCallBack.canNext();
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
