/*
 * Empty class with no fields or methods, so it carries no data.
 */
package cn.syvedor.gitchat.features.test;

public class CeBean {
}
