/*
 * Holds one item's key, type, label, enabled flag and value; only enabled and value can change
 * after construction, and value stays null until set.
 */
package com.brivibex.ui.holder;

public class ItemInfo {
	private int key;
	private String label;
	private Object value;
	private Class type;
	private boolean enabled=true;
	
	public ItemInfo(int key,Class type,String label, boolean enabled){
		this.key = key;
		this.enabled = enabled;
		this.type = type;
		this.label = label;
	}

	public Class getType() {
		return type;
	}

	public int getKey() {
		return key;
	}

	public void setEnabled(boolean enabled){
		this.enabled=enabled;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public String getLabel() {
		return label;
	}
	public Object getValue() {
		return value;
	}
	public void setValue(Object value) {
		this.value = value;
	}
}
