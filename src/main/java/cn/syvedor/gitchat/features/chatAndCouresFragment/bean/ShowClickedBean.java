/*
 * Serializable record of two ID lists, one of shown items and one of clicked items, along with a
 * date. setmDate stores the Date and also writes its yyyy-MM-dd text into createdAt. setCreatedAt
 * writes only the string, so calling it after setmDate can leave createdAt out of step with mDate.
 */
package cn.syvedor.gitchat.features.chatAndCouresFragment.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ShowClickedBean implements Serializable{
    private ArrayList<String> click;
    private String createdAt;
    private ArrayList<String> show;
    private Date mDate;

    public ArrayList<String> getClickedIDList() {
        return click;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public ArrayList<String> getShowIDList() {
        return show;
    }
    public Date getmDate(){
        return mDate;
    }

    public void setClickedIDList(ArrayList<String> click) {
        this.click = click;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setShowIDList(ArrayList<String> show) {
        this.show = show;
    }

    public void setmDate(Date mDate) {
        // SimpleDateFormat uses the device's default time zone and locale, so the stored day is
        // the local calendar day of mDate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        this.mDate = mDate;
        this.createdAt=sdf.format(mDate);

    }
}
