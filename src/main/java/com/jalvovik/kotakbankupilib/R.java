package com.jalvovik.kotakbankupilib;

public final class R {

    public static final class string {
        public static final int UPI_GATEWAY_URL=0x7f071b00;
    }

    public static final class xml {
        public static final int config=0x7f050000;
    }

}
