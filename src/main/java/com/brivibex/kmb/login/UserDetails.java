/*
 * Serializable holder for one user's profile data and display flags. Every accessor is a plain
 * getter or setter over a package-private field, except getCrn, which decrypts the stored CRN with
 * CryptoHelper.key on each call. Because the fields are package-private, other classes in
 * com.brivibex.kmb.login can read or change them without going through these methods.
 */
package com.brivibex.kmb.login;

import com.brivibex.kmb.crypto.CryptoHelper;

import java.io.Serializable;

public class UserDetails implements Serializable
{   
	/**
	 * Fixed so that streams serialized earlier still deserialize after compatible class changes,
	 * since Java serialization rejects a stream whose UID differs from the class's.
	 */
	private static final long serialVersionUID = -338666380326083862L;

	/**
	 * Holds the encrypted form; getCrn is the only accessor that returns it decrypted.
	 */
	String crn;
	String regKey;
	String userImg;
	boolean isPrimary;
	String userMykotakList;
	String mykotakMpinOptionalValues;
	String upiAliase;

	String crnName;
	String crnType;
	/**
	 * Set independently of crn; nothing here derives it from the stored CRN.
	 */
	String maskedCRN;
	
	/**
	 * Each flag is false on a new object until its setter is called.
	 */
	boolean isWelcomeShown, isCustomiseScreenShown, isProfilePicShown;
	boolean isCorpUser;
	String corpName;
	
	public String getCrn()
	{
		// The CRN is stored encrypted
		return CryptoHelper.decrypt(CryptoHelper.key, crn);
	}

	/**
	 * Stores the argument unchanged. Because getCrn decrypts whatever is stored with
	 * CryptoHelper.key, the value passed here must already be encrypted with that key.
	 */
	public void setCrn(String crn)
	{
		this.crn = crn;
	}
	
	public String getRegKey()
	{
		return regKey;
	}

	public void setRegKey(String regKey)
	{
		this.regKey = regKey;
	}
	
	public String getUserImg()
	{
		return userImg;
	}

	public void setUserImg(String userImg)
	{
		this.userImg = userImg;
	}
	
	public boolean isPrimary()
	{
		return isPrimary;
	}

	public void setPrimary(boolean isPrimary)
	{
		this.isPrimary = isPrimary;
	}
	
	public String getUserMykotakList()
	{
		return userMykotakList;
	}

	public void setUserMykotakList(String userMykotakList)
	{
		this.userMykotakList = userMykotakList;
	}
	
	public String getMykotakMpinOptionalValues()
	{
		return mykotakMpinOptionalValues;
	}

	public void setMykotakMpinOptionalValues(String mykotakMpinOptionalValues)
	{
		this.mykotakMpinOptionalValues = mykotakMpinOptionalValues;
	}
	
	public String getUpiAliase()
	{
		return upiAliase;
	}

	public void setUpiAliase(String upiAliase)
	{
		this.upiAliase = upiAliase;
	}

	public String getCrnName()
	{
		return crnName;
	}

	public void setCrnName(String crnName)
	{
		this.crnName = crnName;
	}

	public String getCrnType()
	{
		return crnType;
	}

	public void setCrnType(String crnType)
	{
		this.crnType = crnType;
	}

	public String getMaskedCRN()
	{
		return maskedCRN;
	}

	public void setMaskedCRN(String maskedCRN)
	{
		this.maskedCRN = maskedCRN;
	}
	
	public boolean isWelcomeShown()
	{
		return isWelcomeShown;
	}

	public void setWelcomeShown(boolean isWelcomeShown)
	{
		this.isWelcomeShown = isWelcomeShown;
	}

	public boolean isCustomiseScreenShown()
	{
		return isCustomiseScreenShown;
	}

	public void setCustomiseScreenShown(boolean isCustomiseScreenShown)
	{
		this.isCustomiseScreenShown = isCustomiseScreenShown;
	}

	public boolean isProfilePicShown()
	{
		return isProfilePicShown;
	}

	public void setProfilePicShown(boolean isProfilePicShown)
	{
		this.isProfilePicShown = isProfilePicShown;
	}
	
	public void setCorpUser(boolean isCorpUser)
	{
		this.isCorpUser = isCorpUser;
		
	}
	
	public boolean getIsCorpUser()
	{
		return this.isCorpUser;
	}
	
	public void setCorpName(String corpName)
	{
		this.corpName = corpName;
	}
	
	public String getCorpName()
	{
		return corpName;
	}
}
