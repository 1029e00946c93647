package unnamed;

/**
 * Stands in for ButterKnife's {@code butterknife.internal.DebouncingOnClickListener} under its
 * short name: the bindings override {@code doClick(View)}.
 */
public abstract class f extends butterknife.internal.DebouncingOnClickListener {
}
