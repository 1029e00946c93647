package cn.syvedor.gitchat.features.mydata.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of the job list answer.
 */
public class JobListBean implements Serializable {
    private List<JobsBean> jobs;

    public List<JobsBean> getJobs() {
        return jobs;
    }
}
