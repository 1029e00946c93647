package cn.syvedor.gitchat.bean;

/**
 * Plain acknowledgement: only code, status and msg are read.
 */
public class NormalBean extends BaseBean<BaseStatusBean> {
}
