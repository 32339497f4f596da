/*
 * Adapts parallel lists of app icons, labels and ResolveInfo entries into rows of the share
 * chooser list. Row count and items come from the ResolveInfo list, while each row shows the label
 * and icon at the same position, so the icon and label lists must be at least as long. Rows are
 * reused through a ViewHolder stored in each view's tag.
 */
package com.brivibex.kmb.banking.transactions;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brivibex.kmb.R;
import com.brivibex.kmb.view.KMBTextView;

import java.util.ArrayList;
import java.util.List;

public class ShareTargetAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	ArrayList<Drawable> icons = new ArrayList<Drawable>();
	ArrayList<String> labels = new ArrayList<String>();
	private List<ResolveInfo> resolveInfos;
	
	public ShareTargetAdapter(Context ctx, ArrayList<Drawable> icons, ArrayList<String> labels, List<ResolveInfo> resolveInfos)
	{
		this.context = ctx;
		this.icons = icons;
		this.labels = labels;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.resolveInfos = resolveInfos;
	}

	@Override
	public int getCount()
	{
		return resolveInfos.size();
	}

	@Override
	public Object getItem(int position)
	{
		return resolveInfos.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0, so rows are told apart by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;

		if (convertView == null)
		{
			holder = new ViewHolder();
			// Inflated only for a new row; recycled views skip the inflate and findViewById calls
			// and reuse the holder from the tag.
			convertView = inflater.inflate(R.layout.action_share_list_row, null);
			holder.labelView = (KMBTextView)convertView.findViewById(R.id.textView1);
			holder.iconView = (ImageView)convertView.findViewById(R.id.actionShareImage);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}

		holder.labelView.setText(labels.get(position));
		holder.iconView.setImageDrawable(icons.get(position));

		return convertView;
	}
	
	class ViewHolder
	{
		private KMBTextView labelView;
		private ImageView iconView;
	}

}
