package unnamed;

/**
 * Stats of a left channel.
 */
public class LeaveChannelStats {
}
