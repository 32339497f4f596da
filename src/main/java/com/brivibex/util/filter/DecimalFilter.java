package com.brivibex.util.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

/**
 * An input filter which limits input to numerics, allows decimal point.
 * Also restricts length of inputs based on parameters
 * 
 */
public class DecimalFilter implements InputFilter {

	String lastValid = "";

	int maxIntegerDigits =  0;
	int maxDecimalDigits =  0;



	public DecimalFilter(EditText v,int maxIntegerDigits, int maxDecimalDigits){
		int digits = maxIntegerDigits;
		int precision = maxDecimalDigits;
		this.maxIntegerDigits = digits;
		this.maxDecimalDigits = precision;
		v.setKeyListener(new DigitsKeyListener(Boolean.FALSE, Boolean.TRUE));
	}

	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		String temp = dest.length() == 0 ? source.toString() : "";
		for(int i=0;i<dest.toString().length();i++)
		{
			// on deletion, skip the character being removed
			if(i==dstart && source.toString().equalsIgnoreCase(""))
			{
				continue;

			}

			if(dstart == 0 && i == 0 && ! source.toString().equalsIgnoreCase(""))
			{
				temp = temp + source.toString();
			}
			char c2 = dest.toString().charAt(i);
			temp=temp+ c2;
			if(i+1 == dstart){
				temp=temp+source.toString();
			}
		}


		if(!(isValidNumber(temp,maxIntegerDigits,maxDecimalDigits)))
		{
			if(source.toString().equalsIgnoreCase("") && dstart < dest.length() && (dest.charAt(dstart)=='.')) 
			{
				return ".";
			}
			else
				return "";	

		}
		else
		{
			
			lastValid = temp;
			return null;
		}

	}

	private boolean isValidNumber(String text, int length, int precision) {

		boolean ret = true;
		if(text.contains(".")){
			String[] inputSplit = text.split("\\.");

			if(inputSplit.length!=0)
			{
				// check the length of integer digits
				if(!(inputSplit[0].length()<=length))
				{
					ret = false;
				}

				// check the length of decimal digits
				else 
				{
					if(inputSplit.length>1)
					{
						if(!(inputSplit[1].length()<=precision))
						{
							ret=false;
						}
					}
				}
			}
		}else{
			//contains only integer part, check the length
			if(!(text.toString().length()<=length))
			{
				ret = false;
			}
		}
		return ret;


	}


}
