/*
 * Wraps a CompletableSource so that each subscriber gets at most one terminal signal and nothing
 * after disposal. WrapperObserver sits between the source and the downstream observer and hands
 * itself down as the Disposable. It drops its downstream reference on completion, on error and on
 * dispose.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

@f20
public final class SourceWrapper extends Completable {

    public final CompletableSource source;

    public SourceWrapper(CompletableSource source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        source.b(new WrapperObserver(observer));
    }

    public static final class WrapperObserver implements CompletableObserver, Disposable {

        public CompletableObserver downstream;

        public Disposable upstream;

        public WrapperObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate accepts only the first Disposable, so
            // downstream.onSubscribe runs once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable t) {
            this.upstream = DisposableHelper.DISPOSED;
            // downstream is read and nulled before delivery, so a repeated terminal signal, or one
            // that comes after dispose, finds null and is dropped.
            CompletableObserver d = this.downstream;
            if (d != null) {
                this.downstream = null;
                d.onError(t);
            }
        }

        @Override
        public void onComplete() {
            this.upstream = DisposableHelper.DISPOSED;
            CompletableObserver d = this.downstream;
            if (d != null) {
                this.downstream = null;
                d.onComplete();
            }
        }

        @Override
        public void dispose() {
            // Clearing downstream first means terminal signals arriving during or after
            // upstream.dispose are not forwarded.
            this.downstream = null;
            this.upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
