package cn.syvedor.gitchat.features.mydata.bean;

import java.io.Serializable;

/**
 * One job a user can pick for the profile.
 */
public class JobsBean implements Serializable {
    private int id;
    private String jobName;

    public int getId() {
        return id;
    }

    public String getJobName() {
        return jobName;
    }
}
