/*
 * Builds a screen with a customer support dropdown of contacts and a container that receives the
 * main content fragment. Contacts come from the contactUs config table. Picking one dials a phone
 * number or opens a mail chooser, and the dropdown then closes. When no cookie is stored, the
 * screen shows progress and asks the login helper for the CRN status. The response then stores the
 * active menu list, encrypts the primary CRN into preferences, completes user details for each
 * CRN, deletes stored files for CRNs not returned, and only then shows the content.
 */
package com.brivibex.kmb.mobile.mykotak;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.app.AppCache;
import com.brivibex.kmb.crypto.CryptoHelper;
import com.brivibex.kmb.login.LoginRequestManager;
import com.brivibex.kmb.login.UserDetails;
import com.brivibex.kmb.mobile.NavigationActivity;
import com.brivibex.kmb.mobile.menu.MenuBaseFragment;
import com.brivibex.kmb.model.logincrnstatus101.CRNList;
import com.brivibex.kmb.model.logincrnstatus101.LoginCRNStatus101Response;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.kmb.view.KMBButton;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.network.HttpExecutor;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.util.logging.Logger;
import com.brivibex.chart.util.MSFHashtable;
import com.brivibex.util.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * Screen that holds the customer support contact dropdown and a container. MyKotakFragment
 * is placed in the container once a cookie exists or the CRN status response arrives.
 */
public class MykotakFragment extends MenuBaseFragment {

