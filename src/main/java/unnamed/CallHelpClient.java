package unnamed;

/**
 * Call client of a help call (I watch the peer's video and mark on it); built by
 * CallBaseClient.CallBuilder.
 */
public class CallHelpClient extends CallBaseClient {
    public CallHelpClient(CallBuilder builder) {
        super(builder);
    }
}
