package unnamed;

/**
 * The conference's handler of control notifications.
 */
public interface ImMessageListener extends ConfNotifyHandler {
}
