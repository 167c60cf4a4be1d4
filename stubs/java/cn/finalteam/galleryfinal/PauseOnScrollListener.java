/*
 * Replacement written for this app's calls of GalleryFinal: the pause-on-scroll listener set on the
 * picker's photo grid. It pauses image loading while the grid scrolls (if pauseOnScroll) or flings
 * (if pauseOnFling) and resumes it when the grid stops; getActivity() is the picker hosting the grid.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.AbsListView;

public abstract class PauseOnScrollListener implements AbsListView.OnScrollListener {

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private Activity activity;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    public abstract void resume();

    public abstract void pause();

    public Activity getActivity() {
        return activity;
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            resume();
        } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            if (pauseOnScroll) {
                pause();
            }
        } else if (scrollState == SCROLL_STATE_FLING) {
            if (pauseOnFling) {
                pause();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
