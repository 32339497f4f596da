package com.brivibex.kmb.mobile.iv.redemption;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivibex.kbank.mobile.R;
import com.brivibex.kmb.drum.HorizontalTabSelector;
import com.brivibex.kmb.drum.TabSelectionListener;
import com.brivibex.kmb.iv.redemption.RedemptionService;
import com.brivibex.kmb.mobile.MoreMenuActivity;
import com.brivibex.kmb.model.investmentsredemptionaccountlist.AccountList;
import com.brivibex.kmb.model.investmentsredemptionaccountlist.InvestmentsRedemptionAccountListResponse;
import com.brivibex.kmb.model.investmentsredemptionschemelist.InvestmentsRedemptionSchemeListResponse;
import com.brivibex.kmb.model.investmentsredemptionschemelist.RedeemableSchemeList;
import com.brivibex.kmb.view.KMBTextView;
import com.brivibex.request.JSONResponse;
import com.brivibex.ui.adapter.LegacyRowCallback;
import com.brivibex.ui.adapter.MenuItem;
import com.brivibex.ui.adapter.RowAdapter;
import com.brivibex.ui.scrollview.MSFHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a list of all the Investment accounts available and their schemes.
 */
public class IVRedemptionRequestScreen extends MoreMenuActivity implements TabSelectionListener
{
	/**
	 * List of menu labels for view
	 */
	private ArrayList<String> lMenuLabels = new ArrayList<String>();
	/**
	 * The content view UI for the schemes
	 */
	private ListView schemeList;
	/**
	 * The adapter for the scheme list
	 */
	private RowAdapter schemeAdapter;
	/**
	 * The variable holding the row data
	 */
	private List<MenuItem> rows;
	/**
	 * Helper class for moving through accounts
	 */
	private HorizontalTabSelector drumHelper;
	/**
	 * The account numbers shown in the drum
	 */
	private ArrayList<String> accountNumbers;
	/**
	 * Scroll View for accounts
	 */
	private MSFHorizontalScrollView scrollView;
	/**
	 * The controller for redemption
	 */
	private RedemptionService redeemController;

	/**
	 * @see MoreMenuActivity#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// initViews must run first: it looks up schemeList and scrollView, which
		// setupListeners and setupAdapter use.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_layout);
		setMenuKey("INV_REDEMPTION_REQUEST");
		initViews();
		setupListeners();
		// loadAccounts runs last because it calls redeemController, which setupListeners
		// creates.
		setupAdapter();
		loadAccounts();
	}

	/**
	 * Fetches the redemption accounts for the logged in user
	 */
	private void loadAccounts()
	{
		showProgressDialog(getLabel("IV_MYINV_ALLACCTS_LOADING_MSG"), true);
		redeemController.fetchRedemptionAccounts(getCrn2());
	}

	/**
	 * Method responsible for loading the scheme list
	 * 
	 * @param accountNumber
	 *            the account whose schemes are loaded
	 */
	private void loadSchemes(String accountNumber)
	{
		// clear the previous schemes before loading
		schemeList.setVisibility(View.GONE);
		// Clearing and notifying keeps the previous account's schemes from showing while the new
		// list loads. The list stays hidden until the RedemptionSchemeList response.
		schemeAdapter.clear();
		schemeAdapter.notifyDataSetChanged();
		showProgressDialog(getLabel("IV_REDREQ_LOADING_MSG"), false);
		redeemController.fetchRedemptionSchemes(accountNumber);

	}

	/**
	 * Sets the layout, menu, title and views of the screen
	 */
	private void initViews()
	{
		setBodyLayout(R.layout.iv_redemption);
		addMenuLabels();
		// The menu is handed over only after addMenuLabels has filled the labels. Their order fixes
		// the indices that onMenuItemSelected checks.
		super.setupMenu(lMenuLabels, null);
		setTitleText(getLabel("IV_REDREQ_SCREEN_HEADING"));
		schemeList = (ListView) findViewById(R.id.MYINV_ACCSUMMARY_LIST);
		scrollView =  (MSFHorizontalScrollView) findViewById(com.brivibex.kmb.R.id.accOVHorizontalScrollView);

	}

