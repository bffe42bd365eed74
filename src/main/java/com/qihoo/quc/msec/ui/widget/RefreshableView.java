package com.qihoo.quc.msec.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.quc.msec.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Vertical layout whose list child can be pulled down past its top: a header (pull_to_refresh)
 * then shows above it, and letting go far enough starts a refresh. The listener's onRefresh runs
 * off the UI thread, then onLoadMore on it, and the header hides again.
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {
    /**
     * REFRESH_FINISHED is the resting state; REFRESHING ignores touches until finishRefreshing
     * resets it.
     */
    private static final int STATUS_PULL_TO_REFRESH = 0;
    private static final int STATUS_RELEASE_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_REFRESH_FINISHED = 3;
    private static final long ONE_MINUTE = 60 * 1000;
    private static final String UPDATED_AT = "updated_at";

    private PullRefreshListener listener;
    private SharedPreferences preferences;
    private View header;
    private AbsListView listView;
    private ImageView arrow;
    private ProgressBar progressBar;
    private TextView description;
    private TextView updateAt;
    private MarginLayoutParams headerLayoutParams;
    /**
     * Key suffix for the last update time, so each list keeps its own.
     */
    private int id = -1;
    private int hideHeaderHeight;
    /**
     * volatile because finishRefreshing writes it on the refresh thread while onTouch reads it on
     * the UI thread.
     */
    private volatile int currentStatus = STATUS_REFRESH_FINISHED;
    private float yDown;
    private int touchSlop;
    private boolean ableToPull;

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, this, false);
        arrow = (ImageView) header.findViewById(R.id.arrow);
        progressBar = (ProgressBar) header.findViewById(R.id.progress_bar);
        description = (TextView) header.findViewById(R.id.description);
        updateAt = (TextView) header.findViewById(R.id.updated_at);
        // The header sits above the top edge by its own height until it is pulled down.
        headerLayoutParams = (MarginLayoutParams) header.getLayoutParams();
        // Needs a fixed layout_height in pull_to_refresh; a 60 px header gives topMargin -60.
        hideHeaderHeight = -headerLayoutParams.height;
        headerLayoutParams.topMargin = hideHeaderHeight;
        addView(header, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The list must be the first child in XML, since the header added in the constructor takes
        // index 0.
        listView = (AbsListView) getChildAt(1);
        listView.setOnTouchListener(this);
    }

    public void setOnRefreshListener(PullRefreshListener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    /**
     * Called by onRefresh when it is done (on its own thread): stores the update time. The header
     * hides once onLoadMore has run.
     */
    public void finishRefreshing() {
        currentStatus = STATUS_REFRESH_FINISHED;
        // Keyed per list, so id 2 stores under updated_at2; commit blocks until written, on the
        // refresh thread.
        preferences.edit().putLong(UPDATED_AT + id, System.currentTimeMillis()).commit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Checked on every event, so a list scrolled back to the top starts measuring from that
        // moment.
        setIsAbleToPull(event);
        if (!ableToPull || currentStatus == STATUS_REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                yDown = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int distance = (int) (event.getRawY() - yDown);
                // Moving up, or down by less than a touch slop, is left to the list.
                if (distance < touchSlop) {
                    return false;
                }
                // Half the finger's travel, so the header follows with some resistance.
                headerLayoutParams.topMargin = distance / 2 + hideHeaderHeight;
                header.setLayoutParams(headerLayoutParams);
                // A 60 px header with the finger 150 px down gives topMargin 15, which is past 0,
                // so letting go would refresh.
                currentStatus = headerLayoutParams.topMargin > 0 ? STATUS_RELEASE_TO_REFRESH : STATUS_PULL_TO_REFRESH;
                updateHeaderView();
                break;
            default:
                // Up, cancel and any other action end the pull: far enough starts a refresh,
                // otherwise the header slides back.
                if (currentStatus == STATUS_RELEASE_TO_REFRESH) {
                    startRefreshing();
                } else if (currentStatus == STATUS_PULL_TO_REFRESH) {
                    currentStatus = STATUS_REFRESH_FINISHED;
                    hideHeader();
                }
                break;
        }
        // While the header shows, the list neither scrolls nor keeps an item pressed.
        if (currentStatus == STATUS_PULL_TO_REFRESH || currentStatus == STATUS_RELEASE_TO_REFRESH) {
            listView.setPressed(false);
            return true;
        }
        return false;
    }

    /**
     * Pulling is possible only while the list shows its first item at the top (or is empty).
     */
    private void setIsAbleToPull(MotionEvent event) {
        View firstChild = listView.getChildAt(0);
        boolean atTop = firstChild == null
                || (listView.getFirstVisiblePosition() == 0 && firstChild.getTop() == 0);
        // Resets the start point when the list first reaches the top, so travel made while
        // scrolling doesn't count.
        if (atTop && !ableToPull) {
            yDown = event.getRawY();
        }
        ableToPull = atTop;
    }

    private void startRefreshing() {
        currentStatus = STATUS_REFRESHING;
        // The header shows fully at its natural position while refreshing.
        headerLayoutParams.topMargin = 0;
        header.setLayoutParams(headerLayoutParams);
        updateHeaderView();
        // A new task each time, since an AsyncTask instance can run only once.
        new RefreshingTask().execute();
    }

    private void hideHeader() {
        headerLayoutParams.topMargin = hideHeaderHeight;
        header.setLayoutParams(headerLayoutParams);
    }

    private void updateHeaderView() {
        if (currentStatus == STATUS_REFRESHING) {
            description.setText(R.string.refreshing);
            arrow.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            description.setText(currentStatus == STATUS_RELEASE_TO_REFRESH ? R.string.release_to_refresh
                    : R.string.pull_to_refresh);
            // The arrow points down while pulling and up once letting go would refresh.
            arrow.setRotation(currentStatus == STATUS_RELEASE_TO_REFRESH ? 180 : 0);
            arrow.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        refreshUpdatedAtValue();
    }

    private void refreshUpdatedAtValue() {
        // -1 means this id has never been refreshed.
        long lastUpdateTime = preferences.getLong(UPDATED_AT + id, -1);
        long timePassed = System.currentTimeMillis() - lastUpdateTime;
        if (lastUpdateTime == -1) {
            updateAt.setText(R.string.not_updated_yet);
        } else if (timePassed < 0) {
            updateAt.setText(R.string.time_error);
        } else if (timePassed < ONE_MINUTE) {
            updateAt.setText(R.string.updated_just_now);
        } else {
            // Formatted in the device's default locale and time zone.
            String time = new SimpleDateFormat("MM-dd HH:mm").format(new Date(lastUpdateTime));
            updateAt.setText(getContext().getString(R.string.updated_at, time));
        }
    }

    /**
     * Runs the listener's onRefresh in the background, then its onLoadMore on the UI thread.
     */
    private class RefreshingTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // listener is read on the background thread; without one the task only hides the
            // header.
            if (listener != null) {
                listener.onRefresh();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (listener != null) {
                listener.onLoadMore();
            }
            // Hides the header after onLoadMore, whatever onRefresh did.
            hideHeader();
        }
    }
}
