/*
 * Accepts or rejects each edit to a text field by rebuilding the text as it would read after the
 * edit. It tests that text against a regex of ASCII letters and digits, with optional spaces and
 * an optional length cap. Each constructor picks the regex once, and filter reuses the compiled
 * pattern.
 */
package com.brivibex.util.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An input filter which limits input to alphanumeric characters , allows optional spaces
 * 
 */
public class AlphanumericFilter implements InputFilter {
    
	private String regex;
	
    private Pattern pattern; 

    public AlphanumericFilter(int maxSize, boolean isSpaceAllowed) {
    	// A maxSize of -1 means no limit; maxSize 5 gives [0-9a-zA-Z]{0,5}, so a sixth character
    	// fails.
    	if (maxSize == -1){
    		if (isSpaceAllowed)
    			regex = "[0-9a-zA-Z ]*";
    		else
    			regex = "[0-9a-zA-Z]*";
    	}
    	else{
    		if (isSpaceAllowed)
    			regex = "[0-9a-zA-Z ]{0," + maxSize + "}";
    		else
    			regex = "[0-9a-zA-Z]{0," + maxSize + "}";
    	}
    		
    	
    	pattern = Pattern.compile(regex);
    }
    
    public AlphanumericFilter(int maxSize) {
    	if (maxSize == -1){
    			regex = "[0-9a-zA-Z]*";
    	}
    	else{
    			regex = "[0-9a-zA-Z]{0," + maxSize + "}";
    	}
    		
    	
    	pattern = Pattern.compile(regex);
    }

    public AlphanumericFilter() {
    	regex = "[0-9a-zA-Z]*";
    	pattern = Pattern.compile(regex);
    }
    
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String inputString = dest.subSequence(0, dstart).toString();
        inputString += source.subSequence(start, end);
        inputString += (dest.subSequence(dend, dest.length()).toString());
        
        Matcher matcher = pattern.matcher(inputString);
        if(!matcher.matches() && !matcher.hitEnd())
        {
            // An empty result drops the inserted text, while null keeps the edit unchanged.
            return "";
        }
        return null;
    }
}
