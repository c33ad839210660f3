package galrevio.futureapps.com.hiddencamdetectoradsfree.utils;

/**
 * One option of the home grid: its id, icon, name and the screen it opens (null for a link).
 */
public class HomeOptions {
    private int id;
    private int icon;
    private String name;
    private Class screenClass;

    public HomeOptions(int id, int icon, String name, Class screenClass) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.screenClass = screenClass;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Class getScreenClass() {
        return screenClass;
    }
}
