package cn.syvedor.gitchat.features.findfragment.bean;

import java.io.Serializable;

/**
 * One daily entry; no screen in the app reads its fields.
 */
public class DiurnalInfoBean implements Serializable {
}
