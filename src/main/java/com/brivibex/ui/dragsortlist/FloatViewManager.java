package com.brivibex.ui.dragsortlist;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

public class FloatViewManager implements DragSortListView.FloatViewProvider, View.OnTouchListener {

    private Bitmap floatBitmap;
    private ImageView floatView;
    private ListView listView;
    private int backgroundColor = Color.BLACK;
    private int dragHandleId;
    private boolean sortEnabled = true;
    private int sortMode;
    private boolean removeEnabled;
    private int removeMode;
    /** Adapter position of the row whose drag handle the finger went down on, or -1. */
    private int pressedPosition = -1;
    private int downY;

    public FloatViewManager(ListView listView) {
        this.listView = listView;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** Rows are dragged by their view with this id; 0 lets the whole row start a drag. */
    public void setDragHandleId(int dragHandleId) {
        this.dragHandleId = dragHandleId;
    }

    public void setSortEnabled(boolean sortEnabled) {
        this.sortEnabled = sortEnabled;
    }

    /**
     * 0 starts a drag as soon as the finger touches a drag handle; any other mode starts it once
     * the finger moves on the handle, so a tap on it stays a tap.
     */
    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    /** Kept for the list's callers; dragging a row off the list to remove it is not offered. */
    public void setRemoveEnabled(boolean removeEnabled) {
        this.removeEnabled = removeEnabled;
    }

    public void setRemoveMode(int removeMode) {
        this.removeMode = removeMode;
    }

    /**
     * Set as the list's touch listener, it starts drags on a DragSortListView. It never consumes an
     * event, so the list still sees each one.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!sortEnabled || !(listView instanceof DragSortListView)) {
            return false;
        }
        DragSortListView list = (DragSortListView) listView;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            pressedPosition = handlePosition(x, y);
            downY = y;
            if (pressedPosition != -1 && sortMode == 0) {
                list.startDrag(pressedPosition, x, y);
                pressedPosition = -1;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (pressedPosition != -1 && Math.abs(y - downY)
                    > ViewConfiguration.get(listView.getContext()).getScaledTouchSlop()) {
                list.startDrag(pressedPosition, x, y);
                pressedPosition = -1;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            pressedPosition = -1;
            break;
        }
        return false;
    }

    /** The adapter position of the row whose drag handle is at (x, y), or -1. */
    private int handlePosition(int x, int y) {
        int listPosition = listView.pointToPosition(x, y);
        int position = listPosition - listView.getHeaderViewsCount();
        int rows = listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        if (listPosition == ListView.INVALID_POSITION || position < 0 || position >= rows) {
            return -1;
        }
        View row = listView.getChildAt(listPosition - listView.getFirstVisiblePosition());
        if (row == null) {
            return -1;
        }
        if (dragHandleId != 0) {
            View handle = row.findViewById(dragHandleId);
            if (handle == null || handle.getVisibility() != View.VISIBLE) {
                return -1;
            }
            Rect area = new Rect(0, 0, handle.getWidth(), handle.getHeight());
            if (handle != row) {
                ((ViewGroup) row).offsetDescendantRectToMyCoords(handle, area);
            }
            area.offset(row.getLeft(), row.getTop());
            if (!area.contains(x, y)) {
                return -1;
            }
        }
        return position;
    }

    @Override
    public void onDragFloatView(View floatView, Point position, Point touch) {
    }

    @Override
    public View createFloatView(int position) {
        // Adds the header count and subtracts the first visible position to get the on-screen
        // child index. For example, position 5 with 1 header and first visible 3 gives child 3.
        // The result is null when the row is off screen.
        View v = listView.getChildAt(position + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());

        if (v == null) {
            return null;
        }
        v.setPressed(false);
        // Create a copy of the drawing cache
        v.setDrawingCacheEnabled(true);
        // The copy must be taken before the drawing cache is disabled on the next line.
        floatBitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);

        // One ImageView is reused for every drag; only its bitmap and size change.
        if (floatView == null) {
            floatView = new ImageView(listView.getContext());
        }
        floatView.setPadding(0, 0, 0, 0);
        floatView.setImageBitmap(floatBitmap);
        floatView.setLayoutParams(new ViewGroup.LayoutParams(v.getWidth(), v.getHeight()));
        return floatView;
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        ((ImageView)floatView).setImageDrawable(null);
        // Assumes createFloatView returned a view earlier; otherwise floatBitmap is null here.
        floatBitmap.recycle();
        floatBitmap = null;
    }
}
