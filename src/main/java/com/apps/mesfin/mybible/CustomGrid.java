/*
 * Supplies a GridView with one cell per entry of the given name array, so the count, item and id
 * all come straight from the array position. Each cell shows its name and the same fixed book
 * image.
 */
package com.apps.mesfin.mybible;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Grid adapter for the book names of one testament: one grid_single cell a name, with the book
 * image above it.
 */
public class CustomGrid extends BaseAdapter {

    private final Context mContext;
    private final String[] names;

    public CustomGrid(Context context, String[] names) {
        this.mContext = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell from the grid is reused and only rebound, so new cells are inflated only
        // while the grid fills. Passing false leaves attaching the cell to the grid itself.
        View grid = convertView;
        if (grid == null) {
            grid = LayoutInflater.from(mContext).inflate(R.layout.grid_single, parent, false);
        }
        TextView textView = grid.findViewById(R.id.grid_text);
        ImageView imageView = grid.findViewById(R.id.grid_image);
        textView.setText(names[position]);
        // Every cell gets the same drawable whatever its position.
        imageView.setImageResource(R.drawable.holly_book);
        return grid;
    }
}