	private PreferenceHelper prefs;
	private LoginRequestManager loginHelper;
	/**
	 * Number of stored user files found by the last cleanup. It is zero when the login helper
	 * returns no list.
	 */
	private int crnCount;
	private KMBButton supportButton;
	private LinearLayout dropdownLayout;
	private ListView contactList;
	private RowAdapter contactAdapter;
	/**
	 * CRNs from the last CRN status response. cleanupStaleFiles keeps only stored files whose
	 * names are in this list, so it must be filled first.
	 */
	private ArrayList<String> crnNames = new ArrayList<String>();
	/**
	 * Whether the support dropdown is shown. The support button toggles it, and picking a contact
	 * resets it to false.
	 */
	private boolean dropdownOpen = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_kotak, container, false);
		setupViews(view);
		return view;
	}

	private void setupViews(View view) {
		this.prefs = new PreferenceHelper(context);
		this.loginHelper = new LoginRequestManager(this.context, this.presenter);
		this.contactList = (ListView) view.findViewById(R.id.custddlist);
		this.supportButton = (KMBButton) view.findViewById(R.id.customerSupportBtn);
		this.dropdownLayout = (LinearLayout) view.findViewById(R.id.custdropdownlayout);
		
		populateContacts();
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug("on resume MykotakFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.debug("on pause MykotakFragment");
	}

	/**
	 * Fills the contact adapter from config. It then either shows the content at once, when a
	 * cookie is stored, or starts the CRN status check, whose response shows the content later.
	 */
	private void populateContacts() {
		setupContactAdapter();
		try {
			// A missing contactUs entry leaves the list empty, and any exception while reading it
			// is printed. In both cases the cookie check below still runs.
			if (MSFConfig.getConfigObject(context, "app/config/contactUs") != null) {
				MSFHashtable contacts = (MSFHashtable) MSFConfig.getConfigObject(context, "app/config/contactUs");
				Enumeration keys = contacts.keys();

				while (keys.hasMoreElements()) {
					String keyString = (String) keys.nextElement();
					String keyValue = (String) contacts.get(keyString);

					// Create a menu item.
					MenuItem item = new MenuItem();
					item.setValue(keyValue);
					item.setTitle(keyString);

					// The type is chosen from the key: a key containing "@" becomes EMAIL, and any
					// other becomes PHONE. The click handler acts on the item's value, not its
					// key.
					if (keyString.contains("@")) {
						// bind later passes this string through Integer.parseInt to
						// setImageResource, so it must stay numeric.
						item.setIcon("2130837809");
						item.setType("EMAIL");
					}else {
						item.setIcon("2130837792");
						item.setType("PHONE");
					}
					// Add the menu item to the adapter
					contactAdapter.add(item);
				}

				// Notify the adapter of a change in the data set.
				contactAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) { e.printStackTrace(); }

		if(HttpExecutor.loadCookie(context) == null) {
			showProgress(getLocalizedString("KMB_LOADING"), false);
			// With an empty session token the status check runs without one; otherwise the token
			// is passed along.
			if(getSessionToken().equals("")) {
				loginHelper.checkCRNStatus(false);

			} else {
				loginHelper.checkCRNStatus(getSessionToken(), false);
			}
		} else {
			// A stored cookie skips the CRN status check and shows the content right away.
			showDefaultContent();
		}
	}

	public void showDefaultContent() {
		replaceFragmentNoTitle(R.id.mkContainer, new MyKotakFragment(), false);
	}


	private void setupContactAdapter() {
		contactAdapter = new RowAdapter(context, new ArrayList<MenuItem>());
		// Each row has three views: an image and two text lines. bind below fills them in that
		// order with the icon, the title and the value.
		contactAdapter.setLayout(com.brivibex.kmb.R.layout.call_adapter, new int[] { com.brivibex.kmb.R.id.image, com.brivibex.kmb.R.id.row1Txt, com.brivibex.kmb.R.id.row2Txt });
		contactAdapter.setListener(new LegacyRowCallback() {

			@Override
			public void onViewsCreated(View[] views) {}

			@Override
			public void bind(View parent, int row, MenuItem menuItem, View[] views) {
				((ImageView) views[0]).setImageResource(Integer.parseInt(menuItem.getIcon()));
				((KMBTextView) views[1]).setText(menuItem.getTitle());
				((KMBTextView) views[2]).setText(menuItem.getValue());
			}
		});

		contactList.setAdapter(contactAdapter);

		contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long arg3) {

				MenuItem item = (MenuItem) contactAdapter.getItem(position);
				try {
					// Phone items open the dialer with a tel: URI, which waits for the user to
					// place the call. Email items offer a chooser with the value as the recipient.
					if(item.getType().equalsIgnoreCase("PHONE")) {

						String url = "tel:" + item.getValue();
						Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
						startActivity(call);
					} else if(item.getType().equalsIgnoreCase("EMAIL")) {

						Intent email = new Intent(Intent.ACTION_SEND);
						email.setType("text/plain");
						email.putExtra(Intent.EXTRA_EMAIL, new String[] { item.getValue() });
						context.startActivity(Intent.createChooser(email, "Send Mail"));
					}

				} catch(Exception e) { e.printStackTrace(); }

				// The dropdown closes after any pick, even when starting the intent threw.
				dropdownOpen = false;
				dropdownLayout.setVisibility(View.GONE);
			}
		});

		supportButton.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);

		dropdownLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Tapping the layout while it is closed shows it and sets the activity's menu key,
				// without changing dropdownOpen. While open, a tap hides it and flips the flag.
				if(!dropdownOpen) {
					dropdownLayout.setVisibility(View.VISIBLE);
					((NavigationActivity) getActivity()).setMenuKey("CONTACT_US");
				} else {
					dropdownLayout.setVisibility(View.GONE);
					dropdownOpen = (!dropdownOpen) ? true : false;
				}
			}
		});

		supportButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(!dropdownOpen) {
					dropdownLayout.setVisibility(View.VISIBLE);
				} else {
					dropdownLayout.setVisibility(View.GONE);
				}
				// Each tap flips the flag after showing or hiding the dropdown, so the next tap
				// does the opposite.
				dropdownOpen = (!dropdownOpen) ? true : false;
			}
		});
	}

	@Override
	public void onResponseValid(Object response) {
		super.onResponseValid(response);
		JSONResponse json = (JSONResponse)response;
		if(json.getServiceName().equalsIgnoreCase("CRNStatus") && json.getServiceGroup().equalsIgnoreCase("Login")) {
			try {

				LoginCRNStatus101Response resp = (LoginCRNStatus101Response) json.getResponse();
				// The active menu list is stored first, before any later step can throw.
				AppCache.getInstance(context).setActiveMenuList(resp.getActiveMenuList());

				// An empty primary CRN leaves the stored value untouched. A non-empty one is
				// encrypted with the shared key before it is saved.
				if(!resp.getPrimaryCRN().equalsIgnoreCase("")) {
					String encryptedPrimaryCRN = CryptoHelper.encrypt(CryptoHelper.key, resp.getPrimaryCRN());
					prefs.setString("PRIMARY_CRN", encryptedPrimaryCRN);
				}

				prefs.setInt("CRN_LIMIT", resp.getCRNLimit());

				List<CRNList> crnList = resp.getCRNList();
				crnNames.clear();
				for(int i = 0; i < crnList.size(); i++) {
					crnNames.add(resp.getCRNList().get(i).getCRN());

					try {
						// User details are completed only when the stored record has no corporate
						// name yet. A failure for one CRN is printed, and the loop moves on to the
						// next.
						if(LoginRequestManager.loadUserDetails(resp.getCRNList().get(i).getCRN()).getCorpName() == null) {
							UserDetails details = LoginRequestManager.loadUserDetails(resp.getCRNList().get(i).getCRN());
							details.setCorpUser(resp.getCRNList().get(i).getIsCorpUser());
							details.setCorpName(resp.getCRNList().get(i).getCorpName());
							LoginRequestManager.saveUserDetails(resp.getCRNList().get(i).getCRN(), details, context);
						}
					} catch(Exception e) { e.printStackTrace(); }
				}

				// Cleanup runs only after crnNames holds every returned CRN. The content is shown
				// even if reading the response fails, because the catch shows it too.
				cleanupStaleFiles();
				showDefaultContent();
			} catch (Exception e) { e.printStackTrace(); showDefaultContent(); }
		}
	}

	// Deletes the stored user files of CRNs that the server no longer returns
	private void cleanupStaleFiles() {
		// fileList stays null only while crnCount stays 0, so the loop never reads it in that
		// case.
		String[] fileList = null;
		crnCount = 0;
		if(loginHelper.listStoredUsers(getActivity()) != null) {
			fileList = loginHelper.listStoredUsers(getActivity());
			crnCount = fileList.length;
		}

		for(int i = 0; i < crnCount; i++) {
			if(!crnNames.contains(fileList[i])) {
				// The files to delete are named after the encrypted CRN, with "-KMBUSERDETAILS" or
				// "_image" appended.
				String crn = CryptoHelper.encrypt(CryptoHelper.key, fileList[i]);
				crn.replaceAll("[^A-Za-z0-9]", "");
				String crnUserDetailsFileName = crn + "-KMBUSERDETAILS";
				// The image file is deleted only when the login helper reports one for this CRN.
				if(loginHelper.hasUserImage(fileList[i])) {
					String crnImageFileName = crn + "_image";
					context.deleteFile(crnImageFileName);
				}
				context.deleteFile(crnUserDetailsFileName);
			}
		}
	}
}
