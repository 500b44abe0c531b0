package app.base.lib.bean;

/**
 * One row of the boost list: what is checked, and whether it is done.
 */
public class WifiItem {

    public String title;

    public boolean done;

    public WifiItem(String title, boolean done) {
        this.title = title;
        this.done = done;
    }
}
