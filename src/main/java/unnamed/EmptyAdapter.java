/*
 * An ItemAdapter that never reports closed and returns a null item every time.
 */
package unnamed;

public class EmptyAdapter extends ItemAdapter {

    public EmptyAdapter(String color) {
        super(color);
    }

    @Override
    public boolean isClosed() {
        return false;
    }

    @Override
    public AdapterItem nextItem() {
        return null;
    }
}
