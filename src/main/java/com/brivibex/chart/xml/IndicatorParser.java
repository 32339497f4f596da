/*
 * Turns an indicator-list XML string into a table of IndicatorData keyed by indicator name, using
 * android.sax path listeners. parseIndicators first wires one listener per element path, then runs
 * a single synchronous parse. During that parse the listeners fire in document order. Each
 * indicator start tag creates a new object in the shared indicator field. Text listeners for its
 * name, category, description, input and output children fill it in, and its end tag stores it in
 * indicators.
 */
package com.brivibex.chart.xml;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.brivibex.chart.util.ChartLog;
import com.brivibex.chart.util.MSFHashtable;

import java.util.Hashtable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IndicatorParser
{
	/**
	 * Created once per parser, so calling parseIndicators again on the same instance adds to this
	 * table and returns it again.
	 */
	private MSFHashtable indicators = new MSFHashtable();
	/**
	 * The indicator currently being built, shared by all listeners; child text is applied to
	 * whichever object the latest indicator start tag created.
	 */
	private IndicatorData indicator;

	private String indicatorListTag = "indicator-list";
	private String indicatorTag = "indicator";
	private String nameTag = "name";
	private String categoryTag = "category";
	private String descriptionTag = "description";
	private String inputListTag = "input-list";
	private String inputTag = "input";
	private String typeTag = "type";
	private String defaultTag = "default";
	private String outputListTag = "output-list";
	private String outputTag = "output";
	private String keyTag = "key";
	private String lineTypeTag = "linetype";
	private String plotTypeTag = "plottype";

	public Hashtable parseIndicators(String xml)
	{
		RootElement root = new RootElement(indicatorListTag);

		//indicator entries
		Element indicatorElement = root.getChild(indicatorTag);
		indicatorElement.setStartElementListener(new StartElementListener()
		{
			@Override
			public void start(Attributes attributes)
			{
				// A new object for each indicator, so values from the previous entry don't carry
				// over.
				indicator = new IndicatorData();
			}
		});

		indicatorElement.setEndElementListener(new EndElementListener()
		{
			@Override
			public void end()
			{
				// Stored only at the closing tag, after every child listener has filled the
				// object, with whatever name text was read as the key.
				indicators.put(indicator.getName(), indicator);

			}
		});

		//Listen for the inner elements of an indicator
		Element nameElement = indicatorElement.getChild(nameTag);
		// Matches only a name directly under indicator; the name inside an input is handled by its
		// own listener below, because android.sax matches elements by full path.
		nameElement.setEndTextElementListener(new EndTextElementListener()
		{
			@Override
			public void end(String body)
			{
				indicator.setName(body);

			}
		});

		Element categoryElement = indicatorElement.getChild(categoryTag);
		categoryElement.setEndTextElementListener(new EndTextElementListener()
		{
			@Override
			public void end(String body)
			{
				indicator.setCategory(body);
			}
		});

		Element descriptionElement = indicatorElement.getChild(descriptionTag);
		descriptionElement.setEndTextElementListener(new EndTextElementListener()
		{
			@Override
			public void end(String body)
			{
				indicator.setDescription(body);
			}
		});

		// Input List inside indicator
		Element inputListElement = indicatorElement.getChild(inputListTag);
		// Path indicator/input-list/input; every input element's children are written into the
		// same indicator through its setInput setters.
		Element inputElement = inputListElement.getChild(inputTag);

		Element inputNameElement = inputElement.getChild(nameTag);
		inputNameElement.setEndTextElementListener(new EndTextElementListener()
		{
			@Override
			public void end(String body)
			{
				indicator.setInputName(body);
			}
		});

		Element inputDescription = inputElement.getChild(descriptionTag);
		inputDescription.setEndTextElementListener(new EndTextElementListener()
		{
			@Override
			public void end(String body)
			{
				indicator.setInputDescription(body);
			}
		});

		Element inputTypeElement = inputElement.getChild(typeTag);
		inputTypeElement.setEndTextElementListener(new EndTextElementListener()
		{
			@Override
			public void end(String body)
			{
				indicator.setInputType(body);
			}
		});

		Element inputDefaultElement = inputElement.getChild(defaultTag);
		inputDefaultElement.setEndTextElementListener(new EndTextElementListener()
		{
			@Override
			public void end(String body)
			{
				indicator.setInputDefault(body);
			}
		});

		// Output List inside indicator
		Element outputListElement = indicatorElement.getChild(outputListTag);
		// Path indicator/output-list/output; each output's key, linetype and plottype go to the
		// current indicator through its setOutput setters.
		Element outputElement = outputListElement.getChild(outputTag);

		Element keyElement = outputElement.getChild(keyTag);
		keyElement.setEndTextElementListener(new EndTextElementListener()
		{
			@Override
			public void end(String body)
			{
				indicator.setOutputKey(body);
			}
		});

		Element lineTypeElement = outputElement.getChild(lineTypeTag);
		lineTypeElement.setEndTextElementListener(new EndTextElementListener()
		{
			@Override
			public void end(String body)
			{
				indicator.setOutputLineType(body);
			}
		});

		Element plotTypeElement = outputElement.getChild(plotTypeTag);
		plotTypeElement.setEndTextElementListener(new EndTextElementListener()
		{
			@Override
			public void end(String body)
			{
				indicator.setOutputPlotType(body);
			}
		});
		try
		{
			// All listeners above run inside this call, so the table is complete when it returns
			// normally.
			Xml.parse(xml, root.getContentHandler());
		}
		catch (SAXException e)
		{
			// On malformed XML the error is only logged, and the table is still returned with any
			// indicators whose end tag was reached before the failure.
			ChartLog.logError("Problem in parsing the indicator.");
			e.printStackTrace();
		}
		return indicators;
	}
}
