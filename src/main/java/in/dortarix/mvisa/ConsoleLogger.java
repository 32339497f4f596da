package in.dortarix.mvisa;

import android.util.Log;

import in.dortarix.mystique.c;

class ConsoleLogger implements c {

    private boolean logEnabled = true;

    @Override
    public void a(String tag, String s) {

        if(logEnabled)
            Log.d(tag, s);

    }

    @Override
    public void c(String tag, String s) {

        if(logEnabled)
            Log.e(tag, s);

    }

    /******************************
     *
     * Below two functions are used to log the
     * message only if the Debug Log is Enabled.
     *
     * ********************************/

    private boolean debugLogEnabled = false ;

    public void debugLog(String tag, String s)
    {

        if(debugLogEnabled)
            Log.d(tag, s);

    }

    public void debugError(String tag, String s)
    {

        if(debugLogEnabled)
            Log.e(tag, s);

    }

}
