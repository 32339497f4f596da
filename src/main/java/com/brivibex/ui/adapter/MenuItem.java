/*
 * Stores one row's values as separate mutable fields, each with a getter that returns the field
 * and a setter that overwrites it. Nothing is validated, converted or copied on the way in or out,
 * so a screen reads back exactly what was stored, null included. Every field except data is a
 * String, so numbers, dates and flags are kept as text, and parsing or formatting them is left to
 * the code that fills and reads the row.
 */
package com.brivibex.ui.adapter;

/**
 * One row of a list shown through RowAdapter: plain text fields that each screen fills and reads,
 * plus an optional object carried by the row (getData). Unset fields are null, but the scheme option
 * is "" (MutualFundlistScreen tells scheme rows from the others by it).
 */
public class MenuItem {

	/**
	 * Account numbers and amounts stay exactly as set: an amount stored as "1000.50" remains that
	 * string, so any sum or comparison must parse it first.
	 */
	private String accountNumber;
	private String amount;
	private String buyPrice;
	/**
	 * checked and checkedFlag are independent: setting one leaves the other unchanged, and neither
	 * is read as a boolean here.
	 */
	private String checked;
	private String checkedFlag;
	private String cityPin;
	private String currency;
	/**
	 * The only field that is not a String; it can hold any object, so a reader must know the type
	 * the filling screen stored and cast it.
	 */
	private Object data;
	private String date;
	private String day;
	private String daysLeft;
	private String description;
	private String detail;
	/**
	 * dueDate and dueDateMillis are separate, and setting one does not update the other, so the
	 * two can disagree when only one is set.
	 */
	private String dueDate;
	private String dueDateMillis;
	/**
	 * fromAccount and toAccount are kept apart from accountNumber; setting either leaves
	 * accountNumber untouched.
	 */
	private String fromAccount;
	private String heading;
	private String icon;
	private String iconId;
	/**
	 * id and key are separate fields, and nothing here keeps either unique across rows.
	 */
	private String id;
	private String info;
	private String key;
	private String label;
	private String leftText;
	private String message;
	private String month;
	private String monthYear;
	private String name;
	private String nameArea;
	private String narration;
	private String payByDate;
	private String placeName;
	private String rate;
	private String reference;
	private String refNo;
	private String rightText;
	private String schemeOption = "";
	private String sellPrice;
	private String status;
	private String subtitle;
	private String suitability;
	private String tenure;
	private String time;
	private String title;
	private String toAccount;
	private String transferType;
	/**
	 * type is free text with no set of allowed values checked here, so the screens that fill and
	 * read it must agree on its strings.
	 */
	private String type;
	private String value;

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBuyPrice() {
		return buyPrice;
	}

	public void setBuyPrice(String buyPrice) {
		this.buyPrice = buyPrice;
	}

	public String getChecked() {
		return checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public String getCheckedFlag() {
		return checkedFlag;
	}

	public void setCheckedFlag(String checkedFlag) {
		this.checkedFlag = checkedFlag;
	}

	public String getCityPin() {
		return cityPin;
	}

	public void setCityPin(String cityPin) {
		this.cityPin = cityPin;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Returns the same reference setData stored, not a copy, so changes made through it are seen
	 * by every holder of this row.
	 */
	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getDaysLeft() {
		return daysLeft;
	}

	public void setDaysLeft(String daysLeft) {
		this.daysLeft = daysLeft;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getDueDateMillis() {
		return dueDateMillis;
	}

	public void setDueDateMillis(String dueDateMillis) {
		this.dueDateMillis = dueDateMillis;
	}

	public String getFromAccount() {
		return fromAccount;
	}

	public void setFromAccount(String fromAccount) {
		this.fromAccount = fromAccount;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIconId() {
		return iconId;
	}

	public void setIconId(String iconId) {
		this.iconId = iconId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLeftText() {
		return leftText;
	}

	public void setLeftText(String leftText) {
		this.leftText = leftText;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getMonthYear() {
		return monthYear;
	}

	public void setMonthYear(String monthYear) {
		this.monthYear = monthYear;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameArea() {
		return nameArea;
	}

	public void setNameArea(String nameArea) {
		this.nameArea = nameArea;
	}

	public String getNarration() {
		return narration;
	}

	public void setNarration(String narration) {
		this.narration = narration;
	}

	public String getPayByDate() {
		return payByDate;
	}

	public void setPayByDate(String payByDate) {
		this.payByDate = payByDate;
	}

	public String getPlaceName() {
		return placeName;
	}

	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getRefNo() {
		return refNo;
	}

	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	public String getRightText() {
		return rightText;
	}

	public void setRightText(String rightText) {
		this.rightText = rightText;
	}

	public String getSchemeOption() {
		return schemeOption;
	}

	/**
	 * Null is accepted as given and replaces the empty default, so after setSchemeOption(null) a
	 * check comparing schemeOption with "" no longer matches that row.
	 */
	public void setSchemeOption(String schemeOption) {
		this.schemeOption = schemeOption;
	}

	public String getSellPrice() {
		return sellPrice;
	}

	public void setSellPrice(String sellPrice) {
		this.sellPrice = sellPrice;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSuitability() {
		return suitability;
	}

	public void setSuitability(String suitability) {
		this.suitability = suitability;
	}

	public String getTenure() {
		return tenure;
	}

	public void setTenure(String tenure) {
		this.tenure = tenure;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getToAccount() {
		return toAccount;
	}

	public void setToAccount(String toAccount) {
		this.toAccount = toAccount;
	}

	public String getTransferType() {
		return transferType;
	}

	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Sets the one field that both getValue and getValueText return.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/** The value as shown in the row. */
	public String getValueText() {
		// Returns the same field as getValue with no formatting, so the shown text is exactly what
		// setValue stored, and a null value gives null.
		return value;
	}
}
