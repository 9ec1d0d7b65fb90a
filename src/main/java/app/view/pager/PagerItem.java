/*
 * One pager entry: its title, page class, argument Bundle, id and the live page while it exists.
 * Boolean flags record which lifecycle callbacks the page has had. setState sets one flag and
 * clears those it supersedes, so the adapter can tell whether a callback still has to run.
 */
package app.view.pager;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Random;

class PagerItem {

    private long id;
    private String title;
    private Class<? extends ScreenPage> pageClass;
    private Bundle args;
    private ScreenPage page;

    private EnumMap<State, Boolean> states;

    PagerItem(String title, Class<? extends ScreenPage> pageClass, Bundle args, long id) {
        this.title = title;
        this.pageClass = pageClass;
        this.args = args;
        this.states = new EnumMap<>(State.class);

        // -1 means no id was given, so one is generated
        if (id == -1) {
            // The generated id sums the class, title and args hashes plus a random offset from 0
            // to 9999, in long arithmetic. For example, hashes 100, 20 and 3 with offset 7 give
            // 130.
            id = pageClass.hashCode();
            id += (title != null ? title.hashCode() : 0);
            id += (args != null ? args.hashCode() : 0);
            id += new Random().nextInt(10000);
        }
        this.id = id;
    }

    public Bundle getArgs() {
        return args;
    }

    public long getId() {
        return id;
    }

    public ScreenPage getPage() {
        return page;
    }

    /**
     * Flags never set count as false.
     */
    public boolean hasState(State state) {
        return states.get(state) != null ? states.get(state) : false;
    }

    public String getTitle() {
        return title;
    }

    public Class<? extends ScreenPage> getPageClass() {
        return pageClass;
    }

    /**
     * Keys in bundle overwrite same-named keys in args; a null bundle leaves args untouched.
     */
    public void mergeArgs(Bundle bundle) {
        if (bundle != null) {
            if (args == null) {
                args = new Bundle();
            }
            args.putAll(bundle);
        }
    }

    public void setPage(ScreenPage page) {
        this.page = page;
    }

    public void setState(State state) {
        states.put(state, true);
        // CREATED resets every other flag, so a recreated page goes through display and resume
        // again.
        if (state == State.CREATED) {
            states.put(State.DISPLAYED, false);
            states.put(State.RESUMED, false);
            states.put(State.PAUSED, false);
            states.put(State.RESUMED, false);
            states.put(State.DESTROYED, false);
        }
        else if (state == State.DISPLAYED) {
            states.put(State.RESUMED, false);
            states.put(State.PAUSED, false);
        }
        else if (state == State.RESUMED) {
            states.put(State.PAUSED, false);
        }
        else if (state == State.PAUSED) {
            states.put(State.RESUMED, false);
        }
        else if (state == State.DESTROYED) {
            // DESTROYED clears every flag and also drops the page reference.
            states.put(State.CREATED, false);
            states.put(State.DISPLAYED, false);
            states.put(State.RESUMED, false);
            states.put(State.PAUSED, false);
            states.put(State.RESUMED, false);
            this.page = null;
        }
    }

    @Override
    public String toString() {
        return "PagerItem{" +
                "title='" + title + '\'' +
                ", typeClass=" + pageClass +
                ", bundle=" + args +
                '}';
    }

    public enum State {
        CREATED,
        DISPLAYED,
        RESUMED,
        PAUSED,
        DESTROYED
    }

}