	/**
	 * Adds the labels of the menu entries
	 */

	private void addMenuLabels()
	{
		lMenuLabels.add(getLabel("ACCOVR"));
		lMenuLabels.add(getLabel("IVMYINV"));
		lMenuLabels.add(getLabel("IVLSTNAV"));
		lMenuLabels.add(getLabel("IVMFTRNENQ"));

	}

	/**
	 * Sets up the controller, the account drum and the scheme click listener
	 */
	private void setupListeners()
	{

		redeemController = new RedemptionService(this, helper);
		drumHelper = new HorizontalTabSelector(this, scrollView, this);
		drumHelper.setArrowViews(com.brivibex.kmb.R.id.drum_lt_arrow, com.brivibex.kmb.R.id.drum_rt_arrow);
		schemeList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id)
			{
				// Every row's data is the RedeemableSchemeList set when the scheme response was
				// parsed, so this cast holds for every position.
				RedeemableSchemeList scheme = (RedeemableSchemeList) ((MenuItem) schemeAdapter.getItem(pos)).getData();
				Intent intent = new Intent(IVRedemptionRequestScreen.this, IVRedemptionSchemeScreen.class);
				intent.putExtra("IV_REDEMPTION_SCHEMELIST", scheme);

				// Only the selected account is sent, so the position extra is always 0 and indexes
				// that one-element list.
				ArrayList<String> accountsWithPosition = new ArrayList<String>();
				// accountNumbers and the drum items are built in the same loop, so the drum index
				// selects the matching account number.
				accountsWithPosition.add(accountNumbers.get(drumHelper.getSelectedIndex()));
				intent.putStringArrayListExtra("IV_REDEMPTION_ACCOUNTS", accountsWithPosition);
				intent.putExtra("IV_REDEMPTION_ACCOUNT_POSITION", 0);

				startActivityForResult(intent, 1);

			}
		});
	}

	/**
	 * Setup the list view
	 */
	private void setupAdapter()
	{
		rows = new ArrayList<MenuItem>();
		schemeAdapter = new RowAdapter(this, rows);
		int[] allWidgets = new int[] { com.brivibex.kmb.R.id.listRowText1 };
		schemeAdapter.setLayout(R.layout.single_row_list, allWidgets);

		schemeAdapter.setListener(new LegacyRowCallback()
		{
			public void onViewsCreated(View[] views)
			{

				KMBTextView textBox1 = (KMBTextView) views[0];
				textBox1.setTextSize(18.0F);

				// Account arrow
				textBox1.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.brivibex.kmb.R.drawable.ico_arrow, 0);
			}

			@Override
			public void bind(View v, int index, MenuItem row, View[] views)
			{
				KMBTextView textBox = (KMBTextView) views[0];
				textBox.setText(row.getTitle());
			}
		});
		schemeList.setAdapter(schemeAdapter);

	}

	/**
	 * Show the accounts in the drum and load the schemes of the first one
	 * 
	 * @param accounts
	 *            the redemption accounts
	 */
	private void showAccounts(List<AccountList> accounts)
	{
		// This is rebuilt on every account response. Entry i always matches drum item i.
		accountNumbers = new ArrayList<String>();
		ArrayList<String> accountNames = new ArrayList<String>();

		for (AccountList account : accounts)
		{
			// The drum shows each account on two lines, with the label above the number. The
			// scheme screen builds the same format.
			String displayName = getLabel("KMB_INVESTMENT_LBL") + "\n" + account.getInvAccNo();
			accountNames.add(displayName);

			accountNumbers.add(account.getInvAccNo());
		}
		drumHelper.setItems(accountNames);
		// With an empty account list, get(0) throws. The catch in onResponseValid then logs it,
		// and no schemes are requested.
		loadSchemes(accountNumbers.get(0));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivibex.kmb.mobile.MoreMenuActivity#onResponseValid(java.lang.Object)
	 */
	@Override
	public void onResponseValid(Object jsonResponse)
	{
		super.onResponseValid(jsonResponse);

		JSONResponse json = (JSONResponse) jsonResponse;

		// Responses are told apart by service name and group, ignoring case. Any other service is
		// left to the superclass call above.
		if (json.getServiceName().equalsIgnoreCase("RedemptionAccountList")
				&& json.getServiceGroup().equalsIgnoreCase("Investments"))
		{
			try
			{
				InvestmentsRedemptionAccountListResponse response = (InvestmentsRedemptionAccountListResponse) json
						.getResponse();
				showAccounts(response.getAccountList());
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}

		}
		else if (json.getServiceName().equalsIgnoreCase("RedemptionSchemeList")
				&& json.getServiceGroup().equalsIgnoreCase("Investments"))
		{
			// The list is made visible before parsing, so after a parse failure it still shows,
			// empty.
			schemeList.setVisibility(View.VISIBLE);
			
			try
			{
				InvestmentsRedemptionSchemeListResponse response = (InvestmentsRedemptionSchemeListResponse) json
						.getResponse();
				// Rows are replaced, not appended, so a repeated response does not duplicate
				// schemes.
				schemeAdapter.clear();
				for (RedeemableSchemeList scheme : response.getRedeemableSchemeList())
				{
					MenuItem row = new MenuItem();
					row.setTitle(scheme.getSchemeName());
					row.setData(scheme);
					schemeAdapter.add(row);
				}
				schemeAdapter.notifyDataSetChanged();
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
			}
			

		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivibex.kmb.mobile.MoreMenuActivity#onInfoAction54(int,
	 * java.lang.String, com.brivibex.request.JSONResponse)
	 */
	@Override
	public void onInfoAction54(int dialogId, String message, JSONResponse responseObject)
	{

		// The scheme-list message is shown in the second on-screen message area rather than
		// through the default handling. onItemSelected2 hides it again.
		if (responseObject.getServiceName().equalsIgnoreCase("RedemptionSchemeList")
				&& responseObject.getServiceGroup().equalsIgnoreCase("Investments"))
		{
			showMessageOnScreenView(message, com.brivibex.kmb.R.id.showMsgOnScreenSecondLayout,
					com.brivibex.kmb.R.id.showMsgOnScreenSecondHeadingTxt,
					com.brivibex.kmb.R.id.showMsgOnScreenSecondContentTxt);
		}
		else
		{
			super.onInfoAction54(dialogId, message, responseObject);

		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivibex.kmb.drum.TabSelectionListener#onItemSelected2(int,
	 * java.lang.String, com.brivibex.kmb.view.KMBTextView)
	 */
	@Override
	public void onItemSelected2(int selectedItem, String selectedTitle, KMBTextView titleView)
	{
		// This hides the previous account's scheme-list message before the next account loads.
		hideView(com.brivibex.kmb.R.id.showMsgOnScreenSecondLayout);

		loadSchemes(accountNumbers.get(selectedItem));

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.brivibex.kmb.mobile.MoreMenuActivity#onMenuItemSelected(int)
	 */
	@Override
	public void onMenuItemSelected(int index)
	{
		super.onMenuItemSelected(index);

		// The indices follow the order the labels were added in addMenuLabels: ACCOVR, IVMYINV,
		// IVLSTNAV, IVMFTRNENQ.
		if (index == 0)
		{
			navigateToMenu2("ACCOVR", new Intent());
		}

		if (index == 1)
		{
			navigateToMenu2("IVMYINV", new Intent());
		}

		if (index == 2)
		{
			navigateToMenu2("IVLSTNAV", new Intent());
		}

		if (index == 3)
		{
			navigateToMenu2("IVMFTRNENQ", new Intent());
		}

	}

}
