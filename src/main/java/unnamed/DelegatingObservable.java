/*
 * Observable whose subscribe step hands each observer directly to source.b.
 */
package unnamed;

public final class DelegatingObservable extends g00 {

    public final m00 source;
    
    public DelegatingObservable(m00 source) {
        this.source = source;
    }

    @Override
    public void D0(j00 observer) {
        source.b(observer);
    }
}
