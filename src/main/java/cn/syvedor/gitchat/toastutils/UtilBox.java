/*
 * Lazily created singleton that bundles utility objects: the nested holder class builds the single
 * UtilBox on the first getBox call.
 */
package cn.syvedor.gitchat.toastutils;

/**
 * log and bitmap are created by the constructor.
 */
public class UtilBox {
    public UtilUI ui = new UtilUI();
    public UtilLog log;
    public UtilWant want = new UtilWant();
    public UtilInfo info = new UtilInfo();
    public UtilBitmap bitmap;

    private UtilBox() {
        initBox();
    }

    /**
     * Public, so calling it again replaces log and bitmap, while ui, want and info stay as they
     * are.
     */
    public void initBox() {
        log = new UtilLog();
        bitmap = new UtilBitmap();
    }

    public static UtilBox getBox() {
        return InstanceHolder.mUtilBox;
    }

    private static class InstanceHolder {
        private static final UtilBox mUtilBox = new UtilBox();
    }
}
