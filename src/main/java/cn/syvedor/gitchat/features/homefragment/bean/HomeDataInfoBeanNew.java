package cn.syvedor.gitchat.features.homefragment.bean;

import java.io.Serializable;

/**
 * Payload of the user's learning tasks; no screen in the app reads its fields.
 */
public class HomeDataInfoBeanNew implements Serializable {
}
