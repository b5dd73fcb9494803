package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The captures of one day (name "Today", "Yesterday" or the date), with the group's selection.
 */
public class PictureGroup {
    private String name;
    private boolean selected;
    private List<PictureItem> items = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<PictureItem> getItems() {
        return items;
    }

    public void setItems(List<PictureItem> items) {
        this.items = items;
    }
}
