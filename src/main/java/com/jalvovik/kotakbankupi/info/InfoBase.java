/*
 * Empty abstract base shared by DeviceInfo and UserInfo; it holds no state.
 */
package com.jalvovik.kotakbankupi.info;

public abstract class InfoBase {

    public InfoBase() {

    };
}
