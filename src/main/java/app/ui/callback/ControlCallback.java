/*
 * Declares commands for driving a UI element: lifecycle, visibility, selection, enabling, locking,
 * saving and loading, plus int getters for count, index, state, mode, progress and level. No
 * behavior or call order is defined here; implementors supply both.
 */
package app.ui.callback;

public interface ControlCallback {
    void start();

    void stop();

    void pause();

    int getCount();

    int getIndex();

    void resume();

    void reset();

    void refresh();

    void clear();

    void open();

    void close();

    void show();

    int getState();

    int getMode();

    int getProgress();

    void hide();

    void enable();

    void disable();

    void attach();

    void detach();

    void load();

    void reload();

    void save();

    void restore();

    void cancel();

    void retry();

    int getLevel();

    void finish();

    void prepare();

    void release();

    void update();

    void submit();

    void confirm();

    void dismiss();

    void expand();

    void collapse();

    void select();

    void deselect();

    void lock();

    void unlock();
}
