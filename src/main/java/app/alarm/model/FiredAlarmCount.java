package app.alarm.model;

/**
 * How many fired alarms the user has not read yet.
 */
public class FiredAlarmCount {

    private int count;

    public FiredAlarmCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public int getUnreadCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
