/*
 * Lets SimpleAdapter bind each row, then paints the row's background by the parity of its
 * position, so neighbouring rows alternate between two colours.
 */
package com.galdario.barcelonawifi.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.galdario.barcelonawifi.R;

import java.util.HashMap;
import java.util.List;

/**
 * A SimpleAdapter whose rows alternate two background colours.
 */
public class AlternateListRowColorAdapter extends SimpleAdapter {

	private int[] colors;

	public AlternateListRowColorAdapter(Context context, List<HashMap<String, String>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		// Index 0 holds the even-row colour and index 1 the odd-row colour. Both are resolved
		// once, here.
		colors = new int[] { context.getResources().getColor(R.color.row_even), context.getResources().getColor(R.color.row_odd) };
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Example: position 0 gives row_even, 1 gives row_odd and 2 gives row_even again. The
		// colour is set on every call because a recycled convertView may still carry the other
		// one.
		view.setBackgroundColor(colors[position % colors.length]);
		return view;
	}

}
