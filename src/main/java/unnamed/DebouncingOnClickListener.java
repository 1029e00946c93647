package unnamed;

/**
 * Stands in for ButterKnife's {@code butterknife.internal.DebouncingOnClickListener} under the
 * name the view bindings use: they override {@code doClick(View)}.
 */
public abstract class DebouncingOnClickListener extends butterknife.internal.DebouncingOnClickListener {
}
