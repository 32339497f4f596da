/*
 * Keeps a Hashtable's keys in first-insertion order in the keysOrder Vector, which put, remove and
 * clear update along with the table. keys() and getElementAtIndex read that order, while the views
 * not overridden here, such as keySet and elements, follow Hashtable's own order.
 */
package com.brivibex.chart.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * MSFHashtable for preserving the order of objects in the hashtable.
 *
 */
@SuppressWarnings("rawtypes")
public class MSFHashtable extends Hashtable{
	
	protected Vector keysOrder;
	
	public MSFHashtable() {
		super();		
		keysOrder= new Vector();
	}
	
	public MSFHashtable(int initialCapacity) {
		super(initialCapacity);
		keysOrder= new Vector(initialCapacity);
	}
	
	public void clear(){
		super.clear();
		keysOrder.clear();
	}
	
	
	@SuppressWarnings("unchecked")
	public Object put(Object key, Object value) {
		// Putting an existing key again keeps its first position.
		if(!keysOrder.contains(key))
			keysOrder.addElement(key);
		return super.put(key, value);
	}
	
	public Enumeration keys(){
		return keysOrder.elements();
	}
	
	public Object remove(Object key){
		if(keysOrder.indexOf(key) != -1)
			keysOrder.removeElement(key);
		return super.remove(key);
	}
	
	public Object getElementAtIndex(int index){
		return super.get(keysOrder.elementAt(index));
	}
}
