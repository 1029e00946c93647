package unnamed;

import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Stands in for zhy FlowLayout's TagAdapter.
 */
public abstract class mx<T> extends TagAdapter<T> {

    public mx(List<T> datas) {
        super(datas);
    }
}
