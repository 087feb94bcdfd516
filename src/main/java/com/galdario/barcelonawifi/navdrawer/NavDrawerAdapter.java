/*
 * Inflates the drawer rows and fills them from NavDrawerItem. Header rows hide the icon and get
 * the section background. Every other row shows the icon of its NavMenuItem. Rows are disabled
 * where the item says so.
 */
package com.galdario.barcelonawifi.navdrawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdario.barcelonawifi.R;

import java.util.List;

/**
 * Items show their icon and label, section headers their label alone.
 */
public class NavDrawerAdapter extends ArrayAdapter<NavDrawerItem> {

	private LayoutInflater inflater;
	private int layout;

	public NavDrawerAdapter(Context context, int layout, List<NavDrawerItem> items) {
		super(context, layout, items);
		this.inflater = LayoutInflater.from(context);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so each branch below resets the icon's visibility and the background.
		// Otherwise a header's look would carry over to an item, or the other way round.
		View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
		NavDrawerItem item = getItem(position);
		ImageView imgIcon = (ImageView) view.findViewById(R.id.imgMenuItem);
		((TextView) view.findViewById(R.id.lblMenuItem)).setText(item.getLabel());
		if (item.isSection()) {
			imgIcon.setVisibility(View.GONE);
			view.setBackgroundResource(R.color.drawer_section);
		}
		else {
			imgIcon.setVisibility(View.VISIBLE);
			// The cast means any row that is not a section must be a NavMenuItem.
			imgIcon.setImageResource(((NavMenuItem) item).getIcon());
			// Resource 0 clears the section background that a recycled header row may carry.
			view.setBackgroundResource(0);
		}
		return view;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the ListView ask isEnabled for each row, so the header rows cannot
		// be selected.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItem(position).isEnabled();
	}

}
