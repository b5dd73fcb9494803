package unnamed;

/**
 * Told when a property of an editor item changes (see the PROPERTY_ constants of EditItem).
 */
public interface EditListener {
    void onPropertyChanged(int property);
}
