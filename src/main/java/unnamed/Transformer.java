package unnamed;

/**
 * Turns an upstream DataFlow into a publisher of the downstream type. Neither side may be null.
 */
public interface Transformer<Upstream, Downstream> {
    @NonNullType
    public DataPublisher<Downstream> transform(@NonNullType DataFlow<Upstream> upstream);
}
