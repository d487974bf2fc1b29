package bolo.codeplay.com.bolo.permissioncenter.model;

/**
 * One row of the permission center. id is one of "auto_start", "prevent_task_kill", "pop_up",
 * "show_lock" and "incomig"; icon is a drawable resource.
 */
public class PermissionModel {
    private final String id;
    private final String name;
    private final String description;
    private final int icon;

    public PermissionModel(String id, String name, String description, int icon) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }
}
