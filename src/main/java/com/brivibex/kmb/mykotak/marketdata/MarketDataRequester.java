/*
 * Builds MarketData service requests and hands them to the shared DataManager, which delivers each
 * response to the one listener given at construction. Chart requests take a symbol and type from
 * the caller, while quote requests take their symbols from the NSE_BSE_DATA config table.
 */
package com.brivibex.kmb.mykotak.marketdata;

import android.content.Context;

import com.brivibex.data.DataManager;
import com.brivibex.kmb.constants.AppConstants;
import com.brivibex.kmb.model.marketdatagetchart.MarketDataGetChartRequest;
import com.brivibex.kmb.model.marketdatagetchart.MarketDataGetChartResponse;
import com.brivibex.kmb.model.marketdatagetquote.MarketDataGetQuoteRequest;
import com.brivibex.kmb.model.marketdatagetquote.MarketDataGetQuoteResponse;
import com.brivibex.kmb.model.marketdatagetquote.SymbolList;
import com.brivibex.kmb.parser.MSFConfig;
import com.brivibex.network.ResponseListener;
import com.brivibex.request.ServiceRequest;
import com.brivibex.chart.util.MSFHashtable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class MarketDataRequester implements AppConstants {
	/**
	 * Receives the parsed response of every request this object sends, typed by the response class
	 * set on each ServiceRequest.
	 */
	private ResponseListener listener;
	private Context context;

	public MarketDataRequester(Context context, ResponseListener responseListener) {
		this.context = context;
		listener = responseListener;
	}

	/**
	 * indexName is sent as the request's type. Any exception while building or sending is printed,
	 * and the call returns with nothing sent.
	 */
	public void requestChart(String indexSymbol, String indexName) {
		MarketDataGetChartRequest request = new MarketDataGetChartRequest();
		request.setSymbol(indexSymbol);
		request.setType(indexName);
		try {
			ServiceRequest serviceRequest = new ServiceRequest(context, request.toJSONObject());
			serviceRequest.setServiceRoute("MarketData", "GetChart", "1.0.0");
			serviceRequest.setResponseClass(MarketDataGetChartResponse.class);
			DataManager.getInstance(context).sendRequest(serviceRequest, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void requestQuote() {
		try {
			MSFHashtable nseBseData = (MSFHashtable) MSFConfig.getConfig(context,
					"app/config/NSE_BSE_DATA");
			List<SymbolList> symbolList = new ArrayList<SymbolList>();
			// Hashtable enumeration order is not insertion order, so the config does not fix the
			// order of symbols in the request.
			Enumeration<?> keys = nseBseData.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				String type = (String) ((Hashtable<?, ?>) nseBseData.get(key)).get("type");
				String isFlip = (String) ((Hashtable<?, ?>) nseBseData.get(key)).get("isFlip");
				String exchange = (String) ((Hashtable<?, ?>) nseBseData.get(key)).get("exchange");
				String symbol = (String) ((Hashtable<?, ?>) nseBseData.get(key)).get("symbol");
				String desc = (String) ((Hashtable<?, ?>) nseBseData.get(key)).get("desc");
				// Unboxing throws if isBold is missing, which, like a missing isFlip, abandons the
				// whole quote request in the catch below.
				boolean isBold = (Boolean) ((Hashtable<?, ?>) nseBseData.get(key)).get("isBold");

				// Only flagged entries are sent: with A (isFlip "1") and B (isFlip "0"), the list
				// holds only A. If none match, an empty list is still sent.
				if (isFlip.equalsIgnoreCase("1")) {
					SymbolList item = new SymbolList();
					item.setSymbol(symbol);
					item.setType(type);
					item.setExchange(exchange);
					item.setDesc(desc);
					item.setIsBold(isBold);
					symbolList.add(item);
				}
			}

			MarketDataGetQuoteRequest request = new MarketDataGetQuoteRequest();
			request.setSymbolList(symbolList);
			ServiceRequest serviceRequest = new ServiceRequest(context, request.toJSONObject());
			serviceRequest.setServiceRoute("MarketData", "GetQuote", "1.0.0");
			serviceRequest.setResponseClass(MarketDataGetQuoteResponse.class);
			DataManager.getInstance(context).sendRequest(serviceRequest, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
