package bolo.codeplay.com.bolo.home.ui.contactlist;

/**
 * A device contact in the theme contact picker: its contact id, display name, whether it has a
 * phone number, and whether it is ticked.
 */
public class ContactModel {
    private String id;
    private String name;
    private boolean hasNumber;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean hasNumber() {
        return hasNumber;
    }

    public void setHasNumber(boolean hasNumber) {
        this.hasNumber = hasNumber;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
