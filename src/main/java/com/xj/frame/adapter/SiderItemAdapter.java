/*
 * List adapter for name items grouped by sort letter, showing a letter header above the first item
 * of each group. onInitView builds or reuses a holder and compares each position with the first
 * position of its letter. It also tags the title with its position, so a tap reports that index to
 * the registered listener.
 */
package com.xj.frame.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xj.frame.R;
import com.xj.frame.base.Adapter;
import com.xj.frame.model.SortModel;

import java.util.List;

public class SiderItemAdapter extends Adapter<SortModel> {

	private OnItemListener listener;

	public SiderItemAdapter(Context context, List<SortModel> list) {
		super(context, list);
	}

	public void updateListView(List<SortModel> list) {
		this.setList(list);
		notifyDataSetChanged();
	}

	public void setListener(OnItemListener listener) {
		this.listener = listener;
	}

	public class ViewHolder {
		TextView catalog;
		TextView title;
	}

	@Override
	public int getContentView() {
		return R.layout.adapter_sider_item;
	}

	@Override
	public void onInitView(View view, int position, boolean firstAdd) {
		ViewHolder holder;
		if (firstAdd) {
			holder = new ViewHolder();
			holder.catalog = (TextView) view.findViewById(R.id.catalog);
			holder.title = (TextView) view.findViewById(R.id.title);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		SortModel model = getItem(position);
		// For items A, A, B: position 1 finds the first 'A' at 0, so its header is hidden;
		// position 2 finds 'B' at 2, so its header is shown.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			holder.catalog.setVisibility(View.VISIBLE);
			holder.catalog.setText(model.getSortLetters());
		} else {
			holder.catalog.setVisibility(View.GONE);
		}
		holder.title.setText(model.getName());
		holder.title.setTag(position);
		holder.title.setOnClickListener(this);
	}

	@Override
	public void click(View v) {
		// Without a listener the tap is ignored.
		if (null != listener) {
			listener.ItemListener((int) v.getTag());
		}
	}

	/**
	 * Returns the char code of the first sort letter; an empty sort string throws.
	 */
	public int getSectionForPosition(int position) {
		return getItem(position).getSortLetters().charAt(0);
	}

	/**
	 * Scans in order, compares upper-cased first letters, and returns -1 when no item matches.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = getItem(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	public static interface OnItemListener {
		void ItemListener(int index);
	}


}
