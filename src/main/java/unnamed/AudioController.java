package unnamed;

/**
 * The conference's audio route.
 */
public interface AudioController {
    void setSpeaker(boolean on);
}
