package unnamed;

/**
 * Call client of an appeal call (my camera and AR are the video); built by CallBaseClient.CallBuilder.
 */
public class CallAppealClient extends CallBaseClient {
    public CallAppealClient(CallBuilder builder) {
        super(builder);
    }
}
