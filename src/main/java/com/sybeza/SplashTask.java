/*
 * Waits one second on the thread that runs it, then calls finishSplash; an interrupt during the
 * wait skips that call.
 */
package com.sybeza;

class SplashTask
    implements Runnable
{

    final SplashActivity activity;

    SplashTask(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try
        {
            Thread.sleep(1000L);
            activity.finishSplash();
        }
        catch(InterruptedException e) { }
    }
}
