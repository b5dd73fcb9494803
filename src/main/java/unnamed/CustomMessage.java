package unnamed;

/**
 * A local audio report of the engine.
 */
public class CustomMessage {
}
