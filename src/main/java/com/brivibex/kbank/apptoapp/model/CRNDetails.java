/*
 * Serializable holder for one CRN entry: its name, number, type, masked form, image bytes and
 * primary flag. The primary flag can be set directly or derived from the type.
 */
package com.brivibex.kbank.apptoapp.model;

import java.io.Serializable;

public class CRNDetails implements Serializable {

    String crnName, crn, crnType;
    /**
     * The image is kept as raw bytes and exposed through getBitmap and setBitmap.
     */
    byte[] bitmapByte;
    boolean isPrimary;
    String maskedCRN;


    public void setIsPrimary(boolean ispriamry){
        isPrimary = ispriamry;
    }

    public byte[] getBitmap() {
        return bitmapByte;
    }

    public void setBitmap(byte[] bm) {
        bitmapByte = bm;
    }

    public String getCrn() {
        return crn;
    }

    public void setCrn(String crn) {
        this.crn = crn;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    /**
     * Derives the flag from crnType: it is true only for "Primary" in any letter case, and null or
     * any other type gives false. Call setCrnType first, while setIsPrimary sets the flag directly
     * instead.
     */
    public void setPrimary() {

        this.isPrimary = crnType != null && ("Primary"
                .equalsIgnoreCase(crnType));

    }

    public String getCrnName() {
        return crnName;
    }

    public void setCrnName(String crnName) {
        this.crnName = crnName;
    }

    public String getCrnType() {
        return crnType;
    }

    public void setCrnType(String crnType) {
        this.crnType = crnType;

    }



    public String getMaskedCRN() {
        return maskedCRN;
    }

    public void setMaskedCRN(String maskedCRN) {
        this.maskedCRN = maskedCRN;
    }


}
