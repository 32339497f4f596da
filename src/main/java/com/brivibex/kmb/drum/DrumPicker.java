package com.brivibex.kmb.drum;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivibex.kmb.R;
import com.brivibex.ui.drumview.MultiWheelView;
import com.brivibex.ui.drumview.WheelView;

/**
 * A month drum and a year drum, as used for a card's expiry date. createView builds the picker
 * opened on a month and year; Done tells the listener "month/year" (for example "03/2031") and
 * closes the picker, Cancel only closes it. Closing removes the picker from the layout that holds
 * it and hides that layout.
 */
public class DrumPicker {

	private Context context;
	private String[] months;
	private String[] years;
	private DrumListener listener;

	public DrumPicker(Context context, String[] months, String[] years) {
		this.context = context;
		this.months = months;
		this.years = years;
	}

	public void setListener(DrumListener listener) {
		this.listener = listener;
	}

	/**
	 * A month or year that is empty or not among the values opens the drum on its first value.
	 */
	public View createView(String month, String year) {
		final View pickerView = LayoutInflater.from(context).inflate(R.layout.log_expiry_drum, null);

		MultiWheelView drum = new MultiWheelView(context);
		drum.setMultiDrumBackgroundResource(R.drawable.drum_bg);
		drum.setHighliterBackgroundResource(R.drawable.drum_center_bg);
		final WheelView monthWheel = createWheel(months, month, true);
		final WheelView yearWheel = createWheel(years, year, false);
		drum.addWheel(monthWheel, false, 1);
		drum.addWheel(yearWheel, false, 1);
		((ViewGroup) pickerView.findViewById(R.id.drumLoginLayout)).addView(drum,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

		pickerView.findViewById(R.id.drumDone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close(pickerView);
				if (listener != null) {
					listener.onDrumSelected(months[monthWheel.getCurrentItem()] + "/"
							+ years[yearWheel.getCurrentItem()]);
				}
			}
		});
		pickerView.findViewById(R.id.drumCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close(pickerView);
			}
		});
		return pickerView;
	}

	private WheelView createWheel(String[] values, String selected, boolean cyclic) {
		WheelView wheel = new WheelView(context);
		wheel.setVisibleItems(3);
		wheel.setCyclic(cyclic);
		wheel.setShowShadow(false);
		wheel.setAdapter(new TextDrumAdapter(context, values));
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(selected)) {
				wheel.setCurrentItem(i);
				break;
			}
		}
		return wheel;
	}

	private void close(View pickerView) {
		ViewGroup holder = (ViewGroup) pickerView.getParent();
		if (holder != null) {
			holder.removeView(pickerView);
			holder.setVisibility(View.GONE);
		}
	}

	/** One centred text row per value; the empty row above the first and below the last is blank. */
	private static class TextDrumAdapter implements com.brivibex.ui.drumview.DrumAdapter {

		private final DataSetObservable observable = new DataSetObservable();
		private final Context context;
		private final String[] values;

		TextDrumAdapter(Context context, String[] values) {
			this.context = context;
			this.values = values;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver aObserver) {
			observable.registerObserver(aObserver);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver aObserver) {
			observable.unregisterObserver(aObserver);
		}

		@Override
		public int getCount() {
			return values.length;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			TextView row = (TextView) getItemView(convertView, container);
			row.setText(values[position]);
			return row;
		}

		@Override
		public View getItemView(View convertView, ViewGroup container) {
			TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
					context.getResources().getDisplayMetrics());
			row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			row.setPadding(padding, padding, padding, padding);
			row.setGravity(Gravity.CENTER);
			row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			row.setTextColor(Color.BLACK);
			row.setText("");
			return row;
		}
	}
}
