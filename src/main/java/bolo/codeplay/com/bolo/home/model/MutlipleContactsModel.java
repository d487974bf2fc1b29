package bolo.codeplay.com.bolo.home.model;

/**
 * A contact name with one of its numbers, for the list shown when a spoken name has several.
 */
public class MutlipleContactsModel {
    private final String name;
    private final String number;

    public MutlipleContactsModel(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
