/*
 * Shows a dialog listing the apps that can handle a share and reports the one the user taps. The
 * constructor reads a label and icon for each ResolveInfo, builds the dialog around a
 * ShareTargetAdapter over those lists, and shows it at once, so creating the object is enough to
 * display it. A tap dismisses the dialog and passes the chosen ResolveInfo and its label to the
 * ShareTargetListener. The label, icon and ResolveInfo lists are kept in the same order so one
 * position indexes all three.
 */
package com.brivibex.kmb.banking.transactions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivibex.kmb.R;
import com.brivibex.kmb.view.KMBTextView;

import java.util.ArrayList;
import java.util.List;

public class ShareChooserDialog implements AdapterView.OnItemClickListener
{
	private Context context;
	private PackageManager packageManager;
	private List<ResolveInfo> resolveInfos;
	private ShareTargetListener listener;
	ArrayList<Drawable> appIcons = new ArrayList<Drawable>();
	ArrayList<String> appLabels = new ArrayList<String>();
	
	AlertDialog dialog;
	
	public ShareChooserDialog(Context ctx, List<ResolveInfo> resInfo, ShareTargetListener callback)
	{
		this.context = ctx;
		this.packageManager = context.getPackageManager();
		this.resolveInfos = resInfo;
		// Must run before showChooser, which hands appIcons and appLabels to the adapter.
		loadAppInfo();
		this.listener = callback;
		showChooser();
		
	}
	
	/**
	 * Adds one label and one icon per ResolveInfo, from the app's ApplicationInfo or, if the
	 * package isn't found, from the ResolveInfo itself, so list index i matches resolveInfos index
	 * i.
	 */
	private void loadAppInfo()
	{
		for (int i=0; i < resolveInfos.size(); ++i) 
		{
			ApplicationInfo list = null;
			try
			{
				list = packageManager.getApplicationInfo(resolveInfos.get(i).activityInfo.packageName, 0);
				
				appLabels.add(list.loadLabel(packageManager).toString());
				appIcons.add(list.loadIcon(packageManager));
			}
			catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
				appLabels.add(resolveInfos.get(i).loadLabel(packageManager).toString());
				appIcons.add(resolveInfos.get(i).loadIcon(packageManager));
			}
		}
	}
	
	private void showChooser()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Set header view
		View titleView = inflater.inflate(R.layout.common_subheader, null);
		View layout = titleView.findViewById(R.id.commonHeadLayout);
		// Hides the commonHeadLayout part of the shared subheader so the subheader serves just as
		// the title text.
		layout.setVisibility(View.GONE);
		KMBTextView headerTxt = (KMBTextView)titleView.findViewById(R.id.pageTitleTxt);
        headerTxt.setText("Complete action using");
        builder.setCustomTitle(titleView);
		
		// Set list view for application list
        View dialogView = inflater.inflate(R.layout.action_share_popup, null, false);
        ListView appList = (ListView)dialogView.findViewById(R.id.actionSharePopupListView);
        ShareTargetAdapter shareTargetAdapter = new ShareTargetAdapter(context, appIcons, appLabels, resolveInfos);
        appList.setAdapter(shareTargetAdapter);
        
        appList.setOnItemClickListener(this);
        
        dialog = builder.create();
        // Zero spacing on all four sides lets the list fill the dialog.
        dialog.setView(dialogView, 0, 0, 0, 0);
        dialog.show();
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Dismissal comes before the callback, so the listener runs with the dialog already
		// closed.
		if (dialog.isShowing())
			dialog.dismiss();
		
		listener.onShareTargetSelected(resolveInfos.get(position), appLabels.get(position));
	}


}
