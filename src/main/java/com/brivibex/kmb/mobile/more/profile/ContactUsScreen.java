/*
 * Shows a list of contact entries read from the app config key app/config/contactUs. Tapping an
 * entry opens the dialer for a phone entry or a mail chooser for an e-mail entry. onCreate sets
 * the layout, initViews finds the list, and loadContacts builds a RowAdapter whose callback fills
 * one image and two text rows per MenuItem. loadContacts then attaches the adapter and the click
 * handler and adds one item per config key.
 */
package com.brivibex.kmb.mobile.more.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.chart.util.MSFHashtable;

import java.util.ArrayList;
import java.util.Enumeration;

public class ContactUsScreen extends NavigationActivity {

	private ListView contactsList;
	private RowAdapter contactsAdapter;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** Set the screen layout for the activity */
		setContentView(R.layout.contactus_screen);
		// initViews must run first: it assigns contactsList, which loadContacts uses when
		// it sets the adapter.
		initViews();
		loadContacts();
	}

	/**
	 * Sets the screen title and looks up the contacts list.
	 */
	private void initViews() {
		setTitleText(getLabel("MORE_CONTACT_US"));
		contactsList = (ListView) findViewById(R.id.contactUsList);

	}

	/**
	 * Fills the contacts list from the app config and dials or mails
	 * the tapped entry.
	 */
	private void loadContacts() {

		// The adapter starts empty. Items are added at the end of this method, and
		// notifyDataSetChanged makes the list redraw once they are in.
		contactsAdapter = new RowAdapter(activityContext, new ArrayList());
		// The three view ids reach bind by position in viewArr: index 0 is the image, 1 the title
		// row and 2 the subtitle row.
		contactsAdapter.setLayout(com.brivibex.kmb.R.layout.call_adapter, new int[] { com.brivibex.kmb.R.id.image,
				com.brivibex.kmb.R.id.row1Txt, com.brivibex.kmb.R.id.row2Txt });
		contactsAdapter.setListener(new LegacyRowCallback() {
			// The icon is held as a decimal string and parsed to an int for setImageResource, so a
			// non-numeric icon throws NumberFormatException here.
			@Override
			public void bind(final View view, final int index, final MenuItem session, final View[] viewArr) {
				((ImageView) viewArr[0]).setImageResource(Integer.parseInt(session.getIcon()));
				((KMBTextView) viewArr[1]).setText(session.getTitle());
				((KMBTextView) viewArr[2]).setText(session.getSubtitle());
			}

			@Override
			public void onViewsCreated(final View[] viewArr) {
			}
		});
		contactsList.setAdapter(contactsAdapter);

		contactsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> adapterName, final View view, final int position, final long id) {
				// The type set in the config loop decides the action, and the subtitle holds the
				// config key, which is the number or address to use.
				final MenuItem item = (MenuItem) contactsAdapter.getItem(position);
				try {
					if (item.getType().equalsIgnoreCase("PHONE")) {
						// For example, subtitle 12345 gives tel:12345. ACTION_DIAL only fills in
						// the dialer and does not place the call.
						String uri = "tel:" + item.getSubtitle();
						final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
						startActivity(intent);
					}
					else if (item.getType().equalsIgnoreCase("EMAIL")) {
						final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
						intent.setType("text/plain");
						// EXTRA_EMAIL takes an array, so the single address is wrapped in a
						// one-element array, and the chooser lets the user pick the mail app.
						intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { item.getSubtitle() });
						activityContext.startActivity(Intent.createChooser(intent, "Send Mail"));
					}
				}
				catch (Exception e) {
					// Any failure, such as no app handling the intent, is only printed, so the tap
					// does nothing.
					e.printStackTrace();
				}
			}
		});

		try {
			// Keys of the config table are numbers or addresses, and the values are the display
			// titles.
			MSFHashtable size = (MSFHashtable) MSFConfig.getConfigObject(activityContext, "app/config/contactUs");
			Enumeration s = size.keys();
			while (s.hasMoreElements()) {
				String key = (String) s.nextElement();
				final String contact = (String) size.get(key);
				final MenuItem entry = new MenuItem();
				entry.setTitle(contact);
				// The key becomes the subtitle, which the click handler dials or mails.
				entry.setSubtitle(key);
				// keys holding an '@' are e-mail addresses, the rest phone numbers
				if (key.contains("@")) {
					entry.setIcon("2130837809");
					entry.setType("EMAIL");
				}
				else {
					entry.setIcon("2130837792");
					entry.setType("PHONE");
				}
				contactsAdapter.add(entry);
			}

			contactsAdapter.notifyDataSetChanged();
		}
		catch (Exception e) {
			// If the config is missing or is not a table, the exception is printed and the list
			// stays empty or partly filled.
			e.printStackTrace();
		}
	}
}
