package com.brivibex.ui.dragsortlist;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

public class FloatViewManager implements DragSortListView.FloatViewProvider {

    private Bitmap floatBitmap;
    private ImageView floatView;
    private ListView listView;
    private int backgroundColor = Color.BLACK;

    public FloatViewManager(ListView listView) {
        this.listView = listView;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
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
